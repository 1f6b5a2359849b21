/*
 * Holds one immutable on/off flag as a configuration value.
 */
package me.fenteza.msa.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class MSConfig(
    val enabled: Boolean,
)
