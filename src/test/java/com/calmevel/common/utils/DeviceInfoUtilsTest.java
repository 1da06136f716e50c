package com.calmevel.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Consent is recorded in the KV store, gates the device identifiers and can be revoked. */
@RunWith(RobolectricTestRunner.class)
// A fresh app process: DeviceInfoUtils keeps the uuid in memory for the process, so this class gets a sandbox of its own
// (instrumenting this package makes Robolectric's sandbox key differ from the other tests').
@Config(instrumentedPackages = {"com.calmevel.common.utils"})
public class DeviceInfoUtilsTest {
    @Before
    public void setUp() {
        MMKVHelper.INSTANCE.initialize(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void consentIsStoredAndGatesIdentifiers() {
        assertFalse(DeviceInfoUtils.hasAgreedPrivacy());
        assertEquals("", DeviceInfoUtils.getUuid());
        DeviceInfoUtils.agreePrivacy();
        // A second store over the same space (a later start) reads the recorded consent.
        assertTrue(new AppKVSpace().getAgreePrivacy());
        String uuid = DeviceInfoUtils.getUuid();
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, new AppKVSpace().getUuid());
        DeviceInfoUtils.revokePrivacy();
        assertFalse(DeviceInfoUtils.hasAgreedPrivacy());
    }
}
