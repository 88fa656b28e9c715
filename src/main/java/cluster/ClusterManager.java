/*
 * Groups counties with warnings into map markers by screen distance and gives each group one icon.
 * The constructor starts two handler threads and queues assignClusters on the cluster thread. That
 * method projects each county to screen pixels and joins it to the first group in range, then
 * hands the groups to addMarkers on the marker thread. addMarkers builds the icons and posts
 * marker creation to the main thread. Setting cancelled stops each stage at its next check.
 */
package cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LruCache;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import user.UserHolder;
import S2.ApiService;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.bean.map.WarnCluster;
import cn.com.cynovo.henanmeteor.databinding.ItemWarnBinding;
import cn.com.cynovo.henanmeteor.databinding.ItemWarnCountyInfoBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * County warning markers on the map, grouped: counties whose points lie closer than the radius on
 * screen share one marker. Grouping runs on clusterThread, drawing the icons on markerThread; each
 * marker carries the warnings of its counties as its object.
 */
public class ClusterManager {
    /**
     * Severity, lowest first; icon compares warnings by their index here, and a level not listed
     * scores -1, below blue.
     */
    static final List<String> LEVELS = Arrays.asList("蓝色", "黄色", "橙色", "红色");

    public final AMap map;
    public final List<WarnCluster> items;
    public final int radius;
    public final Context context;
    public final ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Holds at most 80 descriptors, keyed by icon file and by single or grouped frame.
     */
    public final LruCache<String, BitmapDescriptor> iconCache = new LruCache<>(80);
    public final HandlerThread markerThread = new HandlerThread("warn-markers");
    public final HandlerThread clusterThread = new HandlerThread("warn-clusters");
    public final Handler markerHandler;
    public final Handler clusterHandler;
    /**
     * Volatile, so a cancel from any thread is seen by the loops on the cluster, marker and main
     * threads.
     */
    public volatile boolean cancelled;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ClusterManager(AMap map, List<WarnCluster> items, int radius, Context context) {
        this.map = map;
        // The list is copied, so later changes by the caller don't reach the grouping on the
        // worker thread.
        this.items = new ArrayList<>(items);
        this.radius = radius;
        this.context = context;
        markerThread.start();
        clusterThread.start();
        // getLooper waits until each started thread has its looper, so the handlers can be made
        // right after start.
        markerHandler = new Handler(markerThread.getLooper());
        clusterHandler = new Handler(clusterThread.getLooper());
        // Grouping uses the map's projection as it is when this task runs, not when the manager
        // was built.
        clusterHandler.post(this::assignClusters);
    }

    /** One group: its first county's point, and the counties near it. */
    static final class Cluster {
        final LatLng position;
        final Point point;
        final ArrayList<Warn> warns = new ArrayList<>();

        Cluster(LatLng position, Point point) {
            this.position = position;
            this.point = point;
        }
    }

    void assignClusters() {
        Projection projection = map.getProjection();
        final List<Cluster> clusters = new ArrayList<>();
        for (WarnCluster item : items) {
            if (cancelled) return;
            LatLng position = item.getPosition();
            // Counties without a point or without warnings get no marker.
            if (position == null || item.getWarns().isEmpty()) continue;
            Point point = projection.toScreenLocation(position);
            Cluster near = null;
            // The grouping is greedy and depends on order: a county joins the first group whose
            // anchor (its first county) lies within radius pixels. With radius 50, a point 30 px
            // from anchor A and 20 px from anchor B joins A if A came first. Members are only
            // measured to the anchor, so a group can span up to twice the radius.
            for (Cluster cluster : clusters) {
                if (Math.hypot(cluster.point.x - point.x, cluster.point.y - point.y) < radius) {
                    near = cluster;
                    break;
                }
            }
            if (near == null) {
                near = new Cluster(position, point);
                clusters.add(near);
            }
            near.warns.addAll(item.getWarns());
        }
        // Nothing here touches clusters after this post, so the marker thread reads it alone.
        markerHandler.post(() -> addMarkers(clusters));
    }

    /** Icons are drawn here, on markerThread; the markers are put on the map on the main thread. */
    void addMarkers(List<Cluster> clusters) {
        final List<BitmapDescriptor> icons = new ArrayList<>();
        for (Cluster cluster : clusters) {
            if (cancelled) return;
            icons.add(icon(cluster.warns));
        }
        mainHandler.post(() -> {
            // Cancel is checked per marker, so markers added before a cancel stay on the map and
            // in markers.
            for (int i = 0; i < clusters.size() && !cancelled; i++) {
                Cluster cluster = clusters.get(i);
                Marker marker = map.addMarker(new MarkerOptions().position(cluster.position).anchor(0.5F, 0.5F)
                        .icon(icons.get(i)));
                marker.setObject(cluster.warns);
                // Written under the instance lock, so code elsewhere that holds the same lock sees
                // the list whole.
                synchronized (this) {
                    markers.add(marker);
                }
            }
        });
    }

    /** The icon of the most severe warning; a county-info frame when the marker holds several. */
    BitmapDescriptor icon(List<Warn> warns) {
        // Every group holds at least one warning, because assignClusters skips counties without
        // any, so get(0) has an entry.
        Warn top = warns.get(0);
        for (Warn warn : warns) {
            // The strict comparison keeps the first of equally severe warnings.
            if (LEVELS.indexOf(warn.getSIGNALLEVEL()) > LEVELS.indexOf(top.getSIGNALLEVEL())) top = warn;
        }
        String file = UserHolder.getSignalCode(top.getSIGNALTYPE()) + "-" + top.getSIGNALLEVEL() + ".png";
        // The prefix keeps the single and grouped frames apart, since both show the same image
        // file.
        String key = (warns.size() > 1 ? "n:" : "1:") + file;
        BitmapDescriptor descriptor = iconCache.get(key);
        if (descriptor != null) return descriptor;
        // If the image fails to load, the layout's own image stays and that icon is still cached
        // under the key.
        Bitmap bitmap = ApiService.loadBitmap(context, file);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (warns.size() > 1) {
            ItemWarnCountyInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_warn_county_info, null, false);
            if (bitmap != null) binding.countyInfoIcon.setImageBitmap(bitmap);
            // fromView renders the inflated view, never attached, into a descriptor.
            descriptor = BitmapDescriptorFactory.fromView(binding.getRoot());
        } else {
            ItemWarnBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_warn, null, false);
            if (bitmap != null) binding.warnIcon.setImageBitmap(bitmap);
            descriptor = BitmapDescriptorFactory.fromView(binding.getRoot());
        }
        iconCache.put(key, descriptor);
        return descriptor;
    }
}
