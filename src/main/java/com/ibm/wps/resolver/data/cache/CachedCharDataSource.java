/*
 * Stores the full character content of a CharDataSource at construction, on top of the metadata
 * the parent captures. The original writes into a ResettableBufferedWriter that is reset onto the
 * inner Proxy, and Proxy stores a copy of each chunk it receives in segments. write later replays
 * those segments in order, and the dump reader emits them inside a data element. Unlike the byte
 * variant, this class computes no size and no checksum, so getFileSize, getChecksum and isWeak
 * report the values taken from the original.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.utilities.collections.lists.ArrayListEx;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.streams.misc.ResettableBufferedWriter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.xml.ContentHandlerWriter;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Stores a resource.
 */
public class CachedCharDataSource extends AbstractCachedDataSource implements CharDataSource,
        Serializable,
        DebugParser {

    // --------------------------------------------------------------- Constants

    /**
     * The hosting logger.
     */
    protected static final Logger                       LOGGER = LogManager.getLogManager().getLogger(CachedCharDataSource.class);

    /**
     * Shares the value 70 with the parent and the byte variant.
     */
    private static final long                           serialVersionUID = 70L;

    /**
     * Default log level.
     */
    protected static final int                          LOG_LEVEL = 111;

    // ---------------------------------------------------------------- Constants

    private static final int                            chunkLength = 1024;

    // ---------------------------------------------------------------- Member Data

    private final ArrayListEx<char[]>                   segments = new ArrayListEx<char[]>(10);

    // ==================================================================== Methods

    // -------------------------------------------------------------------- Inner Behaviors

    private final class Proxy extends Writer {

        // -------------------------------------------------------------------- Lifecyle

        /**
         * Default constructor.
         */
        private Proxy() {
            // Proxy keeps no state of its own; every chunk goes into the enclosing instance's
            // segments.
            super();
        }

        // -------------------------------------------------------------------- Behaviors

        /**
         * Empty close implementation.
         */
        @Override
		public void close() throws IOException {
        }

        /**
         * Empty flush implementation.
         */
        @Override
		public void flush() throws IOException {
        }

        /**
         * Simple copy algorithm.
         *
         * @param buffer the character buffer containing the data.
         * @param offset the offset to the data.
         * @param length the count of characters to copy.
         */
        @Override
		public void write(final char[] buffer, final int offset, final int length) throws IOException {
            /*================
             * Make copy
             *================
             */
            final char[] mySegment = new char[length];

            // The copy keeps the stored text independent of the caller's array, which a writer may
            // reuse after write returns. A zero-length call still adds an empty segment, which
            // writes nothing on replay.
            System.arraycopy(buffer, offset, mySegment, 0, length);

            /*--------------------------
             * Add copy to segment list
             *--------------------------
             */
            segments.add(mySegment);
        }
    }

    /**
     * Constructor for any character data source.
     *
     * @param myDataSource a valid DataSource. Cannot be <code>null</code>.
     * @throws URISyntaxException
     * @throws IOException
     */
    public CachedCharDataSource(final CharDataSource myDataSource) throws URISyntaxException, IOException {
        // The parent runs first, as Java requires, and captures the metadata before the content is
        // read.
        super(myDataSource);

        /*===========================================
         * Buffer the source data into segments
         *===========================================
         */
        final ResettableBufferedWriter myBufferedWriter = new ResettableBufferedWriter(new LeafWriter(),
                                                     CachedCharDataSource.chunkLength);

        // The writer, buffered at chunkLength (1024) characters, is reset onto a fresh Proxy,
        // which is where the characters are stored.
        myBufferedWriter.reset(new Proxy());

        // An IOException from the original propagates out of the constructor and no instance is
        // created.
        myDataSource.write(myBufferedWriter);

        // Closing lets characters still held in the buffer reach the Proxy before the segments are
        // trimmed.
        myBufferedWriter.close();

        /*--------------- 
         * Trim the segment array.
         *----------------
         */
        this.segments.trimToSize();

    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
	public XMLReader getDumpReader(final Map myConfiguration) {
        // Receives the parent's dump reader and adds the stored text.
        return new DebugParserBase(this, myConfiguration, super.getDumpReader(myConfiguration)) {
            @Override
			public void dump(final Object myContext) throws SAXException, IOException {
                clearAttributes();
                // The data element wraps the replayed text; push and pop must stay balanced.
                push("data", this.attributes);
                // The text is replayed through the outer write into a ContentHandlerWriter that
                // targets this parser.
                CachedCharDataSource.this.write(new ContentHandlerWriter(this));
                pop();
            }
        };
    }

    /**
     * @see com.ibm.portal.resolver.data.CharDataSource#write(java.io.Writer)
     */
    @Override
	public Writer write(final Writer myWriter) throws IOException {
        /*================
         * Argument validation
         *================
         */
        assert null != myWriter;

        /*================
         * Entry tracing
         *================
         */
        final boolean logging = CachedCharDataSource.LOGGER.isLogging(LOG_LEVEL);

        // This class traces through the portal LogManager logger, unlike the parent, which uses
        // java.util.logging.
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "write(out)", Helper.getClass(myWriter));
        }

        /*==============
         * Copy the segments to the destination.
         *==============
         */
        for (Iterator myIt = this.segments.iterator(); myIt.hasNext();) {
            // The raw Iterator needs the cast to char[]; each segment is written whole and in
            // order, and nothing is consumed, so replays can be repeated.
            myWriter.write((char[])myIt.next());
        }

        /*==============
         * Exit Tracing
         *==============
         */
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "write(out)");
        }

        // Returned neither flushed nor closed; both are left to the caller.
        return myWriter;
    }
}
