package util

import android.content.Context

/** Tablets are the devices whose smaller screen side is at least 600 dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
