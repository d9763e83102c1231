/*
 * A parse tree node that reports the scope type and keeps ParseNode's accept-everything handlers
 * and child links unchanged.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * ParseScopeNode
 *
 */
public class ParseScopeNode extends ParseNode {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	public int getType()
	{
		return typeScope;
	}
	public ParseScopeNode()
	{
	}

}
