package com.ibm.wcp.analysis.util;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;
import com.ibm.wcp.runtime.feedback.sa.util.MillisCalendar;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/** This utility class is used to help translate internal WCP objects
 * into WsaParsedField tokens.
 */
public class LogUtils {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor Corp.  2001, 2002";
  
  /**
   * Private so the static helpers cannot be instantiated.
   */
  private LogUtils() {
    super();
  }

  /** Creates and initializes a single WsaParsedField token (non-KVP).
   * @param type the token type
   * @param data the token data as a string
   * @return the initialized WsaParsedField token
   */
  public static WsaParsedField createToken(int type, String data) {
    if (Logger.isTraceEnabled(Logger.ENTRY)) 
      Logger.traceEntry("LogUtils", "createToken", new Object[] {new Integer(type), data});

    // Null data is rejected here; the KVP builders instead fail with NullPointerException on a
    // null string or values array.
    if (data == null)
      throw new IllegalArgumentException("data cannot be null");

    WsaParsedField token = new WsaParsedField();
    token.type = type;
    try {
      // "UTF8" is Java's alias for UTF-8, which every JVM must support, so the catch cannot be
      // reached in practice.
      token.data = data.getBytes("UTF8");
    } catch (java.io.UnsupportedEncodingException uee) {
      throw new RuntimeException(uee); // this should not happen
    }
    
    if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit("LogUtils", "createToken", token);
    
    return token;
  }

  /** Creates and initializes a single WsaParsedField token (KVP).
   * @param type the token type
   * @param kvpString the KVP string data
   * @return the initialized WsaParsedField token
   */
  public static WsaParsedField createKVPToken(int type, String kvpString) {
    if (Logger.isTraceEnabled(Logger.ENTRY)) 
      Logger.traceEntry("LogUtils", "createKVPToken", new Object[] {new Integer(type), kvpString});

    WsaParsedField token = new WsaParsedField();
    token.type = type;
    // This form keeps the data only as raw bytes in keyValuePairString; keyValue is a one-element
    // array holding null, not parsed pairs.
    token.data = new WsaKeyValuePair();
    try {
      ((WsaKeyValuePair)token.data).keyValuePairString = kvpString.getBytes("UTF8");
    } catch (java.io.UnsupportedEncodingException uee) {
      // this should not happen
    }
    ((WsaKeyValuePair)token.data).keyValue = new WsaKeyValue[] { null };
    
    if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit("LogUtils", "createKVPToken", token);

    return token;
  }

  /** Creates and initializes a single WsaParsedField token (KVP).
   * @param type the type
   * @param keyName the key value
   * @param values the key value(s) - cannot be null
   * @return the initialized WsaParsedField token
   */
  public static WsaParsedField createKVPToken(int type, String keyName, String[] values) {
    if (Logger.isTraceEnabled(Logger.ENTRY)) 
      Logger.traceEntry("LogUtils", "createKVPToken", new Object[] {new Integer(type), keyName, values});

    WsaParsedField token = new WsaParsedField();
    token.type = type;
    token.data = new WsaKeyValuePair();
    ((WsaKeyValuePair)token.data).keyValuePairString = null;
    ((WsaKeyValuePair)token.data).keyValue = new WsaKeyValue[0];
    // values must not be null; appendKVPToken reads values.length without checking it.
    appendKVPToken(token, keyName, values);
    
    if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit("LogUtils", "createKVPToken", token);

    return token;
  }

  /** Appends to an existing KVP WsaParsedField token.
   *  This assumes that the token is already KVP data.
   * @param token the token to modify
   * @param keyName the key value
   * @param values the key value(s) - can contain null elements
   * @return the initialized WsaParsedField token
   */
  public static WsaParsedField appendKVPToken(WsaParsedField token, String keyName, String[] values) {
    if (Logger.isTraceEnabled(Logger.ENTRY)) 
      Logger.traceEntry("LogUtils", "appendKVPToken", new Object[] {keyName, values});

    //----- Gather existing data (if any)
    int prevCount = 0;
    // A null keyValue counts as no existing pairs.
    if (((WsaKeyValuePair)token.data).keyValue != null)
      prevCount = ((WsaKeyValuePair)token.data).keyValue.length;

    //----- Prep data for additional elements
    WsaKeyValue[] keyValueData = new WsaKeyValue[prevCount + values.length];
    if (prevCount > 0) {
      for (int i = 0; i < prevCount; i++)
        keyValueData[i] = ((WsaKeyValuePair)token.data).keyValue[i];
    }

    //----- Walk the list of keys, skipping null values
    boolean needsCompression = false;
    // Each non-null value becomes its own pair under the same key. For example, key
    // "wcpResourceId" with {"a", null, "b"} adds 2 pairs.
    for (int i = 0; i < values.length; i++) {
      if (values[i] != null) {
        keyValueData[prevCount + i] = new WsaKeyValue();
        try {
          keyValueData[prevCount + i].key = keyName.getBytes("UTF8");
          keyValueData[prevCount + i].value = values[i].getBytes("UTF8");
        } catch (java.io.UnsupportedEncodingException uee) {
          // this should not happen
        }
      }
      else {
        keyValueData[prevCount + i] = null;
        needsCompression = true;
      }
    }

    //----- Compress array to eliminate null entries, if necessary
    if (needsCompression) {
      //----- Determine new array size
      int nullCount = 0;
      // Counts nulls across the whole array, including null entries already on the token before
      // this call.
      for (int i = 0; i < keyValueData.length; i++) {
        if (keyValueData[i] == null)
          nullCount++;
      }
      
      //----- Check that we still have valid entries
      if (nullCount < keyValueData.length) {
        //----- Shift the valid entries down
        WsaKeyValue[] temp = keyValueData;
        keyValueData = new WsaKeyValue[temp.length - nullCount];
        // There are exactly nullCount nulls, so the inner loop that skips them never runs j past
        // the end of temp. For example, {A, null, B} becomes {A, B}.
        for (int i = 0, j = 0; i < keyValueData.length; i++, j++) {
          for ( ; temp[j] == null; j++);
          keyValueData[i] = temp[j];
        }
      }
      else {
        // If every slot is null, the token's existing keyValue array is left unchanged.
        keyValueData = null;
      }
    }

    //----- Update new token data
    if (keyValueData != null)
      ((WsaKeyValuePair)token.data).keyValue = keyValueData;
    
    if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit("LogUtils", "appendKVPToken", token);

    // The token passed in is changed in place and returned.
    return token;
  }

  /** Creates and initializes a single WsaParsedField token (timestamp).
   * @param type the token type
   * @param timestamp the timestamp value
   * @return the initialized WsaParsedField token
   */
  public static WsaParsedField createDateTimeToken(int type, Date timestamp) {
    if (Logger.isTraceEnabled(Logger.ENTRY)) 
      Logger.traceEntry("LogUtils", "createDateTimeToken", new Object[] {new Integer(type), timestamp});

    WsaParsedField token = new WsaParsedField();
    token.type = type;
    // Stores epoch milliseconds; a null timestamp throws NullPointerException.
    token.data = new MillisCalendar(timestamp.getTime());
    
    if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit("LogUtils", "createDateTimeToken", token);
    
    return token;
  }

}
