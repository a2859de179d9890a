package com.android.cleanboost.base.osc

import androidx.appcompat.app.AppCompatActivity

/** Base of the screens shown from outside the app; no loading page is placed over them. */
open class SmartStayActivity : AppCompatActivity()
