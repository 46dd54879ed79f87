/*
 * Empty open class with no state or members of its own.
 */
package app.data.state

open class DataStateBase
