package com.normebex.framework.http.params.ordersync

/** A header of the page [OrderSyncParam] sends; no line of the tree gives its fields. */
class Header
