/*
 * Walks a PrefPredictionList by index, keeping only a current position; it references the list
 * rather than copying it, so changes to the list show through. nextElement returns a new
 * PrefPrediction built from the entry and the list's database, while getNextPrediction returns the
 * stored entry itself; both advance the position by one.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public class PrefPredictionListIterator {
	 private static final String COPYRIGHT = "Licensed Materials - Property of Sample Software, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Sample Software 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Sample Software.";

	PrefPredictionList	m_predList;
	int					m_lPosition;

	public PrefPredictionListIterator(final PrefPredictionList predList)
	{	m_predList = predList;
		m_lPosition = 0;		}

	/**
	 * Shares the other iterator's list but starts again at position 0 instead of copying its
	 * position.
	 */
	public PrefPredictionListIterator(final PrefPredictionListIterator predIter)
	{	m_predList = predIter.m_predList;
		m_lPosition = 0;		}
	
    public boolean hasMoreElements()
    {	return (m_lPosition<m_predList.getSize());	}

    public PrefPrediction nextElement()
    {	PrefIPrediction pred = m_predList.get(m_lPosition++);
		return new PrefPrediction(m_predList.getDB(), 
				pred.getItemID(), pred.getdValue(), pred.getConfidence());		}

    public PrefIPrediction getNextPrediction()
    {	return m_predList.get(m_lPosition++);	}

    /**
     * A position at or past the end is clamped to the list size, after which hasMoreElements
     * returns false.
     */
    public void setPosition(int lPos)
    {	if(lPos < m_predList.getSize()) m_lPosition = lPos;
    	else m_lPosition = m_predList.getSize();	}

    public int getPosition()
	{	return m_lPosition;		}
    
    public int getSize()
    {	return m_predList.getSize();		}
}
