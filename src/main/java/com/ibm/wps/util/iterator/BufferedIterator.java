package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This iterator acts as a buffer for contents from an iterator.
 * <p>
 * The whole content of the delegate iterator is copied into memory when this iterator is
 * constructed.
 * </p>
 */
public class BufferedIterator<E> extends IdentityIterator<E> {
    public static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            BufferedIterator.class);

    /**
     * Copy <code>delegate</code> into <code>dst</code>.
     * 
     * @param dst will be the property of this iterator
     * @param delegate whose content will be appended to <code>dst</code> and is not to be
     *        considered property of this iterator
     * 
     * @return an iterator over <code>dst</code>
     */
    private static final <E> Iterator<E> buffer(Collection<E> dst, Iterator<E> delegate) {
        // Read once, so entry and exit tracing agree even if the log level changes during the
        // copy.
        final boolean dbg = LOGGER.isLogging(LOG_LEVEL);

        if (dbg) {
            LOGGER.entry(LOG_LEVEL, "buffer(aDst, aDelegate)\n");
        }

        // Drains the delegate completely, leaving it exhausted. A delegate that never ends never
        // returns.
        while (delegate.hasNext()) {
            dst.add(delegate.next());
        }

        if (dbg) {
            // dst.toArray copies the whole buffer, but only when tracing.
            LOGGER.exit(LOG_LEVEL, "buffer(aDst, aDelegate)\n", dst.toArray());
        }

        return dst.iterator();
    }

    /**
     * Buffers the content of <code>delegate</code> and provides it as a newly created
     * buffer-iterator.
     * 
     * @param delegate whose content provides elements to the buffer-iterator
     */
    public BufferedIterator(Iterator<E> delegate) {
        // The copy finishes before super runs. remove on this iterator affects the private
        // ArrayList copy, never the original source.
        super(buffer(new ArrayList<E>(), delegate));
    }
}
