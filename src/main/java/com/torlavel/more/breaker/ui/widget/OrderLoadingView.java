/*
 * Draws a loading backdrop around an inflated progress spinner: a large translucent circle, a
 * smaller tinted circle on top of it, and up to nine random dots. init inflates the layout, keeps
 * the spinner for getProgressView, prepares the paints and fills the dot list; onDraw then paints
 * with those paints and that list. Calling refreshDots replaces the dots and triggers a redraw.
 */
package com.torlavel.more.breaker.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torlavel.more.breaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.torbevo.lang.Lang;
import org.torbevo.view.Display;
import org.torbevo.view.progress.WhorlView;

public class OrderLoadingView extends FrameLayout {

    private WhorlView whorl;

    private Paint paintBig;
    private Paint paintSmall;
    private Paint paintDotOuter;
    private Paint paintDotInner;
    private Bitmap bitmap;
    private Rect                 dst;

    public OrderLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OrderLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderLoadingView(Context context) {
        super(context);
        init();
    }


    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_progress, this, true);

        // Setting a background, even a fully transparent one, lets this ViewGroup draw itself, so
        // onDraw below runs.
        setBackgroundColor(Color.parseColor("#00000000"));

        whorl = (WhorlView) findViewById(R.id.iv_progress22);

        bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_effect_light);



        paintBig = new Paint();
        paintBig.setAntiAlias(true);
        paintBig.setColor(Color.parseColor("#88ffffff"));

        paintSmall = new Paint();
        paintSmall.setAntiAlias(true);
        paintSmall.setColor(Color.parseColor("#5557b09c"));

        paintDotOuter = new Paint();
        paintDotOuter.setAntiAlias(true);
        paintDotOuter.setColor(Color.parseColor("#5579d2be"));


        paintDotInner = new Paint();
        paintDotInner.setAntiAlias(true);
        paintDotInner.setColor(Color.parseColor("#ff79d2be"));


        // Runs last, after the paints exist; the dots list is already allocated because field
        // initialisers run before the constructor body calls init.
        refreshDots();

    }

    /**
     * Half the screen width, plus 30 on API 19 and above: a 1080-pixel-wide screen gives 540, or
     * 570 on API 19+, which can be wider than half the view, so the big circle may be cut off at
     * the edges.
     */
    public int getRadius(){
        int extra1 = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            extra1 = 30;
        }
        int radiusBig = Display.screenWidth / 2 + extra1;

        return radiusBig;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radiusBig = getRadius();
        //大圆
        int cx1 = getWidth()/2;
        int cy1 = getHeight()/2;
        int radius1 = radiusBig;
        // Drawn first, so the small circle and the dots paint over it; both circles are centred on
        // the view.
        canvas.drawCircle(cx1,cy1,radius1,paintBig);


        //小圆
        int radiusSmall = Display.screenWidth / 10 * 3;
        // Integer division runs before the multiply: a width of 1080 gives 108 * 3 = 324, and 1085
        // gives 324 as well.
        int cx2 = getWidth()/2;
        int cy2 = getHeight()/2;
        int radius2 = radiusSmall;
        canvas.drawCircle(cx2,cy2,radius2,paintSmall);


        //点点点
        for(int i = 0; i< Lang.count(dots); i++){
            Point point = dots.get(i);

            new Rect(point.x, point.y, point.x + dotsW, point.y + dotsH);

            // Each dot is two circles on its point: radius 15 in the translucent paint, then
            // radius 8 in the opaque paint on top.
            canvas.drawCircle(point.x, point.y,15,paintDotOuter);
            canvas.drawCircle(point.x, point.y,8,paintDotInner);
        }
    }

    List<Point> dots = new ArrayList<Point>();
    int dotsW = 20;
    int dotsH = 20;
    public void refreshDots(){
        dots.clear();

        randomNum = new Random(System.currentTimeMillis());
        // nextInt(10) returns 0 to 9, so a refresh can leave no dots at all.
        int dotsNum = randomNum.nextInt(10);

        randomPoints = new Random(System.currentTimeMillis());
        for(int i = 0 ; i< dotsNum; i++){
            Point p = new Point();
            // Both coordinates are bounded by the screen width, so dots land in a square from the
            // view's top-left corner, 0 to width minus one on each axis.
            p.x = randomPoints.nextInt(Display.screenWidth);
            p.y = randomPoints.nextInt(Display.screenWidth);
            dots.add(p);
        }
        // Schedules onDraw so the new dots appear.
        invalidate();
    }

    private Random randomPoints;

    private Random randomNum;

    /**
     * Returns the spinner found in the inflated layout, or null if the layout has no view with
     * that id.
     */
    public WhorlView getProgressView(){
        return whorl;
    }

}
