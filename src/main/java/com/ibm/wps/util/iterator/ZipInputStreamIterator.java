package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * {@link java.util.Iterator Iterator} over zipped file entries.
 * This iterator is over ZIP entry informations,
 * each {@link java.util.Map.Entry Map.Entry}'s
 * key is the ZIP entry and value is the inner stream.
 * The iterator itself is implementing the entry
 * so when the {@link java.util.Map.Entry#getKey() #getKey()}
 * method is invoked, the value is
 * the current entry's information.
 * And the {@link java.util.Map.Entry#getValue() #getValue()}
 * will give out the underneath
 * {@link java.util.zip.ZipInputStream ZipInputStream}.
 *
 */
public class ZipInputStreamIterator implements Iterator<Map.Entry<ZipEntry, InputStream>>, Map.Entry<ZipEntry, InputStream> {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Co. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( ZipInputStreamIterator.class );

    private final ZipInputStream delegate;

    private ZipEntry old;

    /**
     * current is the entry the stream is positioned at; null means the stream has no more entries.
     */
    private ZipEntry current;

    /**
     * True when the entry returned by next() may still be read and the following entry is not yet fetched.
     */
    private boolean pending;

    public ZipInputStreamIterator( ZipInputStream zip ) throws IOException {
        this.delegate = zip;

        // Reads the first entry now so hasNext() is correct before any next() call; an IOException
        // escapes the constructor.
        toNext();
    }

    /**
     * The entry last returned by next(), null before the first call.
     */
    public ZipEntry getKey() {
        return this.old;
    }

    public InputStream getValue() {
        return this.delegate;
    }

    public boolean hasNext() {
        if (this.pending) {
            this.pending = false;

            try {
                toNext();
            }
            catch (IOException e) {
                // Clearing current ends iteration after a read failure. The IOException is wrapped
                // because hasNext() cannot throw it.
                this.current = null;
                LOGGER.text( 100, "hasNext()", "error while fetching next ZIP entry", e );
                throw new RuntimeException(e);
            }
        }
        return this.current != null;
    }

    public Map.Entry<ZipEntry, InputStream> next() {
        if (hasNext()) {
            this.old = this.current;
            this.pending = true;

            // Every element is this same object, so a kept result changes its key on the following
            // next().
            return this;
        }

        throw new NoSuchElementException();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public InputStream setValue( InputStream value ) {
        throw new UnsupportedOperationException();
    }

    private final void toNext() throws IOException {
        this.current = this.delegate.getNextEntry();
    }

}
