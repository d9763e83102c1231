/*
 * Caches a multipart data source in memory by having the delegate write itself once, in the
 * constructor, into a recording stream, and later serving writes from that recording. The recorder
 * keeps a copy of each entry header and appends all data bytes to one shared list of 1024-byte
 * chunks, storing per entry only the absolute end offset of its data. On replay a RopeCopy walks
 * the chunks forward only, so entries must be read back in recording order: each entry's data runs
 * from the previous entry's end offset to its own.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.lists.ArrayListEx;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.HexDumpOutputStream;
import com.ibm.wps.state.streams.xml.ContentHandlerWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CachedMultipartDataSource extends AbstractCachedDataSource implements MultipartDataSource,  Serializable, DebugParser {
    /**
     * Serializable
     */
    private static final long serialVersionUID = 70L;

    /**
     * Records the entries and data of a multipart stream into the rope chunks.
     */
    private final class RecordingMultipartOutputStream extends MultipartOutputStream {
        // Members
        private MultipartStream.Entry nextEntry;
        /**
         * Every entry shares this one rope stream; entry boundaries exist only as the offsets
         * recorded in entries.
         */
        private final RopeOutputStream out = new RopeOutputStream();
        private boolean bIsOpen = true;

        //////////////////////////////////////////////////
        // Methods
        // -------

        /*
         * @see java.io.OutputStream#close()
         */
        public void close() throws IOException {
            // Records any pending entry before marking the stream closed, so the last entry is
            // kept even if the delegate never calls closeEntry or finish.
            internalCloseEntry();
            bIsOpen = false;

        }

        /*
         * @see com.ibm.portal.resolver.streams.MultipartOutputStream#closeEntry()
         */
        public void closeEntry() throws IOException {
            internalCloseEntry();
        }

        /*
         * @see com.ibm.portal.resolver.streams.MultipartOutputStream#finish()
         */
        public void finish() throws IOException {
            internalCloseEntry();
        }

        /**
         * Records the pending entry together with the current end position of its data.
         */
        private final void internalCloseEntry() {
            if( nextEntry != null ) {
                // The stored Long is the exclusive end offset of this entry's data, i.e. the total
                // bytes written so far; e.g. entries of 1000 and 500 bytes are stored with 1000
                // and 1500.
                CachedMultipartDataSource.this.entries.add(Functional.pair(nextEntry, out.count));
                // Clearing makes further close, closeEntry or finish calls no-ops, so an entry is
                // recorded once however many of them the delegate calls.
                nextEntry = null;
            }
        }

        /*
         * @see com.ibm.portal.resolver.streams.MultipartOutputStream#isOpen()
         */
        public boolean isOpen() {
            return bIsOpen;
        }

        /*
         * @see com.ibm.portal.resolver.streams.MultipartOutputStream#putNextEntry(com.ibm.portal.resolver.streams.MultipartStream.Entry)
         */
        public OutputStream putNextEntry(MultipartStream.Entry entry) throws IOException {
            // The previous entry is closed first, so its end offset is taken before any byte of
            // the new entry arrives.
            internalCloseEntry();
            this.nextEntry = new DefaultMultipartEntry(entry);
            // Returns the shared rope stream, not a per-entry stream; its close is the empty one
            // of OutputStream, so an entry ends only at the next putNextEntry, closeEntry, finish
            // or close.
            return out;
        }

        /*
         * @see java.io.OutputStream#write(byte[])
         */
        public void write(byte[] b) throws IOException {
            // Bytes written directly to this stream land in the same rope, so they count as data
            // of whichever entry is recorded next.
            out.write(b);
        }


        /*
         * @see java.io.OutputStream#write(byte[], int, int)
         */
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
        }

        /*
         * @see java.io.OutputStream#write(int)
         */
        public void write(int b) throws IOException {
            out.write(b);
        }

        /**
         * Writes the given entry to the stream obtained from putNextEntry(MultipartInputStream.Entry).
         *
         * @param in
         * @throws IOException
         */
        public void writeEntry(MultipartInputStream.Entry in) throws IOException {
            in.write(putNextEntry(in));
        }
    }

    /**
     * Reads the rope back sequentially; its position only moves forward, so one instance serves
     * one pass over the entries in recording order.
     */
    private final class RopeCopy {
        //////////////////////////////////////////////////
        // Members
        // -------
        private long pos = 0L;
        /**
         * The chunk currently being read, loaded from ropes when the previous one is used up.
         */
        private byte[] buffer;
        /**
         * Bytes of buffer not yet written; the read offset inside buffer is buffer.length minus
         * this.
         */
        private int remainingChunk = 0;
        /**
         * Index in ropes of the next chunk to load.
         */
        private int idx = 0;

        //////////////////////////////////////////////////
        // Constructors
        // ------------
        {
            buffer = null;
        }

        //////////////////////////////////////////////////
        // Interface Specific Methods
        // --------------------------

        /**
         * Writes all bytes contained from the current position up to the absolute position aPos to the result stream.
         *
         * It must hold that startPos <= aPos.
         *
         * @param result The stream to write to.
         * @param aPos The end position of the data to write.
         * @return Never null.
         */
        public OutputStream writeNextChunk(OutputStream result, long aPos) throws IOException {
            // Bytes to write in this call, from where the previous call stopped up to aPos; zero
            // for an entry without data, in which case nothing is written and no chunk is loaded.
            int maxChunk = (int) (aPos - pos);

            while(maxChunk > 0) {
                // The remaining count is taken from the loaded array's own length, not CHUNK_SIZE,
                // because the constructor may have shortened the last chunk.
                if (remainingChunk <= 0) {
                    /** next buffer */
                    remainingChunk = (buffer = ropes.get(idx++)).length;
                }

                int n = Math.min(maxChunk, remainingChunk);
                // With chunks of 1024 and 476 bytes and end offsets 1000 and 1500, the first call
                // writes 1000 bytes from offset 0 and leaves 24; the second writes those 24 from
                // offset 1000, then loads the second chunk and writes its 476 bytes from offset 0.
                result.write(buffer, buffer.length - remainingChunk, n);

                maxChunk -= n;
                remainingChunk -= n;
            }

            // Remembers the end so the next call starts exactly where this one stopped.
            pos = aPos;
            // Returns the given stream so callers can close it in the same expression.
            return result;
        }
    }

    /**
     * A stream which separates its content into chunks (so called rope strings).
     *
     *
     */
    private final class RopeOutputStream extends OutputStream {
        //////////////////////////////////////////////////
        // Members
        // -------
        private int remainingChunk;
        /**
         * The chunk being filled; it is also the last element of ropes.
         */
        private byte[] chunk;
        /**
         * Total bytes written so far, used as the end offset when an entry is closed.
         */
        private long count;

        {
            chunk = null; /** Helps to find out bugs as an NPE would be raised */
            remainingChunk = 0;
        }

        /**
         * Returns the relevant buffer to put data in.
         *
         * @return
         */
        private final byte[] getChunk() {
            // A new chunk is added only when none exists yet or the current one is full, so every
            // chunk except the last is filled to CHUNK_SIZE.
            if (remainingChunk <= 0) {
                remainingChunk = CHUNK_SIZE;
                ropes.add(chunk = new byte[CHUNK_SIZE]);
            }

            return chunk;
        }

        /*
         * @see java.io.OutputStream#write(byte[], int, int)
         */
        public void write(byte[] b, int off, int len) throws IOException {
            byte[] chunk = this.chunk;
            // n counts the bytes still to copy; each pass fills what is left of the current chunk
            // or finishes the request.
            for(int n = len; n>0; ) {
            	// The local chunk must be refreshed here because getChunk replaces the field with
            	// a new array.
            	if( remainingChunk <= 0 )
            	   chunk = getChunk();
            	int nn = Math.min(n, remainingChunk);
            	// The source offset advances by the bytes already copied, len - n; e.g. 1500 bytes
            	// into an empty stream copy 1024 into the first chunk and 476 from off + 1024 into
            	// the second, leaving 548 free.
            	System.arraycopy(b, off + (len - n), chunk, chunk.length - remainingChunk, nn);
            	n -= nn;
            	remainingChunk -= nn;
            }

            // Adding len after the loop is exact because the loop copies all len bytes; len 0
            // copies and adds nothing.
            count += len;
        }

        /*
         * @see java.io.OutputStream#write(int)
         */
        public void write(int b) throws IOException {
            // CHUNK_SIZE minus the free bytes is the next free index; e.g. 1024 free gives index
            // 0, after which 1023 remain.
            getChunk()[CHUNK_SIZE - remainingChunk--] = (byte)b;
            ++count;
        }
    }

    //////////////////////////////////////////////////
    // Members
    // -------
    private final ArrayListEx<Map.Entry<MultipartStream.Entry, Long>> entries = new ArrayListEx<Map.Entry<MultipartStream.Entry, Long>>(2);
    /**
     * Chunks in write order, all CHUNK_SIZE bytes long except the last, which the constructor cuts
     * to its used length.
     */
    private final List<byte[]> ropes = Collections.newList();

    private static final int CHUNK_SIZE = 1024;

    //////////////////////////////////////////////////
    // Constants
    // ---------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
                                                    + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                                                    + "(C) Copyright Example Vendor Ltd. 2001, 2010 - All Rights reserved. " //$NON-NLS-1$
                                                    + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                    + "restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

    private static final String LOG_CLASS = RopeOutputStream.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    //////////////////////////////////////////////////
    // Constructors
    // ------------

    /**
     * Initialization constructor.
     *
     * @param aDelegate The data source backing the multipart input stream to cache.
     * @throws URISyntaxException
     * @throws IOException
     */
    public CachedMultipartDataSource(MultipartDataSource aDelegate) throws URISyntaxException, IOException {
        super(aDelegate);

        boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLoggable) {
            LOGGER.entering(LOG_CLASS, "CachedMultipartDataSource(aDelegate)", new Object[] {Helper.getClass(aDelegate)});
        }

        RecordingMultipartOutputStream out = new RecordingMultipartOutputStream();
        // The delegate pushes its entries and bytes into the recorder, filling entries and ropes.
        aDelegate.write(out);
        // Closing records the last entry if the delegate left it pending.
        out.close();

        /** cut off the unused tail of the last chunk. */
        if(!ropes.isEmpty()) {
            int idx = ropes.size() - 1;
            byte[] lastChunk = ropes.get(idx);
            // Free bytes left in the last chunk; e.g. 1500 bytes recorded leave 548 free, so the
            // last chunk shrinks from 1024 to 476 bytes, while zero means it is full and kept as
            // is.
            int rs = out.out.remainingChunk;

            if( rs > 0) {
            	byte newLastChunk[] = new byte[lastChunk.length - rs];
            	System.arraycopy( lastChunk, 0, newLastChunk, 0, newLastChunk.length );
            	ropes.set( idx, newLastChunk );
            }
        }

        /** trim to size */
        entries.trimToSize();

        if (bIsLoggable) {
            LOGGER.exiting(LOG_CLASS, "CachedMultipartDataSource(aDelegate)", entries);
        }
    }

    //////////////////////////////////////////////////
    // Interface Specific Methods
    // --------------------------

    /*
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map aOptions) {
        // Extends the parent's dump reader with one element per entry holding its end offset, its
        // header and its data bytes.
        return new DebugParserBase(this, aOptions, super.getDumpReader(aOptions)) {
            public void dump(Object aObj) throws SAXException, IOException {
                ResettableOutputStream buff = new HexDumpOutputStream(new LeafWriter());
                // One RopeCopy serves the whole loop because each entry's data starts where the
                // previous entry's ended.
                RopeCopy copy = new RopeCopy();

                for (Map.Entry<MultipartStream.Entry, Long> entry : CachedMultipartDataSource.this.entries) {
                    clearAttributes();
                    addAttribute("pos", String.valueOf(entry.getValue()));
                    push("entry", attributes);
                    {
                        dumpObject("entry", entry.getKey());

                        clearAttributes();
                        push("data", attributes);
                        {
                            // The same hex dump stream is re-pointed at this parser's content
                            // handler before each entry, so each entry's bytes go into its own
                            // data element.
                            buff.reset(new ContentHandlerWriter(this));
                            // Dumps the bytes from the previous entry's end up to this entry's
                            // end, then closes the dump stream for this entry.
                            copy.writeNextChunk(buff, entry.getValue()).close();
                        }
                        pop();
                    }
                    pop();
                }
            }
        };
    }

    /*
     * @see com.ibm.portal.resolver.data.MultipartDataSource#write(com.ibm.portal.resolver.streams.MultipartOutputStream)
     */
    public MultipartOutputStream write(MultipartOutputStream aStream) throws IOException {
        assert aStream != null;

        boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLoggable) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[]{aStream});
        }

        // A fresh RopeCopy per call, so the cached data can be written out any number of times.
        RopeCopy copy = new RopeCopy();
        for(int i = 0, n = entries.size(); i < n; ++i) {
            Map.Entry<MultipartStream.Entry, Long> entry = entries.get(i);
            // Writes exactly this entry's bytes into the stream the target opened for it, then
            // closes that stream.
            copy.writeNextChunk(aStream.putNextEntry(entry.getKey()), entry.getValue()).close();
            aStream.closeEntry();
        }

        // finish is called even when no entries were recorded.
        aStream.finish();
        if (bIsLoggable) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        return aStream;
    }
}
