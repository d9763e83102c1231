/*
 * Extends CustomizerCommand rather than CompositionCommand, so no existing composition ObjectID is
 * passed in. The new node is placed through setContentParent and setDerivationParent, shaped by
 * type, URL, flags, markups, parameters and per-locale texts, and its ObjectID comes back from
 * getResult.
 */
package com.ibm.wps.scripting.cmdifce.composition;

import com.ibm.portal.content.ContentNodeType;

public interface CreateCompositionCommand extends CustomizerCommand
{
	// Constants
	public static final String TYPE_COMPOSITION = ContentNodeType.COMPOSITION.toString();
	/**
	 * Each of these Strings is computed from ContentNodeType's toString when the interface is
	 * initialized, so its text follows that class; setType takes a String of the same kind.
	 */
	public static final String TYPE_LABEL       = ContentNodeType.LABEL.toString();
	public static final String TYPE_EXTERNALURL = ContentNodeType.EXTERNALURL.toString();
	public static final String TYPE_INTERNALURL = ContentNodeType.INTERNALURL.toString();

	/***************************
	 * Interface methods
	 **************************/

	void	setUniqueName(String uniqueName);
	
	void	setContentParent(com.ibm.portal.ObjectID contentParent);
	void	setDerivationParent(com.ibm.portal.ObjectID	derivationParent);
	/**
	 * This is the only getter besides getResult and reads back the value given to
	 * setDerivationParent.
	 */
	com.ibm.portal.ObjectID	getDerivationParentID();
	
	com.ibm.portal.ObjectID getResult();
	
	void	setType(String type);
	
	/**
	 * The title and the address are given together in one call; the internal variant names its
	 * second argument uri.
	 */
	void	setExternalURL(String title, String url);
	void	setInternalURL(String title, String uri);
	
	void	setShared(boolean flag);
	void	setPrivate(boolean flag);	// Note that "private" is reserved keyword. 
	
	void	setMarkups(java.util.Set markups);
	
	void	setParameter(String paramName, String paramValue);
	
	void	setParameters(java.util.Map parameters);
	
	/**
	 * Title and description each carry their own Locale argument, separate from the single Locale
	 * given to setLocale.
	 */
	void	setTitle(java.util.Locale locale, String title);
	void	setDescription(java.util.Locale locale, String description);
	
	void	setLocale(java.util.Locale locale);
}
