package cn.com.cynovo.henanmeteor.ui.fcstweather

/** The temperature page's forecast images (PredictTimesHandler). */
class TempPredictTimesHandler(fragment: FcstTempFragment) : PredictTimesHandler(fragment)
