package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.delta.DeltaWriter;
import com.ibm.wps.state.delta.UncompressedConcatDeltaReader;
import com.ibm.wps.state.delta.UncompressedConcatDeltaWriter;
import com.ibm.wps.state.parsers.codecs.Base64EncCodec;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.xml.NameMapper;

import java.io.IOException;

/**
 * Base64 XML factory
 */
public class Base64XmlFactory extends XmlFactoryBase
		implements
			com.ibm.wps.state.xml.DeltaFactory {
	// //////////////////////////////////////////////
	// Constants
	// //////////////////////////////////////////////

	/** Logger **/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			Base64XmlFactory.class);

	// //////////////////////////////////////////////
	// Constructors
	// //////////////////////////////////////////////

	/**
	 * Constructor
	 * 
	 * @param mapper
	 *            Name mapper
	 * @param id
	 *            Object ID
	 */
	public Base64XmlFactory(NameMapper mapper, ObjectID id) {
		// Every instance uses the same codec settings, the URL alphabet and UTF-8. The mapper
		// goes to the base class.
		super(new Base64EncCodec(Base64Alphabet.URL,
						Charsets.UTF8), mapper, id);
	}

	// //////////////////////////////////////////////
	// com.ibm.wps.state.xml.DeltaFactory
	// //////////////////////////////////////////////

	/**
	 * @see com.ibm.wps.state.xml.DeltaFactory#newDeltaReader()
	 */
	@Override
	public DeltaReader newDeltaReader() throws IOException {
		// A new reader is returned on each call. It must match the writer below, or concatenated
		// deltas written by one cannot be read by the other.
		return new UncompressedConcatDeltaReader();
	}

	/**
	 * @see com.ibm.wps.state.xml.DeltaFactory#newDeltaWriter()
	 */
	@Override
	public DeltaWriter newDeltaWriter() throws IOException {
		// A fresh writer is returned on every call.
		return new UncompressedConcatDeltaWriter();
	}

}
