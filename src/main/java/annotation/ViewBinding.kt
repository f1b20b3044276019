package annotation

/** Marks a screen whose views come from a view binding. */
@Target(AnnotationTarget.CLASS)
annotation class ViewBinding
