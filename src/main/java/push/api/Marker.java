/*
 * Empty interface holding a nested empty Tag interface; it declares no methods.
 */
package push.api;

public interface Marker {
    public interface Tag {
    }
}
