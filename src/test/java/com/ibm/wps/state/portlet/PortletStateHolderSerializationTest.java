/*
 * Tests the two serial forms of a portlet state holder. The first test feeds a clone's XML events
 * into PortletURLSerializer's parser and compares the rebuilt state with the clone. It also checks
 * that "maximized" comes back as the WindowState.MAXIMIZED constant, while a custom window state
 * comes back equal by name. The second test writes states through one reusable data stream over a
 * CRC64 digest with URL-safe base64, resetting the stream onto a fresh buffer each time. Equal
 * states must give equal digests; a changed parameter value or window state must change the
 * digest.
 */
package com.ibm.wps.state.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.ibm.portal.state.portlet.UnmodifiablePortletStateHolder;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.utilities.streams.data.ResettableDataOutputStream;
import com.ibm.utilities.streams.digest.Digests;
import com.ibm.wps.state.utils.CharWriter;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.junit.Test;

/**
 * The portlet state's two serial forms: the XML a digest's blob holds (read back by
 * PortletURLSerializer's parser) and the digest over the state's binary form.
 */
public class PortletStateHolderSerializationTest {

    /**
     * Builds an action state in EDIT mode with the given window state and parameter "p" with
     * values "1" and the given value.
     */
    private static PortletStateHolderImpl state(final String windowState, final String value) {
        final PortletStateHolderImpl state = new PortletStateHolderImpl();
        state.setAction();
        state.setPortletMode(PortletMode.EDIT);
        state.setWindowState(new WindowState(windowState));
        state.setParameters("p", "1", value);
        return state;
    }

    @Test
    public void xmlRoundTripKeepsTheStateAndStandardWindowStates() throws Exception {
        final UnmodifiablePortletStateHolder written = state("maximized", "2").clone();
        final PortletStateHolderImpl read = new PortletStateHolderImpl();
        written.produce(PortletURLSerializer.createParser(read));
        // The rebuilt state is cloned too, so equals compares two clones.
        assertEquals(written, read.clone());
        // assertSame requires the constant instance, not just an equal one.
        assertSame(WindowState.MAXIMIZED, read.getWindowState());

        final PortletStateHolderImpl custom = new PortletStateHolderImpl();
        state("solo", "2").clone().produce(PortletURLSerializer.createParser(custom));
        // A window state that is not one of the standard ones is rebuilt by name.
        assertEquals(new WindowState("solo"), custom.getWindowState());
    }

    @Test
    public void digestFollowsTheStateAndTheStreamIsReusable() throws Exception {
        // One stream, wrapping a CRC64 digest over a LeafWriter with the URL base64 alphabet,
        // serves every digest below.
        final ResettableDataOutputStream<CharWriter> stream = new ResettableDataOutputStream<CharWriter>(
                Digests.createOutputStream((ResettableWriter<CharWriter>) new LeafWriter<CharWriter>(),
                        Digests.METHOD.CRC64, Base64Alphabet.URL), 16);
        final String first = digest(stream, state("normal", "2").clone());
        // Writing an equal state again through the reset stream must give the same digest.
        assertEquals(first, digest(stream, state("normal", "2").clone()));
        assertNotEquals(first, digest(stream, state("normal", "3").clone()));
        assertNotEquals(first, digest(stream, state("minimized", "2").clone()));
    }

    private static String digest(final ResettableDataOutputStream<CharWriter> stream,
            final UnmodifiablePortletStateHolder state) throws Exception {
        final CharWriter buffer = new CharWriter();
        // Each digest starts from a fresh buffer, so no output from the previous state is left in
        // it.
        stream.reset(buffer);
        state.write(stream);
        // The buffer is read only after close.
        stream.close();
        return buffer.toString();
    }
}
