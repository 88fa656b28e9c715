package widget

/** Every kind of home-screen widget the app has, for refreshing them all. */
object WidgetRegistry {
    @JvmStatic
    val widgets: List<WidgetState> get() = listOf(MainWidgetState.instance, LiveRankWidgetState.instance)
}
