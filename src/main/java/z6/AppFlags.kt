package z6

/** Build flag: a debug build (the release build here). */
object AppFlags {
    const val isDebug = false
}
