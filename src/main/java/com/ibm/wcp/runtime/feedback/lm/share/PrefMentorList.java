/*
 * Wraps an IntList of mentor user IDs in the order they were added, with append, indexed read and
 * size. PrefMentorSetInfo fills one with its top-mentor pool, and PrefMentorSetManager returns an
 * empty one for an unknown set.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.util.IntList;

// An ordered list of mentor user IDs.

public class PrefMentorList {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

	IntList m_users;


	public PrefMentorList(){
		m_users = new IntList();
	}
            
    public void add(int lID) {
    	m_users.add(lID);
    }

    public int get(int iIndex) {
        return m_users.get(iIndex);
    }

    public int size() {
        return m_users.size();
    }
    
    public void print() {
    }

}
