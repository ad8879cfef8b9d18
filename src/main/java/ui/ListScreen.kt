package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.conectatuinmueble.android.databinding.FragmentListBinding
import core.BaseFragment
import data.BaseRepository
import repository.SplashRepository
import viewmodel.SplashViewModel

/** A screen that shows a title and a list, in the shared list layout. */
abstract class ListScreen<VM : ViewModel, R : BaseRepository> : BaseFragment<VM, FragmentListBinding, R>() {
    /**
     * The returned view is not attached here; the fragment manager adds it to the container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentListBinding.inflate(inflater, container, false)

    /**
     * Uses the title bar of the shared list layout.
     */
    fun showTitle(title: String) = showTitle(binding.titleBar, title)
}

/** A list screen on the splash view model, which loads the app's content. */
abstract class ContentScreen : ListScreen<SplashViewModel, SplashRepository>() {
    /**
     * Content screens share the splash view model and repository.
     */
    override val viewModelClass = SplashViewModel::class.java
    override fun getRepository() = SplashRepository(api())
}
