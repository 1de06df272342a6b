/*
 * Callback interface with a single method that receives a target page number.
 */
package com.example.documenpro.listener;

public interface GoPageDialogListener {
    void onPageNumber(int target);
}
