package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.parsers.factories.HuffmanCompressedDeltaFactory;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;

/**
 * <code>CodecFactory</code> implementation for the <code>HuffmanCompressedDeltaFactory</code>.
 *
 */
public class HuffmanDeltaCodecFactory extends DefaultCodecFactory implements Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * C'tor
     *
     * @param iContext This <code>CodecFactory</code>'s backing support.
     */
    public HuffmanDeltaCodecFactory(CodecFactory.Context iContext) {
        super(iContext);
    }

    /**
     * Creates a delta encoding factory for XML that is optimized for huffman coding.
     *
     * @return The <code>Factory</code> to use for the decoding on the server side.
     */
    public Factory newCodec(ObjectID id) {
        // The init file is read from this class's own package on every call, so each codec is
        // initialized from a fresh Properties copy.
        HuffmanCompressedDeltaFactory codec = new HuffmanCompressedDeltaFactory(getNameMapper(), id);
        Properties PatternProperties = new Properties();
        InputStream in = HuffmanDeltaCodecFactory.class.getResourceAsStream(HUFFMAN_INIT_FILE);
        try {
            PatternProperties.load(in);
            codec.init(PatternProperties);
            return codec;
        } catch(IOException e) {
            // newCodec declares no checked exceptions, so an unreadable init file becomes an
            // unchecked exception. A StateException from codec init is wrapped the same way below.
            throw new IllegalStateException("Initialization file for huffman encoding could not be read.");
        } catch ( StateException e ) {
            throw new NlsStateRuntimeException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
    }

}
