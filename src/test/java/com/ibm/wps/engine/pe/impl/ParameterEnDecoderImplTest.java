/*
 * Checks that ParameterEnDecoderImpl decodes the render parameters it encodes into a URL back to
 * the same values, including an empty string. Services are started once for the class over
 * in-memory stores. The test encodes with an identity Codec, splits the URL text into its window
 * and values segments, decodes them and compares the arrays.
 */
package com.ibm.wps.engine.pe.impl;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Render parameters written into a URL by the encoder come back unchanged from the decoder. */
public class ParameterEnDecoderImplTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void emptyValuesSurviveTheRoundTrip() {
        // The identity codec leaves the URL text exactly as the encoder wrote it.
        Codec plain = new Codec() {
            public String encode(String value) { return value; }
            public String decode(String value) { return value; }
        };
        TransientObjectID window = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        Map params = new HashMap();
        // The empty first value is the edge case under test; the "x" after it also checks that
        // order is kept.
        params.put("a", new String[] { "", "x" });

        ParameterEnDecoderImpl coder = new ParameterEnDecoderImpl();
        StringBuffer url = new StringBuffer();
        // The encoder appends to the buffer, which starts empty here, so the text begins at index
        // 0.
        coder.encodeRenderParameter(window, params, url, plain);

        // "/_rp.<window>/<values>"
        int slash = url.indexOf("/", 1);
        Map decoded = new HashMap();
        // The window segment runs from after the leading slash to the second slash, and the values
        // follow it; decoded is filled per window.
        coder.decodeRenderParameter(url.substring(1, slash), url.substring(slash + 1), decoded, plain);

        // Only one window was decoded, so its single entry holds the parameter map; "a" must come
        // back as "", "x" in that order.
        assertArrayEquals(new String[] { "", "x" }, (String[]) ((Map) decoded.values().iterator().next()).get("a"));
    }
}
