// Stand-in for the IDE's content model (com.ibm.etools.contentmodel), which no registry serves:
// an element's declaration, with its attributes' declarations.
package com.ibm.etools.contentmodel;

public interface CMElementDeclaration extends CMNode {
	CMNamedNodeMap getAttributes();
}
