package app.ui.binding

/** The two halves that [ItemPairBinding] holds; no line of the tree names a member of either. */
class ItemHolder
class ActionHolder
