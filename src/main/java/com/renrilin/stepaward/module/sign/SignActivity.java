package com.renrilin.stepaward.module.sign;

import androidx.appcompat.app.AppCompatActivity;

/** The sign-in page, named by the return-to-app check. */
public class SignActivity extends AppCompatActivity {
}
