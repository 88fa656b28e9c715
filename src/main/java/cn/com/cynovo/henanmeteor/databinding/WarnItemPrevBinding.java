/*
 * Declares the seven views of a warning preview row, passed in by a generated subclass. They are
 * the ConstraintLayout row, the FrameLayout vRainAshCloudShape, the sign image and four TextViews
 * for area, issue time, status and status details. The 0 passed to ViewDataBinding means no
 * observable fields are watched, and the class holds no variable fields.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** A row of the warning preview list; binds no variables. */
public abstract class WarnItemPrevBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItem;
    /** The state badge (in force, expired, revoked) around tvPromulgationStatus. */
    @NonNull
    public final FrameLayout vRainAshCloudShape;
    @NonNull
    public final ImageView ivWarnSign;
    @NonNull
    public final TextView tvWarnArea;
    @NonNull
    public final TextView tvIssueTime;
    @NonNull
    public final TextView tvPromulgationStatus;
    @NonNull
    public final TextView tvPromulgationStatusDetails;

    protected WarnItemPrevBinding(Object _bindingComponent, View _root
        , ConstraintLayout clItem
        , FrameLayout vRainAshCloudShape
        , ImageView ivWarnSign
        , TextView tvWarnArea
        , TextView tvIssueTime
        , TextView tvPromulgationStatus
        , TextView tvPromulgationStatusDetails
        ) {
        // Fields are final and set once here, so a row binding cannot later be pointed at other
        // views.
        super(_bindingComponent, _root, 0);
        this.clItem = clItem;
        this.vRainAshCloudShape = vRainAshCloudShape;
        this.ivWarnSign = ivWarnSign;
        this.tvWarnArea = tvWarnArea;
        this.tvIssueTime = tvIssueTime;
        this.tvPromulgationStatus = tvPromulgationStatus;
        this.tvPromulgationStatusDetails = tvPromulgationStatusDetails;
    }
}
