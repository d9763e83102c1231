/*
 * Checks SampleUtil's helpers. A flight reservation survives encode and decode. Airport text
 * resolves to an IATA code and a place description, with "?" for an empty code. Dates in dotted
 * day-first form or slash form come out as year/month/day.
 */
package com.ibm.wps.processintegration.sample.util;

import static org.junit.Assert.*;

import com.ibm.wps.wfi.sample.FlightReservation;

import org.junit.Test;

public class SampleUtilTest {

    @Test
    public void reservationSurvivesEncodeAndDecode() {
        FlightReservation flight = new FlightReservation();
        flight.setId("7");
        flight.setStartdate("2026/12/24");
        flight.setStarttime("10:00");
        flight.setEnddate("2026/12/28");
        flight.setEndtime("18:30");
        flight.setAirline("Lufthansa");
        flight.setDestinationairport("OSL");
        flight.setPrice(new Float(799.9f));
        flight.setSeatclass("Business");
        flight.setSourceairport("FRA");

        // The reservation is round-tripped through its encoded form.
        FlightReservation back = SampleUtil.decodeFlightReservation(SampleUtil.encodeFlightReservation(flight));

        // Comparing two encodings avoids needing equals on FlightReservation; it covers every
        // field that the encoding carries.
        assertEquals(SampleUtil.encodeFlightReservation(flight), SampleUtil.encodeFlightReservation(back));
        // The price is checked on its own as a Float, so the decimal value must survive decoding.
        assertEquals(new Float(799.9f), back.getPrice());
    }

    @Test
    public void airportTextIsMatchedByPlaceNameBeforeCode() {
        // Lowercase partial text "ber" must resolve to the code whose description starts with
        // Bergen, so place names are matched before codes.
        assertTrue(SampleUtil.codeToDescription(SampleUtil.stringToIATACode("ber")).startsWith("Bergen"));
        // Unmatched text gives an empty code, and an empty code is described as "?".
        assertEquals("", SampleUtil.stringToIATACode("Nowhere at all"));
        assertEquals("?", SampleUtil.codeToDescription(""));
    }

    @Test
    public void eachAirportCodeNamesItsOwnPlace() {
        assertEquals("Iasi, Romania", SampleUtil.codeToDescription("IAS"));
        assertEquals("Zurich, Switzerland", SampleUtil.codeToDescription("ZRH"));
    }

    @Test
    public void datesAreNormalisedToSlashForm() {
        assertEquals("2026/12/24", SampleUtil.getDate("24.12.2026"));
        assertEquals("2026/12/24", SampleUtil.getDate("2026/12/24"));
        // Unparseable input and null must give the same result, whatever that result is.
        assertEquals(SampleUtil.getDate("not a date"), SampleUtil.getDate(null));
    }
}
