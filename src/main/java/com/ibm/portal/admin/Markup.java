package com.ibm.portal.admin;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

import java.util.Locale;

/**
 * A Markup identifies a markup that the portal supports for
 * a client platform, such as WML, XHTML or cHTML.  The Markup object also
 * exposes the metadata that describe the markup to the portal.
 * <p>
 * A Markup object is identified by an object id; however, often times it is
 * more convenient to access it using a developer-readable format.  Therefore, the
 * 'name' is provided for this purpose.
 * <p>
 * Following is the list of attributes exposed by a markup:
 * <ul>
 * <li><code>ObjectID</code>  - from <code>Identifiable</code> interface</li>
 * <li>active flag (enabled/disabled) - from <code>ActiveFlag</code> interface</li>
 * <li>created timestamp - from <code>TimeStamped</code> interface</li>
 * <li>last modified timestamp - from <code>TimeStamped</code> interface</li>
 * <li><code>name</code> - the markup name/id</li>
 * <li><code>mimeType</code> - the mime-type of the markup's content</li>
 * </ul>
 *
 *
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 *
 * 
 */

public	interface	Markup extends TimeStamped,Identifiable,Localized,ActiveFlag {

	/**
	 * This is a compile-time constant, inlined into readers. The name is the readable handle
	 * alongside the object id, and MarkupList.getByName and MarkupCapable.supportsMarkup(String)
	 * take it as a key. A charset can be asked for by Locale or by Language, and getDefaultCharset
	 * is a separate query. Passing a literal null to getCharset does not compile, because both
	 * overloads take a reference type. Every method declares the checked ModelException.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Tests if this markup is enabled.  True denotes
	 * active, false denotes inactive.
	 * @return the active state.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	
	public boolean isActive() throws ModelException;

	/**
	 * Get the charset.
	 * @param 		locale The Locale instance to retrieve the charset.
	 * @return charset
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public String getCharset(Locale locale) throws ModelException;

	/**
	 * Get the charset.
	 * @param 		language The Language instance to retrieve the charset.
	 * @return charset
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public String getCharset(Language language) throws ModelException;

	/**
	 * Gets the Mime Type.
	 * @return mime type
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public String getMimeType() throws ModelException;

        
	 /**
	  * Gets the default charset encoding scheme
	  * @return the default charset
	  * @throws 	ModelException if an error occurs handling this request.
	  */
       
         public String getDefaultCharset() throws ModelException;
    
	 /**
	 * Gets the markup name.
	 * @return the name of the markup
	 * @throws 	ModelException if an error occurs handling this request.
	 */
	public String getName() throws ModelException;
}
