/*
 * Abstract binding that holds final references to the weather report layout's rows, text views,
 * image list and submit button, plus the included title bar's own binding. A concrete subclass's
 * constructor hands all of them in once. The presenter is a plain mutable field, separate from
 * these view references.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;

import presenters.BindingPresenter;

/** Views of activity_weather_upload (天气反馈): the report's text, photos, choosers and submit button. */
public abstract class ActivityWeatherUploadBinding extends ViewDataBinding {
    public final LinearLayout aWeatheruploadAddress;
    public final LinearLayout aWeatheruploadDisasterdegree;
    public final LinearLayout aWeatheruploadDisastertype;
    public final LinearLayout aWeatheruploadHappentime;
    public final Button btnCommit;
    public final EditText etContent;
    public final RecyclerView rvImages;
    public final CommonImageTitleBinding titleBar;
    public final TextView tvAddress;
    public final TextView tvDisasterDegree;
    public final TextView tvDisasterType;
    public final TextView tvHappenTime;

    /**
     * A plain field with no setter or change notification in this class, so assigning it does not
     * by itself schedule a rebind.
     */
    public BindingPresenter presenter;

    protected ActivityWeatherUploadBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout aWeatheruploadAddress, LinearLayout aWeatheruploadDisasterdegree,
            LinearLayout aWeatheruploadDisastertype, LinearLayout aWeatheruploadHappentime, Button btnCommit,
            EditText etContent, RecyclerView rvImages, CommonImageTitleBinding titleBar, TextView tvAddress,
            TextView tvDisasterDegree, TextView tvDisasterType, TextView tvHappenTime) {
        // localFieldCount comes from the subclass and sets how many observable fields the base
        // class can track.
        super(bindingComponent, root, localFieldCount);
        this.aWeatheruploadAddress = aWeatheruploadAddress;
        this.aWeatheruploadDisasterdegree = aWeatheruploadDisasterdegree;
        this.aWeatheruploadDisastertype = aWeatheruploadDisastertype;
        this.aWeatheruploadHappentime = aWeatheruploadHappentime;
        this.btnCommit = btnCommit;
        this.etContent = etContent;
        this.rvImages = rvImages;
        this.titleBar = titleBar;
        // Registers the title bar as a contained binding, so its pending bindings run through this
        // binding instead of on their own. It must follow the assignment above, which supplies
        // that binding.
        setContainedBinding(this.titleBar);
        this.tvAddress = tvAddress;
        this.tvDisasterDegree = tvDisasterDegree;
        this.tvDisasterType = tvDisasterType;
        this.tvHappenTime = tvHappenTime;
    }
}
