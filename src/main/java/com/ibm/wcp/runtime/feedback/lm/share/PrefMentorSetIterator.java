/*
 * Walks a list of PrefIMentor entries and turns each one into a new PrefMentor bound to the given
 * rater, copying the mentor ID, value, time stamp and loaded state.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;
import java.util.Iterator;

// Iterator for iterating over a PrefMentorSet

public class PrefMentorSetIterator implements  Iterator {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

    public PrefMentorSetIterator(PrefRater rater, ArrayList avec) {
        m_rater = rater;
        m_iterator = avec.iterator();
    }

    /**
     * Returns null rather than throwing once the list is exhausted. The cast to int truncates the
     * stored value toward zero, and the copy is set clean so that building it does not count as a
     * change.
     */
    public Object next() {

        if(!m_iterator.hasNext()){
            return null;
        }else{
	        PrefIMentor iMentor = (PrefIMentor) m_iterator.next();
	
	        PrefMentor pMentor = new PrefMentor(
	            m_rater,
	            iMentor.getMentorUserID(),
	            (int)iMentor.getValue()
			);
	
	        pMentor.setLastUpdateTime(
	            iMentor.getTimeStamp()
	        );
	
	        if(iMentor.isLoaded()){
	            pMentor.setLoaded();
	        }
	        pMentor.setClean();
	
	        return pMentor;
		}
    }

    public boolean hasNext(){
        return m_iterator.hasNext();
    }

    public void remove(){
    }

    Iterator m_iterator;
    PrefRater m_rater;
}
