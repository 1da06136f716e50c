package com.calmevel.appPush.oppo;

/**
 * Abstract class with no members, so it cannot be instantiated directly.
 */
public abstract class OppoPushBase {
}
