// Stand-in for AgentWeb (com.github.Justson.AgentWeb, not served by Maven Central): the chrome
// client callers extend.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
