/*
 * Empty marker interface that bounds the local type of DataSourcePair.
 */
package app.data.source

interface LocalDataSource
