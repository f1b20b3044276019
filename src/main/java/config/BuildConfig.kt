package config

/** Build-time flags read by the image creator. */
object BuildConfig {
    /** The build shows the overseas (all-language) prompt templates; it follows the overseas build. */
    val isShowTM: Boolean
        get() = BuildFlags.isOverseas
}
