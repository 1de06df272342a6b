package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Tutorial page transform: the page fades and shrinks a little as it slides away from the centre. */
class ExtraPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.alpha = 1f - offset * 0.5f
        page.scaleY = 1f - offset * 0.15f
    }
}
