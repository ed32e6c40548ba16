package com.zenvevo.todont.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.zenvevo.todont.R
import com.zenvevo.todont.freshApp
import com.zenvevo.todont.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = freshApp()

    @Test
    fun freshStartShowsTheEmptyState() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
                idleUntil { list.adapter!!.itemCount == 1 }
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                val empty = list.getChildAt(0) as android.view.ViewGroup
                assertEquals(activity.getString(R.string.all_empty), (empty.getChildAt(0) as TextView).text.toString())
            }
        }
    }
}
