/*
 * Callback that receives a logout notification object from the SDK.
 */
package com.caldania.common;

public interface UserApiListenerInfo {
    void onLogout(Object obj);
}
