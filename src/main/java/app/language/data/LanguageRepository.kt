/*
 * Wraps a LanguageRemoteSource in a RemoteDataHolder, and the companion holds a volatile shared
 * instance slot that starts out null.
 */
package app.language.data

import app.data.source.RemoteDataHolder

class LanguageRepository(remoteDataSource: LanguageRemoteSource) :
    RemoteDataHolder<LanguageRemoteSource>(remoteDataSource) {

    companion object {
        @Volatile
        var instance: LanguageRepository? = null
    }
}
