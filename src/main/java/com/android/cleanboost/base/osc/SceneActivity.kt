package com.android.cleanboost.base.osc

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.notify.ReminderClickListener
import com.speed.shivers.R

/** Shows a reminder's content and its call to action, which opens the app at that tool. */
class SceneActivity : SmartStayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene)
        findViewById<TextView>(R.id.contentTx).text = intent.getStringExtra("content")
        findViewById<Button>(R.id.actionBtn).apply {
            text = intent.getStringExtra("cta")
            setOnClickListener(ReminderClickListener(intent.getStringExtra("type") ?: "", this@SceneActivity))
        }
    }
}
