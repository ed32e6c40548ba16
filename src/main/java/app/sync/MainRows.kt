package app.sync

import androidx.recyclerview.widget.RecyclerView
import com.zenvevo.todont.databinding.ViewFutureEventBinding

/** The row that says nothing is due today. */
class AllEmptyRowModel

class SectionHeaderRowModel

class FutureEventViewHolder(val binding: ViewFutureEventBinding) : RecyclerView.ViewHolder(binding.root)
