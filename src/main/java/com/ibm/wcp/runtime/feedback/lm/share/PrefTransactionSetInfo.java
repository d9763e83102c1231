package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.IntSet;

import java.util.StringTokenizer;

/**
 * This class contains information about  a set of preference transactions.
 * <P>
 * PrefTransactionSetInfo represents a logical group of transactions to mined.
 *
 * @see PrefTransactionSetManager
 * @see PrefTransactionSet
 */
public class PrefTransactionSetInfo {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
                                                            + "All Rights reserved. US Government Users Restricted Rights - "
                                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                                            + "Contract with Acme Corp.";

    // Data members.
    int m_lID;
    String m_strName;
    PrefDB m_pDB;
    PrefTrxTypeSet m_pTrxTypeSet;
    IntSet m_prescreenTypes;
    /**
     * Holds strings keyed by int; getData casts whatever it finds to String.
     */
    IntObjectTable m_data; // generic extra data


    //---------------------- STATIC ------------------//
    // Constants.
    public final static int ERROR_ID = -1;

    //------------ Construction -----------//
    public PrefTransactionSetInfo() {
        m_lID = 0;
        m_strName = "";
        m_pDB = null;
        m_pTrxTypeSet = null;
        // A new info starts with no type set; getTypeSet builds it on first call.
        m_prescreenTypes = new IntSet();
        m_data = new IntObjectTable();
    }

    /**
     * Copy constructor; the type set, prescreen set and data are shared with src.
     */
    public PrefTransactionSetInfo(PrefTransactionSetInfo src) {
        // Reference fields are shared, not copied, so prescreen types or data added through either
        // object show in both.
        m_lID = src.m_lID;
        m_strName = src.m_strName;
        m_pDB = src.m_pDB;
        m_pTrxTypeSet = src.m_pTrxTypeSet;
        m_prescreenTypes = src.m_prescreenTypes;
        m_data = src.m_data;
    }

    //----------------------- Member Functions---------------------//
    public String getName() {
        return m_strName;
    }

    public PrefDB getDB() {
        return m_pDB;
    }
    /**
     * This method initializes a transaction set.
     * @return       true on success.
     */
    public boolean init(PrefDB pDB, int lSetID, String strTransactionSet) {
        m_pDB = pDB;
        m_lID = lSetID;
        m_strName = strTransactionSet;
        getScreenSet();

        return true;
    }

    /**
     * Reports if multiple transactions on the same user/item pair may be accepted.
     * Default is not to allow them, unless value = true.
     * @return True if we can allow multiple trxs, false otherwise.
     */
    public boolean allowMultipleXactions() {
        // Attributes are read as "<set name>.<attr>"; set "user_transaction" reads
        // "user_transaction.allow.multiple.xactions". Only "true", in any case, enables this; a
        // missing or other value disables it.
        String strAllow = getStringAttr("allow.multiple.xactions");
        if (strAllow == null)
            return false;
        return strAllow.equalsIgnoreCase("true");
    }

    /**
     * Reports if a transaction of a given type should be pre-screened 
     * during a getItemRatings.
     * @param activityId
     *          The integer typeId for the activity.
     * @return True if we should prescreen, false otherwise.
     */
    public boolean prescreen(int activityId) {
        return m_prescreenTypes.contains(activityId);
    }

    /**
     * Reports if a transaction of a given type should be pre-screened 
     * during a getItemRatings.
     * @param activity
     *          The activity name.
     * @return True if we should prescreen, false otherwise.
     */
    public boolean prescreen(String activity) {
        // The name is resolved through m_pTrxTypeSet, which stays null until getTypeSet has run.
        return prescreen(m_pTrxTypeSet.getID(activity));
    }

    /**
     * Get the transaction type set attached to this transaction 
     * set information.
     */
    public PrefTransactionTypeSet getTypeSet() {
        // Created on first call and reused afterwards.
        if (m_pTrxTypeSet == null) {
            m_pTrxTypeSet = new PrefTrxTypeSet(this);
            m_pTrxTypeSet.init();
        }

        return m_pTrxTypeSet;
    }
    
    /**
     * Populate the prescreen set.
     */
    private void getScreenSet() {
    	// Fetch any types that have been designated as "prescreened"
    	getTypeSet();
    	// get prescreening value
		String preScreenString = getStringAttr("prescreen");
		if (preScreenString == null)
			preScreenString = "";

		// Tokens are split on commas without trimming, so "a, b" looks up " b"; a missing or empty
		// attribute adds nothing.
		StringTokenizer tokenizer = new StringTokenizer(preScreenString, ",");
		while (tokenizer.hasMoreTokens()) {
			String str = tokenizer.nextToken();
			m_prescreenTypes.add(m_pTrxTypeSet.getID(str));
		}
    }

    public int getID() {
        return m_lID;
    }

    public String getTableName() {
        String strTable =
                m_pDB.getStringConfigValue(m_strName + ".table");
        // The default table name is still mapped through the database's table naming.
        if (strTable == null)
            strTable = "user_transaction"; // default
        strTable = m_pDB.getDBTableName(strTable);
        return strTable;
    }

    public String getTranslator() {
        String strTranslator =
                m_pDB.getStringConfigValue(m_strName + ".translator");
        if(strTranslator == null)
          strTranslator = new String("defTranslator");
        return strTranslator;
    }

    public String getFilters() {
        String strFilters =
                m_pDB.getStringConfigValue(m_strName + ".filter");
        if(strFilters == null)
          strFilters = new String("defFilter");
        return strFilters;
    }

    public String getFieldName(String strKey)
    {
        String strField = getStringAttr(strKey);
        // A missing attribute makes the key itself the field name before database mapping.
        if (strField == null)
            strField = strKey;

        return m_pDB.getDBFieldName(strField);
    }

    /**
     * All typed attribute getters use the same "<set name>.<attr>" key form.
     */
    public String getStringAttr(String strAttr) {
        return m_pDB.getStringConfigValue(m_strName + "." + strAttr);
    }

    public Integer getIntAttr(String strAttr) {
        return m_pDB.getIntConfigValue(m_strName + "." + strAttr);
    }

    public Double getDoubleAttr(String strAttr) {
        return m_pDB.getDoubleConfigValue(m_strName + "." + strAttr);
    }

    // Access to generic data - enums are used so no need
    // for static constants.
    public String getData(int lKey) {
        return (String) m_data.get(lKey);
    }

    public boolean setData(int lKey, String strData) {
        m_data.put(lKey, strData);
        return true;
    }
}
