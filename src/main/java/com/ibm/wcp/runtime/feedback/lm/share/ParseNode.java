package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * ParseNode
 *
 */
public class ParseNode {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	/**
	 * Child links. Each one can be set only once, through addLeft or addRight.
	 */
	ParseNode m_pLeft;
	ParseNode m_pRight;

	public final static int typeScope = 0;
	public final static int typeOper = 1;
	public final static int typeFilter = 2;

	public ParseNode()
	{
		//Nothing to initialize
	}
	
	/**
	 * Base nodes report typeScope. Subclasses override this to report their own node type.
	 */
	public int getType()
	{
		return typeScope;
	}
	/**
	 * The accept overloads pass each record to the protected handlers, so subclasses change
	 * behaviour by overriding those handlers.
	 */
	public boolean accept(PrefIPrediction pred)
	{
		return acceptIPrediction(pred); //default handler in this class
	}
	
	public boolean accept(PrefTransaction trx)
	{
		return acceptTransaction(trx); //default handler in this class
	}
	
	public boolean accept(PrefRating rating)
	{
		return acceptRating(rating); //default handler in this class
	}
	
	public ParseNode left()
	{
		return m_pLeft;
	}
	
	public ParseNode right()
	{
		return m_pRight;
	}
	
	public boolean addLeft(ParseNode pLeft)
	{
		// A filled slot is left unchanged and false is returned. A null argument fills nothing,
		// but true is still returned.
		if (null == m_pLeft)
		{
			m_pLeft = pLeft;
			return true;
		}
		else
			return false;
	}
	
	public boolean addRight(ParseNode pRight)
	{
		if (null == m_pRight)
		{
			m_pRight = pRight;
			return true;
		}
		else
			return false;
	}
	
	// default handlers accept everything; filter nodes override them
	protected boolean acceptIPrediction(PrefIPrediction pred)
	{
		return true; //default handler in this class
	}
	
	protected boolean acceptTransaction(PrefTransaction trx)
	{
		return true; //default handler in this class
	}
	
	protected boolean acceptRating(PrefRating rating)
	{
		return true; //default handler in this class
	}		
}
