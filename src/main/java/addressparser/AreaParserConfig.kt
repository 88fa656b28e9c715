package addressparser

/** The field names AreaJsonParser reads at each level of an area JSON array (first, second, third). */
class AreaParserConfig {
    var provinceCode = "code"
    var provinceName = "name"
    var provinceList = "cityList"
    var cityCode = "code"
    var cityName = "name"
    var cityList = "areaList"
    var countyCode = "code"
    var countyName = "name"
}
