/*
 * Checks ARouterWrapper, a router driven by a path-to-class-name table named ROUTES. One test
 * matches every table entry against the @Route annotation in the app's source files. Another adds
 * a temporary route to a nested fragment and checks that build(...).withString(...).navigation()
 * creates the page with the extra in its arguments, and that inject(page) then runs the matching
 * injector. The last checks that a path missing from the table throws.
 */
package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router: its table agrees with the @Route annotations, pages get the extras, inject runs the injector. */
@RunWith(RobolectricTestRunner.class)
public class ARouterWrapperTest {

    public static class RoutedPage extends Fragment {
        String flag = "none";
    }

    /**
     * The nested class's binary name is router.ARouterWrapperTest$RoutedPage$$ARouter$$Autowired,
     * which is RoutedPage.class.getName() plus "$$ARouter$$Autowired". The inject test relies on
     * the wrapper finding the injector under that name.
     */
    public static class RoutedPage$$ARouter$$Autowired implements ISyringe {
        @Override
        public void inject(Object target) {
            RoutedPage page = (RoutedPage) target;
            // This needs the page's arguments to be set, which navigation() does. If the key is
            // missing, getString falls back to the current flag, so the flag stays "none".
            page.flag = page.getArguments().getString("latestElementFlagStr", page.flag);
        }
    }

    @Test
    public void tableMatchesTheRouteAnnotations() throws Exception {
        // The count pins the table size, so adding or removing a route means updating this number
        // and giving the page its @Route annotation.
        assertEquals(4, ARouterWrapper.ROUTES.size());
        for (Map.Entry<String, String> route : ARouterWrapper.ROUTES.entrySet()) {
            String base = "src/main/java/" + route.getValue().replace('.', '/');
            // The path comes from the class name: a.b.C becomes src/main/java/a/b/C.kt if that
            // file exists, otherwise C.java.
            String file = Files.exists(Paths.get(base + ".kt")) ? base + ".kt" : base + ".java";
            String source = new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
            assertTrue(route.getKey(), source.contains("@Route(path = \"" + route.getKey() + "\")"));
        }
    }

    @Test
    public void navigationBuildsThePageWithTheExtrasAndInjectFillsIt() {
        ARouterWrapper.ROUTES.put("/test/page", RoutedPage.class.getName());
        try {
            RoutedPage page = (RoutedPage) ARouterWrapper.build("/test/page")
                    .withString("latestElementFlagStr", "RAIN").navigation();
            assertEquals("RAIN", page.getArguments().getString("latestElementFlagStr"));
            ARouterWrapper.getInstance().inject(page);
            assertEquals("RAIN", page.flag);
        } finally {
            // The route is removed in finally because ROUTES is static and shared, so a failed
            // assertion can't leave "/test/page" behind for the other tests.
            ARouterWrapper.ROUTES.remove("/test/page");
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownPathFails() {
        // This path is absent from the four-entry table, so building or navigating must reject it.
        ARouterWrapper.build("/live/pro_list_filter").navigation();
    }
}
