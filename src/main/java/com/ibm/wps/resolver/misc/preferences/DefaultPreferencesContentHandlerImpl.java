/*
 * Adds convenience calls on top of a wrapped ResettablePreferencesContentHandler.
 * preferencesEntry, startNode and the two root starters fill in an empty attribute set or the root
 * type, then call the inherited event methods. Character data and typed values such as dates,
 * numbers, text and URIs are forwarded unchanged to a DefaultContentHandlerImpl delegate built
 * with this object. The same delegate also supplies the inner content handler and the writer.
 * startDocument and endDocument notify both the delegate and the superclass in mirrored order.
 */
package com.ibm.wps.resolver.misc.preferences;

import com.ibm.portal.resolver.misc.preferences.DefaultPreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.ResettablePreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.helper.ResettablePreferencesContentHandlerAdapter;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class DefaultPreferencesContentHandlerImpl extends
        ResettablePreferencesContentHandlerAdapter implements
        DefaultPreferencesContentHandler, Constants {

    /**
     * Gates the entry and exit trace calls in every method below; each method reads it once per
     * call so its two trace records stay paired.
     */
    private static final Level LOG_LEVEL = Level.INFO;

    private static final String LOG_CLASS =
            DefaultPreferencesContentHandlerImpl.class.getCanonicalName();

    private final static Logger logger = Logger.getLogger(LOG_CLASS);

    /**
     * One shared attribute set passed whenever a convenience call has no attributes of its own, so
     * no attribute object is allocated per event.
     */
    protected static final Attributes NULL_ATTRS = AttributesImpl.NULL_ATTRS;

    /**
     * Field initializers run after the superclass constructor returns, so the delegate is created
     * only after super(handler) has run.
     */
    private final DefaultContentHandlerImpl delegate =
            new DefaultContentHandlerImpl(this);

    public DefaultPreferencesContentHandlerImpl(
            ResettablePreferencesContentHandler handler) {
        // handler becomes the preferences target held by the adapter superclass.
        super(handler);
    }

    /**
     * {@inheritDoc}
     */
    public void preferencesEntry(String key, String value)
            throws SAXException {
        final boolean trace = logger.isLoggable(LOG_LEVEL);
        if (trace) {
            logger.entering(LOG_CLASS, "preferencesEntry");
        }
        // Opens and at once closes the entry with no extra attributes, so nothing can be emitted
        // between the two calls; a caller that needs content inside an entry calls startEntry and
        // endEntry itself.
        startEntry(key, value, NULL_ATTRS);
        endEntry();
        if (trace) {
            logger.exiting(LOG_CLASS, "preferencesEntry");
        }
    }

    public void startNode(String str) throws SAXException {
        final boolean trace = logger.isLoggable(LOG_LEVEL);
        if (trace) {
            logger.entering(LOG_CLASS, "startNode");
        }
        // Only opens the node, with an empty attribute set; nothing here closes it.
        startNode(str, NULL_ATTRS);
        if (trace) {
            logger.exiting(LOG_CLASS, "startNode");
        }
    }

    public void startSystemRoot() throws SAXException {
        final boolean trace = logger.isLoggable(LOG_LEVEL);
        if (trace) {
            logger.entering(LOG_CLASS, "startSystemRoot");
        }
        // The root type is the constant system; startUserRoot below differs only in passing user.
        startRoot(PREFERENCES_VALUE_SYSTEM, NULL_ATTRS);
        if (trace) {
            logger.exiting(LOG_CLASS, "startSystemRoot");
        }
    }

    public void startUserRoot() throws SAXException {
        final boolean trace = logger.isLoggable(LOG_LEVEL);
        if (trace) {
            logger.entering(LOG_CLASS, "startUserRoot");
        }
        startRoot(PREFERENCES_VALUE_USER, NULL_ATTRS);
        if (trace) {
            logger.exiting(LOG_CLASS, "startUserRoot");
        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    public void characters(char[] arch, int st, int len) throws SAXException {
        final boolean trace = logger.isLoggable(LOG_LEVEL);
        if (trace) {
            logger.entering(LOG_CLASS, "characters");
        }
        // Character data goes to the delegate, not to the adapter superclass.
        delegate.characters(arch, st, len);
        if (trace) {
            logger.exiting(LOG_CLASS, "characters");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.misc.preferences.helper.ResettablePreferencesContentHandlerAdapter#endDocument()
     */
    public void endDocument() throws SAXException {
        final boolean trace = logger.isLoggable(LOG_LEVEL);
        if (trace) {
            logger.entering(LOG_CLASS, "endDocument");
        }
        // The superclass ends first and the delegate last, the reverse of startDocument, so the
        // delegate's start and end calls enclose the superclass's.
        super.endDocument();
        delegate.internalEndDocument();
        if (trace) {
            logger.exiting(LOG_CLASS, "endDocument");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.misc.preferences.helper.ResettablePreferencesContentHandlerAdapter#startDocument()
     */
    public void startDocument() throws SAXException {
        final boolean trace = logger.isLoggable(LOG_LEVEL);
        if (trace) {
            logger.entering(LOG_CLASS, "startDocument");
        }
        // The delegate starts first, the mirror of the order in endDocument.
        delegate.internalStartDocument();
        super.startDocument();
        if (trace) {
            logger.exiting(LOG_CLASS, "startDocument");
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void dateTime(Date date) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "dateTime");
      }
      // From here to the end of the class, each typed value is forwarded unchanged to the delegate
      // method of the same name and parameter type.
      delegate.dateTime(date);
      if (trace) {
          logger.exiting(LOG_CLASS, "dateTime");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void dateTime(long l) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "dateTime");
      }
      delegate.dateTime(l);
      if (trace) {
          logger.exiting(LOG_CLASS, "dateTime");
      }
    }
    /**
     * {@inheritDoc}
     */
    public ContentHandler getInnerContentHandler() {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "getInnerContentHandler");
      }
      if (trace) {
          // The delegate getter is called once for the trace record and again for the return
          // value.
          logger.exiting(LOG_CLASS, "getInnerContentHandler",delegate.getInnerContentHandler());
      }
      return delegate.getInnerContentHandler();
    }
    /**
     * {@inheritDoc}
     */
    public Writer getWriter() {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "getWriter");
      }
      if (trace) {
          // Same double call as in getInnerContentHandler when tracing is on.
          logger.exiting(LOG_CLASS, "getWriter",delegate.getWriter());
      }
      return delegate.getWriter();
    }
    /**
     * {@inheritDoc}
     */
    public void number(int l) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "number");
      }
      // The int and long overloads each reach the delegate overload with the same parameter type.
      delegate.number(l);
      if (trace) {
          logger.exiting(LOG_CLASS, "number");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void number(long l) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "number");
      }
      delegate.number(l);
      if (trace) {
          logger.exiting(LOG_CLASS, "number");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void text(String string) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "text");
      }
      delegate.text(string);
      if (trace) {
          logger.exiting(LOG_CLASS, "text");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void text(StringBuffer stringBuffer) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "text");
      }
      // The StringBuffer is passed as is, not turned into a String here.
      delegate.text(stringBuffer);
      if (trace) {
          logger.exiting(LOG_CLASS, "text");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void uri(String string) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "uri");
      }
      delegate.uri(string);
      if (trace) {
          logger.exiting(LOG_CLASS, "uri");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void uri(URI uri) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "uri");
      }
      // The String, URI and URL forms each reach the matching delegate overload.
      delegate.uri(uri);
      if (trace) {
          logger.exiting(LOG_CLASS, "uri");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void uri(URL url) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "uri");
      }
      delegate.uri(url);
      if (trace) {
          logger.exiting(LOG_CLASS, "uri");
      }
    }
    /**
     * {@inheritDoc}
     */
    public void uri(URL url, URL url2, Boolean boolean1) throws SAXException {
      final boolean trace = logger.isLoggable(LOG_LEVEL);
      if (trace) {
          logger.entering(LOG_CLASS, "uri");
      }
      // All three arguments, including a Boolean that may be null, are forwarded unchanged.
      delegate.uri(url,url2,boolean1);
      if (trace) {
          logger.exiting(LOG_CLASS, "uri");
      }
    }
}
