/*
 * Runs the wind particle animation over an AMap. The constructor scatters 600 particles inside the
 * grid. start launches a 50 ms timer whose ticks call step on the timer thread and post draw to
 * the main thread. draw projects each particle to screen pixels and hands the bitmap to the
 * WindRouteView. step and draw share the particle array, and both are synchronized on this helper.
 */
package cn.com.cynovo.henanmeteor.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import cn.com.cynovo.henanmeteor.bean.typhoon.WindParticle;
import cn.com.cynovo.henanmeteor.widget.WindRouteView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/** The wind-field particle animation: particles drift with the u/v grid and are drawn on the route layer. */
public class WindRouteHelper {

    /** A u/v grid (m/s) of lonNum x latNum points from (startLon, startLat), rows by latitude. */
    public static class Grid {
        public double startLon, startLat, lonInterval, latInterval;
        public int lonNum, latNum;
        public float[] u, v;

        /** u and v at a place (nearest grid point), or null outside the grid. */
        public double[] at(double lon, double lat) {
            // Finds the nearest point by rounding: with startLon 110 and an interval of 0.5, lon
            // 111.3 gives x = round(2.6) = 3.
            int x = (int) Math.round((lon - startLon) / lonInterval);
            int y = (int) Math.round((lat - startLat) / latInterval);
            if (x < 0 || y < 0 || x >= lonNum || y >= latNum) return null;
            int i = y * lonNum + x;
            // Also returns null, instead of throwing, when the arrays are shorter than lonNum x
            // latNum.
            return i < u.length && i < v.length ? new double[]{u[i], v[i]} : null;
        }
    }

    public static final int PARTICLES = 600;
    public static final int MAX_LIFE = 40;
    public final WindRouteView view;
    public final AMap map;
    public final Grid grid;
    public final WindParticle[] particles = new WindParticle[PARTICLES];
    public Timer timer;
    public boolean paused;
    /**
     * A fixed seed gives the same starting layout and respawn order on every run.
     */
    private final Random random = new Random(7);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WindRouteHelper(WindRouteView view, AMap map, Grid grid) {
        this.view = view;
        this.map = map;
        this.grid = grid;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
        for (int i = 0; i < PARTICLES; i++) {
            particles[i] = new WindParticle();
            respawn(particles[i]);
        }
    }

    void respawn(WindParticle p) {
        // Positions fall anywhere between the first and last grid points, not only on the points
        // themselves.
        p.x = (float) (grid.startLon + random.nextDouble() * grid.lonInterval * (grid.lonNum - 1));
        p.y = (float) (grid.startLat + random.nextDouble() * grid.latInterval * (grid.latNum - 1));
        // Life is 0 to 39; because step pre-decrements, a particle with life 0 or 1 respawns on
        // its next tick.
        p.life = random.nextInt(MAX_LIFE);
    }

    /** Moves every particle one step along the wind (0.01° per m/s), renewing spent or stranded ones. */
    public synchronized void step() {
        for (WindParticle p : particles) {
            double[] uv = grid.at(p.x, p.y);
            // The grid is checked first, so a particle that drifted out is respawned without
            // touching its life.
            if (uv == null || --p.life <= 0) {
                respawn(p);
                continue;
            }
            p.u = uv[0];
            p.v = uv[1];
            // u moves along longitude and v along latitude: a u of 10 m/s shifts a particle 0.1°
            // of longitude per tick.
            p.x += (float) (uv[0] * 0.01);
            p.y += (float) (uv[1] * 0.01);
        }
    }

    public synchronized Bitmap draw() {
        // createBitmap rejects zero sizes, so a view that is not yet laid out still yields a 1x1
        // bitmap.
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (WindParticle p : particles) {
            Point pt = map.getProjection().toScreenLocation(new LatLng(p.y, p.x, false));
            canvas.drawPoint(pt.x, pt.y, paint);
        }
        return bitmap;
    }

    public void start() {
        paused = false;
        view.setVisibility(android.view.View.VISIBLE);
        // A second call only clears paused and shows the view; the running timer is kept.
        if (timer != null) return;
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Pausing skips the work but leaves the timer ticking.
                if (paused) return;
                step();
                main.post(() -> view.setFrame(draw()));
            }
        }, 0, 50);
    }

    public void clear() {
        // Only the view's frame is cleared; the timer, the paused flag and the particles stay as
        // they are.
        view.setFrame(null);
    }
}
