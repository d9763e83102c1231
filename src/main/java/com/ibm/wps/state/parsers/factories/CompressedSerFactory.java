/*
 * Supplies SerFactoryBase with compressed streams: every input stream reads through a new
 * LeafReader and every output stream writes through a new LeafWriter, and both use the URL base64
 * alphabet. The two constructors differ only in whether a name mapper reaches the base class. How
 * those streams are used is decided in SerFactoryBase.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.compression.CompressedInputStream;
import com.ibm.wps.state.streams.compression.CompressedOutputStream;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.NameMapper;

import java.io.IOException;

public class CompressedSerFactory extends SerFactoryBase {
	// //////////////////////////////////////////////////////
	// 	Constants
	// //////////////////////////////////////////////////////

	/** Logger **/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			CompressedSerFactory.class);

	/** Alphabet **/
	protected static final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.URL;
	
	// //////////////////////////////////////////////////////
	//  Constructors
	// //////////////////////////////////////////////////////

	/**
	 * Constructor
	 * 
	 * @param id
	 *            Object ID
	 */
	public CompressedSerFactory(ObjectID id) {
		// Only the id reaches the base class here.
		super(id);
	}

	/**
	 * Constructor
	 * 
	 * @param mapper
	 *            Name mapper
	 * @param id
	 *            Object ID
	 */
	public CompressedSerFactory(NameMapper mapper, ObjectID id) {
		super(mapper, id);
	}

	// //////////////////////////////////////////////////////
	//  SerFactoryBase
	// //////////////////////////////////////////////////////

	@Override
	protected ResettableInputStream newInputStream() throws IOException {
		// Each call builds its own LeafReader and stream, so no two callers share one. Both
		// directions use DEFAULT_ALPHABET, which keeps reading and writing on the same alphabet.
		return new CompressedInputStream(new LeafReader(), DEFAULT_ALPHABET);
	}

	@Override
	protected ResettableOutputStream newOutputStream() throws IOException {
		// Mirror of newInputStream, with a fresh LeafWriter.
		return new CompressedOutputStream(new LeafWriter(), DEFAULT_ALPHABET);
	}
}
