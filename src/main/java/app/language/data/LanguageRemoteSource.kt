/*
 * An empty RemoteDataSource implementation with no members of its own.
 */
package app.language.data

import app.data.source.RemoteDataSource

class LanguageRemoteSource : RemoteDataSource {

}
