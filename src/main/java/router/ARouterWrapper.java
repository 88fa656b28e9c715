package router;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router. arouter-compiler is not run (its route tables are missing and ARouter.init scans
 * the APK's dex), so the @Route paths resolve through this table and inject() calls the hand-written
 * X$$ARouter$$Autowired injectors, as ARouter's AutowiredService does.
 */
public final class ARouterWrapper {
    private static final ARouterWrapper INSTANCE = new ARouterWrapper();

    /** @Route path -> routed class, from the @Route annotations. */
    static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/live/lite_main", "cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment");
        ROUTES.put("/live/pro_main", "cn.com.cynovo.liveweather.ui.pro.LiveWeatherFragment");
        ROUTES.put("/live/station", "cn.com.cynovo.liveweather.ui.station.StationFragment");
        ROUTES.put("/live/map", "cn.com.cynovo.liveweather.ui.MapFragment");
    }

    public static ARouterWrapper getInstance() {
        return INSTANCE;
    }

    public static Postcard build(String path) {
        return new Postcard(path);
    }

    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No injector for " + target.getClass().getName(), e);
        }
    }

    /** No services are registered: the injectors fetch SerializationService but never use it. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }

    /** A route with its extras (ARouter's Postcard is final): navigation() builds the page with them as its arguments. */
    public static final class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Bundle getExtras() {
            return extras;
        }

        public Object navigation() {
            String name = ROUTES.get(path);
            if (name == null) {
                throw new IllegalArgumentException("There is no route matched the path [" + path + "]");
            }
            try {
                Object page = Class.forName(name).getConstructor().newInstance();
                if (page instanceof Fragment) {
                    ((Fragment) page).setArguments(extras);
                }
                return page;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the page of " + path, e);
            }
        }
    }
}
