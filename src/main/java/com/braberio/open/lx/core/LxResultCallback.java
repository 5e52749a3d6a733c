/*
 * Callback contract for an asynchronous result: a value on success, or a message on failure.
 */
package com.braberio.open.lx.core;

public interface LxResultCallback<T> {
    void onSuccess(T result);
    void onFailure(String message);
}
