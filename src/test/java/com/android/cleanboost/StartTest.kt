package com.android.cleanboost

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.cleanboost.ui.loading.LoadingActivity
import com.android.cleanboost.ui.main.MainActivity
import com.speed.shivers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        Device.reset()
        Device.storage()
    }

    @Test
    fun launcherFillsTheBarAndOpensHomeWithFourTools() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, Intent().putExtra("type", "cpu")).setup()
        Device.idle(3000)
        val next = shadowOf(loading.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("cpu", next.getStringExtra("type"))
        assertEquals("", next.getStringExtra("from"))
        assertTrue(loading.get().isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        fun name(id: Int) = main.findViewById<View>(id).findViewById<TextView>(R.id.funcNameTx).text.toString()
        assertEquals(listOf("Battery Saver", "Junk Clean", "CPU Cooler"), listOf(name(R.id.batterEnterLayout), name(R.id.cleanEnterLayout), name(R.id.cpuEnterLayout)))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.boosterBgView).visibility)
    }
}
