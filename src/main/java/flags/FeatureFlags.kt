package flags

/** Feature flags of the app. */
object FeatureFlags {
    /** Long prompts (950 characters) for the v2.0 video model. */
    val longPromptEnabled: Boolean? = true
}
