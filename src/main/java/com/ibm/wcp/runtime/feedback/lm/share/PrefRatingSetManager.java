package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;

/**
 * Class to represent the rating sets (data types) that are known
 * and available to explicit profiling and knn calculations.
 */
public class PrefRatingSetManager
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
       "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication " +
       "or disclosure restricted by GSA ADP Schedule Contract " +
       "with Examplesoft.";
    
   // data type collection
    ArrayList m_ratingSets;
    
    /**
     * reads the configured rating sets
     * @param pDB - reference to the database
     */
    public boolean init(PrefDB pDB)
    {
        m_ratingSets = new ArrayList();

        // comma separated list of the rating sets to use
        String strValue = pDB.getStringConfigValue("db.applic.rating.source");
        String strName;
        
        // default to user_rating data type if not defined
        if (null == strValue)
            strValue = "user_rating";
            
        while((strValue.equals("")) == false) {
            PrefRatingSetInfo info = new PrefRatingSetInfo();
            
            // Added before init, so size()-1 is this set's position in the list, and that position
            // becomes its id.
            m_ratingSets.add(info);

            // Splits the configured list on commas and trims each name. For example, "a, b" gives
            // ids 0 and 1. A trailing comma adds no extra set.
            int iIndex = strValue.indexOf(',');

            if(iIndex != -1){
            	strName = strValue.substring(0,iIndex);
            	strValue = strValue.substring(iIndex+1,strValue.length());
            } else {
            	strName = strValue;
            	strValue = "";
            }                    
            // ensure there is no extra white space
            strName = strName.trim();  

			// and set it into the ratings data structure
            info.init(pDB, m_ratingSets.size() - 1, strName);
        }
        
        // make sure we have at least one data type defined
        return m_ratingSets.size() != 0;
    }
    
    /**
     * return the number of data types supported
     * @return number of sets
     */
    public int getNumSets()
    {
        return m_ratingSets.size();
    }
    
    /**
     * return the rating set with the given name, or the first one if none matches
     */
    public PrefRatingSetInfo getInfo(String strRatingSet)
	{
	    for (int i=0; i<m_ratingSets.size();i++){
 		    if (strRatingSet.equalsIgnoreCase(((PrefRatingSetInfo) m_ratingSets.get(i)).getName())){
		         return (PrefRatingSetInfo) m_ratingSets.get(i);
		    }
		}
		// An unknown name falls back to the first set. init returns false when the list is empty.
		return (PrefRatingSetInfo) m_ratingSets.get(0);
	}
	
    /**
     * return the nth rating set, or the last one if n is past the end
     */
    public PrefRatingSetInfo getInfo(int ISetID)
    {
        // An id past the end gives the last set.
        return (PrefRatingSetInfo) m_ratingSets.get(
	    (ISetID < m_ratingSets.size()) ? ISetID : m_ratingSets.size()-1);
    }    
	/**
     * return whether a rating set with the given name exists
     */
    public boolean isValid(String strRatingSet){
        // Null or empty names never match, which avoids calling equalsIgnoreCase on null.
        if(null == strRatingSet || strRatingSet.equals("")) {
        	return false;
        }
        for (int i=0; i<m_ratingSets.size();i++){
 		    if (strRatingSet.equalsIgnoreCase(((PrefRatingSetInfo) m_ratingSets.get(i)).getName())){
		         return true;
		    }
		}
		return false;
	}
}
