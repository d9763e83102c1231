package com.ibm.wps.state.logging;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URI;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Static helper methods in support of logging objects.
 * 
 */
public abstract class Helper {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, " + //$NON-NLS-1$
            "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Helper.class);

    /**
     * Utility classes have no business being instantiated.
     */
    private Helper() {
        super();
    }

    /**
     * Logs a value.
     * @param logger to use
     * @param msg to use for key
     * @param value to log
     */
    public static void logText(final Logger logger, final String msg, final Object value) {
        // The value fills the {0} placeholder.
        logger.text(112, msg, "value: {0}", new Object[] { value });
    }

    /**
     * Dumps a SAX object to standard out, typically for debugging.
     * @param qName the qualified name
     * @param obj to dump
     */
    public static void dump(final String qName, final Object obj) {
        try {
            dump(System.out, qName, obj);
        } catch (final TransformerException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dumps a SAX object to a SAX content handler.
     * @param contentHandler to use
     * @param qName for object
     * @param obj to dump
     * @throws IOException if an I/O error occurs
     * @throws SAXException from SAX implementation
     */
    public static void dump(final ContentHandler contentHandler, final String qName,
            final Object obj) throws IOException, SAXException {
        // Any object that is not a DebugParser becomes a complete one-element document holding its
        // toString() text. obj must not be null.
        if (obj instanceof DebugParser) {
            // A fresh identity map for each top-level dump. Equal but distinct objects are each
            // dumped, and no duplicate state carries over from one dump to the next.
            final Map idMap = new IdentityHashMap();
            final XMLReader reader = ((DebugParser) obj).getDumpReader(idMap);
            reader.setContentHandler(contentHandler);
            reader.parse(new InputSource(qName));
        } else {
            contentHandler.startDocument();
            contentHandler.startElement("", qName, qName, SAXGenerator.NULL_ATTRS);
            final String value = obj.toString();
            contentHandler.characters(value.toCharArray(), 0, value.length());
            contentHandler.endElement("", qName, qName);
            contentHandler.endDocument();
        }
    }

    /**
     * Dumps an object to a logger.
     * @param logger to use
     * @param msg to identify object dumped
     * @param obj object to dump
     */
    public static void dump(final Logger logger, final String msg, final DebugParser obj) {
        logger.text(112, msg, toString(msg, obj));
    }

    /**
     * Dumps an object to an OutputStream.
     * @param out to use
     * @param qName for object
     * @param obj to dump
     * @throws IOException if an I/O error occurs
     * @throws TransformerException from SAX implementation
     * @return os used
     */
    public static OutputStream dump(final OutputStream out, final String qName, final Object obj)
            throws IOException, TransformerException {
        // Uses the platform default charset. The writer is flushed but not closed, so out stays
        // open for the caller.
        final Writer writer = new OutputStreamWriter(out);
        dump(writer, qName, obj);
        writer.flush();
        return out;
    }

    /**
     * Dumps an object to a Writer.
     * @param writer to use
     * @param qName for object
     * @param obj to dump
     * @throws TransformerException from the identity transformation
     * @throws IOException if an I/O error occurs
     * @return form of the object written
     */
    public static synchronized Writer dump(final Writer writer, final String qName,
            final Object obj) throws TransformerException, IOException {
        if (obj instanceof DebugParser) {
            final Map idMap = new IdentityHashMap();
            final XMLReader reader = ((DebugParser) obj).getDumpReader(idMap);
            final Transformer identity = XMLUtil.getIdentity(true);
            identity.transform(new SAXSource(reader, new InputSource(qName)), new StreamResult(
                    writer));
        } else {
            // For an object that is not a DebugParser, the result is plain "qName: value" text,
            // not XML. obj must not be null.
            writer.write(qName);
            writer.write(": ");
            writer.write(obj.toString());
        }
        return writer;
    }

    /**
     * Converts an object to a string.
     * @param name to use to identify object
     * @param obj to dump
     * @see #dump(String, Object)
     * @return form of the object written
     */
    public static String toString(final String name, final DebugParser obj) {
        try {
            final StringWriter out = new StringWriter();
            return dump(out, name, obj).toString();
        } catch (final Exception e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    /**
     * Converts an object to a string.
     * @param obj to dump
     * @see #dump(String, Object)
     * @return form of the object written
     */
    public static String toString(final DebugParser obj) {
        // A null object gives the text "null object" instead of a dump.
        return (obj != null) ? Helper.toString(obj.getClass().getName(), obj) : "null object";
    }

    /**
     * Converts an object to a string: a <code>DebugParser</code> is dumped, any other object is
     * named by its class and identity, so that an object's own <code>toString</code> may call this
     * without recursing.
     * @param name to use to identify object
     * @param obj to convert
     * @return form of the object written
     */
    public static String toString(final String name, final Object obj) {
        if (obj instanceof DebugParser) {
            return toString(name, (DebugParser) obj);
        }
        return (obj != null) ? name + '@' + Integer.toHexString(System.identityHashCode(obj)) : "null object";
    }

    /**
     * Converts an object to a string.
     * @param obj to convert
     * @see #toString(String, Object)
     * @return form of the object written
     */
    public static String toString(final Object obj) {
        return (obj != null) ? toString(obj.getClass().getName(), obj) : "null object";
    }

    /**
     * Converts an object to a debug string; the same as {@link #toString(Object)}.
     * @param obj to convert
     * @return form of the object written
     */
    public static String toDebugString(final Object obj) {
        return toString(obj);
    }

    /**
     * @param obj an object, may be <code>null</code>
     * @return the name of the object's class, or "null"
     */
    public static String getClass(final Object obj) {
        return (obj != null) ? obj.getClass().getName() : "null";
    }

    /**
     * @param dataSource a data source, may be <code>null</code>
     * @return the URI of the data source, or <code>null</code>
     */
    public static URI getURI(final DataSource dataSource) {
        return (dataSource != null) ? ResolverUtil.getURI(dataSource) : null;
    }

    /**
     * Logs an exception.
     * @param logger to use
     * @param exc to log
     */
    public static void logException(final Logger logger, final Exception exc) {
        logger.text(100, "logException", "exception", exc);
    }

    /**
     * Asserts a <code>Throwable</code> object as the cause for an
     * <code>Exception</code> object if there is no cause assigned to the
     * <code>Exception</code>.
     * @param exc The <code>Exception</code> object to assert a cause for.
     * @param cause The <code>Throwable</code> object to assert as a cause.
     */
    public static void assertCause(final Exception exc, final Throwable cause) {
        if (cause != null) {
            final Throwable exceptionCause = exc.getCause();
            // getCause returns null when the cause is the exception itself. initCause still throws
            // IllegalStateException if exc already had a cause set, even a null one, and
            // IllegalArgumentException if cause is exc.
            if (exceptionCause == null || exceptionCause == exc) {
                exc.initCause(cause);
            }
        }
    }
}
