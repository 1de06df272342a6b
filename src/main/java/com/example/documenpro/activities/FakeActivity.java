/*
 * Declares an empty activity, which DispatchClickListener enables only while launching a file
 * viewer.
 */
package com.example.documenpro.activities;

import androidx.appcompat.app.AppCompatActivity;

public class FakeActivity extends AppCompatActivity {
}
