/*
 * Callback that receives a single result object from the SDK.
 */
package com.caldania.common;

public interface ApiListenerInfo {
    void onSuccess(Object obj);
}
