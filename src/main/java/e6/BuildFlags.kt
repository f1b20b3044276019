package e6

/** Build-time flags of the app. */
object BuildFlags {
    /** The discounted build, where a video takes 20 credits instead of 10; not this one. */
    const val isDiscounted = false
}
