/*
 * Gives XmlFactoryBase a new CompressedCodec built with its no-argument constructor, so each
 * factory owns its own codec.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.CompressedCodec;
import com.ibm.wps.state.xml.NameMapper;

/**
 * Compressed XML factory
 */
public class CompressedXmlFactory extends XmlFactoryBase {
	// //////////////////////////////////////////////
	//  Constants
	// //////////////////////////////////////////////

	/** Logger **/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			CompressedXmlFactory.class);

	// //////////////////////////////////////////////
	//  Constructors
	// //////////////////////////////////////////////

	/**
	 * Constructor
	 * 
	 * @param mapper
	 *            Name mapper
	 * @param id
	 *            Object ID
	 */
	public CompressedXmlFactory(NameMapper mapper, ObjectID id) {
		// Unlike CompressedDeltaFactory, which passes an alphabet and a charset, this codec gets
		// no settings, so whatever defaults CompressedCodec has apply.
		super(new CompressedCodec(), mapper, id);
	}
}
