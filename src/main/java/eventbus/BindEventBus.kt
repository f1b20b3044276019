package eventbus

/** Marks a screen whose EventBus handlers are registered while it lives (see BaseFragment). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventBus
