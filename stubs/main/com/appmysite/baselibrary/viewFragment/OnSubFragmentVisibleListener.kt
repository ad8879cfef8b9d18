// Stand-in for the base UI library's listener of a screen that becomes visible again.
package com.appmysite.baselibrary.viewFragment

interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
