/*
 * Drives the location picker two ways: alone inside a ContainerActivity named by the fragment_name
 * extra, and from the home page that HomePage.open builds against a local WeatherServer. Each test
 * goes through open or HomePage.open and then search, which opens the search view, types a query,
 * fires the keyboard's search action and idles the main looper so the fragment has reacted before
 * the asserts. Results are read from the activity's result, the picker's adapter, the location DAO
 * and MyApp's current-location LiveData. AppDatabase.instance and LocationClient.testLocation are
 * static process state, so they are reset before each test and after the home-page test.
 */
package cn.com.cynovo.henanmeteor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.bean.LocationInfo;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;
import cn.com.cynovo.henanmeteor.db.AppDatabase;
import cn.com.cynovo.henanmeteor.ui.MainActivity;

import com.baidu.location.LocationClient;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import weatherstub.WeatherServer;

/**
 * The location picker as the app opens it in ContainerActivity (fragment_name, as the weather
 * report's address row does): a searched place is handed back and heads the history next time; a
 * search with no match leaves the screen and the history as they are. From the home page, a searched
 * county (its seat's coordinates from AreaRelation.json) moves the page to it, while the picker's
 * 当前位置 stays the device's fix.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsFragmentTest {

    @Before
    public void freshDatabase() {
        // Static fields outlive a single test in the same process, so the database singleton is
        // dropped before every test and history counts start from this test's own saves.
        AppDatabase.instance = null;
    }

    private ContainerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", LocationsFragment.class.getName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Work posted to the main looper during setup runs only on this idle, and the adapter
        // counts and view lookups made after open rely on it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LocationsFragment picker(ContainerActivity activity) {
        // ContainerActivity holds the fragment it built from fragment_name in fragmentRef; the
        // cast holds because open only ever passes LocationsFragment.
        return (LocationsFragment) activity.fragmentRef.get();
    }

    private static void search(LocationsFragment fragment, String text) {
        fragment.binding.ivSearch.performClick();
        // Fails early if the icon did not open the search view, so a later failure is not blamed
        // on the query.
        assertTrue(fragment.binding.searchView.isSearchOpen());
        fragment.binding.searchView.searchText.setText(text);
        // Submits the query as the keyboard's search key would; the idle then lets the fragment's
        // handling finish before the caller asserts.
        fragment.binding.searchView.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchedPlaceIsReturnedAndHeadsTheHistoryNextTime() {
        // A prior history entry is saved before the picker opens, so the reopened list has two
        // rows and the test can show that the new pick comes first rather than merely alone.
        LocationPrev earlier = new LocationPrev();
        earlier.setCity("洛阳市");
        earlier.setDistrict("西工区");
        earlier.setLatitude(34.67);
        earlier.setLongitude(112.43);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).locationDao().saveLocation(earlier);
        ContainerActivity activity = open();
        search(picker(activity), "金水区");

        ShadowActivity shadow = shadowOf(activity);
        // The test expects result code 100, with the chosen place as a LocationPrev parcelable
        // under selectedLocationInfo inside the location bundle.
        assertEquals(100, shadow.getResultCode());
        LocationPrev chosen = shadow.getResultIntent().getBundleExtra("location").getParcelable("selectedLocationInfo");
        assertEquals("郑州市", chosen.getCity());
        assertEquals("金水区", chosen.getDistrict());
        assertTrue(activity.isFinishing());

        // A second picker on the same database: the earlier 洛阳市 entry plus the 金水区 pick give 2
        // rows.
        LocationsFragment again = picker(open());
        assertEquals(2, again.locationsAdapter.getItemCount());
        // Row 0 is created and bound by hand into a throwaway parent, so its text is checked
        // without laying out the RecyclerView; the row joins city and district with one space.
        RecyclerView.ViewHolder first = again.locationsAdapter.onCreateViewHolder(new FrameLayout(again.requireContext()), 0);
        again.locationsAdapter.onBindViewHolder(first, 0);
        assertEquals("郑州市 金水区", ((TextView) first.itemView.findViewById(R.id.tv_location_city)).getText().toString());
        assertEquals("金水区", AppDatabase.getInstance(again.requireContext()).locationDao().getAll().get(0).getDistrict());
    }

    @Test
    public void searchWithoutMatchKeepsTheScreenAndTheHistory() {
        ContainerActivity activity = open();
        // Counted after the picker opened, so only the failed search could change it.
        int before = AppDatabase.getInstance(activity).locationDao().getAll().size();
        search(picker(activity), "没有这个地方");

        assertFalse(activity.isFinishing());
        assertTrue(picker(activity).binding.searchView.isSearchOpen());
        assertEquals(before, AppDatabase.getInstance(activity).locationDao().getAll().size());
    }

    @Test
    public void searchedCountyMovesTheHomePageToIt() throws Exception {
        WeatherServer server = WeatherServer.start(new File("stubs/data"));
        // Points the app at the local server's base URL before HomePage.open builds the activity,
        // so the home page's first loads go there.
        System.setProperty("henanmeteor.server", server.baseUrl());
        try {
            MainActivity home = HomePage.open("13800000001");
            home.findViewById(R.id.tv_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // From the home page the picker is a fragment under the tag location, not a new
            // activity; isAdded later shows it was removed after the pick.
            LocationsFragment picker = (LocationsFragment) home.getSupportFragmentManager().findFragmentByTag("location");
            search(picker, "兰考");
            HomePage.settle();

            assertFalse(picker.isAdded());
            LocationInfo place = MyApp.getCurrLocationLiveData().getValue();
            assertEquals("兰考县", place.getDistrict());
            // 34.82/114.82 is the county seat's position, not the device's 34.75/113.62; 0.001 is
            // the tolerance for the double comparison.
            assertEquals(34.82, place.getLatitude(), 0.001);
            assertEquals(114.82, place.getLongitude(), 0.001);
            assertTrue(((TextView) home.findViewById(R.id.tv_location)).getText().toString().contains("兰考县"));
            // the home page reloaded for the county: its nearest station is now Kaifeng's
            MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getCanonicalName());
            assertEquals("开封", main.viewModel.getStationInfo().STATIONNAME);
            // the picker's 当前位置 is still the device's fix, and tapping it brings the home page back there
            home.findViewById(R.id.tv_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LocationsFragment again = (LocationsFragment) home.getSupportFragmentManager().findFragmentByTag("location");
            // The header still shows the address string HomePage gave the device fix, so the
            // county pick did not overwrite it.
            assertEquals("河南省郑州市金水区花园路", again.tvLocationDetail.getText().toString());
            again.llHeader.performClick();
            HomePage.settle();
            assertEquals("金水区", MyApp.getCurrLocationLiveData().getValue().getDistrict());
        } finally {
            // Runs even after a failed assert: the server stops, the property goes and the static
            // fix that HomePage.open set is cleared for later tests.
            server.stop();
            System.clearProperty("henanmeteor.server");
            LocationClient.testLocation = null;
        }
    }
}
