// Stand-in for the base UI library's language list: the languages the app can be shown in.
package com.appmysite.baselibrary.language

class AMSLanguageValue {
    class Language(val code: String, val name: String, val title: String)

    val allLanguages = listOf(
        Language("en-US", "English", "English"),
        Language("es-ES", "Spanish", "Español"),
        Language("pt-BR", "Portuguese", "Português"),
        Language("fr-FR", "French", "Français")
    )
}
