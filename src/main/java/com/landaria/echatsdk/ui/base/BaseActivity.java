package com.landaria.echatsdk.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the chat SDK's own screens.
 */
public class BaseActivity extends AppCompatActivity {
}
