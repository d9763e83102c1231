/*
 * Loads every row of the transaction-type table into a Vector of LmTrxType objects. The
 * constructor takes the shared PrefDB instance and builds the select statement once.
 * getLmTrxTypeList runs it, fills the results row set held in a field, and copies seven columns of
 * each row by position.
 */
package com.ibm.wcp.analysis.likeminds;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;

import java.util.Vector;

/**
 * This class reads the transaction types from the LikeMinds DB
 */
public class LmTrxTypeInfo {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
    PrefDB m_pDB;
    PrefRowSet results = new PrefRowSet();
    PrefField field = new PrefField();
    PrefRow row = null;
    private String query = null;
    
  public LmTrxTypeInfo() {
      m_pDB = PrefDB.getDB();
      // The physical table name comes from PrefDB, and select * returns columns in that table's
      // own order, which the positional reads below depend on.
      query = new StringBuffer().append("select * FROM ").append(m_pDB.getDBTableName("lps_trx_type")).toString();
  }
  /**
   * Method getLmTrxTypeList
   * 
   * @return Vector containing data for the trx types list from the LikeMinds DB, or null if the query fails
   */
  public Vector getLmTrxTypeList() {
      Vector lmTrxTypes = null;
      
      // A false return leaves lmTrxTypes null; a successful query with no rows gives an empty
      // Vector.
      if (m_pDB.getFields(query,results))
      {
          lmTrxTypes = new Vector();
          
          for (int i=0; i<results.getSize(); i++)
          {
              row = results.getRow(i);
              LmTrxType ltt = new LmTrxType();
              // Columns 0 to 6 map to id, name, adjusted total, total, decay weight, mentor weight
              // and proc flags, in that order.
              ltt.setId(row.getField(0).getIntValue());
              ltt.setName(row.getField(1).getStringValue());
              ltt.setAdjustedTotal(row.getField(2).getFloatValue());
              ltt.setTotal(row.getField(3).getFloatValue());
              ltt.setDecayWeight(row.getField(4).getDoubleValue());
              ltt.setMentorWeight(row.getField(5).getIntValue());
              ltt.setProcFlags(row.getField(6).getIntValue());
              
              lmTrxTypes.add(ltt);
          }
      }
      return lmTrxTypes;
  }   
}
