package com.ibm.portal.resolver.atom;

/**
 * An Atom publishing content handler that passes its Atom publishing events on to another one, which can be
 * exchanged so that the handler can be used again.
 */
public interface ResettableAtomPublishingContentHandler extends AtomPublishingContentHandler {

	/**
	 * @return the handler that receives the Atom publishing events
	 */
	AtomPublishingContentHandler getAtomPublishingContentHandler();

	/**
	 * @param handler
	 *            the handler that is to receive the Atom publishing events
	 */
	void setAtomPublishingContentHandler(AtomPublishingContentHandler handler);
}
