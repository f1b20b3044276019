package appconfig

/** Build-time flags of the app. */
object BuildFlags {
    /** When true the privacy terms count as agreed without asking (not in released builds). */
    const val autoAgreePrivacy = false
}
