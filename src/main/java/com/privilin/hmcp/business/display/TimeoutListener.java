package com.privilin.hmcp.business.display;

public interface TimeoutListener<T> {
    void onTimeout(T t);
}
