/*
 * An XMLWriter that passes writers through untouched: setWriter and reset return their argument,
 * and the SAX callbacks inherited from DefaultHandler do nothing, so no markup is written.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.helpers.DefaultHandler;

public class IdentityXMLWriter extends DefaultHandler implements XMLWriter {

	public ResettableWriter setWriter(ResettableWriter writer) throws IOException {
		return writer;
	}

	public Writer reset(Writer writer) throws IOException {
		return writer;
	}

}
