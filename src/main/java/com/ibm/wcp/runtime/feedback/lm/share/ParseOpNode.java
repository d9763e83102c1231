package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * class ParseOpNode (parse tree node for operations and their operands
 *
 */
public class ParseOpNode extends ParseNode{
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	/**
	 * Holds typeAND or typeOR. These values are separate from the node type constants; getType
	 * always reports typeOper.
	 */
	int m_iOper;
	
	public final static int typeAND = 0;
	public final static int typeOR = 1;
		
	public ParseOpNode(int iToken)
	{
		// token 9 selects AND, any other token OR
		if (iToken == 9)
			m_iOper = typeAND;
		else
			m_iOper = typeOR;		
	}
	
	public int getType()
	{
		return typeOper;
	}
	
	/**
	 * The constructor only ever sets these two values, so exactly one of isAND and isOR is true.
	 */
	public boolean isAND()
	{
		return m_iOper == typeAND;
	}
	
	public boolean isOR()
	{
		return m_iOper == typeOR;
	}
}
