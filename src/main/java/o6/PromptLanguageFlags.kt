package o6

/** Build-time flag of the app: prompt suggestions asked for in every language ("all"); not in this build. */
object PromptLanguageFlags {
    const val allLanguages = false
}
