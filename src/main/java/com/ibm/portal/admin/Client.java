package com.ibm.portal.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

import java.util.Iterator;

/**
 * A representation of a portal client.  Defines attributes that
 * statically describe the client's capabilities and characteristics.
 * 
 * <p>
 * Following is the list of attributes exposed by a client:
 * <li><code>ObjectID</code>  - from <code>Identifiable</code> interface
 * <li>user agent pattern
 * <li>manufacturer
 * <li>model
 * <li>version
 * <li>markup version
 *
 * <p>
 * The identifying characteristics of a Client consist of the manufacturer,
 * model, and version.  A Client's user agent pattern is a means of defining
 * one or more Clients that match the pattern.
 * <p>
 * The capabilities of a client are accessed by calling the getCapabilities()
 * method, which returns an iterator over the objects that describe them.
 * <p>
 * Clients may support one or more markups (see <code>MarkupCapable</code>).
 *
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 * 
 */

public interface Client extends TimeStamped, Identifiable, MarkupCapable
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Gets the user agent pattern.  This may be 
	 * used to describe all Clients that match the
	 * pattern or exactly match the actual user-agent header 
	 * from the incoming Client request.
	 * 
	 * @return		The user agent pattern.
	 * @throws 		ModelException if an error occurs handling this request.
	 */

	public String getUserAgentPattern() throws ModelException;

	/**
	 * Gets the manufacturer of the Client.
	 *
	 * @return		The manufacturer.
	 * @throws 		ModelException if an error occurs handling this request.
	 */

	public String getManufacturer() throws ModelException;

	/**
	 * Gets the model name of the Client.
	 *
	 * @return		The model.
	 * @throws 		ModelException if an error occurs handling this request.
	 */

	public String getModel() throws ModelException;

	/**
	 * Gets the version of the Client.
	 *
	 * @return		The version.
	 * @throws 		ModelException if an error occurs handling this request.
	 */

	public String getVersion() throws ModelException;


	/**
	 * Gets the markup version of the client.
	 * 
	 * @return          markup version
	 * @throws          ModelException if an error occurs handling this request.
	 */
  
	public String getMarkupVersion() throws ModelException;

	/**
	 * @return          the markup supported by this client
	 * @throws          ModelException if an error occurs handling this request.
	 */
	public Markup getMarkup() throws ModelException;



	/**
	 * Return an iterator for the list of objects which describe this clients
	 * capabilities.
	 *
	 * @return		The capability objects, as an Iterator.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public Iterator getCapabilities() throws ModelException;
}
