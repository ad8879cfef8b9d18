/*
 * Bundle argument keys that screens use to pass ids, titles and flags to the screens they open.
 */
package app.conectatuinmueble.android.network

object API {
    val FROM_BOTTOM = "from_bottom"
    val CATEGORY_ID = "category_id"
    val TAG_ID = "tag_id"
    val POST_TITLE = "post_title"
    val PAGE_ID = "page_id"
    val POST_ID = "post_id"
    val FROM_POST = "from_post"
}
