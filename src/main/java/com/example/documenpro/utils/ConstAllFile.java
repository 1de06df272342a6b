/*
 * Holds one mutable static int, fileCode, which is shared process-wide and starts at 0.
 */
package com.example.documenpro.utils;

public abstract class ConstAllFile {
    public static int fileCode = 0;

}
