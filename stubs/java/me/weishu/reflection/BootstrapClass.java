// Stand-in for FreeReflection's me.weishu.reflection.BootstrapClass (not served): lifts the hidden-API
// restrictions. A JVM (and Robolectric on it) has none, so the exemption holds at once.
package me.weishu.reflection;

public class BootstrapClass {
    public static boolean exemptAll() {
        return true;
    }
}
