package config

/** Build flag: requests that name a language always ask for English. This build follows the app's language. */
object RegionFlags {
    const val forceEnglish = false
}
