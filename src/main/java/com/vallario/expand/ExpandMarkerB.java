/*
 * Declares an empty abstract class; it has no members and cannot be instantiated.
 */
package com.vallario.expand;

public abstract class ExpandMarkerB {
}
