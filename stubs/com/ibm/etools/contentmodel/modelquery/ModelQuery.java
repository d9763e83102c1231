// Stand-in for the IDE's content model query (com.ibm.etools.contentmodel.modelquery), which no registry
// serves: finds the content model that governs a node; only the members the project calls.
package com.ibm.etools.contentmodel.modelquery;

import com.ibm.etools.contentmodel.CMDocument;

import org.w3c.dom.Node;

public interface ModelQuery {
	/** The content model governing the node (its tag library's for a prefixed element), or null. */
	CMDocument getCorrespondingCMDocument(Node node);
}
