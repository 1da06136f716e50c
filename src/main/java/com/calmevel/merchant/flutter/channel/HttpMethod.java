/*
 * Declares three HTTP call modes and exposes them as a Kotlin EnumEntries list, built once from
 * values() in the static initializer.
 */
package com.calmevel.merchant.flutter.channel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HttpMethod {
    POST,
    POST_QUERY,
    GET;

    private static final EnumEntries<HttpMethod> entries;

    public static EnumEntries<HttpMethod> getEntries() {
        return entries;
    }

    static {
        HttpMethod[] $values;
        $values = values();
        entries = EnumEntriesKt.enumEntries($values);
    }
}
