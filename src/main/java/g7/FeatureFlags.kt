package g7

/** Build flag: image creation offers the quality and fast generation modes. */
object FeatureFlags {
    const val enabled = true
}
