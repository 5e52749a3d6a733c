// Stand-in for the closed media SDK's mouse report (com.media.sdk.MouseData).
package com.media.sdk;

public class MouseData {
}
