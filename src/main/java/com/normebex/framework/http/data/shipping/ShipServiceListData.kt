/*
 * Declares an empty class with no properties or members.
 */
package com.normebex.framework.http.data.shipping

class ShipServiceListData
