package o6

/** Build-time flag of the app: prompt suggestions asked for in every language ("all"); not in this build. */
object a_2 {
    const val a = false
}
