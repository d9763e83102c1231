package com.ibm.wcp.runtime.util;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.WASUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Loads properties files from the classpath or from the install root. Each file is cached per
 * scope until resetPropCache is called.
 */
public class RuntimePropFileUtils {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor" + 
                                          ", " +
                                          "5724-E76 and 5724-E77" + 
                                          ", (C) Copyright " +
                                          "Example Vendor Co." + 
                                          " " +
                                          "2001, 2004" + 
                                          " - All Rights reserved. " + 
                                          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

  private static final Logger log = LogFactory.getLog(RuntimePropFileUtils.class);

  private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" + "5724-B88\n\n" + "\u00A9 Copyright Example Vendor Co.  2001, 2002";

  public static final String DEFAULT_ACCESS_PROPERTIES_KEY = "/config/PersonalizationResourceCollections.properties";

  /**
   * Maps a scope object, either a requesting Class or the string "wcp_shared", to that scope's map
   * from file key to Properties. This map is only reached from static synchronized methods, which
   * hold the class lock.
   */
  private static HashMap scopeMap = new HashMap();

  public static Properties getDefaultAccessProperties() {
    return getProperties(DEFAULT_ACCESS_PROPERTIES_KEY, RuntimePropFileUtils.class);
  }

  public static Properties getDefaultAccessProperties(Class requestorClass) {
    return getProperties(DEFAULT_ACCESS_PROPERTIES_KEY, requestorClass);
  }

  /**
   * given a file name and a requesting class, this method will return the
   * properties loaded from the given filename. if the filename starts with "/"
   * then this method will load the properties from the root of the classpath by
   * the filename, otherwise the name will be prefixed with the requestorClass
   * package.
   */
  public static synchronized Properties getProperties(String filename, Class requestorClass) {
    String methodName = "getProperties";
    if (log.isEntryExitEnabled())
      log.entering(RuntimePropFileUtils.class.getName(), methodName, new Object[] { filename, requestorClass, 
                                                                                      (requestorClass != null ? requestorClass.getName() : null) });

    // This method never returns null, because a missing or unreadable file yields a fresh empty
    // Properties. A loaded file comes back as the cached instance, so any changes a caller makes
    // are seen by later callers using the same key.
    Properties propObject = null;
    propObject = getClasspathProperties(filename, requestorClass);

    if (propObject == null) {
      propObject = new Properties();
    }

    if (log.isEntryExitEnabled())
      log.exiting(RuntimePropFileUtils.class.getName(), methodName, propObject);
    return propObject;
  }

  /**
   * loads and caches the properties file at the given path relative to the
   * personalization install root. a leading "/" in the path is stripped.
   */
  public static synchronized Properties getSharedProperties(String relPath) {
    String methodName = "getSharedProperties";
    if (log.isEntryExitEnabled())
      log.entering(RuntimePropFileUtils.class.getName(), methodName, new Object[] { relPath });

    // if the filename starts with '/', then remove the leading '/'
    // character
    String filename = relPath;
    // relPath must not be null.
    if (relPath.startsWith("/")) {
      filename = relPath.substring(1);
    }
    // check to see if the cache keeps a prop file for the filename
    // loaded.
    Properties propObject = null;
    HashMap sharedPropMap = getPropFileCache("wcp_shared");
    // Failed loads are cached as well, as an empty Properties. A file that appears later is
    // therefore not read until resetPropCache runs.
    if (sharedPropMap.containsKey(filename)) {
      // if it does, use the cached prop file.
      propObject = (Properties) sharedPropMap.get(filename);
    } else {
      // else load it, add to the cache map, and provide its contents
      // to the caller.
      propObject = new Properties();
      try {
        String pznRootDir = com.ibm.websphere.personalization.util.WASUtils.getPznInstallRoot();
        // With no install root, nothing is read and the empty Properties is cached.
        if (pznRootDir != null && pznRootDir.trim().length() > 0) {
          // The root and the name are joined with no separator added. For example, root
          // "/opt/pzn/" with relPath "/config/a.properties" gives "/opt/pzn/config/a.properties".
          String configFilePath = pznRootDir + filename;

          if (log.isDebugEnabled()) {
            log.debug(methodName, "loading file=" + configFilePath);
          }

          FileInputStream fInputStream = new FileInputStream(configFilePath);
          try {
            propObject.load(fInputStream);
          } finally {
            fInputStream.close();
          }
        }
      } catch (Exception e) {
        if (log.isDebugEnabled()) {
          log.debug(methodName, "could not load file, " + e.getMessage());
        }
      }
      sharedPropMap.put(filename, propObject);
    }

    if (log.isEntryExitEnabled())
      log.exiting(RuntimePropFileUtils.class.getName(), methodName, propObject);
    return propObject;
  }

  /**
   * will load a properties file from the classpath. the behavior is as
   * follows... if the filename starts with "/" the file is loaded from the root
   * of the classpath, otherwise the filename is prefixed with the package of
   * the class of the requestor object.
   */
  private static synchronized Properties getClasspathProperties(String filename, Class requestorClass) {
    String methodName = "getClasspathProperties";
    if (log.isEntryExitEnabled())
      log.entering(RuntimePropFileUtils.class.getName(), methodName, new Object[] { filename, requestorClass,
                                                                                   (requestorClass != null ? requestorClass.getClassLoader() : null) });

    // Absolute names are used as the key as given, while relative names get the requestor class
    // name in front. For example, "x.properties" requested by com.a.B is keyed as
    // "com.a.B.x.properties". For relative names, requestorClass must not be null.
    String cacheKey = filename;
    // relative names are prefixed with the requestorClass name
    // for the cache key
    if (!filename.startsWith("/")) {
      cacheKey = requestorClass.getName() + "." + filename;
    }
    if (log.isDebugEnabled())
      log.debug(methodName, "cacheKey=" + cacheKey);

    Properties propObject = null;
    // Each requesting class has its own cache, so the same absolute name asked for by two classes
    // is loaded twice, once through each class.
    HashMap pathPropMap = getPropFileCache(requestorClass);
    if (pathPropMap.containsKey(cacheKey)) {
      propObject = (Properties) pathPropMap.get(cacheKey);
    } else {
      try {
        if (log.isDebugEnabled())
          log.debug(methodName, "loading file=" + filename);
        // Class.getResourceAsStream resolves a leading "/" from the classpath root and resolves
        // other names relative to the class's package.
        InputStream inputStream = requestorClass.getResourceAsStream(filename);
        if (inputStream != null) {
          propObject = new Properties();
          try {
            propObject.load(inputStream);
          } finally {
            inputStream.close();
          }
        } else if (log.isDebugEnabled())
          log.debug(methodName, "file does not exist");
      } catch (Exception e) {
        if (log.isDebugEnabled()) {
          log.debug(methodName, "could not load file, " + e.getMessage());
          e.printStackTrace();
        }
        propObject = null;
      }
      // missing files are cached as null as well
      pathPropMap.put(cacheKey, propObject);
    }
    if (log.isEntryExitEnabled())
      log.exiting(RuntimePropFileUtils.class.getName(), methodName, propObject);
    return propObject;
  }

  private static HashMap getPropFileCache(Object scope) {
    String methodName = "getPropFileCache";
    if (log.isEntryExitEnabled())
      log.entering(RuntimePropFileUtils.class.getName(), methodName, new Object[] { scope });
    // This creates a scope's cache on first use. It is not synchronized itself, and it is only
    // called from the synchronized loaders.
    HashMap propFileMap = (HashMap) scopeMap.get(scope);
    if (propFileMap == null) {
      propFileMap = new HashMap();
      scopeMap.put(scope, propFileMap);
    }
    if (log.isEntryExitEnabled())
      log.exiting(RuntimePropFileUtils.class.getName(), methodName, propFileMap);
    return propFileMap;
  }

  private static HashMap getClassLoaderPropCache(Class cl) {
    String methodName = "getClassLoaderPropCache";
    if (log.isEntryExitEnabled())
      log.entering(RuntimePropFileUtils.class.getName(), methodName, new Object[] { cl, (cl != null ? cl.getClassLoader() : null) });
    ClassLoader cloader = cl.getClassLoader();
    HashMap clPropCache = (HashMap) scopeMap.get(cloader);
    if (clPropCache == null) {
      clPropCache = new HashMap();
      scopeMap.put(cloader, clPropCache);
    }
    if (log.isEntryExitEnabled())
      log.exiting(RuntimePropFileUtils.class.getName(), methodName, clPropCache);
    return clPropCache;
  }

  public static synchronized void resetPropCache() {
    if (log.isDebugEnabled())
      log.debug("resetPropCache", "reseting Prop file cache");
    // This drops every scope's cache, so the next request for any file reads it again.
    scopeMap.clear();
  }

}
