/*
 * Builds XML factories whose delta readers and writers are the compressed variants, handing the
 * base class a shared codec instead of the per-instance Base64EncCodec that Base64XmlFactory
 * builds. Nothing here holds state beyond what XmlFactoryBase keeps.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.delta.CompressedDeltaReader;
import com.ibm.wps.state.delta.CompressedDeltaWriter;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.delta.DeltaWriter;
import com.ibm.wps.state.parsers.codecs.IdentityCodec;
import com.ibm.wps.state.xml.NameMapper;

import java.io.IOException;

/**
 * Compressed base 64 XML factory
 */
public class CompressedBase64XmlFactory 
		extends XmlFactoryBase
		implements com.ibm.wps.state.xml.DeltaFactory {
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
	public CompressedBase64XmlFactory(NameMapper mapper, ObjectID id) {
		// Every instance passes the same IdentityCodec.SINGLETON, so all factories of this type
		// share one codec object; the mapper and id go to XmlFactoryBase.
		super(IdentityCodec.SINGLETON, mapper, id);
	}

	// //////////////////////////////////////////////
	// com.ibm.wps.state.xml.DeltaFactory
	// //////////////////////////////////////////////

	/**
	 * @see com.ibm.wps.state.xml.DeltaFactory#newDeltaReader()
	 */
	@Override
	public DeltaReader newDeltaReader() throws IOException {
		// A new reader on each call; nothing is cached or shared between callers.
		return new CompressedDeltaReader();
	}

	/**
	 * @see com.ibm.wps.state.xml.DeltaFactory#newDeltaWriter()
	 */
	@Override
	public DeltaWriter newDeltaWriter() throws IOException {
		// Likewise a fresh CompressedDeltaWriter per call, pairing with the reader above.
		return new CompressedDeltaWriter();
	}

}
