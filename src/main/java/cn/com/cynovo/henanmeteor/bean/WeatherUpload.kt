package cn.com.cynovo.henanmeteor.bean

/**
 * 天气反馈: one weather/disaster report as sent (as JSON) in the upload frame, with its photos as
 * base64 text.
 */
class WeatherUpload {
    var content: String = ""
    var disasterDegree: String = ""
    var disasterType: String = ""
    var happenTime: String = ""
    var userName: String = ""
    var address: String? = null
    var lon: Double = 0.0
    var lat: Double = 0.0
    var imageData: List<ImageData> = ArrayList()

    class ImageData(var base64: String)
}
