package com.ibm.wps.resolver.xml;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Serializable;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Provides a basis for resolving public IDs for resource files.
 */
public class AbstractEntityResolver
    implements EntityResolver, CountableIterableListModel<String>, DebugParser, Serializable {


  /**
   * Defines the Serialization Version ID.
   */
  private static final long serialVersionUID = 7L;


  /**
   * Defines the copyright.
   */
  protected static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, "
          + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights "
          + "reserved. US Government Users Restricted Rights - Use, duplication "
          + "or disclosure restricted by GSA ADP Schedule Contract with "
          + "IBM Corp.";


  /**
   * Defines the class name used for logging.
   */
  private static final String LOG_CLASS = AbstractEntityResolver.class.getName();


  /**
   * Defines the level to use for debugging.
   */
  private static final Level LOG_LEVEL = Level.FINER;


  /**
   * Defines the logger.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);


  /**
   * A map of public IDs to resources.
   */
  private final Map<String,URL> publicIDs = Collections.newHashMap();


  /**
   * Defines the base of the resolver.
   */
  private final Class<?> rootClass;


  /**
   * Constructs the resolver.
   *
   * @param rootClass root for creating URLs from resources.
   */
  protected AbstractEntityResolver(final Class<?> rootClass) {
    this.rootClass = rootClass;
  }


  /**
   * Adds the resources in the resource file to this resolver. Records consisting of public
   * identifiers mapped to system absolute paths are separated by newline characters. A record has
   * the following syntax:
   * <ul>
   * <li>"PUBLIC" WHITESPACE+ '"'publicIdliteral'" WHITESPACE+ '"'absolutePathname'"</li>
   * </ul>
   * All leading and trailing whitespace characters are removed from a record.
   *
   * @param resource the name of the resource file, located relative to the root class.
   */
  protected final void add(String resource) throws IOException {
    assert resource != null;
    // Class.getResource resolves a relative name against the root class's package and a name
    // starting with '/' against the class path root. An unknown name yields null, which the URL
    // overload rejects only by assertion.
    add(rootClass.getResource(resource));
  }


  /**
   * Adds a public ID and its backing resource to the collection of resolvers.
   *
   * @param publicID a public ID for a resource.
   * @param resource a system ID for a resource.
   */
  protected final void add(String publicID, String resource) {
    assert publicID != null;
    assert resource != null;
    URL url = rootClass.getResource(resource);
    assert url != null;
    // Keys are interned. A second registration of the same public ID replaces the earlier URL.
    publicIDs.put(publicID.intern(), url);
  }


  /**
   * Adds the resources located in the parameter URL to this resolver. Records consisting of public
   * identifiers mapped to system absolute paths are separated by newline characters. A record has
   * the following syntax:
   * <ul>
   * <li>"PUBLIC" WHITESPACE+ '"'publicIdliteral'" WHITESPACE+ '"'relativePathname'"</li>
   * </ul>
   * All leading and trailing whitespace characters are removed from a record. The relative path is
   * resolved as a URL by the parameter URL.
   *
   * @param resource the URL of the resource file.
   */
  protected final void add(final URL resource) throws IOException {
    assert resource != null;
    // The list file is always read as UTF-8, whatever the platform default charset.
    final LineNumberReader in = new LineNumberReader(new BufferedReader(new InputStreamReader(resource.openStream(), Charsets.UTF8)));
    try {
      final String prefix = "PUBLIC";
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        // Trimming accepts indented records. Any line not starting with "PUBLIC" after trimming,
        // such as a blank line, is skipped.
        line = line.trim();
        if (line.startsWith(prefix)) {
          // The four quote positions bound the two literals. For PUBLIC "-//A//B" "x.dtd": p=7,
          // q=15, r=17, s=23, giving ID "-//A//B" and path "x.dtd". A literal cannot contain a
          // quote, and text after the fourth quote is ignored.
          int p = line.indexOf('"');
          int q = line.indexOf('"', p + 1);
          int r = line.indexOf('"', q + 1);
          int s = line.indexOf('"', r + 1);
          // A record with fewer than four quotes is rejected here only when assertions are
          // enabled.
          assert p > 0;
          assert q > p;
          assert r > q;
          assert s > r;
          String publicID = line.substring(p + 1, q);
          String pathname = line.substring(r + 1, s);
          // The path resolves against the list file's own URL, not the root class. An absolute URL
          // in the record is kept as written.
          publicIDs.put(publicID.intern(), new URL(resource, pathname));
        }
      }
    } finally {
      // Closing in finally releases the opened stream even when a record makes substring or the
      // URL constructor throw.
      in.close();
    }
  }


  /**
   * Gets an XML reader that will debug this entity resolver.
   *
   * @param props properties associated with the reader.
   * @return an XML reader.
   */
  public XMLReader getDumpReader(final Map props) {
    return new DebugParserBase(this, props) {
      public void dump(final Object object) throws SAXException, IOException {
        dumpMap("publicIDs", publicIDs);
      }
    };
  }


  /**
   * Gets the collection of public IDs for this entity resolver.
   *
   * @return the unmodifiable set of public IDs.
   */
  public Set<String> getPublicIDs() {
    // This is a read-only view, not a copy, so IDs added later show through it.
    return java.util.Collections.unmodifiableSet(publicIDs.keySet());
  }


  /**
   * Gets an iterator over public IDs for this entity resolver.
   *
   * @return an iterator over public IDs.
   */
  @Override
  public Iterator<String> iterator() {
    return getPublicIDs().iterator();
  }


  /**
   * Resolves the entity stored as a resource pointed to by a public ID.
   *
   * @param publicID the public ID for the entity.
   * @param systemID the system ID for the entity.
   * @return an input source for the resource, or {@code null} if the public ID is unknown.
   * @throws SAXException to indicate a parsing problem.
   * @throws IOException to indicate an I/O problem.
   */
  @Override
  public InputSource resolveEntity(final String publicID, final String systemID)
    throws SAXException, IOException {
    final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
    if (debug)
      LOGGER.entering(LOG_CLASS, "resolveEntity(publicId, systemId)", new Object[] { publicID, systemID });
    InputSource result;
    // Lookup is by exact public ID only. The system ID never affects the result.
    URL url = publicIDs.get(publicID);
    if (url != null) {
      // Each call opens a fresh stream, so parses never share one stream.
      result = new InputSource(url.openStream());
      // Setting the system ID lets relative references inside the entity resolve against the
      // resource's URL.
      result.setSystemId(url.toExternalForm());
      if (debug)
        LOGGER.log(LOG_LEVEL, "Resolved [{0}] to [{1}].", new Object[] { publicID, result.getSystemId() });
    } else {
      if (debug)
        LOGGER.log(LOG_LEVEL, "Unable to resolve [{0}].", publicID);
      // Under the SAX contract, null makes the parser fall back to its default handling of the
      // system ID.
      result = null;
    }
    if (debug)
      LOGGER.exiting(LOG_CLASS, "resolveEntity(publicId, systemId)", result);
    return result;
  }


  /**
   * Gets the number of public IDs for this entity resolver.
   *
   * @return the number of public IDs.
   */
  public int size() {
    return publicIDs.size();
  }


  /**
   * Returns a string of this entity resolver for debugging.
   *
   * @return a debug string.
   */
  @Override
  public String toString() {
    return Helper.toString(this);
  }


}
