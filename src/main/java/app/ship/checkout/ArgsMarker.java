package app.ship.checkout;

// Marker parameter type for the generated direction constructors.
public class ArgsMarker {
}
