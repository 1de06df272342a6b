// Stand-in for the Artifex SDK's com.artifex.sonui.ChooseItemTag (proprietary, not served): the tag of a
// row of the SDK's document list: the row's file and its position.
package com.artifex.sonui;

public class ChooseItemTag {
    public Item file;
    public int position;

    public interface Item {
        boolean isDirectory();

        boolean isServiceRoot();
    }
}
