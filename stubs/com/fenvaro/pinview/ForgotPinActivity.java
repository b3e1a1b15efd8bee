package com.fenvaro.pinview;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the PIN library's forgot-PIN screen (the library is not served): its back button
 * closes it (ClickHandler 25).
 */
public class ForgotPinActivity extends AppCompatActivity {
}
