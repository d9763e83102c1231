package com.ibm.portal.admin;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

import java.util.Locale;

/**
 * This is an interface for the physical access to Markups. The markup is localized in order to have "friendly names" for UI
 * interaction. The current active locale has to be set.
 */
public interface Markup extends TimeStamped, Identifiable, Localized, ActiveFlag {
	
	
	/**
	 * Boolean when this is an active markup in the portal
	 * @return true if active, else false
	 * @throws ModelException thrown object.
	 */
	public boolean isActive() throws ModelException;

	/**
	 * Returns the default mime charset of this markup. 
	 * @param locale the locale for the file
	 * @return String mime charset @throws ModelException - any Model Problems (i.e. principal id codestate exception)
	 * @throws ModelException thrown object.
	 */
	public String getCharset(Locale locale) throws ModelException;
	/**
	 * Returns the default mime charset of this markup. 
	 * @param language the language for the file
	 * @return String mime charset @throws ModelException - any Model Problems (i.e. principal id codestate exception)
	 * @throws ModelException thrown object.
	 */
	public String getCharset(Language language) throws ModelException;
	
	/**
	 * Returns the marups mime type. It's type/subtype (RFC 2046) like <code>application/xhtml+xml</code>
	 * @return String mime type @throws ModelException - any Model Problems (i.e. principal id codestate exception)
	 * @throws ModelException thrown object.
	 */
	public String getMimeType() throws ModelException;
	
	/**
	 * Returns the (host) encoding. E.g. utf8
	 * @return String charset @throws ModelException - any Model Problems 
	 * @throws ModelException thrown object.
	 */

	public String getDefaultCharset() throws ModelException;
	
	/**
	 * Returns the name (and tag) of the markup. It's the same as the extension for a resource of this type. e.g. wml
	 * @return String markup name @throws ModelException - any Model Problems 
	 * @throws ModelException thrown object.
	 */
	public String getName() throws ModelException;
}
