/*
 * Empty class with no fields or methods. PaymentToCreditCardAction accepts one in its constructor
 * without using it.
 */
package app.ship.checkout;

public class EmptyArgs {
}
