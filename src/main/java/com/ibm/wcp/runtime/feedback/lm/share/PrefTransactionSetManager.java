package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.util.ArrayList;

/**
 * This class is used internally by the preference database to manage database configuration information.
 */
public class PrefTransactionSetManager {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
                                                            + "All Rights reserved. US Government Users Restricted Rights - "
                                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                                            + "Contract with Acme Corp.";

    // Data Members.
    ArrayList m_TransactionSets = new ArrayList();


    /**
     * Static, so every manager shares it and the last init decides where badXactionSetSpecHandler
     * logs; before any init, warnings are dropped. The handler always returns true.
     */
    static PrefDB logDB_ = null;

    public static boolean badXactionSetSpecHandler( String warning ) {
        if (logDB_ != null)
            logDB_.logMessage(warning);
        return true;
    }

    //------------ Construction -----------//
    /**
     * Loads the transaction sets named in the comma separated configuration value.
     * @return true if at least one transaction set is known.
     */
    public boolean init(PrefDB pDB) {
        // Load the transaction set information from the config file
        String strValue =
                pDB.getStringConfigValue("db.applic.transaction.source");
        // A missing value yields one set, "user_transaction"; an empty value yields none, and init
        // returns false.
        if (strValue == null)
            strValue = "user_transaction";

                // Create a new info item for each types found
        while (!strValue.equals("")) {
                // Get a chunk of the value
            int iIndex = strValue.indexOf(',');
            // Names are split on commas and trimmed, and each set's id is its position: "a, b"
            // gives "a" as 0 and "b" as 1. A trailing comma adds nothing, but an empty segment
            // between two commas adds a set with an empty name.
            String strName;
            if (iIndex != -1) {
                strName = strValue.substring(0, iIndex);
                strValue = strValue.substring(iIndex + 1,  strValue.length());
            } else {
                strName = strValue;
                strValue = "";
            }
            strName = strName.trim();
            PrefTransactionSetInfo info = new PrefTransactionSetInfo();
            info.init(pDB, m_TransactionSets.size(), strName);

                // Add the info to the set of transactions
            m_TransactionSets.add(info);
        }

        // Save this db for logging the ignored types
        logDB_ = pDB;
        
        return m_TransactionSets.size() != 0;
    }

    /**
     * Get the xaction set specification object for the xaction set named strTransactionSet.
     * If the name is unknown a warning is logged and the first set returned.
     */
    public PrefTransactionSetInfo getInfo(String strTransactionSet) {
        // Names compare case-insensitively; a null, empty or unknown name is logged at debug level
        // and falls back to the set with id 0, which needs at least one set to exist.
        if (strTransactionSet != null && !strTransactionSet.equals("")) {
                // Go through the list of managed info items
            for (int i = 0; i < m_TransactionSets.size(); i++) {
                if (strTransactionSet.equalsIgnoreCase(((PrefTransactionSetInfo) (m_TransactionSets.get(i))).getName())) {
                    return (PrefTransactionSetInfo) (m_TransactionSets.get(i));
                }
            }
        }
        // Bad transaction set id - log warning
        String warning = (new StringBuffer()).append("badTransactionSetSpec: ")
                .append(strTransactionSet).toString();
        Logger.getLogger("Server").debug(warning);
        // and return default
        return (PrefTransactionSetInfo) (m_TransactionSets.get(0));
    }

    //----------------------- Member Functions---------------------//
    /**
     * Get the specification object for the transaction set specified by unique integer id lSetID.
     * If lSetId is invalid a warning is logged and the first set returned.
     */
    public PrefTransactionSetInfo getInfo(int lSetID) {
        // Ids at or beyond the count are logged and redirected to id 0.
        if (lSetID >= m_TransactionSets.size())
        {   // Bad transaction set id - log warning
            String warning = (new StringBuffer()).append("badTransactionSetSpec: ")
                    .append(lSetID).toString();
            Logger.getLogger("Server").debug(warning);
            lSetID = 0; // and return default
        }
        return (PrefTransactionSetInfo) (m_TransactionSets.get(lSetID));
    }

    /**
     * Get the count of transaction sets known to the manager.
     */
    public int getNumSets() {
        return m_TransactionSets.size();
    }

    /**
     * Return true if the string strTransactionSet is legal specifier for a PrefTransactionSetInfo object known to this manager.
     */
    public boolean isValid(String strTransactionSet) {
        if (strTransactionSet != null && !strTransactionSet.equals("")) {
                // Go through the list of managed info items
            for (int i = 0; i < m_TransactionSets.size(); i++) {
                if (strTransactionSet.equalsIgnoreCase(((PrefTransactionSetInfo) (m_TransactionSets.get(i))).getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
