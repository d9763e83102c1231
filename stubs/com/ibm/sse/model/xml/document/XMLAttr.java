// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document.XMLAttr): an
// attribute of an open page, which knows whether its value holds JSP code.
package com.ibm.sse.model.xml.document;

import org.w3c.dom.Attr;

public interface XMLAttr extends Attr {

	boolean hasJSPValue();
}
