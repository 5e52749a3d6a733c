package com.braberio.watermelon.core.data;

public final class R {
  private R() {
  }
}
