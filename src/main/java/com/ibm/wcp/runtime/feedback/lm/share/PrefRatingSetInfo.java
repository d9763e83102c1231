package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;

import java.util.ArrayList;

/** 
 * Class to represent the information we know about a rating set:
 * its name, id, attribute columns and the rating value ranges read
 * from the configuration.
 */
public class PrefRatingSetInfo 
	{
	    private static final String COPYRIGHT =
       	    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
   	        "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
   	        "US Government Users Restricted Rights - Use, duplication " +
   	        "or disclosure restricted by GSA ADP Schedule Contract " +
   	        "with Examplesoft.";

	    PrefDB m_pDB;
	    int    m_lID;   // id of this rating set
	    String m_strName; // name of this rating set
	    // Collection to store our multiple attributes        
	    ArrayList m_attributes;
	    IntObjectTable m_data; // map of type int to object.
	    /**
	     * return the database
	     * @return database
         */
	    public PrefDB getDB()
	    {
	        return m_pDB;
	    }

	    /**
	     * return the rating set id
	     * @return rating set id
	     */
	    public int getID()
	    {
	        return m_lID;
	    }
	    
	    /**
	     * get name of rating set
	     * @return string with name of rating set
	     */
	    public String getName()
	    {
	        return m_strName;
	    }

	    /**
	     * Returns the name of the field located at lIndex position
	     * (the last field if lIndex is past the end)
	     * @param lIndex - index of the attribute to use
	     * @return name of the field at position lIndex
	     */
	    public String getAttrFieldName(int lIndex) {
	        // An index past the end gives the last column name. With no attributes this throws
	        // IndexOutOfBoundsException.
	        return (String) m_attributes.get(
	            (lIndex < m_attributes.size()) ? lIndex : m_attributes.size() - 1);
	    }
	    
	    /**
	     * Returns the number of attributes associated with this object
	     * @return The number of attributes
	     */
	    public int getNumAttrFields()
	    {
	        return m_attributes.size();
	    }

	    /**
	     * Function to return whether this value represents an unrated item
	     * 
	     * @param value The value that is to be checked
	     * @return returns whether this value represents an unrated item
	     */
	    public boolean isUnrated(short value)
	    {
	        // Compared against the configured marker, not a fixed constant.
	        return value == getValUnrated();
	    }
	    
	    /**
	     * Returns the value meaning the user won't rate the item
	     * @return won't rate value
	     */
	    public short getValWontRate()
	    {
	        return m_sValWontRate;
	    }
	    
	    /**
	     * Returns the value meaning the item is unrated
	     * @return unrated value
	     */
	    public short getValUnrated()
	    {
	        return m_sValUnrated;
	    }

	    /**
	     * Returns the total number of possible rating values
	     * @return total number of possible rating values
	     */
	    public short getValNumberRatingValues()
	    {
	        return m_sValNumberRatingValues;
	    }
	    
	    /**
	     * Returns the lowest rating value
	     * @return lowest rating value
	     */
	    public short getValLowestRating()
	    {
	        return m_sValLowestRating;
	    }
	    
	    /**
	     * Returns the highest rating value which could exist in the table.
	     * @return highest possible rating value
	     */
	    public short getValHighestRating()
	    {
	        // highest = lowest + count - 1. With the defaults, 0 + 13 - 1 = 12.
	        return (short) (getValLowestRating() + getValNumberRatingValues() - 1);
	    }

	    /**
	     * Function to return whether this value represents an rated item
	     * 
	     * @param sRatingValue The value that is to be checked
	     * @return returns whether this value represents an rated item, i.e. returns
	     *   true if this value falls between the lowest and highest rating
	     */
	    public boolean isSeenRated(short sRatingValue)
	    {
	        // The range is inclusive at both ends. The default won't-rate (-1) and unrated (-2)
	        // markers fall below it.
	        return sRatingValue >= getValLowestRating()
	            && sRatingValue <= getValHighestRating();
	    }
	    
	    public int getBestBetThresholdValue()
	    {
	        return m_sBestBetsThreshold;
	    }
	    
	    public int getWorstBetThresholdValue()
	    {
	        return m_sWorstBetsThreshold;
	    }
	    
	    // these will be bound from the database's values at init time and returned as-is
	    // after that point
	    short m_sValNumberRatingValues = 13;
	    /**
	     * Defaults in effect before init runs. init replaces them from the global settings and
	     * then from the per-set settings.
	     */
	    short m_sValLowestRating = 0;
	    short m_sValWontRate = -1;
	    short m_sValUnrated = -2;
	    int m_sBestBetsThreshold = 6;
	    int m_sWorstBetsThreshold = 5;
	    public static final int ERROR_ID = -1;
    
	    //
	    // public methods
	    //
	    
	    /**
	     * sets the data for the rating set from the configuration
	     * @param pDB - reference to the database
	     * @param lSetID - id of the rating set
	     * @param strRatingSet - name of the rating set
	     */
	    public boolean init(PrefDB pDB, int lSetID, String strRatingSet) {
	        
	        m_pDB     = pDB;
	        m_lID     = lSetID;
	        m_strName = strRatingSet;
	        m_attributes = new ArrayList();
			m_data = new IntObjectTable();
	        // Global settings are read first. The per-set overrides further down take precedence
	        // over them.
	        Short sTemp = pDB.getShortConfigValue("db.applic.param.WontRate");
	        
	        // read 'WontRate' attribute
	        if (sTemp == null) 
	            m_sValWontRate = -1;
	        else
	            m_sValWontRate = sTemp.shortValue();
	        
	        // read 'Unrated' attribute
	        sTemp = pDB.getShortConfigValue("db.applic.param.Unrated");
	        if (sTemp == null) 
	            m_sValUnrated = -2;
	        else 
	            m_sValUnrated = sTemp.shortValue();

            // read 'LowestRating' attribute
            sTemp = pDB.getShortConfigValue("db.applic.param.LowestRating");
            if (sTemp == null) 
                m_sValLowestRating = 0;
            else 
                m_sValLowestRating = sTemp.shortValue();

	        // read 'NumberRatingValues' attribute
	        sTemp = pDB.getShortConfigValue("db.applic.param.NumberRatingValues");
	        if (sTemp == null) 
	            m_sValNumberRatingValues = 13;
	        else 
	            m_sValNumberRatingValues = sTemp.shortValue();

            // read 'db.applic.param.BestBets.Threshold' attribute
            sTemp = pDB.getShortConfigValue("db.applic.param.BestBets.Threshold");
            // When not configured, the thresholds come from the global value count by integer
            // division: 13 gives best 6 and worst 5. A per-set NumberRatingValues read later does
            // not change them.
            if (sTemp == null) 
                m_sBestBetsThreshold = (short) (m_sValNumberRatingValues/2);
            else 
                m_sBestBetsThreshold = sTemp.shortValue();

            // read 'db.applic.param.WorstBets.Threshold' attribute
            sTemp = pDB.getShortConfigValue("db.applic.param.WorstBets.Threshold");
            if (sTemp == null) 
                m_sWorstBetsThreshold = (short) ((m_sValNumberRatingValues/2) - 1);
            else 
                m_sWorstBetsThreshold = sTemp.shortValue();

	        String strValue = pDB.getStringConfigValue(strRatingSet + ".value");
	        String strName;
	        
	        // read the 'value' attribute - NULL if not defined
	        if (strValue == null) {
	            // Without a "<set>.value" entry, the set has the single column "rating".
	            strValue = "rating";    
	        }
	        
	        // parse string to pick out the column names to be used for this data type
	        while((strValue.equals("")) == false) 
	        {    
	            // Splits on commas and trims each name. For example, "rating, weight" gives
	            // "rating" and "weight". A trailing comma adds no empty name, but ",," inside the
	            // list adds one.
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
	            
	            // add this attribute to the collection of all our attributes
	            m_attributes.add(strName);    
	        }
	            
	        // override these variables if they are defined individually for this rating set.
	        sTemp = pDB.getShortConfigValue(strRatingSet + ".WontRate");
            // Per-set keys are the set name plus a suffix, for example "user_rating.WontRate".
            if (sTemp != null) {
                m_sValWontRate = sTemp.shortValue();
            }
            
            sTemp = pDB.getShortConfigValue(strRatingSet + ".Unrated");
            if (sTemp != null) {
                m_sValUnrated = sTemp.shortValue();
            }

            sTemp = pDB.getShortConfigValue(strRatingSet + ".LowestRating");
            if (sTemp != null) {
                m_sValLowestRating = sTemp.shortValue();
            }

            sTemp = pDB.getShortConfigValue(strRatingSet + ".NumberRatingValues");
            if (sTemp != null) {
                m_sValNumberRatingValues = sTemp.shortValue();
            }
            
            Integer iTemp;
            
            // The thresholds are read as int here, but as short in the global keys above.
            iTemp = pDB.getIntConfigValue(strRatingSet + ".BestBets.Threshold");
            if (iTemp != null) {
                m_sBestBetsThreshold = iTemp.intValue();
            }
            
            iTemp = pDB.getIntConfigValue(strRatingSet + ".WorstBets.Threshold");
            if (iTemp != null) {
                m_sWorstBetsThreshold = iTemp.intValue();
            }

	        return true;
	    }

	    /**
	     * get custom table name for this rating set
	     * @return a table such as user_rating
	     */
	    public String getTableName()
	    {
	        // A configured table name goes through getDBTableName. The default "user_rating" is
	        // returned without that mapping.
	        String strTable = m_pDB.getStringConfigValue(m_strName + ".table");
	        if(strTable == null)
	            return "user_rating";
	        strTable = m_pDB.getDBTableName(strTable);
	        
	        return strTable;
	    }

	    /**
	     * get custom translator for this rating set
	     * @return a translator such as defTranslator
	     */
	    public String getTranslator()
	    {
	        String strTranslator = m_pDB.getStringConfigValue(m_strName + ".translator");
	        if(strTranslator == null)
	            return "defTranslator";
	        
	        return strTranslator;
	    }

	    /**
	     * get custom filter for this rating set
	     * @return a filter such as defFilter
	     */
	    public String getFilters()
	    {
	        String strFilters = m_pDB.getStringConfigValue(m_strName + ".filter");
	        if(strFilters == null)
	            return "defFilter";
	        
	        return strFilters;
	    }

	    /**
	     * get the database column name for a key
	     * @param strKey key to lookup
	     * @return a column such as value
	     */
	    public String getFieldName(String strKey)
	    {
	        String strField = getStringAttr(strKey);
	        if(null == strField)
	            strField = strKey;
	        // An unconfigured key is used as its own field name before mapping.
	        return m_pDB.getDBFieldName(strField);
	    }

	    /**
	     * get a specific string attribute of the rating set
	     * @param strAttr - attribute name
	     * @return attribute string
	     */
	    public String getStringAttr(String strAttr)
	    {
	        // Keys take the form "<set name>.<attr>". Returns null when not configured.
	        return m_pDB.getStringConfigValue(m_strName + "." + strAttr);
	    }
	    
	    /**
	     * get a specific int attribute of the rating set
	     * @param strAttr - attribute name
	     * @return attribute object
	     */
	    public Integer getIntAttr(String strAttr)
	    {
	        return m_pDB.getIntConfigValue(m_strName + "." + strAttr);
	    }

	    /**
	     * get a specific double attribute of the rating set
	     * @param strAttr - attribute name
	     * @return attribute object
	     */
	    public Double getDoubleAttr(String strAttr)
	    {
	        return m_pDB.getDoubleConfigValue(m_strName + "." + strAttr);
	    }

		public String getData(int lKey){
				// Only strings are stored through setData, so this cast holds for entries set
				// through it.
				return (String)m_data.get(lKey);
			}
		public boolean setData(int lKey, String strData){
				m_data.put(lKey,strData);
				return true;
			}	    
	    public boolean hasMultipleAttrs()
	    {
	        return m_attributes.size() > 1;
	    }

	    /**
	     * Case-insensitive match. An unknown name returns 0, the same as the first attribute.
	     */
	    public int getAttrFieldIndex(String strAttr) 
	    {
	   		for (int i = 0;i < m_attributes.size();i++) {
	   			if (strAttr.equalsIgnoreCase((String)m_attributes.get(i))) {
	   				return i;
	   			}
	   		}
	   		return 0;
	    }
	}
