/*
 * Result callback for server requests: parsed data or an error code.
 */
package com.caldania.net;

public interface ApiCallback {
    void onSuccess(Object data);

    void onError(int error);
}
