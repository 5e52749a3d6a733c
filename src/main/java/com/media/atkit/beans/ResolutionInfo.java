package com.media.atkit.beans;

public class ResolutionInfo {
    public String id;
}
