/*
 * Checks the typed views over a WSIFMessageImpl. Setters write parts into the wrapped message, and
 * a second view over the same message reads them back. Reading a part that was never set throws
 * IllegalArgumentException. The bean view's map keys follow the part names of the message
 * definition.
 */
package com.ibm.wps.wfi;

import static org.junit.Assert.*;

import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg_beans.BookTravelStatusMessage;
import com.ibm.wps.wfi.sample.FlightReservation;
import com.ibm.wsdl.MessageImpl;
import com.ibm.wsdl.PartImpl;
import com.ibm.wsif.jca.util.WSIFMessageImpl;

import javax.wsdl.Message;

import org.junit.Test;

public class TravelRequestMessagesTest {

    @Test
    public void typedViewWritesThePartsOfTheMessageItWraps() throws Exception {
        WSIFMessageImpl message = new WSIFMessageImpl();
        TravelRequestInputMessage input = new TravelRequestInputMessage(message);
        FlightReservation flight = new FlightReservation();
        input.setFlightReservation(flight);
        input.setReason("Customer visit");

        // assertSame shows the part holds the very FlightReservation object that was passed to the
        // setter.
        assertSame(flight, message.getObjectPart("FlightReservation"));
        assertEquals("Customer visit", new TravelRequestInputMessage(message).getReason());
        assertSame(message, input.message());
    }

    @Test(expected = IllegalArgumentException.class)
    public void readingAnUnsetPartOfATypedViewFails() {
        // A view made with the no-argument constructor has no part set, so the getter must throw.
        new ApprovalStatusMessage().getWorker();
    }

    @Test
    public void beanMapKeysFollowThePartNamesOfTheDefinition() {
        final MessageImpl definition = new MessageImpl();
        PartImpl part = new PartImpl();
        part.setName("flightBooked");
        definition.addPart(part);
        // The anonymous subclass supplies a definition whose only part is "flightBooked".
        BookTravelStatusMessage status = new BookTravelStatusMessage(new WSIFMessageImpl() {
            public Message getMessageDefinition() {
                return definition;
            }
        });

        // With the part unset, the boolean getter reads false and does not throw.
        assertFalse(status.getFlightBooked());
        // The capitalised key "FlightBooked" maps to the part "flightBooked", and put returns null
        // because that part had no value before.
        assertNull(status.put("FlightBooked", Boolean.TRUE));
        assertTrue(status.getFlightBooked());
        assertEquals(Boolean.TRUE, status.get("flightBooked"));
    }
}
