package appflags

/** Build flags of the app's configs. */
object AppFlags {
    /** Configs are asked for in every language at once ("all") instead of the app's. */
    const val allLanguages = false
}
