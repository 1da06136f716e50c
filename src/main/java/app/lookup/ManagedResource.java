/*
 * Abstract Closeable base with no members of its own, so each concrete subclass must implement
 * close.
 */
package app.lookup;

import java.io.Closeable;

public abstract class ManagedResource implements Closeable {

}
