package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.parsers.UrlHandlerDict;
import com.ibm.wps.state.parsers.UrlParserDict;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * This class replaces references to QNames with integer dictionary id. The
 * dictionary mappings are provided by the mapper argument passed to the
 * constructor. This assumes a (name,int) mapping exists for the given mapper
 * argument.
 */
public class CompressedXmlDictFactory extends CompressedXmlFactory {
	// //////////////////////////////////////////////
	// Members
	// //////////////////////////////////////////////

	/** Token mapper **/
	protected final TokenMapper tokenMapper;

	/** Integer factory **/
	protected final IntFactory intFactory = IntFactory.SINGLETON;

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
	public CompressedXmlDictFactory(NameMapper mapper, ObjectID id) {
		super(mapper, id);
		// mapper must be non-null, or a NullPointerException is thrown here. The token mapper is
		// fetched once and kept for the life of the factory.
		tokenMapper = mapper.getTokenMapper();
	}

	// //////////////////////////////////////////////
	// XmlFactory
	// //////////////////////////////////////////////

	@Override
	public XMLWriter newXMLWriter() throws IOException {
		// The writer and the reader share the same int factory, codec and token mapper. Integer
		// ids written here therefore map back to the same names when parsed.
		return this.newXMLWriter(new UrlHandlerDict(intFactory, codec,
				tokenMapper));
	}

	@Override
	public XMLReader newXMLReader() throws IOException {
		// A new dictionary parser is made per call, mirroring the writer's mapping.
		return this.newXMLReader(new UrlParserDict(intFactory, codec,
				tokenMapper));
	}
}
