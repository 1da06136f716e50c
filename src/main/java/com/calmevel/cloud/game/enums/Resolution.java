/*
 * Pairs each of four quality levels with a numeric id from 1 to 4, a bit rate, a peak value and a
 * width-by-height string. Each value is read through its own getter, and a static entries list
 * holds the constants.
 */
package com.calmevel.cloud.game.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @description: 1200 -> 9600000 超清
 * 1000 -> 8000000 高清
 * 500  4000000 -> 标清
 * 300  -> 2400000 流畅
 */
public enum Resolution {
    超清(1, 9600000, 1200, "1920x1080"),
    高清(2, 8000000, 1000, "1280x720"),
    标清(3, 4000000, 500, "960x540"),
    流畅(4, 2400000, 300, "848x480");

    private final int id;
    private final int bitRate;
    private final int peakBitRate;
    private final String resolution;

    /**
     * In every constant, bitRate equals peakBitRate times 8000. For example, 1200 × 8000 = 9600000
     * and 300 × 8000 = 2400000, so the peak argument is always the smaller number.
     */
    Resolution(int id, int bitRate, int peakBitRate, String resolution) {
        this.id = id;
        this.bitRate = bitRate;
        this.peakBitRate = peakBitRate;
        this.resolution = resolution;
    }

    public static EnumEntries<Resolution> getEntries() {
        return $ENTRIES;
    }

    public final int getBitRate() {
        return bitRate;
    }

    public final int getId() {
        return id;
    }

    public final int getPeakBitRate() {
        return peakBitRate;
    }

    public final String getResolution() {
        return resolution;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
