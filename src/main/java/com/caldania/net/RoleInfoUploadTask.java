/*
 * HttpTask fixed to the role endpoint; callers supply the fields and callback.
 */
package com.caldania.net;

import android.content.Context;

import java.util.Map;

/** 上报角色信息到服务器的 role 接口。 */
public class RoleInfoUploadTask extends HttpTask {
    public RoleInfoUploadTask(Context context, Map<String, String> params, ApiCallback callback) {
        super(context, "role", params, callback);
    }
}
