package com.ibm.portal.state.dom;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 *  Interface between an OutputMediator and stateful objects.
 */
public interface DocumentOutputMediator extends XMLReader {

	/**
	 * Returns an InputSource standing for the given model; XMLReader.parse takes an InputSource as
	 * its argument.
	 */
	public InputSource getInputSource(DocumentModel model);
	
}
