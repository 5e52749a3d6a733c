package com.braberio.watermelon.core.common;

public final class R {
  private R() {
  }
}
