/*
 * Callback the game implements to learn whether initialization succeeded.
 */
package com.caldania.common;

public interface InitListener {
    void Success(String msg);

    void fail(String msg);
}
