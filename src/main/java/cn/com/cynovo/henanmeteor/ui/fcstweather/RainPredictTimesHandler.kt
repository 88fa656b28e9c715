package cn.com.cynovo.henanmeteor.ui.fcstweather

/** The rain page's forecast images (PredictTimesHandler). */
class RainPredictTimesHandler(fragment: FcstRainFragment) : PredictTimesHandler(fragment)
