/*
 * Keeps every entry of a zip stream in memory as a byte array and hands out one at random, either
 * as a fresh input stream or written to a given output stream. The shared SINGLETON reads
 * "art.zip" next to this class when the class is initialised, and any IOException becomes a
 * RuntimeException. If the resource is missing the list stays empty, so getInputStream returns an
 * empty stream and write writes nothing.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.utilities.streams.util.NullInputStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Provides randomly chosen ASCII art items read from a zip archive.
 */
public class AsciiArt {

    /**
     * Creates the singleton.
     * 
     * @return the singleton
     */
    private static final AsciiArt newAsciiArt() {
        // Static initializers cannot throw checked exceptions, so a failed read surfaces as a
        // RuntimeException while the class is initialised.
        try {
            return new AsciiArt();
        }
        catch (final IOException ioex) {
            throw new RuntimeException(ioex);
        }
    }

    /**
     * The copyright notice.
     *  
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    @SuppressWarnings("hiding")
    protected static final int LOG_LEVEL = 111;

    @SuppressWarnings("hiding")
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AsciiArt.class);

    /**
     * Declared after LOGGER because static fields initialise in text order, so the constructor run
     * here already finds the logger set.
     */
    public static final AsciiArt SINGLETON = newAsciiArt();

    /**
     * Filled only by the constructor; afterwards it is only read.
     */
    private final List<byte[]> artList = Collections.newList();

    private final Random rnd = new Random();

    public AsciiArt() throws IOException {
        this(AsciiArt.class, "art.zip");
    }

    public AsciiArt(Class<?> aClass, String aPath) throws IOException {
        // getResourceAsStream returns null for a missing resource; the stream constructor treats
        // null as an empty collection.
        this(aClass.getResourceAsStream(aPath));
    }

    /**
     * Reads every entry of the zip stream as one ASCII art item.
     * 
     * @param aIn
     * @throws IOException
     */
    public AsciiArt(InputStream aIn) throws IOException {

        final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "AsciiArt(in)");
        }

        if (aIn != null) {
            final ByteStream out = new ByteStream();
            final ZipInputStream in = new ZipInputStream(aIn);

            try {
                ZipEntry zipEntry = in.getNextEntry();

                while (zipEntry != null) {
                    // The buffer is reset before each entry, so each stored array holds only the
                    // bytes of the entry just read.
                    out.reset();
                    out.read(in);

                    artList.add(out.toArray());

                    zipEntry = in.getNextEntry();
                }
            }
            finally {
                // Runs even when reading fails; closing the ZipInputStream also closes aIn.
                Disposer.finallyClose(in);
                out.close();
            }

            if (bIsLogging) {
                LOGGER.text(LOG_LEVEL, "AsciiArt(in)", "found {0} ASCII art items. ",
                        new Object[] { Integer.valueOf(artList.size()) });
            }
        }
        else {
            if (bIsLogging) {
                LOGGER.text(LOG_LEVEL, "AsciiArt(in)", "no ASCII art found");
            }
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "AsciiArt(in)");
        }
    }

    /**
     * Returns a stream over a random item, or an empty stream if there is none.
     * 
     * @return the stream
     */
    public InputStream getInputStream() {

        if (!artList.isEmpty()) {
            // nextInt(size) picks an index from 0 to size - 1, so with 3 items it yields 0, 1 or
            // 2; each call wraps the array in a new stream with its own read position.
            return new ByteArrayInputStream(artList.get(rnd.nextInt(artList.size())));
        }

        return NullInputStream.SINGLETON;
    }

    /**
     * Returns aOut so calls can be chained; with no items nothing is written.
     */
    public OutputStream write(OutputStream aOut) throws IOException {

        if (!artList.isEmpty()) {
            aOut.write(artList.get(rnd.nextInt(artList.size())));
        }

        return aOut;
    }
}
