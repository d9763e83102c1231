// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): a DOM
// node of an open page, which knows its model and its source text.
package com.ibm.sse.model.xml.document;

import org.w3c.dom.Node;

public interface XMLNode extends Node {

	XMLModel getModel();

	String getSource();
}
