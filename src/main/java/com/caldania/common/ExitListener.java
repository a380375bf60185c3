/*
 * Callback the game implements to receive the exit message.
 */
package com.caldania.common;

public interface ExitListener {
    void ExitSuccess(String msg);
}
