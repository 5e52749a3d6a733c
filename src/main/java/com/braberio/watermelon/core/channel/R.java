package com.braberio.watermelon.core.channel;

public final class R {
  private R() {
  }
}
