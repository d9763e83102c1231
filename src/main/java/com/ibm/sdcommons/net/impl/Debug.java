/*
 * Lazily creates one shared instance that decides, by a bitmask read from the NetKit DEBUG_SPEC
 * property, which debug levels print, and writes timestamped entries to a stream opened on first
 * output. The stream is the file named by the DEBUG_PATH property or System.out. Each static debug
 * method checks the level, prints the timestamp, writes the data and flushes.
 */
package com.ibm.sdcommons.net.impl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Debug for SURF.
 */
public final class Debug {
  private static Object     sfLock = new Object();
  private static Debug      sfInstance;
  /**
   * Read once at construction, so later changes to DEBUG_SPEC are not seen.
   */
  private int               fSpec;
  private PrintStream       fLog;
  private SimpleDateFormat  fFormat = new SimpleDateFormat(
      "yyyy/MM/dd HH:mm:ss.SSS");

  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

  private static final Log LOGGER = LogFactory.getLog(Debug.class);

  private Debug() {
    init();
  }

  /**
   * Invoked from the constructor to perform any initialization necessary for
   * instantiation of the singleton.
   */
  protected void init() {
    Object value = NetKit.getInstance().getProperty(NetKit.DEBUG_SPEC);
    int spec = 0;
    // Any value that is not an Integer, including a missing one, leaves the mask at zero, which
    // disables every level.
    if (value instanceof Integer) {
      spec = ((Integer) value).intValue();
    }
    fSpec = spec;
  }

  protected int getSpec() {
    return fSpec;
  }

  protected PrintStream getLog() {
    synchronized (this) {
      if (fLog == null) {
        OutputStream stream = System.out;
        Object value = NetKit.getInstance().getProperty(NetKit.DEBUG_PATH);
        if (value instanceof String) {
          String path = ((String) value).trim();
          try {
            stream = new FileOutputStream(path);
          } catch (IOException exception) {
            stream = System.out;
          }
        }
        fLog = new PrintStream(stream);
      }
    }
    return fLog;
  }

  protected static void printTimestamp() {
    String stamp;
    // SimpleDateFormat keeps mutable state, so formatting is done under its own lock.
    synchronized (getInstance().fFormat) {
      stamp = getInstance().fFormat.format(new Date());
    }
    getInstance().getLog().print(stamp + "  ");
  }

  public static Debug getInstance() {
    synchronized (sfLock) {
      if (sfInstance == null) {
        sfInstance = new Debug();
      }
    }
    return sfInstance;
  }

  public static boolean isDebugEnabled(int debugLevel) {
    // A level is on when any of its bits is in the mask: with mask 0x003,
    // DEBUG_HTTP_TRANSFER_CODINGS (0x002) prints and DEBUG_MISC (0x01000000) does not.
    return ((getInstance().getSpec() & debugLevel) != 0);
  }

  public static void debug(int debugLevel, String data) {
    if (isDebugEnabled(debugLevel)) {
      printTimestamp();
      getInstance().getLog().println(data);
      getInstance().getLog().flush();
    }
  }

  public static void debug(int debugLevel, byte data[]) {
    if (isDebugEnabled(debugLevel)) {
      printTimestamp();
      // Raw bytes follow the timestamp with no line terminator added.
      getInstance().getLog().write(data, 0, data.length);
      getInstance().getLog().flush();
    }
  }

  public static void debug(int debugLevel, String data, Throwable exception) {
    if (isDebugEnabled(debugLevel)) {
      printTimestamp();
      getInstance().getLog().println(data);
      exception.printStackTrace(getInstance().getLog());
      getInstance().getLog().flush();
    }
  }
}
