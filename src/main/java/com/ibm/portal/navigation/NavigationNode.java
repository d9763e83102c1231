package com.ibm.portal.navigation;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.content.ContentNode;

/**
 * Interface that must be implemented by the nodes of a NavigationModel.
 * 
 * @see NavigationModel
 */
public interface NavigationNode extends Localized, Identifiable {

	/**
	 * Implicitly public static final. IdentifiableNavigationNode redeclares it, so through that
	 * subinterface this field is hidden rather than inherited.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns the content node corresponding to this navigation node.
	 * 
	 * @return the <code>ContentNode</code> corresponding to this navigation
	 *         node.
	 */
	public ContentNode getContentNode();
}
