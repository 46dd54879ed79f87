/*
 * viewType selects the row layout; lower priority values sort first.
 */
package app.shipment.reauthorize

enum class ToolbarType(val viewType: Int, val priority: Int) {
  AUTHORIZE_ENABLE(1, 2),
  REAUTHORIZE(2, 1),
  VERIFY(4, 3)
}
