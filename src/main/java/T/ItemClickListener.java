package T;

import android.content.Context;

import java.util.List;

import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;
import cn.com.cynovo.henanmeteor.db.AppDatabase;

import io.reactivex.rxjava3.core.Flowable;

import util.AppUtils;

/**
 * The device-side data source: the location history in the Room database "Main" and the chosen
 * place in the prefs file "weatherInfo".
 */
public class ItemClickListener implements LocalDataSource {

    public final Context context;

    public ItemClickListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Flowable<List<LocationPrev>> observeChanges() {
        return AppDatabase.getInstance(context).locationDao().getLocations();
    }

    @Override
    public void storeValue(String value) {
        AppUtils.putString(context, "location_info_chose", value);
    }

    @Override
    public void saveLocation(LocationPrev value) {
        AppDatabase.getInstance(context).locationDao().saveLocation(value);
    }
}
