/*
 * Empty public class that declares no fields, methods or constructors.
 */
package app.ship.entity;

public class Placeholder {
}
