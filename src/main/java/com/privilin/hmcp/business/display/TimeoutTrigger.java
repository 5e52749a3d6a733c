/*
 * Runnable that, when run, passes its stored data to its listener, and does nothing if no listener
 * is set.
 */
package com.privilin.hmcp.business.display;

class TimeoutTrigger<T> implements Runnable {

    private TimeoutListener<T> listener;
    private T t;

    public TimeoutTrigger() {}

    @Override
    public void run() {
        if (listener != null) {
            listener.onTimeout(t);
        }
    }

    public void setTimeoutListener(TimeoutListener<T> listener) {
        this.listener = listener;
    }

    public void setData(T t) {
        this.t = t;
    }
}
