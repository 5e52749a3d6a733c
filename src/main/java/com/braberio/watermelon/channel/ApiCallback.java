package com.braberio.watermelon.channel;

public class ApiCallback {
}
