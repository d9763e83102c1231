package com.ibm.portal.resolver.atom;

/**
 * An Atom content handler that passes its Atom events on to another one, which can be
 * exchanged so that the handler can be used again.
 */
public interface ResettableAtomContentHandler extends AtomContentHandler {

	/**
	 * @return the handler that receives the Atom events
	 */
	AtomContentHandler getAtomContentHandler();

	/**
	 * @param handler
	 *            the handler that is to receive the Atom events
	 */
	void setAtomContentHandler(AtomContentHandler handler);
}
