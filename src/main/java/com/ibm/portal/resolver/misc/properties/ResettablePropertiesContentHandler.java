package com.ibm.portal.resolver.misc.properties;

/**
 * A Properties content handler that passes its Properties events on to another one, which can be exchanged
 * so that the handler can be used again.
 */
public interface ResettablePropertiesContentHandler extends PropertiesContentHandler {

	/**
	 * @return the handler that receives the Properties events
	 */
	PropertiesContentHandler getPropertiesContentHandler();

	/**
	 * @param handler
	 *            the handler that is to receive the Properties events
	 */
	void setPropertiesContentHandler(PropertiesContentHandler handler);
}
