package cn.com.cynovo.henanmeteor.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A search box that opens over the screen: a text field with a back button and, under it, the
 * suggestions that contain the typed text. Submitting (the keyboard's search key, or a tapped
 * suggestion when submitOnClick is set) goes to the OnQueryTextListener; the box closes unless the
 * listener returns true.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public final EditText searchText;
    public final ListView suggestionList;
    private final ArrayAdapter<String> suggestionAdapter;
    private String[] suggestions = new String[0];
    private OnQueryTextListener listener;
    private boolean submitOnClick;
    private boolean ellipsize;
    private boolean searchOpen;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton back = new ImageButton(context);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setOnClickListener(v -> closeSearch());
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setHint("搜索");
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submit(searchText.getText().toString());
                return true;
            }
            return false;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterSuggestions(s.toString());
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bar.addView(back);
        bar.addView(searchText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        suggestionList = new ListView(context);
        suggestionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setSingleLine(ellipsize);
                view.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
                return view;
            }
        };
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener((parent, view, position, id) -> {
            String suggestion = suggestionAdapter.getItem(position);
            if (submitOnClick) {
                submit(suggestion);
            } else {
                searchText.setText(suggestion);
                searchText.setSelection(suggestion.length());
            }
        });

        column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(suggestionList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** This view has no voice input; the switch is accepted and kept off. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
    }

    public void setSubmitOnClick(boolean submitOnClick) {
        this.submitOnClick = submitOnClick;
    }

    public void setCursorDrawable(int drawable) {
        try {
            // TextView.mCursorDrawableRes is what the cursor drawable attribute sets (API < 29).
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(searchText, drawable);
        } catch (Exception ignored) {
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                searchText.setTextCursorDrawable(drawable);
            }
        }
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions == null ? new String[0] : suggestions;
        filterSuggestions(searchText.getText().toString());
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch() {
        if (searchOpen) {
            return;
        }
        searchOpen = true;
        setVisibility(VISIBLE);
        searchText.requestFocus();
        filterSuggestions(searchText.getText().toString());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchText, 0);
        }
    }

    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        searchOpen = false;
        searchText.setText(null);
        searchText.clearFocus();
        setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void filterSuggestions(String typed) {
        suggestionAdapter.clear();
        if (!TextUtils.isEmpty(typed)) {
            for (String suggestion : suggestions) {
                if (suggestion != null && suggestion.contains(typed)) {
                    suggestionAdapter.add(suggestion);
                }
            }
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    private void submit(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (listener == null || !listener.onQueryTextSubmit(query)) {
            closeSearch();
        }
    }
}
