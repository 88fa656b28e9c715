/*
 * Shows the photo list passed in the starting intent as swipeable pages with an "n/total" counter,
 * and lets the user delete the page in view. The list, the current position and the adapter live
 * in public fields, and the adapter and the page-change listener are both built with this activity
 * itself. Back, the back icon and deleting the last photo all return the current list to the
 * caller with RESULT_OK.
 */
package cn.com.cynovo.common_base;

import tools.ActivityTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;

import ui.PhotoPageChangeListener;
import ui.PhotoPagerAdapter;

public class PhotoSelectActivity extends AppCompatActivity implements View.OnClickListener {
    public PhotoPagerAdapter adapter;
    public ViewPager viewPager;
    public TextView indexText;
    public ArrayList photoList;
    public int position;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        ActivityTracker.track(this);

        ActivityTracker.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));

        indexText = findViewById(R.id.tv_index);
        viewPager = findViewById(R.id.vp);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);

        // Without a list nothing is bound; the error is only logged and the pager stays empty.
        photoList = (ArrayList) getIntent().getSerializableExtra("photoList");
        if (photoList == null) {
            BuglyLog.e("图片展示页面", "图片列表为null");
        } else {
            position = getIntent().getIntExtra("photoPos", 0);

            indexText.setText("1/" + photoList.size());
            adapter = new PhotoPagerAdapter(this);
            viewPager.setAdapter(adapter);

            // Keeping as many off-screen pages as there are photos means no page is destroyed
            // while swiping.
            viewPager.setOffscreenPageLimit(photoList.size());
            viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns the list, shortened by any deletions, under the same "photoList" key it arrived
     * with, then closes.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("photoList", photoList);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public final void onBackPressed() {
        finishWithResult();
    }

    /**
     * Only the back and delete icons register this listener, so any view other than the back icon
     * is treated as delete.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishWithResult();
        } else {
            viewPager.removeViewAt(position);
            photoList.remove(position);
            // The index stays put unless it now points past the end. Example: with three photos,
            // deleting at 2 leaves size 2, so position becomes 1 and the counter reads "2/2";
            // deleting the only photo gives -1 and "0/0" just before the screen closes.
            position = position < photoList.size() ? position : position - 1;

            // Setting the adapter again makes the pager drop and recreate its pages for the
            // shortened list.
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            String text = (position + 1) + "/" + photoList.size();
            indexText.setText(text);

            if (photoList.size() == 0) {
                finishWithResult();
            }
        }
    }
}
