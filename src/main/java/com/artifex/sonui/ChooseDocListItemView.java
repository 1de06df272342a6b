/*
 * A list row that reads its own touches to tell a tap from a horizontal swipe. A tap clicks the
 * row through its parent ListView, a left swipe slides in a bar of file actions, and a right swipe
 * hides the bars of all attached rows. The gesture state (pressed, swiping, allowSwipe,
 * touchStartX) is shared between onTouchEvent and 100 ms delayed runnables, which reach it through
 * the static accessors. The parent must be a ListView and the tag a ChooseItemTag, since both are
 * cast without checks.
 */
package com.artifex.sonui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.app.resources.Res;
import com.artifex.solib.ConfigOptions;

public class ChooseDocListItemView
        extends FrameLayout {
    /**
     * Cleared once a press has been held 100 ms or the controls have been shown. As a result a
     * gesture opens the controls at most once, and a held press cannot become a swipe.
     */
    private boolean allowSwipe;
    /**
     * Mirrors the background colour and decides whether clickItem clicks at once or flashes first.
     */
    private boolean highlighted;
    private boolean pressed;
    private float touchStartX;
    /**
     * When false, a left swipe still counts as a swipe but never reveals controls.
     */
    private boolean useControls;
    private boolean swiping;

    /**
     * Leaves useControls and the controls' visibility untouched; reset also hides the controls.
     */
    private void resetState() {
        this.touchStartX = 0;
        this.swiping = false;
        this.pressed = false;
        this.allowSwipe = true;
        this.setHighlight(false);
    }

    public void reset() {
        this.resetState();
        // GONE, so the controls take no space until they are shown again.
        this.findViewById(Res.getId("controls")).setVisibility(View.GONE);
    }

    private void showControls(View v, final ViewGroup root) {
        // All rows close first, so at most one attached row shows its bar. A plain directory still
        // closes them and then returns with nothing shown.
        ChooseDocListItemView.hideAllControls(root);
        final View controls = v.findViewById(Res.getId("controls"));
        ChooseItemTag tag = (ChooseItemTag) this.getTag();
        if (tag.file.isDirectory() && !tag.file.isServiceRoot()) {
            return;
        }
        View remove;
        // A service root offers only logout; any other file offers copy, delete and rename, plus
        // share when the config flag allows it.
        if (tag.file.isServiceRoot()) {
            this.findViewById(Res.getId("control_copy")).setVisibility(View.GONE);
            this.findViewById(Res.getId("control_delete")).setVisibility(View.GONE);
            this.findViewById(Res.getId("control_rename")).setVisibility(View.GONE);
            this.findViewById(Res.getId("control_share")).setVisibility(View.GONE);
            remove = this.findViewById(Res.getId("control_logout"));
            remove.setVisibility(View.VISIBLE);
        } else {
            ConfigOptions opts = ConfigOptions.a();
            this.findViewById(Res.getId("control_copy")).setVisibility(View.VISIBLE);
            this.findViewById(Res.getId("control_delete")).setVisibility(View.VISIBLE);
            this.findViewById(Res.getId("control_rename")).setVisibility(View.VISIBLE);
            remove = this.findViewById(Res.getId("control_share"));
            // Share is VISIBLE only when ConfigOptions.a().h() returns true, otherwise GONE.
            int n = opts.h() ? View.VISIBLE : View.GONE;
            remove.setVisibility(n);
            this.findViewById(Res.getId("control_logout")).setVisibility(View.GONE);
        }
        // The bar starts a full list width to the right and slides left by the same amount to rest
        // at 0; with a 1080 px list it moves from 1080 to 0. It becomes visible only when the
        // animation starts.
        controls.setTranslationX((float) root.getWidth());
        controls.animate().translationXBy((float)(- root.getWidth())).setDuration((long) this.getContext().getResources().getInteger(Res.getInteger("sodk_editor_explorer_swipe_controls_duration"))).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter(){

            public void onAnimationStart(Animator animator) {
                controls.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Touches only the rows the ListView currently has attached, and each must contain a view with
     * the controls id.
     */
    public static void hideAllControls(ViewGroup root) {
        ListView view = (ListView) root;
        int count = view.getChildCount();
        for (int i = 0; i < count; ++i) {
            view.getChildAt(i).findViewById(Res.getId("controls")).setVisibility(View.GONE);
        }
    }

    public ChooseDocListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pressed = false;
        this.highlighted = false;
        this.allowSwipe = true;
        this.swiping = false;
        this.useControls = true;
        // Also paints the unhighlighted background, since resetState calls setHighlight(false).
        this.resetState();
    }

    private void clickItem() {
        final ChooseItemTag tag = (ChooseItemTag) this.getTag();
        final ListView list = (ListView) this.getParent();
        // A row already highlighted by a held press clicks at once. Otherwise it highlights now
        // and clicks 100 ms later, so the tap is seen, using the tag's position and id 0.
        if (this.highlighted) {
            this.setHighlight(false);
            list.performItemClick(this, tag.position, 0);
        } else {
            this.setHighlight(true);
            final ChooseDocListItemView item = this;
            new Handler().postDelayed(new Runnable(){

                public void run() {
                    item.setHighlight(false);
                    list.performItemClick(item, tag.position, 0);
                }
            }, 100);
        }
    }

    /**
     * The static accessors let the delayed runnable in ACTION_DOWN read and change the gesture
     * state; setAllowSwipe returns the value it stored.
     */
    public static boolean isSwiping(ChooseDocListItemView item) {
        return item.swiping;
    }

    public static boolean setAllowSwipe(ChooseDocListItemView item, boolean allow) {
        item.allowSwipe = allow;
        return allow;
    }

    public static void setItemHighlight(ChooseDocListItemView item, boolean highlight) {
        item.setHighlight(highlight);
    }

    public static boolean isPressed(ChooseDocListItemView item) {
        return item.pressed;
    }

    /**
     * Returns true when any attached row has its controls VISIBLE.
     */
    private boolean anyControlsVisible(ViewGroup root) {
        ListView view = (ListView) root;
        int count = view.getChildCount();
        for (int i = 0; i < count; ++i) {
            int visibility = view.getChildAt(i).findViewById(Res.getId("controls")).getVisibility();
            if (visibility == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private void setHighlight(boolean highlight) {
        int color;
        this.highlighted = highlight;
        if (highlight) {
            Context context = this.getContext();
            color = ContextCompat.getColor(context, Res.getColor("sodk_so_ui_doc_list_highlight"));
        } else {
            Context context = this.getContext();
            color = ContextCompat.getColor(context, Res.getColor("sodk_so_ui_doc_list_unhighlight"));
        }
        this.setBackgroundColor(color);
    }

    public void setUseControls(boolean useControls) {
        this.useControls = useControls;
    }

    /**
     * Returns true for every action, so the row keeps receiving the rest of each gesture after
     * ACTION_DOWN.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float deltaX;
        ListView list = (ListView) this.getParent();
        switch (event.getAction()) {
            // A cancel drops all gesture state and the highlight.
            case MotionEvent.ACTION_CANCEL: {
                this.swiping = false;
                this.pressed = false;
                this.allowSwipe = true;
                this.setHighlight(false);
                break;
            }
            // On release, a press that never became a swipe clicks the item, unless some row
            // has open controls. In that case the tap only closes them.
            case MotionEvent.ACTION_UP: {
                if (!this.swiping) {
                    if (this.pressed) {
                        if (!this.anyControlsVisible(list)) {
                            this.clickItem();
                        } else {
                            ChooseDocListItemView.hideAllControls(list);
                            this.setHighlight(false);
                        }
                    }
                } else {
                    // After a swipe only the highlight is cleared; swiping stays true until the
                    // next down or cancel.
                    this.setHighlight(false);
                }
                this.pressed = false;
                this.allowSwipe = true;
                break;
            }
            // On a move, deltaX is the horizontal offset from the down point, and more than 50
            // px either way starts a swipe. For example, down at 200 and now at 140 gives -60, a
            // left swipe.
            case MotionEvent.ACTION_MOVE: {
                deltaX = event.getX() - this.touchStartX;
                if (this.allowSwipe && !this.swiping && (double) Math.abs(deltaX) > 50.0) {
                    this.swiping = true;
                }
                // A leftward swipe reveals the controls once; clearing allowSwipe stops later
                // moves in the same gesture from restarting the animation.
                if (this.swiping && deltaX < 0.0f && this.useControls && this.allowSwipe) {
                    this.allowSwipe = false;
                    this.showControls(this, (ViewGroup) this.getParent());
                    break;
                }
                // While swiping right, every move event closes all rows' controls again.
                if (!this.swiping || !(deltaX > 0.0f)) break;
                ChooseDocListItemView.hideAllControls(list);
                this.setHighlight(false);
                break;
            }
            // On a press, if the finger is still down and not swiping after 100 ms, the row
            // highlights and swiping is blocked, so a held press stays a tap.
            case MotionEvent.ACTION_DOWN: {
                this.swiping = false;
                this.pressed = true;
                this.allowSwipe = true;
                this.touchStartX = event.getX();
                final ChooseDocListItemView item = this;
                // new Handler() posts to the looper of the thread handling touches, so the check
                // runs on the same thread that changes the state.
                new Handler().postDelayed(new Runnable(){

                    public void run() {
                        if (item.isPressed(item) && !item.isSwiping(item)) {
                            item.setItemHighlight(item, true);
                            item.setAllowSwipe(item, false);
                        }
                    }
                }, 100);
                break;
            }
            default: {
                event.getAction();
                break;
            }
        }
        return true;
    }

}
