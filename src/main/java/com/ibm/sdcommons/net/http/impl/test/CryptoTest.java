/*
 * Decodes a fixed Base64 string with CryptoSupport.decode_base64 under the charset name "UTF8" and
 * prints the result. The ">>>" and "<<<" markers make leading or trailing whitespace in the output
 * visible. Either checked exception is printed, and main then returns normally.
 */
package com.ibm.sdcommons.net.http.impl.test;

import com.ibm.sdcommons.net.impl.CryptoSupport;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CryptoTest
 */

public class CryptoTest {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(CryptoTest.class);

  public static void main(String[] args) {
    
    try {
      String encoded = "ZGV3aXR0c2NAdXMuaWJtLmNvbTpIb3AzTWFyKjM=";

      // UnsupportedEncodingException is caught before IOException because it is a subclass; in the
      // reverse order its catch block could not be reached and would not compile.
      String decoded = CryptoSupport.decode_base64(encoded, "UTF8");
      System.out.println(">>>" + decoded + "<<<");
    } catch (UnsupportedEncodingException uee) {
      uee.printStackTrace();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    
  }

}

// EOF
