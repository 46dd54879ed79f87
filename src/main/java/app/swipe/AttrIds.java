/*
 * Fixed array of integer attribute ids for the swipe package.
 */
package app.swipe;

final public class AttrIds {
    public static final int [] attrs = new int []{2130968691,2130968803,2130968946,2130969229,2130969446,2130969522,2130969688};
}
