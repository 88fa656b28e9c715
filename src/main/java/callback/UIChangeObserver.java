/*
 * Turns each value posted to an observed LiveData into one fragment action, chosen by the event
 * number fixed at construction. The actions are the loading dialog, opening a container page or
 * activity, or finishing the host activity.
 */
package callback;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import java.util.Map;

import cn.com.cynovo.common_base.base.BaseFragment;

/** Carries a view model's UI events to its fragment; n is the event: 0 show loading, 1 dismiss, 2 container page, 3 activity, 4 finish, 5 view event. */
public final class UIChangeObserver implements Observer<Object> {
    private final BaseFragment<?, ?> fragment;
    private final int n;

    public UIChangeObserver(BaseFragment<?, ?> fragment, int n) {
        this.fragment = fragment;
        this.n = n;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // The number is fixed per instance, so each event kind needs its own observer. Values for
        // any number without a case, 5 included, are ignored.
        switch (n) {
            case 0:
                // A null value shows the dialog with empty text.
                fragment.showLoadingWithText(value == null ? "" : value.toString());
                break;
            case 1:
                fragment.dismissLoading();
                break;
            case 2: {
                // Cases 2 and 3 cast the value to a map: another type throws ClassCastException,
                // and a missing key passes null on.
                Map<String, Object> params = (Map<String, Object>) value;
                fragment.startContainerFragment((String) params.get("CANONICAL_NAME"), (Bundle) params.get("BUNDLE"));
                break;
            }
            case 3: {
                Map<String, Object> params = (Map<String, Object>) value;
                // CLASS names the activity to start; the optional BUNDLE becomes its extras.
                Intent intent = new Intent(fragment.getContext(), (Class<?>) params.get("CLASS"));
                Bundle bundle = (Bundle) params.get("BUNDLE");
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                fragment.startActivity(intent);
                break;
            }
            case 4:
                // requireActivity throws if the fragment is detached.
                fragment.requireActivity().finish();
                break;
            default:
                break;
        }
    }
}
