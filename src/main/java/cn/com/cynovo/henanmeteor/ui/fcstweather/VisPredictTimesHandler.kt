package cn.com.cynovo.henanmeteor.ui.fcstweather

/** The visibility page's forecast images (PredictTimesHandler). */
class VisPredictTimesHandler(fragment: FcstVisFragment) : PredictTimesHandler(fragment)
