package config

/** Build flags of features. */
object FeatureFlags {
    /** Invite gifts (credits for inviting friends) are offered. */
    const val inviteGiftEnabled = true

    /** Label suggestions join the prompt with ", " (overseas build) instead of the full-width comma. */
    val useEnglishPunctuation: Boolean
        get() = BuildFlags.isOverseas

    /** The same choice, as the sound-effect page names it. */
    val isEnglishPunctuation: Boolean
        get() = BuildFlags.isOverseas

    /** A reset voice starts muted; this build keeps the default volume. */
    const val zeroToneVolume = false

    /** The voice-cloning privacy consent stays required in this build. */
    const val cloningPrivacyDisabled = false

    /** The text is language-checked before speech, and the voices come in their language versions. */
    const val ENABLE_CLONE_VOICE_SUBTITLE = true
}
