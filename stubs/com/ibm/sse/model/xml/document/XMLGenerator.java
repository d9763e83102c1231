// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): writes the
// source text of a node of an open page.
package com.ibm.sse.model.xml.document;

import org.w3c.dom.Node;

public interface XMLGenerator {
	String generateSource(Node node);
}
