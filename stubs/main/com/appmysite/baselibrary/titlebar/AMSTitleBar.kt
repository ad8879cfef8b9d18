// Stand-in for the base UI library's title bar: a title and, on pushed screens, a back button.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class AMSTitleBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    enum class LeftButtonType { BACK }

    val backButton = Button(context).apply { text = "Back"; visibility = GONE }
    val titleView = TextView(context).apply { textSize = 20f; setTextColor(Color.WHITE) }

    init {
        addView(backButton)
        addView(titleView)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setLeftButton(type: LeftButtonType, onClick: (LeftButtonType) -> Unit) {
        backButton.visibility = VISIBLE
        backButton.setOnClickListener { onClick(type) }
    }
}
