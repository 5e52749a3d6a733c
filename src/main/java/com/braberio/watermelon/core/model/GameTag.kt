package com.braberio.watermelon.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A tag of a Game ("GameTags"); no field of it is read. */
@Parcelize
class GameTag : Parcelable
