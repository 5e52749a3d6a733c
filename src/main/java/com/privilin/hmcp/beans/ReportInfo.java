package com.privilin.hmcp.beans;

/**
 * 打点上报内容的基类，序列化为 JSON 后上报
 */
public class ReportInfo {
}
