/*
 * Walks a list of genre IDs, resolving each one to a PrefGenre through the database and skipping
 * IDs for which getGenre returns null. It reads one element ahead: the constructor and every
 * nextElement call setNext to fill nextGenre, so hasMoreElements only tests it for null.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;

/** This is an Iterator over a Set of Genre's */
public class PrefGenreSetIterator {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    PrefDB m_db;
    IntList m_vector;
	PrefGenre nextGenre;
	IntIterator m_iterator;
		
    public PrefGenreSetIterator(PrefDB db, IntList vec) {
 		m_db = db;
        m_vector = vec;
		m_iterator = m_vector.iterator();
        setNext();
    }

	/**
	 * Clears nextGenre before setNext so that the loop fetches the following ID instead of keeping
	 * the current genre.
	 */
	PrefGenre nextElement(){
        PrefGenre pNext = nextGenre;
        nextGenre = null;
        setNext();
        return pNext;
    }

    public boolean hasMoreElements(){
        return nextGenre != null;
    }

	private void setNext(){
        while (nextGenre == null && m_iterator.hasNext()) {
        	int lID = m_iterator.next();
            nextGenre = m_db.getGenre(lID);
        }
    }
}
