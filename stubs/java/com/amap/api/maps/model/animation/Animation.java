/** Stand-in for an AMap marker animation (not played: the renderer can't be had here): keeps its settings. */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public long duration;
    public Interpolator interpolator;
    public AnimationListener listener;

    public void setDuration(long duration) { this.duration = duration; }

    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }

    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
