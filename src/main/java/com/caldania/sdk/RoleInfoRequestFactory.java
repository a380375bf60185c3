/*
 * Single shared factory that packs role details into the form fields of the role endpoint and
 * starts the upload.
 */
package com.caldania.sdk;

import android.content.Context;

import com.caldania.net.ApiCallback;
import com.caldania.net.RoleInfoUploadTask;

import java.util.HashMap;

public class RoleInfoRequestFactory {
    private static final RoleInfoRequestFactory instance = new RoleInfoRequestFactory();

    public static RoleInfoRequestFactory getInstance() {
        return instance;
    }

    public RoleInfoUploadTask uploadRoleInfo(Context context, int appId, String appKey, String agent,
                                             String uid, String serverID, String serverName, String roleID,
                                             String roleName, String roleLevel, ApiCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // appid travels as decimal text, e.g. 1001 becomes "1001"; the other values go in
        // unchanged.
        params.put("appid", String.valueOf(appId));
        params.put("agent", agent);
        params.put("uid", uid);
        params.put("serverid", serverID);
        params.put("servername", serverName);
        params.put("roleid", roleID);
        params.put("rolename", roleName);
        params.put("rolelevel", roleLevel);
        RoleInfoUploadTask task = new RoleInfoUploadTask(context, params, callback);
        // The returned task is already started; calling start on it again would throw
        // IllegalThreadStateException.
        task.start();
        return task;
    }
}
