/*
 * Supplies a codec for one object ID. URL encoding and decoding both return one shared identity
 * encoder, while each XML reader, XML writer, character reader and character writer is a new
 * identity or leaf object per call. The ID given to the constructor is its only state, and the
 * debug dump reports it.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.factories.IdentityUrlEncoderDecoder;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.IdentityXMLReader;
import com.ibm.wps.state.xml.utils.IdentityXMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UTPCodec implements Factory, DebugParser {
	/**
	 * One static instance serves as both encoder and decoder, so callers of newEncoder and
	 * newDecoder get the same object.
	 */
	protected static final UrlEncoder IDENTITY_ENCODER = IdentityUrlEncoderDecoder.SINGLETON;
	private final ObjectID codecID;

	public UTPCodec(ObjectID codecID) {
		this.codecID = codecID;
	}

	/** {@inheritDoc} */
	public UrlEncoder newDecoder() throws IOException {
		return IDENTITY_ENCODER;
	}

	/** {@inheritDoc} */
	public UrlEncoder newEncoder() throws IOException {
		return IDENTITY_ENCODER;
	}

	/** {@inheritDoc} */
	public XMLWriter newXMLWriter() throws IOException {
		// Unlike the encoder, a new writer is built on each call, so callers may hold and mutate
		// it independently.
		return new IdentityXMLWriter();
	}

	/** {@inheritDoc} */
	public XMLReader newXMLReader() throws IOException {
		return new IdentityXMLReader();
	}

	/** {@inheritDoc} */
	public ResettableReader newReader() throws IOException {
		return new LeafReader();
	}

	/** {@inheritDoc} */
	public ResettableWriter newWriter() throws IOException {
		return new LeafWriter();
	}

	/** {@inheritDoc} */
	public ObjectID getObjectID() {
		return codecID;
	}

	/**
	 * The dump reader reports only the codec ID, under the name "id", and passes filterMask on to
	 * DebugParserBase.
	 */
	public XMLReader getDumpReader(Map filterMask) {
		return new DebugParserBase(this, filterMask) {
			public void dump(Object refObj) throws SAXException, IOException {
				dumpObject("id", codecID);
			}
		};
	}

	public String toString() {
		return Helper.toString(this);
	}
}
