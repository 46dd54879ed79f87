/*
 * Holds the state for the language screen. The repository is shared process-wide through
 * LanguageRepository.instance and is built the first time model is read. Callers such as
 * changeLanguage write load states into languageLiveData, and observers read them through the
 * read-only language property.
 */
package app.language.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.state.BaseLiveDataState
import app.language.data.LanguageRemoteSource
import app.language.data.LanguageRepository
import app.locale.Language
import app.ui.viewmodel.StateViewModel

class LanguageViewModel : StateViewModel() {
    private object RepositoryFactory : () -> LanguageRepository {
        // Double-checked creation of the shared repository instance
        override fun invoke(): LanguageRepository {
            LanguageRepository.instance?.let { return it }
            // The companion object is the lock, so threads racing on first access build at most
            // one repository.
            return synchronized(LanguageRepository) {
                LanguageRepository.instance
                    ?: LanguageRepository(LanguageRemoteSource()).also {
                        LanguageRepository.instance = it
                    }
            }
        }
    }

    /**
     * The default lazy is synchronized, so the factory runs once per view model.
     */
    val model: LanguageRepository by lazy(RepositoryFactory)

    val languageLiveData = MutableLiveData<BaseLiveDataState<Language, String>>()

    /**
     * Gives observers the same LiveData typed as read-only, so only this class and its callers can
     * post into it.
     */
    val language: LiveData<BaseLiveDataState<Language, String>> get() = languageLiveData


}
