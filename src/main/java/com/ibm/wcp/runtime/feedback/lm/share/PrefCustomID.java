/*
 * Pairs one custom id string with the set that caches it, so destroy can drop that string from the
 * set's cache.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * Iterface class PrefCustomID
 *
 */
public class PrefCustomID {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	String m_pstrID;
	PrefCustomIDSet m_pSet;
	/**
	 * Leaves both fields null, so destroy does nothing and getID returns null.
	 */
	public PrefCustomID()
	{
	}
	
	public PrefCustomID(PrefCustomIDSet pSet, String strID)
	{
		m_pSet = pSet;
		m_pstrID = strID;
	}

	public void destroy()
	{
		if ((m_pSet != null) && (m_pstrID != null))
			m_pSet.remove(m_pstrID);
	}
	
	public String getID()
	{
		return m_pstrID;
	}
	
}
