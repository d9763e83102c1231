// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): the DOM
// document of an open page, in its model.
package com.ibm.sse.model.xml.document;

import org.w3c.dom.Document;

public interface XMLDocument extends Document, XMLNode {
	/** The model the document belongs to. */
	XMLModel getModel();
}
