package com.media.atkit.enums;

public enum StopGameStatus {
    StopGameDefault,
    StopGameIng,
    StopGameEnding
}
