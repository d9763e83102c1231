package com.ibm.wps.config.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

////////////////////////////////////////////////////////////////////////////////
//
//
//      Purpose:     A class that gives access to initialization variables
//                   and stores the global variables. The variables are
//                   initialized from the given properties file and
//                   the ones found in the Home directory of the user.
//
//
////////////////////////////////////////////////////////////////////////////////


/**
 * This class maintains globally accessible static information
 */
public final class Globals implements GlobalConstants {
    private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";
  /**
   * Shared by all callers. It is null until initialize or setProperties runs, so every accessor
   * below throws NullPointerException before then.
   */
  private static TypedProperties props = null;
  public static final String HOME = "Home";
    public static final String PROP_NAME = "smp.properties";

  /**
   * Disable instantiation of the class.
   */
  private Globals()
  {
  }

  /**
   * Sets up the properties based on the passed in properties file and the
   * properties in the Home directory of the user.
   *
   * @param propName the name of the properties file to initialize the
   * global properties from
   * @param url the prefix prepended to the properties file name
   */
  public static void initialize(String propName, String url) {
    // Only the first call loads anything. Later calls, even naming another file, return at once,
    // as do calls after setProperties.
    if (props != null) {
      return;
    }

    // Assigned before loading, so a failed load still leaves a non-null, possibly empty, set and
    // blocks later attempts.
    props = new TypedProperties();

    InputStream in;


    // Plain concatenation, so url must end with a separator: "conf/" plus "smp.properties" gives
    // "conf/smp.properties".
    try {
      in = new FileInputStream(url + propName);


      props.load(in);
      in.close();
    }
    catch (Exception ioe) {
      ioe.printStackTrace();
    }


    // Load overrides from the Home folder in the user's home directory
    try
    {
        in = new FileInputStream( System.getProperty("user.home") +
            File.separator + HOME +
            File.separator + propName);

        // Loaded second, so keys in <user.home>/Home/<propName> replace those from the first file.
        // A missing file leaves the first file's values.
        props.load(in);
        in.close();
    }
    catch (Exception ioe)
    {
        // The user file is optional
    }

    // Runs after both loads so that overrides reach the proxy settings.
    analyzeProps();
  }

    public static void initialize( String url ) {
        initialize( PROP_NAME, url);
    }

  /**
   * Copies four proxy keys into the JVM system properties. A key absent here is removed from the
   * system properties, dropping any value set on the command line.
   */
  private static void analyzeProps() {
    Properties sysProps = System.getProperties();


    String p = getProperty("socksProxyHost");


    if (p != null) {
      sysProps.put("socksProxyHost", p);
    }
    else {
      sysProps.remove("socksProxyHost");
    }


    p = getProperty("socksProxyPort");


    if (p != null) {
      sysProps.put("socksProxyPort", p);
    }
    else {
      sysProps.remove("socksProxyPort");
    }


    p = getProperty("http.proxyHost");


    if (p != null) {
      sysProps.put("http.proxyHost", p);
    }
    else {
      sysProps.remove("http.proxyHost");
    }


    p = getProperty("http.proxyPort");


    if (p != null) {
      sysProps.put("http.proxyPort", p);
    }
    else {
      sysProps.remove("http.proxyPort");
    }


    System.setProperties(sysProps);
  }


  public static TypedProperties getProperties() {
    return props;
  }

  /**
   * Replaces the set even after initialize. analyzeProps is not rerun, so proxy system properties
   * keep the earlier values.
   */
  public static void setProperties(TypedProperties props) {
    if (props == null) {
      throw new NullPointerException("May not set global properties to null");
    }

    Globals.props = props;
  }

  public static void finish() {
    props.remove(HOME);
  }

  public static boolean containsProperty(String name) {
    return props.containsKey(name);
  }

  public static String getProperty(String name) {
    return props.getProperty(name);
  }

  public static String getProperty(String name, String def) {
    return props.getProperty(name, def);
  }

  public static void setProperty(String name, String value) {
    props.set(name, value);
  }

  public static int getIntProperty(String name) {
    return props.getIntProperty(name);
  }

  public static int getIntProperty(String name, int val) {
    return props.getIntProperty(name, val);
  }

  public static void setProperty(String name, int value) {
    props.set(name, value);
  }

  public static long getLongProperty(String name) {
    return props.getLongProperty(name);
  }

  public static long getLongProperty(String name, long val) {
    return props.getLongProperty(name, val);
  }

  public static void setProperty(String name, long value) {
    props.set(name, value);
  }

  public static double getDoubleProperty(String name) {
    return props.getDoubleProperty(name);
  }

  public static double getDoubleProperty(String name, double val) {
    return props.getDoubleProperty(name, val);
  }

  public static void setProperty(String name, double value) {
    props.set(name, value);
  }

  public static boolean getBooleanProperty(String name) {
    return props.getBooleanProperty(name);
  }

  public static void setProperty(String name, boolean value) {
    props.set(name, value);
  }


  ////////////////////////////////////////////////////////////////////////////////
  //
  //
  //      Purpose:     For testing purposes.
  //
  //
  //      How to use:  Pass the base directory as the first argument; the
  //                   properties are read from its config folder.
  //
  ////////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args) {
    System.out.println ("Initializing");
    // With args[0] "C:\wps" this reads "C:\wps\config\smp.properties", plus the Home override.
    initialize(args[0]+"\\config\\");

    Enumeration enumeration = props.propertyNames ();

    while (enumeration.hasMoreElements ()) {
      String thisProp = (String)(enumeration.nextElement ());
      System.out.println ("\t"+thisProp+" = "+props.getProperty(thisProp));
    }

    if (props.getBooleanProperty("spr.sb.accessremote") == true) {
      System.out.println ("Will access spr DB remotely");
    }
    else {
      System.out.println ("Will access spr DB locally");
    }
  }
}
