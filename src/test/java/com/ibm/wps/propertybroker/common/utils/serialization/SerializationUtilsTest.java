package com.ibm.wps.propertybroker.common.utils.serialization;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

/** A value stored as Base-64 text (line-broken, as the stored data has it) reads back equal. */
public class SerializationUtilsTest {

    @Test
    public void lineBrokenBase64TextReadsBackTheValue() {
        HashMap<String, String> constants = new HashMap<String, String>();
        constants.put("city", "Amsterdam");
        constants.put("zip", "1012");

        String text = SerializationUtils.serializeToString(constants);

        assertEquals(true, text.contains("\n"));
        assertEquals(constants, SerializationUtils.deserializeFromString(text.replace("\r\n", "\n")));
    }
}
