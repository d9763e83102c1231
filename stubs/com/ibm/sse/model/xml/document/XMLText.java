// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): a text node
// of an open page.
package com.ibm.sse.model.xml.document;

import org.w3c.dom.Text;

public interface XMLText extends Text, XMLNode {
	/** True when the text is only white space. */
	boolean isWhitespace();
}
