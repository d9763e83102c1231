/*
 * Builds the list of mentor sets from the comma-separated db.applic.mentor.source setting, giving
 * each set an ID equal to its position in the list. Name lookups ignore case and, like lookups by
 * an ID past the end, fall back to set 0. Set 0 always exists after init, because an empty setting
 * creates a default set named user_mentor and logs an error. sync and getTopNMentors pass through
 * to the individual sets.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.util.ArrayList;

// Manages the mentor groups the engine knows about:

public class PrefMentorSetManager {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

    /**
     * Sets up the mentor groups listed, comma separated, in the configuration.
     */
	public boolean init(PrefDB pDB) {
	
	    PrefMentorSetInfo info;
	    String strValue, strName;
		strValue = pDB.getStringConfigValue("db.applic.mentor.source");
		if (strValue == null) {
			strValue = "";
		}

		int iIndex;
	    // Each pass takes the text before the next comma and trims it. Example: "a, b" gives set a
	    // with ID 0, then set b with ID 1. An empty piece between two commas still becomes a set
	    // with an empty name.
	    while (!strValue.equals("")) {
	        info = new PrefMentorSetInfo();
	        // The set is added before init, so size()-1 is both its list index and the ID passed
	        // to init.
	        m_mentorSets.add(info);
	
	        iIndex = strValue.indexOf(',');
	        if (iIndex != -1) {
	            strName = strValue.substring(0, iIndex);
	            strValue = strValue.substring(iIndex + 1, strValue.length());
	        } else {
	            strName = strValue;
	            strValue = "";
	        }
	        strName = strName.trim();
			((PrefMentorSetInfo)m_mentorSets.get(m_mentorSets.size() - 1)).init(
				pDB,
				m_mentorSets.size() - 1,
				strName
			);
	    }

		if(0 == m_mentorSets.size()) {
            // No mentor(source) groups were added. Assume a default
            // group named user_mentor, so that a minimal setup
            // still works.
	        info = new PrefMentorSetInfo();
	        m_mentorSets.add(info);
			info.init(pDB, 0, "user_mentor");
            Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_MENTORSETMANAGER_NO_MENTOR_GROUP));
		}

		return (m_mentorSets.size() > 0);
	}

    public int getNumSets() {
        return m_mentorSets.size();
    }

    /**
     * Null, empty and unknown names all return set 0, so isValid is needed to tell a real match
     * from the fallback.
     */
    public PrefMentorSetInfo getInfo(String strMentorSet) {
        if (strMentorSet == null || strMentorSet.equals("")) {
            return (PrefMentorSetInfo) m_mentorSets.get(0);
        }
        for (int i = 0; i < m_mentorSets.size(); i++) {
            if (strMentorSet.equalsIgnoreCase(
            	((PrefMentorSetInfo) m_mentorSets.get(i)).getName()
			)) {
                return (PrefMentorSetInfo) m_mentorSets.get(i);
            }
        }

        return (PrefMentorSetInfo) m_mentorSets.get(0);
    }

    public PrefMentorSetInfo getInfo(int lSetID) {
        if (lSetID >= m_mentorSets.size()) {
            lSetID = 0;
        }

        return (PrefMentorSetInfo) m_mentorSets.get(lSetID);
    }

    public boolean isValid(String strMentorSet) {
        if (strMentorSet == null || strMentorSet.equals("")) {
            return false;
        }
        for (int i = 0; i < m_mentorSets.size(); i++) {
            if (strMentorSet.equalsIgnoreCase(
            	((PrefMentorSetInfo) m_mentorSets.get(i)).getName())
			) {
                return true;
            }
        }
        return false;
    }

    public boolean sync() {
        // Simply sync each mentor set:
        for (int i = 0; i < m_mentorSets.size(); i++) {
             ((PrefMentorSetInfo) m_mentorSets.get(i)).sync();
        }
        return true;
    }

	/**
	 * Unlike getInfo, an ID past the end yields a new empty list instead of set 0's pool.
	 */
	public PrefMentorList getTopNMentors(int lSetID) {
        if (lSetID < m_mentorSets.size()) {
            return ((PrefMentorSetInfo) m_mentorSets.get(lSetID)).getTopNMentors();
		} else {
			return new PrefMentorList();
		}
	}

    ArrayList m_mentorSets = new ArrayList();
}
