package addressloader

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity

/** Hands the address picker areas that were parsed already, so the asset is not read again. */
class ListAddressLoader(private val areas: List<ProvinceEntity>) : AddressLoader {
    override fun loadJson(receiver: AddressReceiver, parser: AddressParser) {
        receiver.onAddressReceived(areas)
    }
}
