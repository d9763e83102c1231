package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;

/**
 * Transaction types keyed by id, loaded from a table named by the config value "<set name>.type",
 * or "trx_type" when that is unset.
 */
public class PrefTrxTypeSet implements PrefTransactionTypeSet{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    /**
     * Shared placeholder that getType returns for unknown ids, so callers never receive null.
     * Every miss gets this same instance.
     */
    static PrefTransactionType errorDummy = new PrefTransactionType();

    IntObjectTable          m_trxTypeInfo;
    PrefTransactionSetInfo  m_setInfo;

    public PrefTrxTypeSet(PrefTransactionSetInfo info){
        m_trxTypeInfo = new IntObjectTable();
        m_setInfo     = info;
    }

    public void init(){

        // if the database is out of connection, skip loading the transaction types
        if (!m_setInfo.getDB().isConnected())
            return;

        PrefRowSet rowset = new PrefRowSet();
        String strName;
        int lID;
        double decay;
        double mentorWeight;
        short proc_flags;

        String[] astrField = { "type_name", "type_id", "decay_weight", "mentor_weight", "proc_flags", "" };
        String strTable = m_setInfo.getDB().getStringConfigValue(m_setInfo.getName()+".type");

        if(strTable == null){
            strTable = "trx_type";
        }

        // The count 5 matches the five named columns before the trailing empty entry.
        if (m_setInfo.getDB().getFields(strTable,
                                        "",
                                        astrField,
                                        5,
                                        rowset,
                                        -1)) {
            for(int i=0;i<rowset.getSize();i++){
                PrefRow row = rowset.getRow(i);
                strName = row.getField(0).getStringValue();
                strName = strName.trim();
                lID     = row.getField(1).getIntValue();
                decay   = row.getField(2).getDoubleValue();
                // Decay is clamped to [0, 1]. For example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
                if(1.0 < decay)
                    decay = 1.0;
                if(0.0 > decay)
                    decay = 0.0;
                mentorWeight   = row.getField(3).getDoubleValue();
                // Mentor weight only has a floor of 0; values above 1 are kept as read.
                if(0.0 > mentorWeight)
                    mentorWeight = 0.0;
                proc_flags = row.getField(4).getShortValue();

                m_trxTypeInfo.put(lID,
                                  new PrefTransactionType(strName,
                                                          lID,
                                                          decay,
                                                          mentorWeight,
                                                          proc_flags));
            }

        }
        else {
            // On a failed read only a log entry is written; the types already held are left
            // unchanged.
            Object[] obj = new Object[1];
            obj[0]        = m_setInfo.getName();

            Logger myLogger =  Logger.getLogger("Server");
            myLogger.error(MessageFormat.format(
                                              LMStrings.getText(LMStrings.IDS_TRXTYPESET_INFO_LOAD_FAILED),
                                              obj));
        }
    }

    /**
     * check to see if an activity is known by the transactionTypeSet
     * @param lActivity
     * @return
     */
    public boolean isValid(int lActivity){
        if (m_trxTypeInfo.get(lActivity) != null)
            return true;
        else
            return false;
    }

    /**
     * get the number of instances the transactionTypeSet contains
     * @return
     */
    public int getSize(){
        return m_trxTypeInfo.size();
    }

    /**
     * get the name of the activity associated with lActivity
     * @param lActivity
     * @return
     */
    public String getName(int lActivity){
        PrefTransactionType type = (PrefTransactionType)m_trxTypeInfo.get(lActivity);
        if (type != null)
            return type.getName();
        else
            return "";
    }

    /**
     * get the PrefTransactionType instance associated with activity lActivity
     * @param lActivity
     * @return
     */
    public PrefTransactionType getType(int lActivity){
        PrefTransactionType type = (PrefTransactionType)m_trxTypeInfo.get(lActivity);
        if (type != null)
            return type;
        else
            return errorDummy;
    }

    /**
     * get the adjusted totals for a given activity, or sum the adjusted totals for
     * all activities
     * @param lActivity the activity to get the adjusted totals from, or -1 for sum of
     * total for all activities
     * @return the adjusted totals. if the type specific adjusted totals are not calculated,
     * return 0. If the given activity is not found, return 0.
     */
    public double getAdjTotal(int lActivity) {

        double result = 0;

        String symFieldName= m_setInfo.getFieldName("type_adj_total");

        // only one specific adjusted total is requested
        // use the getData method to get the data from the
        // database. If the data is not there then conservatively
        // return 0.
        if (lActivity != -1) {
            // An unknown activity is logged and counts as 0 rather than failing.
            PrefTransactionType aType = (PrefTransactionType)m_trxTypeInfo.get(lActivity);
            if (aType != null){
                PrefField thePrefField = new PrefField();
                getData(aType.getName(), symFieldName, thePrefField);
                result  = thePrefField.getDoubleValue();
            }
            else {
                Logger myLogger =  Logger.getLogger("Server");
                myLogger.error(LMStrings.getText(LMStrings.IDS_TRXTYPESET_ACTIVITY_NOT_FOUND));
                result = 0;
            }
        }
        else { // getting all the adjusted totals

            PrefTransactionType aType = null;
            PrefField thePrefField = new PrefField();

            // Sums over every loaded type. With no types loaded the result stays 0.
            for (Iterator iter = m_trxTypeInfo.values(); iter.hasNext();) {
                aType = (PrefTransactionType)iter.next();
                getData(aType.getName(), symFieldName, thePrefField);

                result += thePrefField.getDoubleValue();
            }
        }
        return result;
    }


    /**
     * get the id of the activity named strName
     * @param strName
     * @return
     */
    public int getID(String strName){
        // Linear scan with a case-insensitive name match. Returns the first match in table order,
        // or -1 when none matches.
        Iterator it = m_trxTypeInfo.values();
        PrefTransactionType type;

        while(it.hasNext()){
            type = (PrefTransactionType)it.next();
            if (strName.equalsIgnoreCase(type.getName()))
                return type.getID();
        }

        return -1;
    }

    /**
     * Adjust the prefrence weight of an activity
     * @param xaction
     */
    public void adjustCount(PrefTransaction xaction){
        // decayValue must see the old timestamp, so the timestamp is reset to now only afterwards.
        // The next decay then starts from this moment. Unknown activity ids decay using the
        // placeholder type.
        PrefTransactionType trxType = getType(xaction.getActivityID());
        xaction.setAdjustedCount(trxType.decayValue(xaction.getAdjustedCount(),xaction.getTimeStamp()));
        xaction.setTimestamp(System.currentTimeMillis());
    }

    /**
     * get trx type data from the database
     * @param lEventID the event id in database
     * @param strSymFieldName the field name that is looking for
     * @param data the field to put the data in
     * @return
     */
    public boolean getData(int lEventID,String strSymFieldName,PrefField data){
        return(getData(getName(lEventID),strSymFieldName,data));
    }

    /**
     * set trx type data to the database
     * @param lEventID the event id in database
     * @param strSymFieldName the field name that is looking for
     * @param data the field to put the data from
     * @return
     */

    public boolean setData(int lEventID,String strSymFieldName, PrefField data){
        return(setData(getName(lEventID),strSymFieldName, data));
    }

    /**
     * get trx type data from the database
     * @param strName the activity name
     * @param strSymFieldName the field name that is looking for
     * @param data the field to put the data in
     * @return
     */

    public boolean getData(String strName,String strSymFieldName,PrefField data){

        String strTable = m_setInfo.getDB().getStringConfigValue(m_setInfo.getName()+".type");
        if(strTable == null){
            strTable = "trx_type";
        }

        // The name goes to an id and back to the stored type. The WHERE clause therefore uses the
        // stored spelling, not the caller's casing.
        int lActivity = getID(strName);

        PrefTransactionType  trxType = (PrefTransactionType)m_trxTypeInfo.get(lActivity);
        if (trxType != null) {
            // quotes in the name are doubled so the literal stays intact
            String strWhere = m_setInfo.getDB().getDBFieldName("type_name") +
                              " = '"+trxType.getName().replace("'", "''") + "' ";
            return m_setInfo.getDB().getField(strTable, strSymFieldName, strWhere, data);
        }
        else
            return false;
    }

    /**
     * set trx type data to the database
     * @param strName the activity name
     * @param strSymFieldName the field name that is looking for
     * @param data the field to put the data from
     * @return
     */
    public boolean setData(String strName,String strSymFieldName,PrefField data){

        String strTable = m_setInfo.getDB().getStringConfigValue(m_setInfo.getName()+".type");
        if (strTable == null)
            strTable = "trx_type";

        int lActivity = getID(strName);

        PrefTransactionType trxType =
            (PrefTransactionType)m_trxTypeInfo.get(lActivity);

        // An unknown name writes nothing and returns false.
        if (trxType == null)
            return false;

        // quotes in the name are doubled so the literal stays intact
        String strWhere = m_setInfo.getDB().getDBFieldName("type_name") +
                               " = '" +trxType.getName().replace("'", "''") + "' ";

        return m_setInfo.getDB().setField(strTable, strSymFieldName, strWhere, data);
    }
}
