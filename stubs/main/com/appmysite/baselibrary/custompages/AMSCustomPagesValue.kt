// Stand-in for the base UI library's custom page button: its label and the page or post it opens.
package com.appmysite.baselibrary.custompages

class AMSCustomPagesValue(val title: String, val target: String)
