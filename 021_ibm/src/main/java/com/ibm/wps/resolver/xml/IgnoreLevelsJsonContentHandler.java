/*
 * Filters a stream of JSON events and passes on to a delegate handler only those that lie deeper
 * than a fixed number of container levels. Array and object events move a shared depth counter
 * that startDocument sets to -1. Start events test the counter before incrementing it, and end
 * events decrement it before testing, so each forwarded start is matched by a forwarded end.
 * Scalar and member events are forwarded only when the depth is strictly greater than the limit.
 * Document start and end always reach the delegate, which must be set through
 * setJsonContentHandler before the first event arrives.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.streaming.json.JsonContentHandler;
import com.ibm.portal.streaming.json.JsonContentHandlerProvider;
import com.ibm.portal.streaming.json.helper.EmptyJsonContentHandler;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>IgnoreLevelsJsonContentHandler</code> is a <code>JsonContentHandler</code> proxy which ignores a specified number of document levels.
 */
public class IgnoreLevelsJsonContentHandler extends EmptyJsonContentHandler implements JsonContentHandlerProvider {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = IgnoreLevelsJsonContentHandler.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The <code>level</code> field is the current document level.
     */
    private int level;

    /**
     * The <code>ignoreLevels</code> field is the number of document levels to ignore.
     */
    private final int ignoreLevels;

    /** [LOGGING FIELDS] */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The <code>delegate</code> field is forwarded to for appropriate JSON events.
     */
    private JsonContentHandler delegate;

    /**
     * Nothing checks the count. Zero or a negative value simply changes which levels the counter
     * comparisons let through.
     */
    public IgnoreLevelsJsonContentHandler(final int aIgnoreLevels) {
        ignoreLevels = aIgnoreLevels;
    }

    /**
     * Uses a strict comparison, whereas container starts use >=. So a member or value is forwarded
     * only inside a container whose own start was forwarded. With ignoreLevels 0, a member of the
     * root object has level 0 and is dropped.
     */
    private final boolean accept() {
        return level > ignoreLevels;
    }

    public void endArray() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endArray()");
        // Decrementing first restores the depth that startArray tested before it incremented. The
        // same test then decides both events of the pair.
        level--;
        if (level >= ignoreLevels) {
            delegate.endArray();
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endArray()");
    }

    public void endBoolean() throws IOException {
        if (accept()) {
            delegate.endBoolean();
        }
    }

    public void endDocument() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endDocument()");
        // Unlike every other event, this one is not filtered by level, so the delegate always sees
        // a complete document.
        delegate.endDocument();
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endDocument()");
    }

    public void endMember() throws IOException {
        if (accept()) {
            delegate.endMember();
        }
    }

    public void endNull() throws IOException {
        if (accept()) {
            delegate.endNull();
        }
    }

    public void endNumber() throws IOException {
        if (accept()) {
            delegate.endNumber();
        }
    }

    public void endObject() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endObject()");
        level--;
        if (level >= ignoreLevels) {
            delegate.endObject();
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endObject()");
    }

    public void endString() throws IOException {
        if (accept()) {
            delegate.endString();
        }
    }

    /**
     * @see com.ibm.portal.streaming.json.JsonContentHandlerProvider#getJsonContentHandler()
     */
    public JsonContentHandler getJsonContentHandler() {
        return delegate;
    }

    /**
     * @see com.ibm.portal.streaming.json.JsonContentHandlerProvider#setJsonContentHandler(com.ibm.portal.streaming.json.JsonContentHandler)
     */
    public void setJsonContentHandler(final JsonContentHandler aNextHandler) {
        // The delegate is stored as given and called directly. A null handler fails on the next
        // event, including startDocument.
        delegate = aNextHandler;
    }

    public void startArray() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startArray()");
        // Worked example with ignoreLevels 1. The root container is tested at -1 and dropped,
        // leaving level 0. Its child is tested at 0 and dropped, leaving 1. A grandchild is tested
        // at 1 and forwarded, leaving 2, and its members are then accepted because 2 > 1.
        if (level >= ignoreLevels) {
            delegate.startArray();
        }
        level++;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startArray()");
    }

    public void startBoolean() throws IOException {
        if (accept()) {
            delegate.startBoolean();
        }
    }

    public void startDocument() throws IOException {
        // The logging flag is re-read on each new document, so a change in log level takes effect
        // from the next parse.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startDocument()");
        delegate.startDocument();
        // Starting at -1 means the root container is tested at -1 and counted as level 0 once it
        // has opened.
        level = -1;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startDocument()");
    }

    public void startMember(final String aName) throws IOException {
        if (accept()) {
            delegate.startMember(aName);
        }
    }

    public void startNull() throws IOException {
        if (accept()) {
            delegate.startNull();
        }
    }

    public void startNumber() throws IOException {
        if (accept()) {
            delegate.startNumber();
        }
    }

    public void startObject() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startObject()");
        // Objects share the depth counter with arrays, so mixed nesting counts each container as
        // exactly one level.
        if (level >= ignoreLevels) {
            delegate.startObject();
        }
        level++;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startObject()");
    }

    public void startString() throws IOException {
        if (accept()) {
            delegate.startString();
        }
    }

    public void value(final boolean aValue) throws IOException {
        if (accept()) {
            delegate.value(aValue);
        }
    }

    /**
     * Only the array range given by offset and length is passed on. The characters are handed to
     * the delegate as they are, not copied.
     */
    public void value(final char[] aCharacters, final int aOffset, final int aLength) throws IOException {
        if (accept()) {
            delegate.value(aCharacters, aOffset, aLength);
        }
    }

    public void value(final double aValue) throws IOException {
        if (accept()) {
            delegate.value(aValue);
        }
    }

    public void value(final long aValue) throws IOException {
        if (accept()) {
            delegate.value(aValue);
        }
    }
}
