package marker

/** Marks an activity of the app. */
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker
