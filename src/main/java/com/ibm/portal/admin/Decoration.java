package com.ibm.portal.admin;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;

import java.util.Locale;

/**
 * This interface is the common super-interface that other interfaces
 * such as Theme and Skin extend.
 * <p>
 * The following is a list of attributes that all decorations have:
 * <ul>
 * <li>object id </li>
 * <li>creation date and last modification date (see <code>TimeStamped</code>) </li>
 * <li>active state (enabled/disabled) (see <code>ActiveFlag</code>)</li>
 * <li>resource root</li>
 * <li>is system</li>
 * <li>is default</li>
 * <li>the default locale for the underlying object</li>
 * </ul>
 * </p>
 * <p>
 * All objects which implement the <code>Decoration</code> interface can be viewed in
 * different localized forms (see <code>Localized</code>).
 * </p>
 *
 */

public interface Decoration extends Localized, TimeStamped, Identifiable, ActiveFlag
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
    * Gets the resource root, the location where the resources
    * of this decoration are found.
    *
    * @return		The resource root.
    * @throws 	ModelException if an error occurs handling this request.
    */
  
	public String getResourceRoot() throws ModelException;

	/**
	 * Gets the context root of the web module that holds the views and
	 * resources of this decoration.
	 *
	 * @return		The context root.
	 * @throws 	ModelException if an error occurs handling this request.
	 */
	public String getContextRoot() throws ModelException;

	/**
	 * Returns true if the decoration is enabled.  True denotes
	 * active, false denotes inactive.
	 *
	 * @return		the active flag.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public boolean isActive() throws ModelException;

	/**
	 * Tests if this decoration is a system object.
	 *
	 * @return		true if this decoration is a system object.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public boolean isSystem() throws ModelException;

	/**
	 * Tests if this decoration is the default one.
	 *
	 * @return		true if this decoration is the default.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public boolean isDefault() throws ModelException;

	/**
	 * Gets the default locale of this Decoration.
	 *
	 * @return		locale
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public Locale getDefaultLocale() throws ModelException;

}
