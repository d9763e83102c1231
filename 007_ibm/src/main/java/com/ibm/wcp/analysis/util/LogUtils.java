package com.ibm.wcp.analysis.util;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;
import com.ibm.wcp.runtime.feedback.sa.util.MillisCalendar;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * Static helpers that build WsaParsedField tokens. Every string is stored as UTF-8 bytes. "UTF8"
 * is an alias that every Java platform supports, so the empty catch blocks are not reached.
 */
public class LogUtils {

  private static final String CLASSNAME = "LogUtils";
  private static final String METHOD_CREATETOKEN = "createToken";
  private static final String METHOD_CREATEKVPTOKEN = "createKVPToken";
  private static final String METHOD_APPENDKVPTOKEN = "appendKVPToken";
  private static final String METHOD_CREATEDATETOKEN = "createDateTimeToken";

  private static final String COPYRIGHT =
                       "Licensed Materials - Property of IBM\n\n" +
                       "5724-B88\n\n" +
                       "\u00a9 Copyright IBM Corp.  2001, 2002";
                      
  private LogUtils () {
  }

  public static WsaParsedField createToken(int type, String data) {

    if (Logger.isTraceEnabled(Logger.ENTRY))
      Logger.traceEntry(CLASSNAME, METHOD_CREATETOKEN, new Object [] {new Integer(type), data});
      
    // Create empty WsaParsedField with the type passed in
    WsaParsedField token = new WsaParsedField();
    token.type = type;
    try {
      // A null data argument throws NullPointerException here.
      token.data = data.getBytes("UTF8");
    } catch(UnsupportedEncodingException e){}

    if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit(CLASSNAME, METHOD_CREATETOKEN, token);

    return token; 

  }

  public static WsaParsedField createKVPToken(int type, String kvpString) {

    if (Logger.isTraceEnabled(Logger.ENTRY))
      Logger.traceEntry(CLASSNAME, METHOD_CREATEKVPTOKEN, new Object [] {new Integer(type), kvpString});
      
    // Create empty WsaParsedField with the type passed in
    WsaParsedField token = new WsaParsedField();
    token.type = type;
    // add the key value pair object and set with an empty key value. 
    token.data = new WsaKeyValuePair();
    try {
      ((WsaKeyValuePair)token.data).keyValuePairString = kvpString.getBytes("UTF8");
    } catch(UnsupportedEncodingException e){}
    ((WsaKeyValuePair)token.data).keyValue = new WsaKeyValue[] { null }; 

    if (Logger.isTraceEnabled(Logger.EXIT))
    Logger.traceExit(CLASSNAME, METHOD_CREATEKVPTOKEN, token);

    return token; 

  }


  /**
   * keyValuePairString stays null, and every pair comes from keyValues with the one shared key.
   */
  public static WsaParsedField createKVPToken(int type, String key, String[] keyValues ) {

    if (Logger.isTraceEnabled(Logger.ENTRY))
      Logger.traceEntry(CLASSNAME, METHOD_CREATEKVPTOKEN, new Object [] {new Integer(type), key, keyValues});
      
    // Create empty WsaParsedField with the type passed in
    WsaParsedField token = new WsaParsedField();
    token.type = type;
    // add the key value pair object and set key and values into it 
    token.data = new WsaKeyValuePair();
     ((WsaKeyValuePair)token.data).keyValuePairString = null;
    ((WsaKeyValuePair)token.data).keyValue = new WsaKeyValue[] { }; 

    // call method to Append the keys and values onto the token
    appendKVPToken(token, key, keyValues);

    if (Logger.isTraceEnabled(Logger.EXIT))
    Logger.traceExit(CLASSNAME, METHOD_CREATEKVPTOKEN, token);

    return token;

  }

  /**
   * This changes the given token in place and returns it, and token.data must be a
   * WsaKeyValuePair. Each non-null value becomes its own pair with the same key, and null values
   * are dropped. For example, 2 existing entries plus {"a", null, "b"} build an array of 5, which
   * is compacted to 4. A null keyValues throws NullPointerException.
   */
  public static WsaParsedField appendKVPToken(WsaParsedField token, String key, String[] keyValues ) {

    if (Logger.isTraceEnabled(Logger.ENTRY))
      Logger.traceEntry(CLASSNAME, METHOD_APPENDKVPTOKEN, new Object [] {key, keyValues});
      
    // create a temp array that can hold what we have already plus what we are adding.
    int previousEntryCount = 0;
    if( ((WsaKeyValuePair)token.data).keyValue != null )
        previousEntryCount = ((WsaKeyValuePair)token.data).keyValue.length;
    WsaKeyValue[] tempNew = new WsaKeyValue[previousEntryCount + keyValues.length];
    
    // now copy the previous entries
    if( previousEntryCount > 0){
        for(int i=0; i < previousEntryCount; i++){
            tempNew[i] = ((WsaKeyValuePair)token.data).keyValue[i];
        }
    }

    // now put the new entries into the temp array starting at the end of the previous array,
    // skipping null values.
    boolean doDelete=false;
    for(int i = 0; i < keyValues.length; i++){
        if(keyValues[i] != null) {
            tempNew[previousEntryCount+i] = new WsaKeyValue();
            try {
                tempNew[previousEntryCount+i].key = key.getBytes("UTF8");
                tempNew[previousEntryCount+i].value = keyValues[i].getBytes("UTF8");
            } catch(UnsupportedEncodingException e){}
        } else {
            tempNew[previousEntryCount+i] = null;
            doDelete=true;
        }        
    }
    
    // remove the null entries from the list
    if(doDelete) {
        // how many nulls found
        int nulls=0;
        
        // This counts nulls across the whole array, including entries that were copied from the
        // previous array.
        for(int i = 0; i < tempNew.length; i++){
            if( tempNew[i] == null ) 
                nulls++;
        }
        // if not all the entries are null
        if(nulls < tempNew.length) {
            // make another temp copy 
            WsaKeyValue[] tempNew2 = tempNew;
            // size is the count of non-null entries, so the inner while always finds one before
            // running past the end.
            int size = tempNew2.length-nulls; 
            tempNew = new WsaKeyValue[size];
            
            // now, reset the values of tempNew, leaving out the nulls
            for(int i = 0, j=0; i < size; i++,j++){
                while(tempNew2[j] == null) j++;
                tempNew[i] = tempNew2[j];            
            }            
        } else {
            // they're all null, leave it empty
            tempNew = null;
        }
    }

    // When every entry is null, the existing keyValue array is left as it was rather than cleared.
    if(tempNew != null) 
        ((WsaKeyValuePair)token.data).keyValue = tempNew;

    if (Logger.isTraceEnabled(Logger.EXIT))
        Logger.traceExit(CLASSNAME, METHOD_APPENDKVPTOKEN, token);

    return token;

  }

  public static WsaParsedField createDateTimeToken(int type, Date date) {

    if (Logger.isTraceEnabled(Logger.ENTRY))
      Logger.traceEntry(CLASSNAME, METHOD_CREATEDATETOKEN, new Object [] {new Integer(type), date});
    
    // Create empty WsaParsedField with the type passed in
    WsaParsedField token = new WsaParsedField();
    token.type = type;

    // set the date using SA's API
    token.data = new MillisCalendar(date.getTime());
 
    if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit(CLASSNAME, METHOD_CREATEDATETOKEN, token);

    return token;

  }
  
}
