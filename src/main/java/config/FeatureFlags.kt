package config

/** Build flags of features. */
object FeatureFlags {
    /** Invite gifts (credits for inviting friends) are offered. */
    const val inviteGiftEnabled = true
}
