/*
 * Wraps an Iterator of PrefTransaction objects and returns only those that pass the trees parsed
 * from the "filter" and "count" properties. If either property cannot be parsed, the constructor
 * logs an error and that tree stays null, which findNext treats as no restriction. hasNext must
 * run before each next: it advances the source through findNext and caches the match in m_trx.
 * next only returns that cached value.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class provides an iterator for transactions.
 */
public class PrefFilteredTrxListIterator extends PrefFilteredListIterator implements Iterator {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    Iterator m_pIter;
    PrefTransaction m_trx;
    
    /**
     * lTransactions is passed only to parseCount; the scratch lists are not read after parsing.
     */
    public PrefFilteredTrxListIterator(PrefDB db, Iterator pIter, Properties prop, int lTransactions) {
        super(db, prop);
        m_pIter = pIter;
		String strFilter = prop.getProperty("filter");
		if (strFilter != null ) {
			ArrayList dummy1 = new ArrayList();
			IntList dummy2 = new IntList();
			m_pFilterRoot = parseFilter(strFilter, dummy1, dummy2);
            // A null root means the filter text could not be parsed; the text is logged and
            // construction carries on as if no filter were set.
            if (null == m_pFilterRoot) {
                Object[] obj = new Object[1];
                obj[0] = strFilter;
                Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_FILTEREDTRXLISTITERATOR_BAD_GT_FILTER), obj));
            }
		}
		String strCount = prop.getProperty("count");
		if (strCount != null) {
			ArrayList dummy1 = new ArrayList();
			IntList dummy2 = new IntList();
			m_pCountRoot = parseCount(strCount, lTransactions, dummy1, dummy2);
            // Same handling for an unparsable count: logged, and findNext then applies no count.
            if (null == m_pCountRoot) {
                Object[] obj = new Object[1];
                obj[0] = strCount;
                Logger.getLogger("Server").error(MessageFormat.format(LMStrings.getText(LMStrings.IDS_FILTEREDTRXLISTITERATOR_BAD_GT_COUNT), obj));
            }
		}
	}

	/**
	 * Does not advance; calling it twice returns the same transaction.
	 */
	public Object next(){
		return m_trx;
	}
   
	/**
	 * Each call consumes source elements, so calling it twice without next skips a match.
	 */
	public boolean hasNext(){
		findNext();
		return -1 != m_trx.getItemID();
	}

	/**
	 * Removal is not supported and the call has no effect.
	 */
	public void remove() {
	}
	
	public void findNext(){
	    // Unlike the rating iterator, this loop never asks the count tree whether it can take
	    // more; only accept decides.
	    while (true) {
            if (!m_pIter.hasNext()) {
            	// Empty placeholder; hasNext reports the end when its item ID is -1.
            	m_trx = new PrefTransaction();
            
                return;
            }
            
        	PrefTransaction trx = (PrefTransaction)m_pIter.next();
	   		boolean boolFilter = m_pFilterRoot == null? true:
	   				accept(trx, m_pFilterRoot);
	   		// The count tree sees only transactions that passed the filter.
	   		boolean boolCount = boolFilter && (m_pCountRoot == null ? true:
        			accept(trx, m_pCountRoot));
        	if (boolFilter && boolCount) {
            	m_trx = trx;
          		return;
			}
		}
    }

	/**
	 * Left subtree first, then short-circuit: a false left under AND or a true left under OR skips
	 * the right side. Example: "A OR B" with A true returns true and never evaluates B.
	 */
	public boolean accept(PrefTransaction trx, ParseNode pNode) {
	    boolean bAccept = true;
	    if (pNode.left() != null) {
	    	bAccept = accept(trx, pNode.left());
	    }
	    boolean bDoRight = true;

	    // type 1 is an operator node
	    if (pNode.getType() == 1) {
	    	ParseOpNode pOper = (ParseOpNode) pNode;
    		if (!bAccept && pOper.isAND()) {
            	bDoRight = false;
         	} else if (bAccept && pOper.isOR()) {
            	bDoRight = false;
         }
      } else {
         bAccept = pNode.accept(trx);
      }

      if (bDoRight && pNode.right() != null) {
         bAccept = accept(trx, pNode.right());
      }
      return bAccept;
    }
    

	/**
	 * Node types a transaction filter allows: 15, 19, 20, 21, 23 and 25.
	 */
	public boolean isValid(int nType) {
         switch (nType) {
            case 15:
            case 19:
            case 20:
            case 21:
            case 23:
            case 25:
                return true;
     default: return false;
    	}
    }
}
