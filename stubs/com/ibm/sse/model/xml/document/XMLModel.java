// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): the
// model of an open page, holding its DOM document.
package com.ibm.sse.model.xml.document;

import com.ibm.sse.model.IStructuredModel;

public interface XMLModel extends IStructuredModel {

	XMLDocument getDocument();

	/** Writes the source text of the model's nodes. */
	XMLGenerator getGenerator();
}
