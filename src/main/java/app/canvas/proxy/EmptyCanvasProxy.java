/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package app.canvas.proxy;

public class EmptyCanvasProxy {
}
