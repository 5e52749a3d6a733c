package com.braberio.watermelon.core.network;

public final class R {
  private R() {
  }
}
