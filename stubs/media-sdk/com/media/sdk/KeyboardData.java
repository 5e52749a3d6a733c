// Stand-in for the closed media SDK's keyboard report (com.media.sdk.KeyboardData).
package com.media.sdk;

public class KeyboardData {
}
