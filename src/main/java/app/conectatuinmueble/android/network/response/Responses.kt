/*
 * Gson models of the API's JSON. Property names match the JSON keys, which is why some are
 * snake_case, such as posts_title and user_id. GetAllPagesResponseList subclasses ArrayList<Page>
 * so that a JSON array can be read into a named type.
 */
package app.conectatuinmueble.android.network.response

class ErrorBody(val message: String, val errors: List<ErrorItem?>?) {
    class ErrorItem(val message: String?)
}

class SettingsResponse(val general1: General1?, val posts_title: String?) {
    class General1(val default_language: String?)
}

class Term(val id: String, val name: String)

class PageButton(val title: String, val target: String, val type: String)

/** A page or a post: posts carry categories and tags, pages their custom buttons. */
class Page(
    val id: String,
    val title: String,
    val content: String?,
    val buttons: List<PageButton>?,
    val categories: List<Term>?,
    val tags: List<Term>?
)

class GetAllPagesResponseList : ArrayList<Page>()

class Property(val id: String, val title: String, val price: String?)

/**
 * PrefsHelper.saveLogin stores this whole object as JSON; token feeds the profile request's
 * Authorization header and user_id selects the user to load.
 */
class LoginResponse(val token: String, val user_id: String, val name: String)

class User(val id: String, val name: String, val email: String)
