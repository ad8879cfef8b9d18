/*
 * Builds ViewModels for BaseFragment from the single repository it was given, casting that
 * repository to the type the chosen ViewModel takes. The branch is picked by the first listed
 * ViewModel class that the requested class is assignable from. A repository of the wrong type
 * makes its cast throw ClassCastException, and an unlisted class ends in IllegalArgumentException.
 */
package core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.BaseRepository
import repository.LoginRepository
import repository.MyOrdersRepository
import repository.ProfileRepository
import repository.SplashRepository
import viewmodel.BookmarkViewModel
import viewmodel.CartViewModel
import viewmodel.LoginViewModel
import viewmodel.MyOrdersViewModel
import viewmodel.ProductDetailsViewModel
import viewmodel.ProfileViewModel
import viewmodel.ReviewsViewModel
import viewmodel.SplashViewModel

class ViewModelFactory(
    val repository: BaseRepository
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * isAssignableFrom(X) is true when modelClass is X or a supertype of X, so order matters:
     * requesting ViewModel itself matches SplashViewModel first.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            // The cast to T is unchecked; the repository cast is the one that throws when
            // getRepository returns another type.
            SplashViewModel(repository as SplashRepository) as T
        } else if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            LoginViewModel(repository as LoginRepository) as T
        } else if (modelClass.isAssignableFrom(ProductDetailsViewModel::class.java)) {
            throw ClassCastException()
        } else if (modelClass.isAssignableFrom(ReviewsViewModel::class.java)) {
            throw ClassCastException()
        } else if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            ProfileViewModel(repository as ProfileRepository) as T
        } else if (modelClass.isAssignableFrom(CartViewModel::class.java)) {
            throw ClassCastException()
        } else if (modelClass.isAssignableFrom(BookmarkViewModel::class.java)) {
            throw ClassCastException()
        } else if (modelClass.isAssignableFrom(MyOrdersViewModel::class.java)) {
            MyOrdersViewModel(repository as MyOrdersRepository) as T
        } else {
            throw IllegalArgumentException("------ViewModel Class not found!")
        }
    }
}
