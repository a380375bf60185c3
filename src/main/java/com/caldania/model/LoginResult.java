/*
 * Read-only view over a server JSON answer; every getter uses opt lookups, so a missing key yields
 * an empty string instead of an exception.
 */
package com.caldania.model;

import org.json.JSONObject;

public class LoginResult {
    private final JSONObject json;

    public LoginResult(JSONObject json) {
        this.json = json;
    }

    /**
     * A missing or non-numeric code reads as 0 and counts as failure; only 1, as number or numeric
     * text, is success.
     */
    public boolean isSuccess() {
        return json.optInt("code") == 1;
    }

    public String getMessage() {
        return json.optString("msg");
    }

    public String getUid() {
        return json.optString("uid");
    }

    public String getTimestamp() {
        return json.optString("timestamp");
    }

    public String getSign() {
        return json.optString("sign");
    }

    public String getPhone() {
        return json.optString("phone");
    }

    public String getNickname() {
        return json.optString("nickname");
    }

    public String getBindPhone() {
        return json.optString("bindphone");
    }
}
