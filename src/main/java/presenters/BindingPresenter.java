package presenters;

import android.view.View;

/** The click handler that layouts bind as their presenter variable. */
public interface BindingPresenter {
    void onClick(View v);
}
