package widget

/** The app's home-screen widgets (the analytics events send its name). */
enum class WidgetType {
    /** The summary widget (WidgetMainSummaryProvider). */
    MAIN,
    /** The rain-rank widget (WidgetLiveRankProvider). */
    RAIN;

    companion object {
        @JvmField val WIDGET_LIVE_SUMMARY = MAIN
        @JvmField val WIDGET_LIVE_ELEMENT_RANK = RAIN
    }
}
