// Stand-in for the IDE's structured source editor DOM (com.ibm.sse.model.xml.document): a DOM
// node of an open page, which knows its model, its source text and its first source region.
package com.ibm.sse.model.xml.document;

import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.text.IStructuredDocumentRegion;

import org.w3c.dom.Node;

public interface XMLNode extends Node {

	XMLModel getModel();

	String getSource();

	IStructuredDocumentRegion getFirstStructuredDocumentRegion();

	/** The node's adapter of that type, made by the model's factory for it when there is none yet. */
	INodeAdapter getAdapterFor(Object type);

	/** The node's adapter of that type, or null: none is made. */
	INodeAdapter getExistingAdapter(Object type);
}
