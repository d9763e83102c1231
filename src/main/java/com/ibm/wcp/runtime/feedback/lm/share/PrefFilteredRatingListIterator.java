/*
 * Wraps a rating iterator and yields only ratings that pass the trees parsed from the "filter" and
 * "count" properties. The constructor builds m_pFilterRoot and m_pCountRoot with the inherited
 * parse methods. hasMoreElements must be called before each nextElement: it runs findNext, which
 * advances the wrapped iterator and caches the next match in m_pNextRating. accept evaluates a
 * tree with short-circuit AND and OR.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;

import java.util.ArrayList;
import java.util.Properties;

/**
 * PrefFilteredRatingListIterator
 * This class provides an iterator for ratings.
 *
 */
public class PrefFilteredRatingListIterator extends PrefFilteredListIterator implements PrefRatingIterator {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    PrefRatingIterator m_pIter;
    PrefRating m_pNextRating;
    
	/**
	 * lNumRatings is handed only to parseCount; the two fresh lists are arguments the parse calls
	 * need and nothing reads them afterwards.
	 */
	public PrefFilteredRatingListIterator(PrefDB db, PrefRatingIterator pIter, Properties prop, int lNumRatings) {
		super(db, prop);
		m_pIter = pIter;
		// An absent property leaves the root unset here; findNext treats a null root as accepting
		// every rating.
		String strFilter = prop.getProperty("filter");
		if (strFilter != null ) {
			ArrayList dummy1 = new ArrayList();
			IntList dummy2 = new IntList();
			m_pFilterRoot = parseFilter(strFilter, dummy1, dummy2);
		}
		String strCount = prop.getProperty("count");
		if (strCount != null) {
			ArrayList dummy1 = new ArrayList();
			IntList dummy2 = new IntList();
			m_pCountRoot = parseCount(strCount, lNumRatings, dummy1, dummy2);
		}
	}
	
	public PrefRating nextElement(){
        return m_pNextRating;
	}

	public boolean hasMoreElements(){
		findNext();
        return -1 != m_pNextRating.getItemID();
	}
	
    public void findNext(){
    
      	// Stops once the count tree says it can take no more, even if the source still has
      	// ratings.
      	while (m_pIter.hasMoreElements() && (m_pCountRoot == null || m_pCountRoot.canAcceptMoreElements())) {
			PrefRating pRating = m_pIter.nextElement();
	   		boolean boolFilter = m_pFilterRoot == null? true:
	   				accept(pRating, m_pFilterRoot);
	   		// The count tree is asked only about ratings that already passed the filter.
	   		boolean boolCount = boolFilter && (m_pCountRoot == null ? true:
        			accept(pRating, m_pCountRoot));

			if (boolFilter && boolCount) {
              m_pNextRating = pRating;
              return;
           }
		}
		// Empty placeholder; hasMoreElements reports the end when its item ID is -1.
		m_pNextRating = new PrefRating();
    }
    
	/**
	 * Evaluates the left subtree first, then either short-circuits on an operator or asks a leaf
	 * node itself; a right result replaces the left one. Example: for "A AND B" with A false, B is
	 * never evaluated and false is returned.
	 */
	public boolean accept(PrefRating pRating, ParseNode pNode) {
	    boolean bAccept = true;
	    if (pNode.left() != null) {
	    	bAccept = accept(pRating, pNode.left());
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
         bAccept = pNode.accept(pRating);
      }

      if (bDoRight && pNode.right() != null) {
         bAccept = accept(pRating, pNode.right());
      }
      return bAccept;
    }
    

	/**
	 * Node types a rating filter allows: 15, 19, 22 and 25; any other type is rejected.
	 */
	public boolean isValid(int nType) {
         switch (nType) {
            case 15:
            case 19:
            case 22:
            case 25:
                return true;
     default: return false;
    	}
    }
}
