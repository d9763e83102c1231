package com.ibm.wps.resolver.css;

import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.charset.AbstractResettablePrefixOutputStream;
import com.ibm.utilities.streams.charset.CharsetHandler;
import com.ibm.utilities.streams.charset.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  This class is used for scanning the first characters of the CSS
 *  and determining the charset to be used. 
 */
public class ResettableCssCharsetOutputStream<T> extends AbstractResettablePrefixOutputStream<T> 
                                                 implements CharsetHandler
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Encapsulates an encoding-specific "@charset" prefix.
     */
    private static final class Entry {

        /**
         * Creates the "@charset" entry for one encoding.
         * 
         * @param aCharset defines the encoding for "@charset" prefix. Can't be null.
         */
        private Entry( final Charset aCharset )
        {
            super();
            assert aCharset != null;
            // The prefix and suffix are encoded with this entry's charset, so the byte pattern
            // differs per encoding. For example, the prefix is 10 bytes in single-byte encodings,
            // 20 in UTF-16 and 40 in UTF-32.
            charsetStart = "@charset \"".getBytes( aCharset );
            charsetEnd = "\";".getBytes( aCharset );
            charset = aCharset;
            // The shortest possible directive needs at least one byte of charset name between
            // prefix and suffix. That gives 10 + 2 + 1 = 13 bytes for single-byte encodings, 25
            // for UTF-16 and 49 for UTF-32.
            length = charsetStart.length + charsetEnd.length + 1;
        }
        
        /**
         * Decode a slice of a byte array using the charset specified during construction.
         * 
         * @param aBuf is the byte array to be decoded. Can't be null.
         * @param aOff is the starting offset within the byte array. 
         * @param aLen is the maximum length of the sequence to be decoded.
         * 
         * @return The string representation of the byte sequence, decoded with the charset specified during construction. 
         *   Can't be null.
         */
        private final String decode( final byte[] aBuf, final int aOff, final int aLen )
        {
            // The name bytes between the delimiters are decoded with the same charset as the
            // delimiters. UTF-16BE name bytes are therefore read two at a time.
            return new String( aBuf, aOff, aLen, charset );
        }
        
        /**
         * Scan a slice of a byte array starting with the prefix specific to this entry.
         * 
         * @param aBuf is the byte sequence where to scan for the ending delimiter. Can't be null.
         * @param aOff is the start offset within the byte array; it is assumed to correspond to the first byte 
         *    after this encoding's "@charset" prefix.
         * @param aLen is the maximum length of the scanned sequence.
         * 
         * @return The index of the ending delimiter within the specified byte array or -1 if it was not found.
         */
        private final int findRight( final byte[] aBuf, final int aOff, final int aLen )
        {
            // The returned index is absolute within aBuf, not relative to aOff. If aLen is shorter
            // than the suffix, the result is -1.
            return ResettableCssCharsetOutputStream.indexOf( aBuf, aOff, aLen, charsetEnd, 0, charsetEnd.length );
        }

        /**
         * Determine if a specified byte array starts with the prefix specific to this encoding.
         * 
         * @param aBuf is the byte sequence to check. Can't be null.
         * @param aOff is the start offset within the byte array; it is assumed to correspond to the first byte of the
         *    "@charset" prefix if this Entry instance corresponds to it.
         * @param aLen is the length of the byte sequence. If it is too short, this method returns negative answer.
         * 
         * @return <code>true</code> if the byte array starts with the "@charset" sequence encoded using the 
         *  charset of this Entry instance; <code>false</code> otherwise.
         */
        private final boolean isLeft( final byte[] aBuf, final int aOff, final int aLen )
        {
            // The length check comes first, so equals never compares past aOff + aLen when the
            // caller's range lies within the buffer. Input too short for a full directive never
            // matches.
            return this.length <= aLen && 
                   ResettableCssCharsetOutputStream.equals( aBuf, aOff, this.charsetStart, 0, this.charsetStart.length );
        }

        /**
         * Sequence of bytes denoting the start of the "@charset" directive for this specific encoding.
         */
        final private byte[] charsetStart;
        
        /**
         * Sequence of bytes denoting the end of the "@charset" directive for this specific encoding.
         */
        final private byte[] charsetEnd;
        
        /**
         * This entry charset.
         */
        final private Charset charset;
        
        /**
         * Minimum length of a complete "@charset" directive in this encoding.
         */
        final private int length;
    }
    
    private static final class EntryComparator implements Comparator<Entry> {

        /* (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare( Entry aLhs, Entry aRhs )
        {
            // Entries sort by descending directive length, so the UTF-32 forms are tried before
            // UTF-16 and before the single-byte forms. Arrays.sort on objects is stable, so equal
            // lengths keep their listed order: LATIN1, US_ASCII, then UTF8.
            return aRhs.length - aLhs.length;
        }
    }
    
    private static final String LOG_CLASS = ResettableCssCharsetOutputStream.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private static final int PREFIX_LEN = 256;
    
    private CharsetHandler handler;

    private Charset charset;

    private static final String CHARSET_START = "@charset \""; 
    private static final String CHARSET_END = "\";";
    
    private static final Charset decodeEntry(byte[] aBuf, final int aOff, final int aLen, Charset aDefault)
    {
        // Entries are tried in ENTRY_LIST order, and the first entry that yields a name wins. Null
        // means no encoding produced a directive.
        for (Entry entry : ENTRY_LIST) {
            Charset charset = decodeEntry(entry, aBuf, aOff, aLen, aDefault);
            if (charset != null) {
                return charset;
            }
        }
        return null;
    }
    
    private static final Charset decodeEntry(Entry aEntry, byte[] aBuf, final int aOff, final int aLen, Charset aDefault)
    {
        Charset charset = null;
        // The name is searched for only after this encoding's prefix matches at aOff, so the
        // directive must start exactly at the first scanned byte.
        if ( aEntry.isLeft( aBuf, aOff, aLen ) ) {
            final int tStart = aOff + aEntry.charsetStart.length;
            final int tEnd = aEntry.findRight( aBuf, tStart, aLen - aEntry.charsetStart.length );
            // An empty name such as @charset ""; gives tEnd == tStart and yields null, as does a
            // missing suffix.
            if ( tEnd > tStart ) {
                // Charset.forName throws for an illegal or unsupported name; the default is used then.
                try {
                    charset = Charset.forName( aEntry.decode( aBuf, tStart, tEnd - tStart ) );
                } catch ( IllegalArgumentException e ) {
                    charset = aDefault;
                }
            }
        }
        return charset;
    }
    
    private static final boolean equals( final byte[] aSrc, final int aSrcStart, 
                                         final byte[] aPattern, final int aPatStart, final int aLen )
    {
        // No bounds check is made; callers must ensure aSrcStart + aLen and aPatStart + aLen lie
        // within their arrays.
        for ( int tIdx = 0; tIdx < aLen; tIdx++ ) {
            if ( aSrc[aSrcStart + tIdx] != aPattern[aPatStart + tIdx] )
                return false;
        }
        return true;
    }

    private static final int indexOf( final byte[] aSrc, final int aSrcStart, 
                                      final int aSrcLen, final byte[] aPattern, final int aPatStart, final int aPatLen )
    {
        // Every start position whose pattern still fits is tried. For example, aSrcLen 5 and
        // aPatLen 2 try offsets 0 to 3. A negative limit skips the loop.
        for ( int i = 0, limit = aSrcLen - aPatLen; i <= limit; i++ ) {
            if ( equals( aSrc, aSrcStart + i, aPattern, aPatStart, aPatLen ) ) {
                return aSrcStart + i;
            }
        }
        return -1;
    }
    
    private final static Entry [] initEntries()
    {
        Collection<Charset> charsets = 
            Arrays.asList( new Charset[] {
                Charsets.LATIN1,
                Charsets.US_ASCII,
                Charsets.UTF8,
                Charsets.getCharset( "UTF-16LE" ),
                Charsets.getCharset( "UTF-16BE" ),
                Charsets.getCharset( "UTF-32LE" ),
                Charsets.getCharset( "UTF-32BE" ) } );
        Entry[] entries = new Entry[ charsets.size() ];
        int i = 0;
        for ( Charset charset : charsets ) {
            entries[ i++ ] = new Entry( charset );
        }
        // The descending-length order set here is what decodeEntry relies on when it scans
        // ENTRY_LIST.
        Arrays.sort( entries, new EntryComparator() );
        return entries;
    }
    /**
     * This must stay declared above CHARSET_ENTRIES, since static initializers run in textual
     * order and line 214 reads it.
     */
    private final static Entry [] ENTRY_LIST = initEntries();
    
    private final static Map<Charset, Entry> initEntries(Entry[] aEntries)
    {
        Map<Charset, Entry> entries = new HashMap<Charset, Entry>();
        for (Entry entry : aEntries) {
            entries.put(entry.charset, entry);
        }
        return entries;
    }
    /**
     * The map is keyed by Charset, so a charset set through setCharset finds its entry only if it
     * equals one of the listed charsets.
     */
    private final static Map<Charset, Entry> CHARSET_ENTRIES = initEntries(ENTRY_LIST);

    private static final Charset DEFAULT_CHARSET = Charsets.UTF8;

    /**
     * Logging state is cached per instance and refreshed on each reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    public ResettableCssCharsetOutputStream( final ResettableOutputStream<? super T> aDelegate, final CharsetHandler aHandler ) {
        // The raw cast lets a delegate typed for a supertype of T reach the superclass
        // constructor. PREFIX_LEN is the prefix size handed to the superclass.
        super( (ResettableOutputStream) aDelegate, PREFIX_LEN );
        handler = aHandler;
    }

    /**
     * Scans the buffered prefix for a "@charset" directive and reports the detected
     * charset to the handler.
     */
    protected int copy(byte[] cbuf, int off, int len) throws IOException {
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "copy(cbuf, off, len)", new Object[] { cbuf, off, len });
        Charset charset = null;
        // A charset set earlier through setCharset restricts the scan to that encoding's directive
        // form. An unlisted charset, or none at all, falls back to trying every entry.
        if (this.charset != null) {
            Entry entry = CHARSET_ENTRIES.get(this.charset);
            if (entry != null) {
                charset = decodeEntry(entry, cbuf, off, len, this.charset);
            } else {
                charset = decodeEntry(cbuf, off, len, this.charset);
            }
        } else {
            charset = decodeEntry(cbuf, off, len, DEFAULT_CHARSET);
        }
        if (handler != null) {
            // The handler always receives a non-null charset. The order is the directive's
            // charset, then the charset set through setCharset, then UTF-8.
            handler.setCharset(charset != null ? charset : (this.charset != null ? this.charset : DEFAULT_CHARSET));
        }
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "copy(cbuf, off, len)", charset);
        return 0;
    }

    /* (non-Javadoc)
     * @see com.ibm.utilities.streams.ResettableOutputStream#reset(java.lang.Object)
     */
    public void reset(T out) throws IOException {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(out)", new Object[] { out });
        super.reset(out);
        // Clearing the charset after super.reset keeps a charset from the previous use from
        // restricting the next scan.
        charset = null;
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(out)");
    }

    /* (non-Javadoc)
     * @see com.ibm.utilities.streams.charset.CharsetHandler#setCharset(java.nio.charset.Charset)
     */
    public Charset setCharset(Charset aCharset) {
        if (bIsLogging) LOGGER.entering(LOG_CLASS, "setCharset(aCharset)", new Object[] { aCharset });
        // Returns the previous charset, which is null if none was set since the last reset.
        Charset charset = this.charset;
        this.charset = aCharset;
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "setCharset(aCharset)", charset);
        return charset;
    }
    
    protected void setCharsetHandler(CharsetHandler aHandler) {
        handler = aHandler;
    }

}
