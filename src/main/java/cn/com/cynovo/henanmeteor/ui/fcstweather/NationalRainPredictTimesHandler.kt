package cn.com.cynovo.henanmeteor.ui.fcstweather

/** The national rain page's forecast images (PredictTimesHandler). */
class NationalRainPredictTimesHandler(fragment: NationalRainFragment) : PredictTimesHandler(fragment)
