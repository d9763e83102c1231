/*
 * Turns a Java class into a tiny SAX document with one class element. getInputSource wraps the
 * class, and parse(InputSource) unwraps it, looks up where the class was loaded from and emits the
 * element. The element holds the class name, the normalized location URI as href when one is
 * found, and the class loader's type when the class has a loader. The location is sought first as
 * the class file resource of the class's loader, then through the protection domain's code source.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ClassXMLReader extends SAXGenerator {
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final class ClassInputSource extends InputSource {
    private final Class<?> cls;

    public ClassInputSource(Class<?> cls) {
      this.cls = cls;
    }
  }

  public interface Dependencies { /* EMPTY */}

  private static final String LOG_CLASS = ClassXMLReader.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  public static InputSource getInputSource(Class<?> cls) {
    return new ClassInputSource(cls);
  }

  public ClassXMLReader(Dependencies dependencies) {
    // nothing to do
  }

  /**
   * Neither lookup throws; each returns null instead, so a class with no findable location simply
   * gets no href attribute.
   */
  private final URL getLocation(Class<?> cls) {
    URL location = getLocationFromResource(cls);

    if (location == null) {
      location = getLocationFromProtectionDomain(cls);
    }

    return location;
  }

  private final URL getLocationFromProtectionDomain(Class<?> cls) {
    try {
      return cls.getProtectionDomain().getCodeSource().getLocation();
    } catch (Throwable t) {
      return null;
    }
  }

  private final URL getLocationFromResource(Class<?> cls) {
    try {
      String resource = getResource(cls);

      if (resource == null) {
        return null;
      }

      // For a bootstrap class the loader is null. The resulting exception is caught below, and
      // getLocation then falls back to the protection domain.
      return cls.getClassLoader().getResource(resource);
    } catch (Throwable t) {
      return null;
    }
  }

  private final String getResource(Class<?> cls) {
    String canonicalName = cls.getCanonicalName();

    if (canonicalName != null) {
      // For example, java.util.Map becomes java/util/Map.class. Anonymous and local classes have
      // no canonical name, so they yield null.
      return canonicalName.replace('.', '/').concat(".class");
    } else {
      return canonicalName;
    }
  }

  public void parse() throws SAXException, IOException {
  }

  @Override
  public void parse(InputSource input) throws SAXException, IOException {
    try {
      // Only inputs made by getInputSource can be parsed; any other InputSource fails this cast.
      Class<?> cls = ((ClassInputSource) input).cls;
      startDocument();

      URL location = getLocation(cls);

      // The attribute set is an inherited field, so values left over from an earlier parse are
      // removed before the new ones are added.
      clearAttributes();
      addAttribute("name", cls.getName());

      if (location != null) {
        addAttribute("href", location.toURI().normalize().toString());
      }

      if (cls.getClassLoader() != null) {
        addAttribute("classLoader", cls.getClassLoader().getClass().getName());
      }
      element("class", attributes);
      endDocument();
    } catch (URISyntaxException e) {
      throw new URISyntaxIOException(e);
    }
  }
}
