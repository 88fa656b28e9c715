package listener

/** Told of a new pick in the service-material type picker: the place (null there) and the type. */
fun interface CityChangeListener {
    fun accept(city: Any?, type: String)
}
