package T;

import java.util.List;

import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;

import io.reactivex.rxjava3.core.Flowable;

/** What the app keeps on the device: the places chosen in the location picker and the chosen one. */
public interface LocalDataSource {

    /** The chosen places, emitted again on every change. */
    Flowable<List<LocationPrev>> observeChanges();

    /** Stores the chosen place, as the JSON text the home page reads back. */
    void storeValue(String value);

    void saveLocation(LocationPrev value);

    default Flowable<List<LocationPrev>> getLocations() {
        return observeChanges();
    }
}
