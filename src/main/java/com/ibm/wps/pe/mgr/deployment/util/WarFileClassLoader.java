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
 * Load classes from JAR file (or from underlying InputStreams)
 * Filter out nested jar file available as InputStream in the parent jar file.
 */
public class WarFileClassLoader extends ClassLoader {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

  /**
   * Kept so loadClassFromWar can fall back to the parent after the war search fails.
   */
  private ClassLoader parent = null;
  /**
   * Maps a class name to its bytes. Entries are removed once defined by findClass.
   */
  private HashMap classes = new HashMap();
  private HashMap resources = new HashMap();

  private static final String M_WFCL = "WarFileClassLoader";
  private static final String M_FC = "findClass";
  private static final String M_LCFW = "loadClassFromWar";
  private static final String M_LCFJF = "loadClassFromJarFile";
  private static final String M_LBFS = "loadBytesFromStream";

  // Logger
  private static final Logger logger =
    LogManager
      .getLogManager()
      .getLogger(WarFileClassLoader.class);

  /**
   * Construct a class loader.
   *
   * @param        classBytes    	Map of class names to class bytes
   * @param        jarInputStreams  InputStreams containing JAR files
   * @param        parent           Parent class loader
   */
  public WarFileClassLoader(
    HashMap classBytes,
    JarInputStream[] jarInputStreams,
    ClassLoader parent)
    throws IOException {
    super(parent);
    this.parent = parent;
    if (logger.isLogging(111))
      logger.entry(
        111,
        M_WFCL,
        new Object[] { classBytes, jarInputStreams, parent });

    // Read all the class entries
    classes.putAll(classBytes);
    JarEntry entry;
    byte[] tmpbuf = new byte[4096];
    int i;
    // Each stream is read to its end. Only .class entries are stored. The streams are left open,
    // and the caller keeps ownership of them.
    for (i = 0; i < jarInputStreams.length; i++) {
      entry = null;
      do {
        entry = jarInputStreams[i].getNextJarEntry();
        // getNextJarEntry skips any unread content of the previous entry, so non-class entries
        // need no reading.
        if (entry != null && entry.getName().endsWith(".class")) {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          int len = 0;
          // read returns -1 at the end of the current entry, not at the end of the JAR.
          while ((len = jarInputStreams[i].read(tmpbuf, 0, 4096)) != -1) {
            baos.write(tmpbuf, 0, len);
          }
          byte[] ba = baos.toByteArray();
          // Turns the path into a class name, e.g. "com/x/A.class" becomes "com.x.A".
          String name =
            entry.getName().substring(0, entry.getName().indexOf(".class")).replace('/', '.');
          if (logger.isLogging(111))
            logger.text(
              111,
              M_WFCL,
              "Adding class entry {0}",
              new Object[] { name });
          // A later entry with the same name replaces an earlier one, including one taken from
          // classBytes.
          classes.put(name, ba);
        }
      } while (entry != null);
    }
    
    if (logger.isLogging(111))
      logger.exit(111, M_WFCL);
  }

  /**
   * Find and load a class by its fully qualified name.
   *
   * @param        name	Class name
   *
   * @return       the class
   * @throws       ClassNotFoundException if the class could not be found
   */
  protected synchronized Class findClass(String name)
    throws ClassNotFoundException {
    if (logger.isLogging(111))
      logger.entry(111, M_FC, name);
    if (classes.containsKey(name)) {
      Class c = null;
      byte[] ba = (byte[]) classes.get(name);
      c = defineClass(name, ba, 0, ba.length);
      // The bytes are dropped after defining to free memory. loadClass finds the class again
      // through findLoadedClass, but a second direct findClass call for the same name throws
      // ClassNotFoundException.
      classes.remove(name);
      if (logger.isLogging(111))
        logger.exit(111, M_FC, c);
      return c;
    } else {
      logger.message(
        100,
        M_FC,
        DeploymentManagerMessages.DPM_CLASS_NOT_FOUND_ERROR_1,
        new Object[] { name });
      throw new ClassNotFoundException(name);
    }
  }

  /**
   * Load a class from the containing War unless it has already been loaded
   * by this loader. The lookup order for a classname is:
   *
   *   - This War
   *   - Parent class loader, or the system classes if there is no parent
   *
   * @param        stream	InputStream of the War
   * @param        name	Class name
   *
   * @return       the class
   * @throws       ClassNotFoundException if the class could not be found
   */
  public Class loadClassFromWar(InputStream stream, String name)
    throws ClassNotFoundException, NoClassDefFoundError {
    if (logger.isLogging(111))
      logger.entry(111, M_LCFW, stream, name);

    Class c;
    if (logger.isLogging(111))
      logger.text(111, M_LCFW, "Parent: {0}", new Object[]{parent});
    // Checking already loaded classes first avoids defining the same name twice in this loader.
    if ((c = findLoadedClass(name)) == null) {
      try {
        byte[] b;
        if (logger.isLogging(111))
          logger.text(111, M_LCFW, "Before loadClassFromJarFile({0})", new Object[]{name});
        // top is true, so the stream is closed after the search. The caller cannot reuse it,
        // whatever the outcome.
        b = loadClassFromJarFile(stream, name, true);
        if (logger.isLogging(111))
          logger.text(111, M_LCFW, "After loadClassFromJarFile({0})", new Object[]{name});
        if (logger.isLogging(111))
          logger.text(111, M_LCFW, "Before defineClass({0})", new Object[]{name});
        c = defineClass(name, b, 0, b.length);
        if (logger.isLogging(111))
          logger.text(111, M_LCFW, "After defineClass({0})", new Object[]{name});
        if (logger.isLogging(111))
          logger.exit(111, M_LCFW, c);
        return c;
      } catch (IOException e) {
        try {
          if (parent != null) {
            if (logger.isLogging(111))
              logger.text(111, M_LCFW, "Before loadClass({0})", new Object[]{name});
            c = parent.loadClass(name);
              if (logger.isLogging(111))
                logger.text(111, M_LCFW, "After loadClass({0})", new Object[]{name});
          } else {
            if (logger.isLogging(111))
              logger.text(111, M_LCFW, "Before findSystemClass({0})", new Object[]{name});
            c = findSystemClass(name);
              if (logger.isLogging(111))
                logger.text(111, M_LCFW, "After findSystemClass({0})", new Object[]{name});
          }
        } catch (ClassNotFoundException cnfe) {
            logger.message(
              100,
              M_LCFW,
              DeploymentManagerMessages.DPM_CLASS_NOT_FOUND_ERROR_1,
              new Object[] { name },
              cnfe);
            // The cause is logged above and only its message is kept in the new exception.
            throw new ClassNotFoundException(
              name + " " + cnfe.getMessage());
        }
      } catch (NoClassDefFoundError ncdfe) {
        logger.message(
          100,
          M_LCFW,
          DeploymentManagerMessages.DPM_NO_CLASS_DEF_FOUND_ERROR_1,
          new Object[] { name },
          ncdfe);
        throw new NoClassDefFoundError(
          name + " " + ncdfe.getMessage());
      }
    }

    // Reached when the class was already loaded or came from the parent or the system classes.
    return (c);
  }

  /**
   * Load a named class from a JAR file in an input stream. If the class
   * has other JAR files as resources, these files will be read and the
   * class will be searched for there too.
   *
   * @param        stream	InputStream to read from
   * @param        name	Name of the class to get
   * @param		 top	Whether this is the uppermost call, which is
   *						responsible for closing the stream
   *
   * @return                         bytes which represent this class
   */
  private byte[] loadClassFromJarFile(InputStream stream, String name, boolean top) throws IOException {
    if (logger.isLogging(111))
      logger.entry(
        111,
        M_LCFJF,
        new Object[] { stream, name, new Boolean(top)});
    // For example, "com.x.A" gives "com/x/A.class".
    String fileName = name.replace('.', '/') + ".class"; // full name of the class file in the JAR file

    // Locals
    JarInputStream jis = new JarInputStream(stream); // contained JAR file
    JarEntry je = null; // the current jar file entry from jis
    byte[] byteArray = null; // the return value, bytes of this class
    try {
      // Pull out all entries
      while ((je = jis.getNextJarEntry()) != null) {
        if (logger.isLogging(111))
          logger.text(111, M_LCFJF, "Name of next JAR entry: {0}", new Object[]{je.getName()});
        // If a nested jar file, read it too
        if (je.getName().startsWith("WEB-INF/lib") && (je.getName().endsWith(".jar") || je.getName().endsWith(".zip"))) {
          try {
            if (logger.isLogging(111))
              logger.text(111, M_LCFJF, "Before loadClassFromJarFile()");
            // top is false, so the nested stream is not closed. Closing it would also close the
            // outer stream that the search is still reading.
            byteArray = loadClassFromJarFile(jis, name, false);
            if (logger.isLogging(111))
              logger.exit(111, M_LCFJF, byteArray);
            return(byteArray);
          // If the class cannot be found, go on with the next JAR file
          } catch (IOException ioe) {
          }
        // If the class entry, read it
        } else if (je.getName().endsWith(fileName)) {
          if (logger.isLogging(111))
            logger.text(111, M_LCFJF, "Before loadBytesFromStream()");
          byteArray = loadBytesFromStream(jis);
          if (logger.isLogging(111))
            logger.exit(111, M_LCFJF, byteArray);
          return(byteArray);
        }
      }
    } finally {
      // Only the uppermost call closes the stream.
      if (top) jis.close();
    }

    // Nothing found?
    logger.message(
      100,
      M_LCFJF,
      DeploymentManagerMessages.DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1,
      new Object[] { name });
    // The IOException signals "not found" to both the recursive caller and loadClassFromWar.
    throw new IOException("Class load from JAR file failed: " + name);
  }

  /**
   * Load the bytes of an InputStream.
   *
   * @param        in		InputStream to read from
   *
   * @return                         bytes which where read
   */
  private byte[] loadBytesFromStream(InputStream in) throws IOException {
    if (logger.isLogging(111))
      logger.entry(111, M_LBFS, in);

    byte[] buffer = new byte[1024];
    byte[] byteArray = null;
    int length = 0;

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Reads until read returns -1, the end of the current entry, so the whole entry goes into the
    // array.
    while ((length = in.read(buffer)) >= 0)
      baos.write(buffer, 0, length);
    baos.close();
    byteArray = baos.toByteArray();

    if (logger.isLogging(111))
      logger.exit(111, M_LBFS, byteArray);
    return (byteArray);
  }
}
