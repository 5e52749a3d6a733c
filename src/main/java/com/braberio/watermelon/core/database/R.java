package com.braberio.watermelon.core.database;

public final class R {
  private R() {
  }
}
