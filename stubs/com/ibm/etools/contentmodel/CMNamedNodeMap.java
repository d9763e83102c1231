// Stand-in for the IDE's content model (com.ibm.etools.contentmodel), which no registry serves:
// declarations by name.
package com.ibm.etools.contentmodel;

public interface CMNamedNodeMap {
	/** The declaration of that name, or null. */
	CMNode getNamedItem(String name);
}
