/*
 * Collects small static helpers for string building, arithmetic, resolving activity-scoped
 * ViewModel pieces from a fragment, and writing a shared preference.
 */
package app.util

import android.content.SharedPreferences
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView

object CommonUtils {
    /**
     * Throws on every call, whatever value is passed.
     */
    @JvmStatic
    fun throwClassCast(value: Any?) {
        throw ClassCastException()
    }

    /**
     * Returns a / b using floating-point rules, so b = 0.0 gives Infinity or NaN instead of
     * throwing.
     */
    @JvmStatic
    fun divideDoubles(lhs: Double, rhs: Double, a: Double, b: Double): Double {
        val isLhsNaN = lhs.isNaN()
        val isRhsNaN = rhs.isNaN()
        return a / b
    }

    /**
     * Integer division truncates toward zero: value 7, scale 3, divisor 2 and shift 1 give 21 / 2
     * + 1 = 11. A divisor of 0 throws ArithmeticException, and value * scale wraps on overflow.
     */
    @JvmStatic
    fun scaleAndAddInts(value: Int, scale: Int, divisor: Int, shift: Int): Int {
        return (value * scale) / divisor + shift
    }

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    /**
     * Returns a * b; lhs and rhs do not affect the result.
     */
    @JvmStatic
    fun multiplyDoubles(lhs: Double, rhs: Double, a: Double, b: Double): Double {
        val isLhsNaN = lhs.isNaN()
        val isRhsNaN = rhs.isNaN()
        return a * b
    }

    /**
     * value 5, base 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
     */
    @JvmStatic
    fun scaleOffsetFloats(value: Float, base: Float, scale: Float, offset: Float): Float {
        return (value - base) * scale + offset
    }

    /**
     * Adds the result of CodedOutputStream.v(tag) to the three sizes a, b and c.
     */
    @JvmStatic
    fun sumSizes(tag: Int, a: Int, b: Int, c: Int): Int {
        return CodedOutputStream.v(tag) + a + b + c
    }

    /**
     * The three activity helpers resolve against the hosting activity rather than the fragment, so
     * fragments of the same activity share these ViewModel pieces. requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    @JvmStatic
    fun activityViewModelFactory(fragment: Fragment, name: String): ViewModelProvider.Factory {
        return fragment.requireActivity().getDefaultViewModelProviderFactory()
    }

    @JvmStatic
    fun activityViewModelStore(fragment: Fragment, name: String): ViewModelStore {
        return fragment.requireActivity().getViewModelStore()
    }

    @JvmStatic
    fun activityCreationExtras(fragment: Fragment, name: String): CreationExtras {
        return fragment.requireActivity().getDefaultViewModelCreationExtras()
    }

    /**
     * An offset of 1 returns the last element; for a list of size 3 it reads index 2. An offset of
     * 0 or one larger than the size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, offsetFromEnd: Int): Any? {
        return list.get(list.size - offsetFromEnd)
    }

    /**
     * Mutates the caller's builder and returns its whole content, not just the appended label.
     */
    @JvmStatic
    fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
        sb.append(recyclerView.exceptionLabel())
        return sb.toString()
    }

    @JvmStatic
    fun concatWithInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatIntString(prefix: String, num: Int, suffix: String): String {
        return StringBuilder(prefix).append(num).append(suffix).toString()
    }

    @JvmStatic
    fun concatIntStringInt(prefix: String, num: Int, middle: String, suffix: Int): String {
        return StringBuilder(prefix).append(num).append(middle).append(suffix).toString()
    }

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    @JvmStatic
    fun concatClass(prefix: String, clazz: Class<*>, suffix: String): String {
        return StringBuilder(prefix).append(clazz).append(suffix).toString()
    }

    @JvmStatic
    fun concatTwo(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun joinThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * The append helpers write into the builder passed in, so the caller's builder keeps the added
     * text.
     */
    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, num: Int, str: String): String {
        sb.append(num)
        sb.append(str)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongAndString(sb: StringBuilder, num: Long, str: String): String {
        sb.append(num)
        sb.append(str)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringAndChar(sb: StringBuilder, str: String, ch: Char): String {
        sb.append(str)
        sb.append(ch)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    /**
     * The builder helpers return the StringBuilder itself so callers can keep appending.
     */
    @JvmStatic
    fun builderIntString(prefix: String, num: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(num).append(suffix)
    }

    @JvmStatic
    fun builderIntStringIntString(prefix: String, num: Int, middle: String, num2: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(num).append(middle).append(num2).append(suffix)
    }

    @JvmStatic
    fun builderLongString(prefix: String, num: Long, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(num).append(suffix)
    }

    @JvmStatic
    fun builderFragmentString(prefix: String, fragment: android.supportv1.v4.app.Fragment, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(fragment).append(suffix)
    }

    @JvmStatic
    fun builderTwoStrings(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    @JvmStatic
    fun builderFourStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk asynchronously,
     * without reporting failure.
     */
    @JvmStatic
    fun putBooleanPref(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
