// Stand-in for com.app.resources.Res, the Artifex SDK's resource lookup by name (proprietary, not served):
// each method answers the app's resource id of that type and name, 0 when there is none.
package com.app.resources;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class Res {
    private static int lookup(String type, String name) {
        try {
            return Class.forName(R.class.getName() + "$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int styleId(String name) {
        return lookup("style", name);
    }

    public static int stringId(String name) {
        return lookup("string", name);
    }

    public static int layoutId(String name) {
        return lookup("layout", name);
    }

    public static int viewId(String name) {
        return lookup("id", name);
    }

    public static int getId(String name) {
        return lookup("id", name);
    }

    public static int getInteger(String name) {
        return lookup("integer", name);
    }

    public static int getColor(String name) {
        return lookup("color", name);
    }
}
