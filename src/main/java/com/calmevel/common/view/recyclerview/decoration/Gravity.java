/*
 * An item's place within its row or column, with Single for a one-item list.
 */
package com.calmevel.common.view.recyclerview.decoration;

public enum Gravity {
    Start,
    Center,
    End,
    Single
}
