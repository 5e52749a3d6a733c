// Stand-in for the closed media SDK's cursor packet (com.media.sdk.CursorData).
package com.media.sdk;

public class CursorData {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int type;
    public boolean hide;
    public byte[] data;
}
