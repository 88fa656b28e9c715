/*
 * Dialog fragment that inflates dialog_loading and puts a caller-supplied message, or a default
 * string, in its tv_loading text view.
 */
package cn.com.cynovo.common_base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.cynovo.common_base.R;

/** The loading dialog; its text comes from the "loadingText" argument, else loading_prompt. */
public class LoadingDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        // A fragment shown without arguments, or with no loadingText key, yields null here and so
        // gets the loading_prompt string.
        String text = getArguments() == null ? null : getArguments().getString("loadingText");
        ((TextView) view.findViewById(R.id.tv_loading)).setText(text == null ? getString(R.string.loading_prompt) : text);
        return view;
    }
}
