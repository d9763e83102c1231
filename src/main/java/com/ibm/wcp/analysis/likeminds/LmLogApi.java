/*
 * Records user-to-item events in the recommendation store: explicit ratings through logRating and
 * implicit actions through logAction. Both methods map the caller's resource ids to numeric
 * recommender ids and send one comma-separated transaction. After that they copy any filter values
 * onto the user row through setFilterIds and purge caches. All work goes through the recommender
 * held in one field, which the constructor creates through init; if creation fails, that field
 * stays null and every logging call does nothing. getLmTrxTypes reads the available transaction
 * types through a fresh LmTrxTypeInfo.
 */
package com.ibm.wcp.analysis.likeminds;

import com.ibm.wcp.runtime.feedback.lm.comm.JavaRecommender;
import com.ibm.wcp.runtime.util.RuntimeUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class LmLogApi implements ILmLogApi,ILMRecommender {
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
    /**
     * Stays null when JavaRecommender construction threw; each logging method checks it before
     * use.
     */
    private IJavaRecommender ar = null;
    private LmTrxTypeInfo lti = null;

    public LmLogApi() {
        init();
      }
      
      /**
       * Method init - creates the recommender used for logging
       */
      public void init() {
          // Throwable is caught so a failure while building the recommender goes to
          // handleException instead of out of the constructor, leaving ar null.
          try {
              ar = new JavaRecommender();
          }
          catch (Throwable t) {
              handleException(t);
          }
      }
       
      private void handleException (Throwable e)
      {
          if (e==null)
            return;
          
          // A non-null value from getExceptionStrategy takes precedence; otherwise the
          // runtime-wide scheme from RuntimeUtils decides. A name that matches no branch below,
          // including null, prints nothing, just like ignore.
          String exceptionHandlingStrategy = getExceptionStrategy();
          if (exceptionHandlingStrategy==null)
            exceptionHandlingStrategy = RuntimeUtils.getRuntimeExceptionHandlingScheme();
          
          // Strategies are matched in pairs that differ only by a _rethrow suffix; within this
          // method both names of a pair print the same thing.
          if ("ignore".equals (exceptionHandlingStrategy)) {                
            //NO-OP
          } 
          else if ("logMessage_stderr".equals (exceptionHandlingStrategy) ||
                   "logMessage_stderr_rethrow".equals (exceptionHandlingStrategy)) {
            System.err.println (e.getMessage());
          }        
          else if ("logMessage_stdout".equals (exceptionHandlingStrategy) ||
                   "logMessage_stdout_rethrow".equals (exceptionHandlingStrategy)) {
            System.out.println (e.getMessage());
          }
          else if ("logStackTrace_stderr".equals (exceptionHandlingStrategy) ||
                   "logStackTrace_stderr_rethrow".equals (exceptionHandlingStrategy)) {
            e.printStackTrace ();
          }
          else if ("logStackTrace_stdout".equals (exceptionHandlingStrategy) ||
                   "logStackTrace_stdout_rethrow".equals (exceptionHandlingStrategy)) {
            e.printStackTrace (System.out);
          }
          else if ("logMessageAndStackTrace_stderr".equals (exceptionHandlingStrategy) ||
                   "logMessageAndStackTrace_stderr_rethrow".equals (exceptionHandlingStrategy)) {
            System.err.println (e.getMessage());
            e.printStackTrace ();
            
          }
          else if ("logMessageAndStackTrace_stdout".equals (exceptionHandlingStrategy) ||
                   "logMessageAndStackTrace_stdout_rethrow".equals (exceptionHandlingStrategy)) {
            System.out.println (e.getMessage());
            e.printStackTrace (System.out);
            
          }        
      }

    /**
     * Returning null makes handleException defer to RuntimeUtils; a subclass may override this to
     * return one of the strategy names handled there.
     */
    public String getExceptionStrategy() {
      return null;
    }
    /**
     * Method logRating - (explicit logging) used to log ratings
     * @param user - Object of rating user
     * @param item - Object of rated item
     * @param value - Rating value
     * @param filters
     */
    public void logRating(PznLmUser user, PznLmItem item, int value, Hashtable filters) {
        // A null user or item, or a recommender that failed to initialise, skips logging without
        // any message.
        if (ar != null && user != null && item != null) {
            int lmUser = ar.mapPZNToLMUser(user.getResourceId());
            int lmItem = ar.mapPZNToLMItem(item.getResourceId(),item.getResourceCollectionName());
            
            // Both mapped ids must be positive; otherwise the failure is reported on stderr and
            // nothing is sent.
            if ((lmUser <=0) || (lmItem <= 0)) {
                System.err.println("Logging failed - Invalid User,Item, or LikeMinds Server");
            } else {


                // check for illegal or lack of connection
                if (ar != null && lmUser != -1 && lmItem != -1) {
                    Properties prop = new Properties();
                    String[] data = new String[1];
                    // The format gives the column order of each record and delimiter splits it, so
                    // the record built below must list user, item and value in that order.
                    prop.put("format", "user_id, item_id, value");
                    prop.put("delimiter", ",");
                    prop.put("process", "sync");                                  
                    // For user 12, item 7 and value 4 the record is "12, 7 , 4", with spaces
                    // around each comma delimiter.
                    String trans = new String(String.valueOf(lmUser)+", "+String.valueOf(lmItem)+" , "+String.valueOf(value));
                    data[0] = trans;
                    // Sends the single record into the prefRating transaction table; data.length
                    // is 1.
                    boolean success = ar.addTransactions("prefRating",prop,data,data.length);
                    
                    // Filter values are written only after a successful insert, while both cache
                    // purges below run either way.
                    if (success)
                      setFilterIds(lmUser, filters);
                    // clear cache
                    ar.purgeUserCache(1);
                    ar.purgeItemCache(1);
                } 
                else {
                    System.err.println("Logging failed: Error accessing LikeMinds database.");
                }
            }
        }
    }  
  
/**
 * Method logAction - (implicit logging) used to log user actions
 * @param user - Object of acting user
 * @param item - Object of action related item
 * @param trxType - Transaction type
 * @param filters 
 */
public void logAction(PznLmUser user, PznLmItem item, int trxType,Hashtable filters) {
    // Same guards as logRating, but failures are reported on stdout rather than stderr.
    if (ar != null && user != null && item != null) {
        int lmUser = ar.mapPZNToLMUser(user.getResourceId());
        int lmItem = ar.mapPZNToLMItem(item.getResourceId(),item.getResourceCollectionName());
        
        if ((lmUser <=0) || (lmItem <= 0)) {
            System.out.println("Logging failed - Invalid User,Item, or LikeMinds Server");
        } else {
            
            // check for illegal or lack of connection
            if (ar != null && lmUser != -1 && lmItem != -1) {
                Properties prop = new Properties();
                String[] data = new String[1];
                // The third field is a transaction type id instead of a rating value.
                prop.put("format", "user_id,item_id, type_id");
                prop.put("delimiter", ",");
                prop.put("process", "sync");                                  
                // For user 12, item 7 and type 3 the record is "12, 7 , 3".
                String trans = new String(String.valueOf(lmUser)+", "+String.valueOf(lmItem)+" , "+String.valueOf(trxType));
                data[0] = trans;
                // Goes to the xactions table rather than prefRating.
                boolean success = ar.addTransactions("xactions",prop,data,data.length);
                
                if (success)
                  setFilterIds(lmUser, filters);
                // clear cache
                ar.purgeUserCache(1);
                ar.purgeItemCache(1);
            } else {
                System.out.println("Logging failed - Invalid User,Item, or LikeMinds Server");
            }
        }
    }
}

/**
 * Method setFilterIds is used to identify filter info for the provided user - used by the recommender
 * @param lmUser - mapped LikeMinds user id (int)
 * @param parms - Filters and their values 
 */
private void setFilterIds(int lmUser, Hashtable parms) {
	// A null filter table leaves the user row untouched.
	if (parms == null)
	  return;
	
	Iterator keys = parms.keySet().iterator();
    ArrayList columnList = new ArrayList();
    ArrayList valueList = new ArrayList();
    while(keys.hasNext()) {
        // Keys and values are cast to String, so a non-String entry throws ClassCastException
        // here.
        String key = (String)keys.next();
        String column = ar.getFilterKey(key);    
        // Keys with no mapped column are dropped. When two keys map to the same column, only the
        // first one iterated is kept, and Hashtable order is unspecified. For example, keys age=30
        // and region=east mapping to columns c1 and c2 give columns [c1, c2] and values [[30,
        // east]].
        if (column != null && !columnList.contains(column)) {
            columnList.add(column);
            valueList.add((String)parms.get(key));
        }
    }
    
    int[] users = new int[1];
    users[0] = lmUser;
    String columns[] = new String[columnList.size()];
    // One row of values for the single user, aligned index by index with columns.
    String values[][] = new String[1][columnList.size()];
    
    for (int i=0; i<columns.length; i++) {
        columns[i] = (String)columnList.get(i);
        values[0][i] = (String)valueList.get(i);
    }
    // Also called when no key mapped, in which case both arrays are empty.
    ar.updateUserFields(users, columns, values);
}

/**
 * Method getLmTrxTypes get a listing of all the transaction types from the database
 */
public Vector getLmTrxTypes(){
	// A new reader on each call means each result comes from a fresh query; the Vector is null if
	// that query fails.
	lti = new LmTrxTypeInfo();
	return lti.getLmTrxTypeList();
}
}
