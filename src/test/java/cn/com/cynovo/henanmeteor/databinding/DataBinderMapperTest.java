/*
 * Checks that data binding resolves every binding layout in the module. bindingLayouts scans the
 * layout sources for the root tag that marks a binding layout. The first test inflates each one
 * through DataBindingUtil.inflate, then inflates it plainly and binds it with
 * DataBindingUtil.bind. It expects both paths to yield the same generated class, whose name
 * bindingName derives from the layout name. The other tests check an included layout's own binding
 * and the tables that map tags to layout ids and binding ids to variable names.
 */
package cn.com.cynovo.henanmeteor.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.cynovo.henanmeteor.R;

/** The package mappers, through DataBindingUtil: every binding layout in res/layout finds its binding. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    /**
     * Matches the tag data binding writes on a binding layout's root and captures the layout name:
     * android:tag="layout/main_fragment_0" gives main_fragment.
     */
    private static final Pattern ROOT_TAG = Pattern.compile("android:tag=\"layout/([a-z0-9_]+)_0\"");

    /** The binding layouts of the build: those whose root carries the tag "layout/NAME_0". */
    private static List<String> bindingLayouts() throws Exception {
        List<String> names = new ArrayList<>();
        // The relative path resolves against the test's working directory. If the folder is
        // missing, listFiles returns null and the loop throws NullPointerException.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File file : files) {
            // find() takes the first match anywhere in the file's UTF-8 text, not only on the root
            // element.
            Matcher m = ROOT_TAG.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // Keeps a file only when its own name equals the tagged name, so foo.xml carrying
            // layout/bar_0 is skipped.
            if (m.find() && file.getName().equals(m.group(1) + ".xml")) {
                names.add(m.group(1));
            }
        }
        return names;
    }

    /**
     * Turns a snake_case layout name into the generated implementation class name:
     * main_layout_temperature becomes MainLayoutTemperatureBindingImpl. A doubled underscore
     * yields an empty part, and charAt(0) then throws StringIndexOutOfBoundsException.
     */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("BindingImpl").toString();
    }

    @Test
    public void everyBindingLayoutInflatesAndBindsThroughTheMappers() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        List<String> layouts = bindingLayouts();
        // Guards against a scan that finds few or no layouts, which would let the loop pass with
        // nothing checked.
        assertTrue(layouts.size() > 70);
        List<String> failures = new ArrayList<>();
        for (String layout : layouts) {
            // A layout with no R.layout field throws a checked reflection exception outside the
            // try. That ends the test at once instead of adding an entry to failures.
            int id = R.layout.class.getField(layout).getInt(null);
            try {
                // attachToParent is false, so the parent only supplies layout params and collects
                // no children across iterations.
                ViewDataBinding inflated = DataBindingUtil.inflate(inflater, id, parent, false);
                if (inflated == null || !inflated.getClass().getSimpleName().equals(bindingName(layout))) {
                    failures.add(layout + " inflated " + inflated);
                    continue;
                }
                // bind() finds the layout from the root's tag alone (the mappers' tag -> id tables)
                View plain = inflater.inflate(id, parent, false);
                ViewDataBinding bound = DataBindingUtil.bind(plain);
                // The tag-only path must produce exactly the class the id-based inflate produced.
                if (bound == null || bound.getClass() != inflated.getClass()) {
                    failures.add(layout + " bound " + bound);
                }
            } catch (RuntimeException | LinkageError e) {
                failures.add(layout + " " + e);
            }
        }
        // Comparing against an empty list makes the failure message list every failing layout at
        // once.
        assertEquals("layouts that don't bind", new ArrayList<String>(), failures);
    }

    @Test
    public void includedTitleComesBackAsItsOwnBinding() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A null parent is allowed because attachToParent is false.
        MainLayoutTemperatureBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_layout_temperature, null, false);
        assertNotNull(binding.titleBinding);
        // The included title's root must be a direct child of the outer binding's root.
        assertEquals(binding.getRoot(), binding.titleBinding.getRoot().getParent());
        // Expects the root's layout tag to have been cleared once the binding was created.
        assertNull(binding.getRoot().getTag());
    }

    @Test
    public void tagsAndVariableNamesResolveAndUnknownOnesDoNot() {
        // The app's table maps a root tag to its layout id; the next assertion reads the library
        // module's table the same way.
        assertEquals(R.layout.main_fragment, (int) lookup.LayoutIdLookup.layoutIds.get("layout/main_fragment_0"));
        assertEquals(cn.com.cynovo.common_base.R.layout.common_title,
                (int) internal.InnerLayoutIdLookup.sKeys.get("layout/common_title_0"));
        // Binding ids map back to their variable names.
        assertEquals("viewModel", DataBindingUtil.convertBrIdToString(cn.com.cynovo.henanmeteor.BR.viewModel));
        // An unknown tag gives null rather than throwing.
        assertNull(lookup.LayoutIdLookup.layoutIds.get("layout/no_such_layout_0"));
    }
}
