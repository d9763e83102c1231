package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * A minimal ClassLoader implementation that first tries to define a requested class
 * from the class bytes it holds (read from jar resources), and upon failure delegates
 * to its parent ClassLoader or the system class loader.
 */
public class DeploymentClassLoader extends ClassLoader {

  private ClassLoader parent = null;
  private HashMap classes = new HashMap();
  private HashMap resources = new HashMap();
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String M_DCL = "DeploymentClassLoader";
  private static final String M_FC = "findClass";
  private static final String M_LCFR = "loadClassFromResource";
  private static final String M_LBFS = "loadBytesFromStream";


private static final Logger logger = LogManager.getLogManager().getLogger(DeploymentClassLoader.class);

  /**
   * Create the class loader with a HashMap of class names to byte[], jar streams whose
   * class entries are added as well, and a parent ClassLoader to delegate class loading requests to
   *
   * @param   contents        Map of class names to byte[]
   * @param   jarStreams      Jar streams whose class entries are read
   * @param   parent          The ClassLoader instance to delegate class loading requests to
   */
  public DeploymentClassLoader(HashMap contents, JarInputStream[] jarStreams, ClassLoader parent) throws IOException {
    // super(parent) makes the inherited loadClass ask the parent first; only loadClassFromResource
    // tries the held bytes first.
    super(parent);
    this.parent = parent;

    // Trace entry
    if (logger.isLogging(111))
      logger.entry(111, M_DCL, new Object[] {contents, jarStreams, parent});

    // Jar entries are added after this, so a class present in both replaces the bytes taken from
    // contents.
    classes.putAll(contents);

    // Iterate jar file studying all entries
    byte tmpbuf[] = new byte[4096];
    
    for (int i=0; i<jarStreams.length; i++) {
      JarEntry entry = null;
      do {
        // Each stream is read until no entries remain; the streams are left at their end and are
        // not closed here.
        entry = jarStreams[i].getNextJarEntry();  
        if ((entry != null) && entry.getName().endsWith(".class")) {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();

          int len = 0;
          // On a JarInputStream, read returns -1 at the end of the current entry, not of the whole
          // jar, so this copies exactly one class file.
          while ((len = jarStreams[i].read(tmpbuf, 0, tmpbuf.length)) != -1) {
        	  baos.write(tmpbuf, 0, len);
          }

          byte[] ba = baos.toByteArray();
          // Example: "com/acme/Foo.class" becomes "com.acme.Foo"; nested classes keep their "$",
          // as in "a.B$C".
          String name = entry.getName().substring(0, entry.getName().indexOf(".class")).replace('/', '.');

          // Trace class name
          if (logger.isLogging(111))
            logger.text(111, M_DCL, "Adding class entry: {0}", new Object[] {name});

          this.classes.put(name, ba);

          try {
            baos.close();
          }
          catch (IOException e) {}
          baos = null;
        }
      }while(entry != null);
    } 
    // Trace exit
    if (logger.isLogging(111))
      logger.exit(111, M_DCL);

  }

  /**
   * Throws ClassNotFoundException when the bytes are not held; loadClassFromResource catches it
   * to fall back. Synchronized so the check, define and remove run as one step.
   */
  protected synchronized Class findClass(String name) throws ClassNotFoundException {

    // Trace entry
    if (logger.isLogging(111))
      logger.entry(111, M_FC, name);

    Class loaded = findLoadedClass(name);
    if (loaded != null) {
      if (logger.isLogging(111))
        logger.exit(111, M_FC, loaded);
      return loaded;
    }

    if (classes.containsKey(name)) { 
      Class c = null;
      byte ba[] = (byte[])classes.get(name);
      c = defineClass(name, ba, 0, ba.length);
      // With the bytes removed, a second request for this name is answered by the findLoadedClass
      // check above.
      classes.remove(name);
      
      // Trace exit
      if (logger.isLogging(111))
        logger.exit(111, M_FC, c);
      
      return c;
    }

    // Trace exit
    if (logger.isLogging(111))
      logger.exit(111, M_FC, null);

    throw new ClassNotFoundException(name);
  }
  
  /**
   * Load a class by name. If the class is not already loaded, this method first
   * tries to define it from the held class bytes, and if this fails it delegates
   * class loading to the parent ClassLoader or the system class loader
   *
   * @param   String  name    Fully qualified Java class name to load
   * @return  Class   The requested Java class
   */
  public Class loadClassFromResource(String name) throws ClassNotFoundException, NoClassDefFoundError, IOException {
    // Trace entry
    if (logger.isLogging(111))
      logger.entry(111, M_LCFR, name);

    if (logger.isLogging(111))
      logger.text(111, M_LCFR, "Parent: {0}", new Object[] {this.parent});

    Class c = this.findLoadedClass(name);   // returns null if not already loaded

    // Trace current loaded class
    if (logger.isLogging(111))
      logger.text(111, M_LCFR, "Class {0} returned from findLoadedClass(String).", new Object[] {c});

    if (c == null) {
      try {
        // Trace class to load
        if (logger.isLogging(111))
          logger.text(111, M_LCFR, "Calling findClass({0})", new Object[] {name});
        
        // Order is already loaded, then held bytes, then parent, then system classes, the reverse
        // of the parent-first order of loadClass.
        try {
          c = this.findClass(name);
        } catch (ClassNotFoundException e) {
          c = null;
        }
        if (c == null) {
          // Trace from parent
          if (parent != null) {
            if (logger.isLogging(111))
              logger.text(111, M_LCFR, "Before loadClass({0})", new Object[] {name});

            c = parent.loadClass(name);

            if (logger.isLogging(111))
              logger.text(111, M_LCFR, "After loadClass({0})", new Object[] {name});

          } else {
            // Trace from system
            if (logger.isLogging(111))
              logger.text(111, M_LCFR, "Before findSystemClass({0})", new Object[] {name});

            c = findSystemClass(name);

            if (logger.isLogging(111))
              logger.text(111, M_LCFR, "After findSystemClass({0})", new Object[] {name});

          }
        }
      }
      catch (ClassNotFoundException cnfe) {
        logger.message(100, M_LCFR, DeploymentManagerMessages.DPM_CLASS_NOT_FOUND_ERROR_1,new Object[]{name},cnfe);
        // The new exception carries the name and the original message but not the original cause,
        // which is only logged.
        throw new ClassNotFoundException(name + " " + cnfe.getMessage());
      }
    }
    else {
      // Trace already loaded
      if (logger.isLogging(111))
        logger.text(111, M_LCFR, "Class {0} already loaded.", new Object[] {name});
    }
    // Trace exit
    if (logger.isLogging(111))
      logger.exit(111, M_LCFR, c);

    return c;
  }

  /**
   * Method to load a stream of bytes into a byte[]. This is done by writing the stream
   * into a ByteArrayOutputStream
   *
   */
  private byte[] loadBytesFromStream(InputStream in) throws IOException {
    // Trace entry
    if (logger.isLogging(111))
      logger.entry(111, M_LBFS, new Boolean(in != null));

    byte buffer[] = new byte[1024];
    int length = 0;

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // Loops until read returns -1; with the 1024-byte buffer a 3000-byte stream needs at least
    // three reads.
    while ((length = in.read(buffer)) >= 0)
      baos.write(buffer, 0, length);

    baos.close();

    // Trace exit
    if (logger.isLogging(111))
      logger.exit(111, M_LBFS, new Integer(baos.size()));

    return baos.toByteArray();
  }

      /**
       * ClassNotFoundException becomes NoClassDefFoundError, an Error, so callers need not declare
       * it.
       */
      static Class class$(String className)
      {
        try { return Class.forName(className); }
          catch( ClassNotFoundException e)
          {
        throw new NoClassDefFoundError(e.getMessage());
          }
      }
}
