/*
 * Callback that passes the clicked item of type T to its owner.
 */
package app.tracking.add.adapter

interface OnItemClickListener<T> {

    fun onItemClick(item: T)
}
