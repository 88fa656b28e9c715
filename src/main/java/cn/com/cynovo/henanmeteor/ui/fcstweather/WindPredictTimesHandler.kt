package cn.com.cynovo.henanmeteor.ui.fcstweather

/** The wind page's forecast images (PredictTimesHandler). */
class WindPredictTimesHandler(fragment: FcstWindFragment) : PredictTimesHandler(fragment)
