// Stand-in for the base UI library's tag list: lists the loaded tags, a click calls the listener.
package com.appmysite.baselibrary.tags

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.compose.LazyPagingItems

class AMSTagListView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class AMSTagValue(val id: String, val name: String)

    fun createTagPagingListView(items: LazyPagingItems<AMSTagValue>, listener: (AMSTagValue) -> Unit) {
        removeAllViews()
        for (i in 0 until items.itemCount) {
            val tag = items[i] ?: continue
            addView(TextView(context).apply {
                text = tag.name
                setPadding(0, 16, 0, 16)
                setOnClickListener { listener(tag) }
            })
        }
    }
}
