package listeners;

import android.view.View;

import presenters.BindingPresenter;

/** The click listener a binding sets on its views; it hands each click to the bound presenter. */
public final class ClickEventListener implements View.OnClickListener {
    public final int n;
    public BindingPresenter target;

    public ClickEventListener(int n) {
        this.n = n;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
