/*
 * Updates on each animation frame, with the behaviour picked by kind. Kind 0 forwards each frame
 * to a ViewPropertyAnimatorUpdateListener held in target. Any other kind treats target as an
 * AppBarLayout and applies the animator's current value to shapeDrawable. When the layout's
 * drawable u is also a MaterialShapeDrawable, the value goes to it as well, so both drawables stay
 * in step on every frame.
 */
package app.compat.insets;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Iterator;

import app.config.ConfigFlagSaver;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    /**
     * Read only by the non-zero kinds; kind 0 never touches it.
     */
    public final Object shapeDrawable;

    public AppBarAnimationListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.shapeDrawable = obj2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ViewPropertyAnimatorUpdateListener) target).a();
                return;
            default: {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) this.shapeDrawable;
                int i = AppBarLayout.y;
                appBarLayout.getClass();
                // The animator must produce Float values; any other type fails the cast, and a
                // null value fails when unboxed.
                float elevationScale = (Float) valueAnimator.getAnimatedValue();
                materialShapeDrawable.k(elevationScale);
                Drawable drawable = appBarLayout.u;
                if (drawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) drawable).k(elevationScale);
                }
                Iterator iterator = appBarLayout.q.iterator();
                if (iterator.hasNext()) {
                    ConfigFlagSaver.handle(iterator.next());
                    throw null;
                }
                return;
            }
        }
    }
}
