package cn.sysazo.hotManager;

import com.reyun.sdk.ReYunGame;

import org.cocos2dx.lua.AppActivity;

public class HotCloudRunM {
	/**
	 * Shared by every static call. It stays null until an instance is constructed, and the last
	 * constructor call wins.
	 */
	public static AppActivity con = null;
	
	public HotCloudRunM(AppActivity c){
		con = c;
	}
	
	/**
	 * 初始化运营数据分析SDK
	 * @param appid
	 * @param channel
	 */
	public static void initReyunRunSDK(final String appid, final String channel)
	{
		// Uses the stored activity, so construct an instance first.
		ReYunGame.initWithKeyAndChannelId(con, appid, channel);
	}
	
	/**
	 * 注册时调用该接口（性别和年龄使用固定值）
	 * @param accountId
	 * @param accountType
	 * @param serverId
	 */
	public static void setRegisterWithAccountID(String accountId, String accountType, String serverId)
	{
		ReYunGame.setRegisterWithAccountID(accountId, accountType, ReYunGame.Gender.F, "30", serverId, "");
	}
	
	/**
	 * 登录时调用（性别和年龄使用固定值）
	 * @param accountId
	 * @param level
	 * @param serverid
	 * @param roleName
	 */
	public static void setLoginWithAccountID(String accountId, String level, String serverid, String roleName)
	{
		// Integer.parseInt throws NumberFormatException when level is null, empty or not a plain
		// integer. For example, "12" works but "12.0" fails.
		ReYunGame.setLoginWithAccountID(accountId, Integer.parseInt(level),  serverid, roleName, ReYunGame.Gender.F, "30");
	}
	
	/**
	 * 在支付开始时调用
	 * @param transactionId
	 * @param paymentType
	 * @param currencyType
	 * @param currencyAmount
	 * @param virtualCoinAmount
	 * @param iapName
	 * @param iapAmount
	 */
	public static void setPaymentStart(final String transactionId, final String paymentType, final String currencyType,  float currencyAmount, float  virtualCoinAmount, String iapName, String iapAmount)
	{
		// iapAmount must parse as an int. A bad string throws before anything reaches ReYunGame.
		ReYunGame.setPaymentStart(transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, Integer.parseInt(iapAmount));
	}
	
	/**
	 * 在支付完成时调用该接口
	 * @param transactionId
	 * @param paymentType
	 * @param currencyType
	 * @param currencyAmount
	 * @param virtualCoinAmount
	 * @param iapName
	 * @param iapAmount
	 * @param level
	 */
	public static void setPayment(String transactionId, String paymentType, String currencyType,  float currencyAmount, float  virtualCoinAmount, String iapName, String iapAmount, String level)
	{
		// Both iapAmount and level are parsed here. If either fails, it throws and the payment is
		// not reported.
		ReYunGame.setPayment(transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, Integer.parseInt(iapAmount), Integer.parseInt(level));
	}
	
	
	public static void setEconomy(String itemName, String itemAmount, float itemTotalPrice)
	{
		// itemAmount must parse as an int, while the price is passed through as a float.
		ReYunGame.setEconomy(itemName, Integer.parseInt(itemAmount), itemTotalPrice);
	}
	
	/**
	 * 任务调用
	 * @param questId
	 * @param status
	 * @param questTyp
	 */
	public static void setQuest(String questId, ReYunGame.QuestStatus status, String questTyp)
	{
		ReYunGame.setQuest(questId, status, questTyp);
	}
	
	
	
	
	
	/**
	 * 游戏退出时调用
	 */
	public static void exitSdk()
	{
		ReYunGame.exitSdk();
	}
}
