package com.ibm.portal.resolver.atom;

/**
 * An Atom threading content handler that passes its Atom threading events on to another one, which can be
 * exchanged so that the handler can be used again.
 */
public interface ResettableAtomThreadingContentHandler extends AtomThreadingContentHandler {

	/**
	 * @return the handler that receives the Atom threading events
	 */
	AtomThreadingContentHandler getAtomThreadingContentHandler();

	/**
	 * @param handler
	 *            the handler that is to receive the Atom threading events
	 */
	void setAtomThreadingContentHandler(AtomThreadingContentHandler handler);
}
