package com.calmevel.merchant.flutter.channel;

import kotlin.enums.a_2;

public enum HttpMethod {
    POST,
    POST_QUERY,
    GET;

    /**
     * Built once from values() in declaration order, so reordering constants reorders entries.
     */
    private static final xb.a_2 entries;

    public static xb.a_2 getEntries() {
        return entries;
    }

    static {
        HttpMethod[] $values;
        $values = values();
        entries = a_2.a($values);
    }
}
