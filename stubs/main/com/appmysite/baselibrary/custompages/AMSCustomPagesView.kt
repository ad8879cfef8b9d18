// Stand-in for the base UI library's page view: shows a page's text in the current font scale.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

class AMSCustomPagesView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        refreshFonts()
    }

    fun refreshFonts() {
        val size = 16 * resources.displayMetrics.density * resources.configuration.fontScale
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        typeface = Typeface.DEFAULT
    }
}
