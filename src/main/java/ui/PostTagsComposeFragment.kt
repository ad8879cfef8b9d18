/*
 * Tags screen whose body is Compose content set on the binding's ComposeView through
 * ComposeContent, under a Tags title. tagListener is the action for a chosen tag: it pushes a
 * PostListFragment whose arguments carry that tag's id and name, so the list loads posts for that
 * tag and uses its name as the title.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.databinding.FragmentPostTagsComposeBinding
import app.conectatuinmueble.android.network.API
import com.appmysite.baselibrary.tags.AMSTagListView.AMSTagValue
import core.BaseFragment
import repository.SplashRepository
import viewmodel.SplashViewModel

/** All tags as they load; a tag opens its post list. */
class PostTagsComposeFragment : BaseFragment<SplashViewModel, FragmentPostTagsComposeBinding, SplashRepository>() {
    override val viewModelClass = SplashViewModel::class.java
    override fun getRepository() = SplashRepository(api())
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPostTagsComposeBinding.inflate(inflater, container, false)

    @JvmField
    val tagListener: (AMSTagValue) -> Unit = { tag ->
        addFragment(PostListFragment().apply {
            arguments = Bundle().apply {
                // The id goes in as a one-item list because PostListFragment reads TAG_ID as a
                // string list and joins it with commas.
                putStringArrayList(API.TAG_ID, arrayListOf(tag.id))
                putString(API.POST_TITLE, tag.name)
            }
        })
    }

    override fun onSetup() {
        showTitle(binding.titleBar, getString(R.string.tags))
        ComposeContent.show(binding.composeView, -367173527, ComposeContentLambda(this, 1))
    }
}
