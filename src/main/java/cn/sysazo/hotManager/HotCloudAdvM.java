package cn.sysazo.hotManager;

import com.reyun.sdk.ReYunTrack;

import org.cocos2dx.lua.AppActivity;

public class HotCloudAdvM {
	/**
	 * Shared by every static call. It stays null until an instance is constructed, and each new
	 * instance replaces the activity stored here.
	 */
	public static AppActivity con = null;
	
	public HotCloudAdvM(AppActivity c){
		con = c;
	}
	
	/**
	 * 初始化广告监测SDK
	 * @param appid
	 * @param channel
	 */
	public static void initReyunADVSDK(final String appid, final String channel)
	{
		// Passes whichever activity was stored last, so an instance must be constructed before
		// this call.
		ReYunTrack.initWithKeyAndChannelId(con, appid, channel);
	}
	
	/**
	 * 注册时调用该接口
	 * @param accountId
	 */
	public static void setRegisterWithAccountID(String accountId)
	{
		ReYunTrack.setRegisterWithAccountID(accountId);
	}
	
	public static void setLoginSuccessBusiness(String accountId)
	{
		ReYunTrack.setLoginSuccessBusiness(accountId);
	}
	
	/**
	 * 在支付开始时调用
	 * @param transactionId
	 * @param paymentType
	 * @param currencyType
	 * @param currencyAmount
	 */
	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount)
	{
		ReYunTrack.setPaymentStart(transactionId, paymentType, currencyType, currencyAmount);
	}
	
	/**
	 * 在支付完成时调用该接口
	 * @param transactionId
	 * @param paymentType
	 * @param currencyType
	 * @param currencyAmount
	 */
	public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount)
	{
		ReYunTrack.setPayment(transactionId, paymentType, currencyType, currencyAmount);
	}
	
	
	/**
	 * 游戏退出时调用
	 */
	public static void exitSdk()
	{
		ReYunTrack.exitSdk();
	}
}
