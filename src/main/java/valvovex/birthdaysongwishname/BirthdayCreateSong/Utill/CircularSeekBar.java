/*
 * A custom View that keeps an int progress clamped to 0..max. The setter clamps and calls
 * invalidate. onDraw paints a gray ring and a colored arc whose sweep is progress/max of 360
 * degrees. onTouchEvent turns a touch point into an angle and passes it to setProgress. The ring
 * is inset by half the stroke so the stroke stays inside the view.
 */
package valvovex.birthdaysongwishname.BirthdayCreateSong.Utill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as a ring: the arc from the top, clockwise, shows progress out of max, and a
 * touch on the ring moves the progress to the touched angle.
 */
public class CircularSeekBar extends View {
    public int max = 100;
    public int progress;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ring = new RectF();

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 8 dp in pixels, e.g. 16 px at density 2.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.rgb(233, 30, 99));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ring, trackPaint);
        if (max > 0) {
            // Starting at -90 puts zero at twelve o'clock, so 25 of 100 sweeps 90 degrees, to
            // three o'clock. A max of 0 draws only the track.
            canvas.drawArc(ring, -90, 360f * progress / max, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Degrees clockwise from the top of the ring, 0 to 360.
            double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            // For example, a touch straight right of the center gives 90 degrees, which is 25 when
            // max is 100. A touch just left of the top gives nearly 360, which rounds to max.
            setProgress((int) Math.round((degrees < 0 ? degrees + 360 : degrees) / 360 * max));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
