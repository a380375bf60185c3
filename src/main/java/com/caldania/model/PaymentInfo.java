/*
 * Order data the game hands to the payment screen as an Intent extra; being Parcelable lets it
 * cross to JqPaymentActivity. Fields are written and read back in one fixed order.
 */
package com.caldania.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfo implements Parcelable {
    private int appid;
    /**
     * String fields start empty, so unset fields are sent as empty values instead of the text null
     * that HttpTask makes of a null.
     */
    private String appKey = "";
    private String agent = "";
    private String amount = "";
    private String productname = "";
    private String billno = "";

    public PaymentInfo() {
    }

    public int getAppid() { return appid; }
    public void setAppid(int appid) { this.appid = appid; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAgent() { return agent; }
    public void setAgent(String agent) { this.agent = agent; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public String getBillno() { return billno; }
    public void setBillno(String billno) { this.billno = billno; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel exactly: appid, appKey, agent, amount,
        // productname, billno; swapping two writes would swap the values read back.
        dest.writeInt(appid);
        dest.writeString(appKey);
        dest.writeString(agent);
        dest.writeString(amount);
        dest.writeString(productname);
        dest.writeString(billno);
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            PaymentInfo info = new PaymentInfo();
            info.appid = in.readInt();
            info.appKey = in.readString();
            info.agent = in.readString();
            info.amount = in.readString();
            info.productname = in.readString();
            info.billno = in.readString();
            return info;
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
