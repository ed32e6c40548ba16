package com.zenvevo.todont.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MainBinding
import app.item.dao.ItemRepository
import app.item.dao.ItemWithEvents
import app.schedule.WeekHelper
import app.sync.FindPositionTask
import app.sync.MainAdapter
import app.sync.ScrollOnChange
import com.zenvevo.todont.R
import com.zenvevo.todont.ToDontRoomDatabase
import com.zenvevo.todont.item.AddItemActivity
import kotlin.jvm.internal.Ref

/**
 * The week: today's items to answer, the six days before, and what is coming up when nothing is
 * due today.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: MainBinding
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: MainAdapter

    /** Set by the reminder's intent: expand yesterday and scroll to it on the next reload. */
    private var reviewYesterday = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        layoutManager = LinearLayoutManager(this)
        adapter = MainAdapter(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.addButton.setOnClickListener { startActivity(Intent(this, AddItemActivity::class.java)) }

        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.notification_channel)).build()
        )
        WeekHelper.checkYesterdayReview(this)

        reviewYesterday = intent.getBooleanExtra(EXTRA_REVIEW_YESTERDAY, false)
        // Fires once at start and again whenever items or events change.
        @Suppress("UNCHECKED_CAST")
        (ItemRepository(ToDontRoomDatabase.getDatabase(this).itemDao()).itemFlow.value as LiveData<List<ItemWithEvents>>)
            .observe(this) { reload() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra(EXTRA_REVIEW_YESTERDAY, false)) {
            reviewYesterday = true
            reload()
        }
    }

    override fun onRestart() {
        super.onRestart()
        reload()
    }

    private fun reload() {
        var task: FindPositionTask? = null
        if (reviewYesterday) {
            reviewYesterday = false
            // yesterday is the header with offset -1; expandedDays is keyed by the distance
            adapter.expandedDays[1] = true
            task = FindPositionTask(ScrollOnChange(true, this), Ref.BooleanRef(), adapter, -1)
        }
        adapter.reloadData(true, task)
    }

    companion object {
        const val CHANNEL_ID = "com.example.todont.reviews"
        const val EXTRA_REVIEW_YESTERDAY = "com.example.todont.review_yesterday"
    }
}
