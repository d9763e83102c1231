package com.ibm.portal.admin;

import com.ibm.portal.ModelException;

/**
 * An interface that exposes a specific markup type supported by a skin.
 *
 * <p>
 * <b>Note:</b> Methods on this interface described as "unsupported"
 * will throw an <code>UnsupportedOperationException</code>.
 *
 * 
 */

public interface SkinType {
	/**
	 * This is a compile-time constant, inlined into readers. getType returns a bare int whose
	 * values are not defined by this interface. The Skin contract points to supportsMarkup as the
	 * better test of type.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Gets the skin type.  
	 *
	 * @return		The skin type as an integer.
	 * @throws 		ModelException if an error occurs handling this request.
	 */
	public int getType() throws ModelException;

}
