package A0

import io.reactivex.rxjava3.functions.Function4

/**
 * Zips the four service-material answers of the home page into one list, in request order.
 */
object ZipCombiner {
    @JvmField
    val combiner = Function4<Any, Any, Any, Any, List<Any>> { a, b, c, d -> listOf(a, b, c, d) }
}
