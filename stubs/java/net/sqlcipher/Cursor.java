/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher), whose native library
 * cannot load on this machine. It keeps only what greenDAO's encrypted helper calls and stores the
 * rows in a plain, unencrypted SQLite database: the password is not used.
 */
package net.sqlcipher;

/** Stand-in: SQLCipher's cursor type, here any Android cursor. */
public interface Cursor extends android.database.Cursor {
}
