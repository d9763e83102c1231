package com.ibm.portal.admin;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;

/**
 * A locator for Markup resources.
 *
 */
public interface MarkupResourceLocator extends Locator {
	/**
	 * This is a compile-time constant, inlined into readers. The two findAllSupportingMarkup
	 * overloads make a literal null argument ambiguous. No checked exceptions are declared, so any
	 * failure must surface unchecked.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Locates resource references for all the resources that support the markup.
	 *
	 * @param       markupID    The markupID.
	 * @return      <code>ListModel</code>
	 * 
	 */
	public ListModel findAllSupportingMarkup(String markupID);

	/**
	 * Locates resource references for all the resources that support the markup.
	 *
	 * @param       markup  A Markup.
	 * @return      <code>ListModel</code>
	 * 
	 */
	public ListModel findAllSupportingMarkup(Markup markup);
}
