/*
 * Names the four sides of an item that a divider strip can occupy.
 */
package com.calmevel.common.view.recyclerview.decoration;

public enum Direction {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
