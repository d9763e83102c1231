/*
 * A RuleRef whose only difference is the default tag name actionRef, the child element name
 * ActionList.initializeFromDOM reads into these objects.
 */
package com.ibm.websphere.personalization.ui.rules.model;

public class ActionRef extends RuleRef
{

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

	public String getDefaultTagName()
	{
		return "actionRef";
	}
}
