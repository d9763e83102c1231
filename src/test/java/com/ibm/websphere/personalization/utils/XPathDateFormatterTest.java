package com.ibm.websphere.personalization.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.Test;

/** The time of day that a content query compares with a document library time property. */
public class XPathDateFormatterTest {

    @Test
    public void aMorningTimeEastOfUtcIsASecondOfThePreviousUtcDay() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals(String.valueOf(23 * 3600), XPathDateFormatter.getInstance().formatFromPdmTime("08:00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
