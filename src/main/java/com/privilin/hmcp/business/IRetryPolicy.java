package com.privilin.hmcp.business;

/**
 * 请求的超时与重试策略（由 Volley RetryPolicy 实现）
 */
public interface IRetryPolicy {
}
