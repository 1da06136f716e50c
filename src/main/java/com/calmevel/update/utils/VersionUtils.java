/*
 * Orders dotted version strings segment by segment as integers, so "1.10" ranks above "1.9".
 */
package com.calmevel.update.utils;

import android.text.TextUtils;

import java.util.Objects;

public abstract class VersionUtils {

    /** Compares dotted version strings; returns 1, -1 or 0 (also on any parse error). */
    public static int compareVersions(String version, String otherVersion) {
        try {
            // Equal strings, or either side null or empty, count as equal rather than being
            // ordered.
            if (Objects.equals(version, otherVersion) || TextUtils.isEmpty(version) || TextUtils.isEmpty(otherVersion)) {
                return 0;
            }
            String[] parts = version.split("\\.");
            String[] otherParts = otherVersion.split("\\.");
            int min = Math.min(parts.length, otherParts.length);
            int index = 0;
            int diff = 0;
            for (; index < min; index++) {
                // Segments are compared as integers, so leading zeros do not matter: "1.02"
                // against "1.2" gives diff 0 at both segments.
                diff = Integer.parseInt(parts[index]) - Integer.parseInt(otherParts[index]);
                if (diff != 0) {
                    break;
                }
            }
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
            // When all shared segments are equal, the longer version ranks higher only if a
            // leftover segment is above zero. "1.2.0" against "1.2" returns 0, while "1.2.1"
            // against "1.2" returns 1.
            for (int i = index; i < parts.length; i++) {
                if (Integer.parseInt(parts[i]) > 0) {
                    return 1;
                }
            }
            // index still equals min here, so this scans only the other version's extra segments;
            // at most one of the two tail loops has segments to scan.
            for (; index < otherParts.length; index++) {
                if (Integer.parseInt(otherParts[index]) > 0) {
                    return -1;
                }
            }
            return 0;
        } catch (Exception unused) {
            // A non-numeric segment such as "2-beta" makes parseInt throw once it is reached, and
            // the result is then 0.
            return 0;
        }
    }
}
