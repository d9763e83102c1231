/*
 * Output mediator that ignores both the model and the source, so every parse reports a document
 * with no elements.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EmptyMediator extends XMLReaderBase implements DocumentOutputMediator {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			EmptyMediator.class);


	/**
	 * No source is built, and parse never reads its argument, so this null result can still be
	 * passed to parse.
	 */
	public InputSource getInputSource(DocumentModel model) {
		return null;
	}

	

	public Object clone() throws CloneNotSupportedException {
		return new EmptyMediator();
	} 

	
	/**
	 * Emits only the document start and end events, in that order.
	 */
	public void parse(InputSource source) throws SAXException, IOException {
		startDocument();
		endDocument();
	}
	
	
	
}
