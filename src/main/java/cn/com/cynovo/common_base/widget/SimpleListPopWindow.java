/*
 * Shows a modal drop-down of strings anchored to a given view, built on ListPopupWindow. Each call
 * replaces the adapter, size, anchor, listener and background, then shows the popup.
 */
package cn.com.cynovo.common_base.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import cn.com.cynovo.common_base.R;

import java.util.List;

public class SimpleListPopWindow extends ListPopupWindow {
    public final Context activityContext;

    public SimpleListPopWindow(Activity context) {
        super(context);
        this.activityContext = context;
    }


    public final void showItemPopup(View srcView, int widthDp, int heightDp, List<String> titleList, AdapterView.OnItemClickListener onItemClickListener) {
        // Rows use the simple_item_spinner layout and bind each string into its TextView with id
        // tv.
        ArrayAdapter<String> aaPop = new ArrayAdapter<String>(activityContext, R.layout.simple_item_spinner, R.id.tv, titleList);
        setAdapter(aaPop);
        // The width is passed to setWidth as given; zero or negative falls back to WRAP_CONTENT,
        // and height follows the same rule.
        if (widthDp > 0) {
            setWidth(widthDp);
        } else {
            setWidth(WRAP_CONTENT);
        }
        if (heightDp > 0) {
            setHeight(heightDp);
        } else {
            setHeight(WRAP_CONTENT);
        }
        setAnchorView(srcView);
        setModal(true);

        setOnItemClickListener(onItemClickListener);
        setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.corner_solid_white_5));
        // show() comes last because ListPopupWindow needs the anchor and adapter set before it can
        // position and fill the list.
        show();
    }


}
