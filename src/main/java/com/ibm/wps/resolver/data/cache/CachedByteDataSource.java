/*
 * Stores the full byte content of a ByteDataSource at construction, in addition to the metadata
 * the parent captures. The original writes into a ResettableBufferedOutputStream that is reset
 * onto the inner Proxy. Proxy copies each chunk it receives into segments, adds to size and, when
 * the original's checksum is weak or 0, feeds a CRC32. After construction the content is fixed:
 * write replays the segments in order, getFileSize reports the counted bytes, and getChecksum
 * returns the chosen checksum, which isWeak reports as strong.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.utilities.collections.lists.ArrayListEx;
import com.ibm.utilities.streams.LeafOutputStream;
import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.buffering.ResettableBufferedOutputStream;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.misc.HexDumpOutputStream;
import com.ibm.wps.state.streams.xml.ContentHandlerWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Stores a resource.
 */
public class CachedByteDataSource extends AbstractCachedDataSource implements ByteDataSource,
        Serializable,
        DebugParser,
        DataSourceChecksum {

    // ================================================================== Constants
    private static final String                         LOG_CLASS = CachedByteDataSource.class.getName();
    /**
     * Constructor and write tracing are emitted at this level only when the logger allows it.
     */
    private static final Level                          LOG_LEVEL = Level.FINER;
    private static final Logger                         LOGGER = Logger.getLogger(LOG_CLASS);
    private static final long                           serialVersionUID = 70L;

    /*==========================================================
     * Member Data
     *==========================================================
     */
    private final long                                  checksum;
    /**
     * Copied chunks kept in write order; joining them in order gives back the original bytes.
     */
    private final ArrayListEx<byte[]>                   segments = new ArrayListEx<byte[]>(10);
    /**
     * Not final because Proxy, an inner class, increments it while the constructor streams the
     * content.
     */
    private long                                        size;

    // ======================================================================

    private final class Proxy extends OutputStream {

        /*==========================================================
         * Member Data
         *==========================================================
         */
        private final CRC32                             crc;

        /*----------------
         * Constructor
         *----------------
         */
        private Proxy(final boolean computeChecksum) {
            super();

            // A CRC32 is created only when the constructor decides a checksum must be computed;
            // otherwise updates are skipped and getChecksum reports 0.
            crc = computeChecksum ? new CRC32() : null;
        }

        /*----------------------------------------------
         * Cleanup of resources
         *----------------------------------------------
         */
        @Override
		public void close() throws IOException {
        }

        /*-----------------------------------------------
         * Transfer function
         *-----------------------------------------------
         */
        @Override
		public void flush() throws IOException {
        }

        /*-----------------------------------------------
         * Checksum of the data written so far, or 0 if none is computed
         *-----------------------------------------------
         */
        public long getChecksum() {
            // Read only after the stream has been closed, so it covers every byte stored in
            // segments.
            return crc != null ? crc.getValue() : 0L;
        }

        /**
         * Adds the buffer to the checksum, if one is computed.
         *
         * @param buffer
         */
        private void update(final byte[] buffer) {
            // Each stored segment is fed whole, so the CRC covers exactly the bytes kept, in the
            // order they were kept.
            if (crc != null) {
                crc.update(buffer);
            }
        }

        /*-----------------------------------------------
         * Transfer function
         *-----------------------------------------------
         */
        @Override
		public void write(final byte[] buffer, final int offset, final int length) throws IOException {
            // Zero-length writes add no empty segment. Example: three calls with lengths 1024,
            // 1024 and 452 leave three segments and size 2500.
            if (length > 0) {
                /*================
                 * Make copy
                 *================
                 */
                final byte[] segment = new byte[length];

                // The copy is needed because the caller may reuse its buffer after write returns,
                // which would otherwise change the stored data.
                System.arraycopy(buffer, offset, segment, 0, length);

                /*--------------------------
                 * Add copy to segment list
                 *--------------------------
                 */
                segments.add(segment);
                // size is a long, so the count does not overflow at 2 GB the way an int would.
                size += length;

                /*-------------------------------
                 * Adjust checksum
                 *-------------------------------
                 */
                update(segment);
            }
        }

        /*-----------------------------------------------
         * Transfer function
         *-----------------------------------------------
         */
        @Override
		public void write(final int datum) throws IOException {
            /*================
             * Make copy
             *================
             */
            final byte[] segment = new byte[1];

            // Only the low 8 bits of datum are kept, following the OutputStream contract; each
            // single-byte call becomes its own one-element segment.
            segment[0] = (byte)datum;

            /*--------------------------
             * Add copy to segment list
             *--------------------------
             */
            segments.add(segment);
            size++;

            /*-------------------------------
             * Adjust checksum
             *-------------------------------
             */
            update(segment);
        }
    }

    // =========================================================== Member Constants

    private static final int chunkLength = 1024;

    // ==================================================================== Methods

    /**
     * Copy constructor that retain the state and data of the target data source.
     */
    public CachedByteDataSource(final ByteDataSource aByteDataSource)
        throws URISyntaxException,
               IOException {
        /*=================
         * Parent Initialization
         *=================
         */
        super(aByteDataSource);

        /*================
         * Argument validation
         *================
         */
        assert null != aByteDataSource;

        /*===================
         * Entry Tracing
         *===================
         */
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

        if (logging) {
            LOGGER.entering(LOG_CLASS,
                            "CachedByteDataSource(aDataSource)",
                            new Object[] {
                                aByteDataSource.getClass()
                            });
        }

        /*================
         * Intialize total byte counter.
         *================
         */
        size = 0L;

        /*======================================================================
         * Save the stream. When the checksum of the original is weak or missing,
         * a checksum of the stream is calculated on-the-fly.
         *======================================================================
         */
        final boolean isNeedComputeChecksum = super.isWeak() || super.getChecksum() == 0L;
        if (logging) {
            LOGGER.logp(LOG_LEVEL,
                        LOG_CLASS,
                        "CachedByteDataSource(aDataSource)",
                        "Computing a checksum: [{0}]",
                        Boolean.valueOf(isNeedComputeChecksum));
        }

        // The decision above reads super.isWeak and super.getChecksum, meaning the original's
        // values stored by the parent, not this class's overrides, which always report strong.
        // Example: an original with a strong checksum of 42 gives false, so no CRC32 is made and
        // 42 is kept; an original without DataSourceChecksum leaves 0, so a CRC32 of the bytes is
        // computed. A strong checksum of exactly 0 is recomputed as well.
        final Proxy proxy = new Proxy(isNeedComputeChecksum);
        // The buffer is chunkLength (1024) bytes; after reset onto the proxy, the proxy is where
        // the written bytes end up as segments.
        final ResettableBufferedOutputStream out =
            new ResettableBufferedOutputStream((ResettableOutputStream)new LeafOutputStream(), chunkLength);

        out.reset(proxy);
        // The original writes its whole content here; an IOException propagates out of the
        // constructor and no instance is created.
        aByteDataSource.write(out);
        // Closing lets any bytes still held in the buffer reach the proxy before the checksum is
        // read below.
        out.close();

        /*----------------------------------
         * Get the checksum:
         * o For a weak or missing checksum, use the calculated checksum
         * o Otherwise use the pre-calculated checksum
         *----------------------------------
         */
        if (isNeedComputeChecksum) {
            // CRC32 of every stored byte, as an unsigned 32-bit value widened to long.
            this.checksum = proxy.getChecksum();
        } else {
            // A strong checksum from the original is kept as is, with no recomputation.
            this.checksum = super.getChecksum();
        }

        /*--------------- 
         * Trim the segment array.
         *----------------
         */
        segments.trimToSize();

        // Exit Tracing
        if (logging) {
            LOGGER.exiting(LOG_CLASS, "CachedByteDataSource(aDataSource)");
        }
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#getChecksum()
     */
    @Override
	public long getChecksum() {
        // Shadows the parent's stored value and returns either the computed CRC32 or the
        // original's strong checksum.
        return this.checksum;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
	public XMLReader getDumpReader(final Map myProperties) {
        // Receives the parent's dump reader and adds the stored byte count and the content itself.
        return new DebugParserBase(this, myProperties, super.getDumpReader(myProperties)) {
            @Override
			public void dump(final Object myContext) throws SAXException, IOException {
                dumpLong("size", size);
                clearAttributes();
                // A data element is opened before the replay and closed after it, so the hex
                // output sits inside it; push and pop must stay balanced.
                push("data", this.attributes);

                final com.ibm.wps.state.streams.ResettableOutputStream out =
                    new HexDumpOutputStream(new LeafWriter());

                // The replayed bytes are rendered by HexDumpOutputStream and the text goes to a
                // ContentHandlerWriter that targets this parser.
                out.reset(new ContentHandlerWriter(this));
                // CachedByteDataSource.this selects the outer write(OutputStream), because the
                // anonymous parser has members of its own.
                CachedByteDataSource.this.write(out);
                out.close();
                pop();
            }
        };
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getFileSize()
     */
    @Override
	public long getFileSize() {
        // Replaces the original's reported size with the count of bytes actually stored, so an
        // original that reported -1 still gets its real size.
        return size;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#isWeak()
     */
    @Override
	public boolean isWeak() {
        // The checksum is either computed from the data or taken from a strong original.
        return false;
    }

    /**
     * @see com.ibm.portal.resolver.data.ByteDataSource#write(java.io.OutputStream)
     */
    @Override
	public OutputStream write(final OutputStream out) throws IOException {
        /*================
         * Entry tracing
         *================
         */
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

        if (logging) {
            LOGGER.entering(LOG_CLASS, "write(out)");
        }

        /*==============
         * Copy the segments to the destination.
         *==============
         */
        for (byte[] segment : segments) {
            // Segments are written in order and not consumed, so write can be repeated; out is
            // neither flushed nor closed here.
            out.write(segment);
        }

        /*==============
         * Exit Tracing
         *==============
         */
        if (logging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        // The same stream is returned so the caller can chain further writes.
        return out;
    }
}
