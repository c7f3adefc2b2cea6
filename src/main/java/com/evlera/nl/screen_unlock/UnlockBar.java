/*
 * Implements a four-way slide-to-unlock control: a center knob is dragged inside a circle and,
 * when released over the left, top, right or bottom target icon, that direction goes to an
 * OnUnlockListener. init inflates the layout, lets the bottom icon also report by plain click, and
 * after the first layout pass caches knob and icon sizes and makes the bar square. onTouchEvent
 * captures the knob's start point and drag radius on the first touch, moves and clamps the knob,
 * and marks the target zone under the finger as selected. On release that selection decides the
 * reported mode, and reset puts the knob back, optionally with a scale pulse on the hint image.
 */
package com.evlera.nl.screen_unlock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlera.nl.R;

public class UnlockBar extends RelativeLayout {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * May stay null; every callback site checks it before calling.
     */
    private OnUnlockListener listener = null;

    private View view;
    private ImageView img_center = null;
    /**
     * Mode values passed to onUnlock and updateUnlockImgMode; UNLOCK_MODE_NULL clears every target
     * selection and is never sent to the listener.
     */
    public static final int UNLOCK_MODE_NULL = 0; //无状态
    public static final int UNLOCK_MODE_LEFT = 1; //解锁图标左转
    public static final int UNLOCK_MODE_TOP = 2; //解锁图标向上
    public static final int UNLOCK_MODE_RIGHT = 3; //解锁图标向右
    public static final int UNLOCK_MODE_BOTTOM = 4; //解锁图标向下
    private ImageView img_animlist;

    private ImageView img_left;
    private ImageView img_top;
    private ImageView img_right;
    private ImageView img_bottom;
    /**
     * These four sizes stay 0 until the global layout listener in init runs, so touch math before
     * the first layout uses zero sizes.
     */
    private int centerWidth = 0;
    private int centerHeight = 0;
    private int unlockIconWidth = 0;
    private int unlockIconHeight = 0;

    /**
     * Set only when ACTION_DOWN lands inside the knob; MOVE, UP, OUTSIDE and CANCEL do nothing
     * while it is false.
     */
    boolean sliding = false;
    /**
     * Null until the first touch event; reset reads it, so reset must not run before the bar has
     * been touched once.
     */
    private float[] originalSliderPosition;
    /**
     * Knob's current x/y in this layout's coordinates, built up from per-move finger deltas.
     */
    private float[] sliderPosition = new float[2];
    /**
     * Last finger position, used to compute the delta for the next move.
     */
    private float[] touchPosition = new float[2];

    /**
     * Horizontal distance from the knob's start center to the right icon's left edge; a finger
     * farther than this from that center hides the knob.
     */
    private float radius;

    /**
     * Built on the first animated reset and reused after that.
     */
    private ScaleAnimation animation;

    public UnlockBar(Context context) {
        super(context);
        init(context, null);
    }

    public UnlockBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UnlockBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    public void reset(boolean showAnim) {
        sliding = false;
        img_center.setSelected(false);
        updateUnlockImgMode(UNLOCK_MODE_NULL);
        img_center.setVisibility(View.VISIBLE);
        img_center.setX(originalSliderPosition[0]);
        img_center.setY(originalSliderPosition[1]);
        if(showAnim) {
            if(animation==null) {
                // Grows from 1x to 2.2x about the image's own center over 1000 ms; the end
                // callback hides the image again, so it shows only during the pulse.
                animation = new ScaleAnimation(1f, 2.2f, 1f, 2.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1000);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        img_animlist.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            img_animlist.setVisibility(View.VISIBLE);
            img_animlist.startAnimation(animation);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this UnlockBar itself, so view is this bar and
        // its layout params are the ones squared below.
        view = layoutInflater.inflate(R.layout.unlock_main, this, true);

        img_center = (ImageView) findViewById(R.id.img_center);
        img_animlist = (ImageView) findViewById(R.id.img_animlist);

        img_left = (ImageView)findViewById(R.id.iv_unlock_left);
        img_top = (ImageView)findViewById(R.id.iv_unlock_top);
        img_right = (ImageView)findViewById(R.id.iv_unlock_right);
        img_bottom = (ImageView)findViewById(R.id.iv_unlock_bottom);
        // Reports BOTTOM on a plain tap, without any drag.
        img_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onUnlock(UNLOCK_MODE_BOTTOM);
                }
            }
        });

        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first means the sizes are captured once, from the first
                    // layout pass only.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    centerWidth = img_center.getWidth();
                    centerHeight = img_center.getHeight();

                    // All four target icons are measured from the top one, so they are treated as
                    // the same size.
                    unlockIconWidth = img_top.getWidth();
                    unlockIconHeight = img_top.getHeight();
                    // keep the unlock area square
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Height is set to the measured width, e.g. a 600 px wide bar becomes 600 x
                    // 600; the cast expects this bar's parent to hand out RelativeLayout params.
                    params.width = params.height = getMeasuredWidth();
                    view.setLayoutParams(params);
                }
            });
        }
    }

    public void setHasNextAD(boolean b){
        // INVISIBLE keeps the icon's space, so the other icons keep their layout positions.
        img_bottom.setVisibility(b?View.VISIBLE:View.INVISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super result is ignored; returning true below keeps this view receiving the whole
        // gesture.
        super.onTouchEvent(event);
        float eventX = event.getX();
        float eventY = event.getY();
        // Captured lazily because by the first touch the knob has been laid out. Example: knob x
        // 250, width 100 gives center 300; right icon at x 500 gives radius 200.
        if (originalSliderPosition == null) {
            originalSliderPosition = new float[2];
            originalSliderPosition[0] = img_center.getX();
            originalSliderPosition[1] = img_center.getY();
            radius = img_right.getX() - (img_center.getX() + centerWidth / 2);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point must be strictly inside the knob's original bounds; otherwise sliding
            // stays false and the rest of the gesture is ignored.
            if (eventX > originalSliderPosition[0] && eventX < originalSliderPosition[0] + centerWidth && eventY > originalSliderPosition[1] && eventY < originalSliderPosition[1] + centerHeight ) {
                touchPosition[0] = eventX;
                touchPosition[1] = eventY;
                sliding = true;
                // Stops any running pulse so it does not play under the dragged knob.
                if(img_animlist!=null) {
                    img_animlist.clearAnimation();
                    img_animlist.setVisibility(View.GONE);
                }
                img_center.setSelected(true);
                sliderPosition[0] = originalSliderPosition[0];
                sliderPosition[1] = originalSliderPosition[1];
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // Selections are checked left, top, right, bottom; only left/top/right leave the knob
            // where it was released, bottom resets quietly, and no selection resets with the
            // pulse. With no listener set, release changes nothing.
            if(sliding) {
                if(listener!=null) {
                    if(img_left.isSelected()) {
                        listener.onUnlock(UNLOCK_MODE_LEFT);
                    } else if(img_top.isSelected()) {
                        listener.onUnlock(UNLOCK_MODE_TOP);
                    } else if(img_right.isSelected()) {
                        listener.onUnlock(UNLOCK_MODE_RIGHT);
                    } else  if(img_bottom.isSelected()) {
                        listener.onUnlock(UNLOCK_MODE_BOTTOM);
                        reset(false);
                    }else{
                        reset(true);
                    }
                }
            }
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            if(sliding) {
                // A cancelled gesture returns the knob without the pulse.
                reset(false);
            }
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            if(sliding) {
                // Finger offset from the knob's start center. Example: center (300,300), finger
                // (450,380) gives 150 and 80; 22500 + 6400 = 28900 is under 200² = 40000, so the
                // knob follows.
                float subX = event.getX() - (originalSliderPosition[0] + centerWidth/2);
                float subY = event.getY() - (originalSliderPosition[1] + centerHeight/2);
                // Comparing squares avoids a square root. Outside the circle the knob is hidden
                // and neither position is updated, so the next move back inside applies the whole
                // delta from the last inside sample.
                if(subX * subX + subY * subY > radius * radius) {
                    img_center.setVisibility(View.INVISIBLE);
                } else {
                    img_center.setVisibility(View.VISIBLE);
                    // Adds the finger's movement since the previous move event to the knob
                    // position.
                    sliderPosition[0] = sliderPosition[0] + (event.getX() - touchPosition[0]);
                    sliderPosition[1] = sliderPosition[1] + (event.getY() - touchPosition[1]);

                    // Clamps x between the left icon's x and the right icon's right edge minus the
                    // knob width, so the knob never reaches past either icon; y is clamped the
                    // same way between top and bottom icons.
                    if(sliderPosition[0] < img_left.getX()) {
                        sliderPosition[0] = img_left.getX();
                    } else if(sliderPosition[0] >= img_right.getX() + unlockIconWidth - centerWidth) {
                        sliderPosition[0] = img_right.getX() + unlockIconWidth - centerWidth;
                    }
                    if(sliderPosition[1] < img_top.getY()) {
                        sliderPosition[1] = img_top.getY();
                    } else if(sliderPosition[1] >= img_bottom.getY() + unlockIconHeight - centerHeight) {
                        sliderPosition[1] = img_bottom.getY() + unlockIconHeight - centerHeight;
                    }
                    touchPosition[0] = event.getX();
                    touchPosition[1] = event.getY();
                    img_center.setVisibility(View.VISIBLE);
                    setSlideViewPosition();
                }

                // Zones are tested in order left, top, right, bottom, so where they overlap the
                // earlier one wins. Example: left icon at (0,250), 80 x 80, selects LEFT for
                // finger x up to 160 and y from 170 to 410; top and bottom spans use the knob
                // width.
                if(event.getX() <= img_left.getX() + unlockIconWidth*2 && (event.getY() >= img_left.getY() - unlockIconHeight && event.getY() <= img_left.getY() + unlockIconHeight*2)) {
                    updateUnlockImgMode(UNLOCK_MODE_LEFT);
                } else if(event.getY() <= img_top.getY() + unlockIconHeight*2 && (event.getX() >= img_top.getX() - centerWidth && event.getX() <= img_top.getX() + centerWidth*2)) {
                    updateUnlockImgMode(UNLOCK_MODE_TOP);
                } else if(event.getX() >= img_right.getX() - unlockIconWidth && (event.getY() >= img_right.getY() - unlockIconHeight && event.getY() <= img_right.getY() + unlockIconHeight*2)) {
                    updateUnlockImgMode(UNLOCK_MODE_RIGHT);
                } else if(event.getY() >= img_bottom.getY() - unlockIconHeight && (event.getX() >= img_bottom.getX() - centerWidth && event.getX() <= img_bottom.getX() + centerWidth*2)) {
                    updateUnlockImgMode(UNLOCK_MODE_BOTTOM);
                } else {
                    updateUnlockImgMode(UNLOCK_MODE_NULL);
                }
            }
        }
        return true;
    }

    /**
     * Clears all four first so at most one target is selected; NULL or any other value leaves
     * none, and this flag is what the release branch reads.
     */
    private void updateUnlockImgMode(int animationMode) {
        img_left.setSelected(false);
        img_top.setSelected(false);
        img_right.setSelected(false);
        img_bottom.setSelected(false);
        switch (animationMode) {
            case UNLOCK_MODE_LEFT:
                img_left.setSelected(true);
                break;
            case UNLOCK_MODE_RIGHT:
                img_right.setSelected(true);
                break;
            case UNLOCK_MODE_TOP:
                img_top.setSelected(true);
                break;
            case UNLOCK_MODE_BOTTOM:
                img_bottom.setSelected(true);
                break;
        }
    }

    private void setSlideViewPosition() {
        // Applies sliderPosition to the knob; called only after clamping.
        img_center.setX(sliderPosition[0]);
        img_center.setY(sliderPosition[1]);
    }

    /**
     * This class only ever passes LEFT, TOP, RIGHT or BOTTOM to onUnlock.
     */
    public interface OnUnlockListener {
        /**
         * @param unlockMode UNLOCK_MODE_LEFT, UNLOCK_MODE_TOP, UNLOCK_MODE_RIGHT, UNLOCK_MODE_BOTTOM
         */
        void onUnlock(int unlockMode);
    }
}
