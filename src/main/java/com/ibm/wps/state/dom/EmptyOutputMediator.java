/*
 * Reader that behaves like EmptyMediator: it never looks at the model or the source, and each
 * parse produces a document with no elements.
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

/**
 * Output mediator that emits an empty document.
 */
public class EmptyOutputMediator extends XMLReaderBase implements DocumentOutputMediator {

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(EmptyOutputMediator.class);
	

	

	/**
	 * Returns no source, and parse never reads its argument, so passing this null on to parse
	 * causes no failure.
	 */
	public InputSource getInputSource(DocumentModel model) {
		return null;
	}



	
	public Object clone() throws CloneNotSupportedException {
		// Each clone is a new, independent instance that shares no state with this one.
		return new EmptyOutputMediator();
	}
	/**
	 * Reports the document start and then the document end, with nothing in between.
	 */
	public void parse(InputSource source) throws SAXException, IOException {
		startDocument();
		endDocument();
	}
}
