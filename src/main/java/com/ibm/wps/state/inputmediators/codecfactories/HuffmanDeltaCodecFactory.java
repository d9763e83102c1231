/*
 * Builds a Huffman-compressed delta codec for an ID from the inherited name mapper. It then
 * initializes the codec from the HuffmanCodecInit.properties class resource, which is loaded anew
 * on every call.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.parsers.factories.HuffmanCompressedDeltaFactory;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;

public class HuffmanDeltaCodecFactory extends DefaultCodecFactory implements Constants {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright " +
    "Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
    "Example Corp.";
	public HuffmanDeltaCodecFactory( CodecFactory.Context context ) {
		super(context);
	}

	/** {@inheritDoc} */
	public Factory newCodec( final ObjectID id ) {
		final HuffmanCompressedDeltaFactory factory = new HuffmanCompressedDeltaFactory(getNameMapper(), id);
		// initialize the Huffman encoding
		final Properties properties = new Properties();
		// The resource is looked up relative to this class's package; getResourceAsStream yields
		// null when it is not found.
		final InputStream in = HuffmanDeltaCodecFactory.class.getResourceAsStream("HuffmanCodecInit.properties");
		try {
			properties.load(in);
			factory.init(properties);
		} catch (IOException e) {
			// Read failures are turned into an unchecked exception, so newCodec declares no
			// checked exceptions.
			throw new IllegalStateException("Initialization file for huffman encoding could not be read.");
		} catch (StateException e) {
			// A StateException from init is wrapped in an unchecked NLS runtime exception for the
			// same reason.
			throw new NlsStateRuntimeException(e);
		} finally {
			// The null check covers a missing resource, and a failing close is ignored so it
			// cannot replace an exception already being thrown.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore close failure
				}
			}
		}
		// The factory is returned only after init succeeds; any failure above throws instead.
		return factory;
	}
}
