/*
 * Exercises the Room DAO behind the saved-location history. Each test gets a fresh in-memory
 * database, saves places built by one helper, and reads them back. The tests check that the newest
 * place is listed first, that saving a place again moves it to the front without a duplicate, and
 * that a deleted place disappears while the remaining row keeps its fields.
 */
package cn.com.cynovo.henanmeteor.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;

import dao.LocationDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The location history in the Room database: the latest choice first, a repeated place moved up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationHistoryTest {
    private AppDatabase db;
    private LocationDao dao;

    @Before
    public void open() {
        // In-memory, so every test starts empty; main-thread queries let DAO calls run
        // synchronously on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.locationDao();
    }

    @After
    public void close() {
        // Closed after each test so the next @Before builds a new database.
        db.close();
    }

    private static LocationPrev place(String city, String district, double lat, double lon) {
        LocationPrev p = new LocationPrev();
        p.setProvince("河南省");
        p.setCity(city);
        p.setDistrict(district);
        p.setAddress("河南省" + city + district);
        p.setPoiName(district);
        p.setAdCode("4101");
        p.setLatitude(lat);
        p.setLongitude(lon);
        return p;
    }

    private List<String> districts() {
        List<String> names = new ArrayList<>();
        // blockingFirst waits for the first emission of the observable query, keeping the DAO's
        // order.
        for (LocationPrev p : dao.getLocations().blockingFirst()) {
            names.add(p.getDistrict());
        }
        return names;
    }

    @Test
    public void latestChoiceComesFirst() {
        dao.saveLocation(place("郑州市", "金水区", 34.80, 113.66));
        dao.saveLocation(place("洛阳市", "西工区", 34.67, 112.43));
        dao.saveLocation(place("开封市", "龙亭区", 34.80, 114.35));
        // Saved in the order 金水区, 西工区, 龙亭区, so the expected list is that order reversed.
        assertEquals(List.of("龙亭区", "西工区", "金水区"), districts());
    }

    @Test
    public void choosingAPlaceAgainMovesItFirstWithoutADuplicate() {
        dao.saveLocation(place("郑州市", "金水区", 34.80, 113.66));
        dao.saveLocation(place("洛阳市", "西工区", 34.67, 112.43));
        // The same place saved a third time must replace its earlier row and move to the front,
        // giving two rows, not three.
        dao.saveLocation(place("郑州市", "金水区", 34.80, 113.66));
        assertEquals(List.of("金水区", "西工区"), districts());
    }

    @Test
    public void deletedPlaceLeavesTheHistoryAndFieldsRoundTrip() {
        dao.saveLocation(place("郑州市", "金水区", 34.80, 113.66));
        dao.saveLocation(place("洛阳市", "西工区", 34.67, 112.43));
        // Deletes using a newly built object with equal fields. The assertion holds only if the
        // DAO matches the row by values the two objects share.
        dao.delete(place("洛阳市", "西工区", 34.67, 112.43));
        List<LocationPrev> left = dao.getAll();
        assertEquals(1, left.size());
        LocationPrev p = left.get(0);
        assertEquals("河南省郑州市金水区", p.getAddress());
        assertEquals("郑州市", p.getCity());
        assertEquals("4101", p.getAdCode());
        // Doubles are compared with a 1e-9 tolerance.
        assertEquals(113.66, p.getLongitude(), 1e-9);
        assertEquals(34.80, p.getLatitude(), 1e-9);
    }
}
