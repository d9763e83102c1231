// Stand-in for the IDE's content model (com.ibm.etools.contentmodel), which no registry serves:
// the content model of a document or tag library, with its elements' declarations.
package com.ibm.etools.contentmodel;

public interface CMDocument extends CMNode {
	CMNamedNodeMap getElements();
}
