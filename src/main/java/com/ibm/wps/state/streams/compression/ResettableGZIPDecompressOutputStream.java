package com.ibm.wps.state.streams.compression;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * <p>Decompresses a resettable GZIP stream. Note that this only supports the DEFLATE
 * compression method. For it to work properly it requires that everything is in accord
 * with RFC1952: GZIP file format specification version 4.3.</p>
 * 
 * <p>A very simplified version of the format consists of a header, followed by the compressed
 * data, which in turn is followed by a trailer:</p>
 * 
 * <pre>
 *  <code>Header||Data||Trailer</code>
 * </pre>
 * 
 * <p>The header contains:</p>
 * 
 * <pre>
 *   <code>ID1:ID2||CM||FLG||MTIME||XFL||OS</code>
 * </pre>
 * 
 * 
 * <p>Where the fields mean:</p>
 * <ul>
 * <li>ID1 (IDentification 1): Always 0x1f.</li>
 * <li>ID2 (IDentification 2): Always 0x8b.</li>
 * <li>CM (Compression Method): describes the compression method used. Only 8 (DEFLATE) is
 * accepted.</li>
 * <li>FLG (Flags): optional flags, See RFC1952.</li>
 * <li>MTIME (Modification TIME): timestamp in UNIX format, See RFC1952.</li>
 * <li>XFL (eXtra FLags): specific to the compression method. For DEFLATE it indicates the algorithm
 * used, See RFC1952.</li>
 * <li>OS (Operating System): the operating system on which the compression took place.</li>
 * </ul>
 * 
 * The data is compressed according to the DEFLATE compression method, RFC1951.
 * 
 * The trailer contains CRC-32 and original size. They are used for the internal integrity check.
 */
@Deprecated
public class ResettableGZIPDecompressOutputStream extends ResettableOutputStreamAdapter implements Compression, DebugParser
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /** Empty byte array as input. */
    private static final byte[]  EMPTY_ARRAY       = {};
    /** GZIP flag: A comment is present.*/
    private static final int     FCOMMENT          = 0x10;
    /** GZIP flag: Extra field is present.*/
    private static final int     FEXTRA            = 0x04;
    /** GZIP flag: Header CRC is present. Also known as FRCHRC.*/
    private static final int     FHCRC             = 0x02;

    /** GZIP flag: A name is present.*/
    private static final int     FNAME             = 0x08;
    /** The state of decoding a header: The compression method. */
    private static final int     HEADER_COMPRESSION_METHOD
                                                   = 1;
    /** The state of decoding a header: The CRC. */
    private static final int     HEADER_CRC        = 8;
    /** The state of decoding a header: Skipping modification time, extra flags and operating system. */
    private static final int     HEADER_EXTRA      = 3;
    /** The state of decoding a header: Skipping the comment. */
    private static final int     HEADER_FCOMMENT   = 7;
    /** The state of decoding a header: Reading the length of the extra field. */
    private static final int     HEADER_FEXTRA     = 4;
    /** The state of decoding a header: Skipping an extra field. */
    private static final int     HEADER_FEXTRA_SKIP
                                                   = 5;
    /** The state of decoding a header: Reading the flags. */
    private static final int     HEADER_FLAGS      = 2;
    /** The state of decoding a header: Skipping the original file name. */
    private static final int     HEADER_FNAME      = 6;

    /** The state of decoding a header: GZIP (de)compressor magic number. */
    private static final int     HEADER_GZIP_MAGIC = 0;

    /** Log level. */
    protected static final int   LOG_LEVEL         = 111;

    /** The logger for this class. */
    protected static final Logger LOGGER            = LogManager.getLogManager().getLogger( ResettableGZIPDecompressOutputStream.class );

    /**
     * Returns <code>in</code> as an unsigned integer. That is the least significant 8 bits, or,
     * defined as a function: return <code>in % 256</code>, where <code>%</code> means modulo.
     * @param in The 8 bits.
     * @return The unsigned conversion of 8 bits.
     */
    private static final int mask( byte in )
    {
        // Widens without sign extension, so the byte -117 becomes 139 (0x8b) and no high bits
        // reach the value built in processUInt.
        return in & 0xff;
    }
    /** The state of decoding the data. */
    private static final int     STREAM_BODY       = 1;
    /** The state of reaching the end of the stream. */
    private static final int     STREAM_END        = 3;
    /** The state of decoding a header. */
    private static final int     STREAM_HEADER     = 0;
    /** The state of decoding a trailer. */
    private static final int     STREAM_TRAILER    = 2;
    /** The state of decoding a trailer: The CRC. */
    private static final int     TRAILER_CRC       = 0;
    /** The state of decoding a trailer: The total length of the stream. */
    private static final int     TRAILER_TOTAL_SIZE
                                                   = 1;
    /** Buffer for decompressed output. */
    private final byte[]         buf;

    /** <code>true</code> if the string is completely read. */
    private boolean              bHasString;

    

    /** The CRC over the uncompressed data. */
    private final CRC32          crc               = new CRC32();

    /** Computed CRC32 in an unsigned interpretation. */
    private int                  crcValue;
    /** Header flags used to determine if a field is present in the header. */
    private int                  flags;
    /** The inflater. */
    private Inflater             inflater;
    /** The number of valid bytes of the integer being read. */
    private int                  nPadding;
    /** The number of bytes to read. */
    private int                  nRemaining;
    /** Byte buffer used for delegating {@link #write(int)}. */
    private final byte[]         oneBuf            = new byte[1];
    /** The pool for inflaters. */
    private final ObjectPool<Inflater>     pool;
    /** The state of decoding a stream. */
    private int                  state;
    /** A sub state that is specific to {@link #state}. */
    private int                  subState;
    /** The uncompressed number of bytes. */
    private int                  totalSize;
    /** Integer being read, but never larger than unsigned integer. */
    private int                  uInt;

    /**
     * Creates a new instance using a default initial output buffer size.
     * @exception java.io.IOException If an I/O error occurs.
     */
    public ResettableGZIPDecompressOutputStream()
        throws java.io.IOException
    {
        // 256 is only the scratch buffer for inflated output; larger output is passed on in
        // several chunks of at most this size.
        this( 256 );
    }

    /**
     * Creates a new instance.
     * @param bufferSize The size of the buffer in which decompressed data is written.
     * @exception java.io.IOException If an I/O error occurs.
     */
    public ResettableGZIPDecompressOutputStream( int bufferSize )
        throws java.io.IOException
    {
        this( (ResettableOutputStream)null, bufferSize );
    }

    /**
     * Creates a new instance using a default initial output buffer size and sets <code>out</code> as
     * output buffer.
     * @param out The new output buffer.
     * @exception java.io.IOException If an I/O error occurs.
     */
    public ResettableGZIPDecompressOutputStream( ResettableOutputStream out )
        throws java.io.IOException
    {
        this( out, 256 );
    }

    /**
     * Creates a new instance sets <code>delegate</code> as output buffer.
     * @param delegate The new output buffer.
     * @param bufferSize The size of the buffer in which decompressed data is written.
     * @exception java.io.IOException If an I/O error occurs.
     */
    public ResettableGZIPDecompressOutputStream( ResettableOutputStream delegate, int bufferSize )
        throws IOException
    {
        super( delegate );
        // At most one inflater is borrowed at a time, from toStreamBody until the trailer starts
        // or close.
        this.pool = CompressionPool.SINGLETON.getInflaterPool();
        // The size must be positive. An empty buffer gives inflate nowhere to put output, and
        // processBody then cannot advance.
        this.buf = new byte[bufferSize];
        this.delegate = delegate;
    }

    /**
     * Indicates that no more writes are done such that no new input will be given.
     * @exception java.io.IOException If an I/O error occurs.
     */
    @Override
    public void close()
        throws java.io.IOException
    {
        // Closing before the trailer is verified raises no error for the missing data. It only
        // returns a borrowed inflater and marks the end, so later writes throw EOFException.
        if (this.state != ResettableGZIPDecompressOutputStream.STREAM_END)
        {
            // An inflater is held only in the body state. Checking for null keeps it from being
            // put back a second time.
            if (this.inflater != null)
            {
                this.disposeInflater();
            }
            this.toStreamEnd();
        }

        super.close();
    }

    /**
     * Disposes the decompressor for reuse.
     */
    private void disposeInflater()
    {
        // Callers check for null first. Clearing the field keeps a later close from returning the
        // same instance again.
        assert this.inflater != null;

        this.pool.put( this.inflater );
        this.inflater = null;
    }

    /**
     * Returns the integer that is currently being read.
     * @return The integer currently being read.
     */
    private int getInteger()
    {
        return this.uInt;
    }

    /**
     * Indicates whether there still is something to read.
     * @return <code>true</code> if there is something to read.
     */
    private boolean hasRemaining()
    {
        return this.nRemaining > 0;
    }

    /**
     * Processes the compressed body of the stream.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The underlying output stream threw an exception or the data is not in GZIP
     * format.
     */
    private int processBody( byte[] input,
                             int offset,
                             int length )
        throws IOException
    {
        // Holds because toStreamBody gives an empty input, and every earlier call either ended the
        // body or left the inflater needing input.
        assert this.inflater.needsInput();

        int nUsed;
        try
        {
            this.inflater.setInput( input, offset, length );
            // Inflate until a call yields nothing, so all output this input allows is passed on
            // before deciding how much input was used.
            int nRead = this.inflater.inflate( this.buf );
            while ( nRead > 0 )
            {
                this.delegate.write( this.buf, 0, nRead );
                // The CRC covers only uncompressed bytes and was reset when the body started.
                this.crc.update( this.buf, 0, nRead );
                nRead = this.inflater.inflate( this.buf );
            }

            // Once the DEFLATE data ends, bytes the inflater did not take belong to the trailer.
            // With length 20 and getRemaining() 6, 14 bytes count as used and the last 6 go to
            // processTrailer in the next round of the write loop.
            if ( this.inflater.finished() || this.inflater.needsDictionary() )
            {
                nUsed = length - this.inflater.getRemaining();
                // Both values must be read before toStreamTrailer returns the inflater to the
                // pool.
                this.totalSize = this.inflater.getTotalOut();
                this.toStreamTrailer();
            }
            else if ( this.inflater.needsInput() )
            {
                // All input was taken and more is needed, so the body continues with the next
                // write.
                nUsed = length;
            }
            else
            {
                // Reached when a zero-byte inflate leaves the inflater neither finished nor asking
                // for input, as happens when buf has length zero.
                throw new IllegalStateException();
            }
        }
        catch ( DataFormatException ex )
        {
            // DataFormatException is not an IOException, so corrupt compressed data is reported as
            // an IOException with the original as cause.
            final IOException ioEx = new IOException();
            Helper.assertCause( ioEx, ex );
            throw ioEx;
        }
        return nUsed;
    }

    /**
     * Processes the compression method. Throws IOException if it is not 8 indicating DEFLATE.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The underlying output stream threw an exception or the data is not in GZIP
     * format.
     */
    private int processCompressionMethod( byte[] input,
                                          int offset,
                                          int length )
        throws IOException
    {
        final int nUsed = this.processUInt( input, offset, length );

        if ( !this.hasRemaining() )
        {
            // CM is the third header byte, and 8 (DEFLATE) is the only method the body decoding
            // handles.
            if ( this.getInteger() != 8 )
            {
                throw new IOException( "Unsupported compression method" );
            }
            this.toHeaderFlags();
        }
        return nUsed;
    }

    /**
     * Processes the flags.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processFlags( byte[] input,
                              int offset,
                              int length )
    {
        final int nUsed = this.processUInt( input, offset, length );

        if ( !this.hasRemaining() )
        {
            // Reserved bits are kept but never tested; only FHCRC, FEXTRA, FNAME and FCOMMENT
            // decide which fields follow.
            this.flags = this.getInteger();
            this.toHeaderExtra();
        }
        return nUsed;
    }

    /**
     * Processes the GZIP magic. Throws IOException if it isn't the expected value 0x8B1F.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The underlying output stream threw an exception or the data is not in GZIP
     * format.
     */
    private int processGzipMagic( byte[] input,
                                  int offset,
                                  int length )
        throws IOException
    {
        final int nUsed = this.processUInt( input, offset, length );

        if ( !this.hasRemaining() )
        {
            // The identification bytes 0x1f, 0x8b are read little-endian, so together they form
            // 0x8b1f.
            if ( this.getInteger() != 0x8b1f )
            {
                throw new IOException( "Not in GZIP format" );
            }
            this.toHeaderCompression();
        }
        return nUsed;
    }

    /**
     * Processes the header of the stream.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The underlying output stream threw an exception or the data is not in GZIP
     * format.
     */
    private int processHeader( byte[] input,
                               int offset,
                               int length )
        throws IOException
    {
        int nUsed;
        // Sub-states follow the RFC1952 field order: magic, CM, FLG, MTIME/XFL/OS, the optional
        // extra field, name, comment and header CRC. A handler whose field is absent returns 0
        // after switching sub-state, and the write loop calls again with the same bytes.
        switch ( this.subState )
        {
            case ResettableGZIPDecompressOutputStream.HEADER_GZIP_MAGIC:
                nUsed = this.processGzipMagic( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_COMPRESSION_METHOD:
                nUsed = this.processCompressionMethod( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_FLAGS:
                nUsed = this.processFlags( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_EXTRA:
                nUsed = this.processHeaderExtra( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_FEXTRA:
                nUsed = this.processHeaderFExtra( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_FEXTRA_SKIP:
                nUsed = this.processHeaderFExtraSkip( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_FNAME:
                nUsed = this.processHeaderFName( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_FCOMMENT:
                nUsed = this.processHeaderFComment( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.HEADER_CRC:
                nUsed = this.processHeaderCRC( input, offset, length );
                break;
            default:
                throw new IllegalStateException();
        }
        if ( nUsed > 0 && this.state == ResettableGZIPDecompressOutputStream.STREAM_HEADER )
        {
            // Every consumed header byte, skipped ones included, enters the CRC so toHeaderCRC can
            // sample it for the FHCRC check. Bytes used by the call that starts the body are left
            // out, since the CRC was just reset for the data; a header CRC byte taken in an
            // earlier write does no harm because the CRC is reset when the body starts.
            this.crc.update( input, offset, nUsed );
        }
        return nUsed;
    }

    /**
     * Processes the GZIP header CRC. Throws IOException if it does not match the computed one.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The underlying output stream threw an exception or the data is not in GZIP
     * format.
     */
    private int processHeaderCRC( byte[] input,
                                  int offset,
                                  int length )
        throws IOException
    {
        int nUsed;
        if ( ( this.flags & ResettableGZIPDecompressOutputStream.FHCRC ) == ResettableGZIPDecompressOutputStream.FHCRC )
        {
            nUsed = this.processUInt( input, offset, length );
            if ( !this.hasRemaining() )
            {
                // crcValue holds the low 16 bits captured when this sub-state was entered.
                if ( this.crcValue != this.getInteger() )
                {
                    throw new IOException( "Corrupt GZIP header" );
                }
                this.toStreamBody();
            }
        }
        else
        {
            // No bytes are taken here; the body begins with the same input in the next loop round.
            nUsed = 0;
            this.toStreamBody();
        }
        return nUsed;
    }

    /**
     * Skips the modification time, extra flags and operating system of the GZIP header.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processHeaderExtra( byte[] input, int offset, int length )
    {
        // The six bytes are MTIME (4), XFL (1) and OS (1), and their content is not checked.
        final int nUsed = this.processSkip( input, offset, length );
        if ( !this.hasRemaining() )
        {
            this.toHeaderFExtra();
        }
        return nUsed;
    }

    /**
     * Processes the comment part of the GZIP header.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processHeaderFComment( byte[] input,
                                       int offset,
                                       int length )
    {
        int nUsed;
        if ( ( this.flags & ResettableGZIPDecompressOutputStream.FCOMMENT ) == ResettableGZIPDecompressOutputStream.FCOMMENT )
        {
            nUsed = this.processSkipString( input, offset, length );
            // The string may end in a later write. Until its 0 byte is seen the sub-state stays,
            // and the whole chunk counts as used. The sub-state moves on only in a later round
            // that uses nothing, once the comment bytes are in the CRC.
            if ( this.bHasString && nUsed == 0 )
            {
                this.toHeaderCRC();
            }
        }
        else
        {
            nUsed = 0;
            this.toHeaderCRC();
        }
        return nUsed;
    }

    /**
     * Processes the extra field initializer.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processHeaderFExtra( byte[] input,
                                     int offset,
                                     int length )
    {
        int nUsed;
        if ( ( this.flags & ResettableGZIPDecompressOutputStream.FEXTRA ) == ResettableGZIPDecompressOutputStream.FEXTRA )
        {
            nUsed = this.processUInt( input, offset, length );
            if ( !this.hasRemaining() )
            {
                // XLEN, read little-endian, gives 0 to 65535 bytes to skip. With 0 the skip
                // sub-state uses nothing and moves straight on to the name.
                this.toHeaderFExtraSkip( this.getInteger() );
            }
        }
        else
        {
            nUsed = 0;
            this.toHeaderFName();
        }
        return nUsed;
    }

    /**
     * Processes the skipping of an extra field.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processHeaderFExtraSkip( byte[] input,
                                         int offset,
                                         int length )
    {
        final int nUsed = this.processSkip( input, offset, length );
        if ( !this.hasRemaining() )
        {
            this.toHeaderFName();
        }
        return nUsed;
    }

    /**
     * Processes the name field of the header.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processHeaderFName( byte[] input,
                                    int offset,
                                    int length )
    {
        int nUsed;
        if ( ( this.flags & ResettableGZIPDecompressOutputStream.FNAME ) == ResettableGZIPDecompressOutputStream.FNAME )
        {
            nUsed = this.processSkipString( input, offset, length );
            if ( this.bHasString )
            {
                this.toHeaderFComment();
            }
        }
        else
        {
            nUsed = 0;
            this.toHeaderFComment();
        }
        return nUsed;
    }

    /**
     * Skips data field of given length.
     * @param indata The input buffer.
     * @param offset The start of the data in <code>indata</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processSkip( byte indata[], int offset, int length )
    {
        // Only counts bytes and never reads them. With nRemaining 6 and length 4, 4 are used and 2
        // are left for the next write.
        final int nUsed = Math.min( this.nRemaining, length );
        this.nRemaining -= nUsed;
        return nUsed;
    }

    /**
     * Ignores the bytes until and including the first byte with value 0 or the end of the buffer.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processSkipString( byte[] input,
                                   int offset,
                                   int length )
    {
        int nUsed = 0;
        if ( !this.bHasString )
        {
            final int end = offset + length;
            for ( int i = offset ; i < end ; i++ )
            {
                if ( input[i] == 0 )
                {
                    this.bHasString = true;
                    // The count includes the 0 byte. The bytes 'a', 'b', 0, 'x' give 3, which
                    // leaves 'x' for the next field.
                    nUsed = i - offset + 1;
                    break;
                }
                // Set on every non-zero byte, so without a terminator the whole chunk counts as
                // used. With length 0 the result stays 0.
                nUsed = length;
            }
        }
        return nUsed;
    }

    /**
     * Processes the GZIP trailer.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The underlying output stream threw an exception or the data is not in GZIP
     * format.
     */
    private int processTrailer( byte[] input,
                                int offset,
                                int length )
        throws IOException
    {
        int nUsed;
        switch ( this.subState )
        {
            case ResettableGZIPDecompressOutputStream.TRAILER_CRC:
                nUsed = this.processTrailerCRC( input, offset, length );
                break;
            case ResettableGZIPDecompressOutputStream.TRAILER_TOTAL_SIZE:
                nUsed = this.processTrailerTotalSize( input, offset, length );
                break;
            default:
                throw new IllegalStateException();
        }
        return nUsed;
    }

    /**
     * Processes the CRC of the stream. If it does not match with the computed CRC of the uncompressed
     * data an IOException is thrown.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The computed CRC and the CRC in the file do not match or the underlying output
     * stream threw an exception.
     */
    private int processTrailerCRC( byte[] input,
                                   int offset,
                                   int length )
        throws IOException
    {
        final int nUsed = this.processUInt( input, offset, length );

        if ( !this.hasRemaining() )
        {
            // Both sides are ints carrying the same 32 bits, so no unsigned widening is needed.
            if ( this.getInteger() != this.crcValue )
            {
                throw new IOException( "The CRC over the data does not match." );
            }
            this.toTrailerTotalSize();
        }
        return nUsed;
    }

    /**
     * Processes the total size field of the trailer. If it does not match with the number of
     * uncompressed bytes, as computed by the decompressor, an IOException is thrown.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     * @throws IOException The computed number of bytes and the number in the file do not match, or the
     * underlying output stream threw an exception.
     */
    private int processTrailerTotalSize( byte[] input,
                                         int offset,
                                         int length )
        throws IOException
    {
        final int nUsed = this.processUInt( input, offset, length );

        if ( !this.hasRemaining() )
        {
            // ISIZE is the uncompressed length modulo 2^32, and totalSize comes from the
            // inflater's output count.
            if ( this.getInteger() != this.totalSize )
            {
                throw new IOException( "Size of the stream does not match." );
            }

            // From here on any further byte makes write throw EOFException.
            this.toStreamEnd();
        }
        return nUsed;
    }

    /**
     * Retrieves the integer of {@link #nPadding} bytes.
     * @param input The input buffer.
     * @param offset The start of the data in <code>input</code>.
     * @param length The length of the data.
     * @return The number of processed bytes.
     */
    private int processUInt( byte[] input, int offset, int length )
    {
        int nUnused = length;
        while ( this.hasRemaining() && nUnused > 0 )
        {
            // nUnused counts down from length, so the first byte read is the one at offset.
            final int currentByte = ResettableGZIPDecompressOutputStream.mask( input[offset + length - nUnused--] );
            // The shift uses nRemaining before its decrement, so a 4-byte value gets shifts 0, 8,
            // 16 and 24 (little-endian). Bytes 0x0a 0x00 0x00 0x00 give 10, and the magic bytes
            // 0x1f 0x8b give 0x8b1f. Because the state lives in fields, one value may be split
            // across several write calls.
            this.uInt |= currentByte << ( 8 * ( this.nPadding - this.nRemaining-- ) );
        }
        return length - nUnused;
    }

    /**
     * Set at construction and refreshed only on reset, so a changed log level takes effect at the
     * next reset.
     */
    private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

	/**
     * Sets an output buffer for writing to and prepares for reading a new GZIP header.
     * @param out The output buffer to use.
     * @return The previous assigned output buffer.
     * @exception java.io.IOException If an I/O error occurs.
     */
    @Override
    public Writer reset( Writer out )
        throws java.io.IOException
    {
        // An inflater still borrowed after a failed write in the body goes back to the pool here,
        // before a new header starts.
        if ( this.inflater != null )
        {
            this.disposeInflater();
        }

        this.bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if ( this.bIsLogging )
        {
            LOGGER.entry(LOG_LEVEL, "reset(out)");
        }
        // Restarts at the magic number with a cleared CRC and drops any partial state of a
        // previous stream.
        this.toStreamHeader();

        Writer oldOut = super.reset( out );

        if ( this.bIsLogging )
        {
            LOGGER.exit(LOG_LEVEL, "reset(out)");
        }
        return oldOut;
    }

    /**
     * <p>Initializes the state for processing the compression method that follows.</p>
     * 
     * <p>Use of this method is comparable to skipping 1 byte of data.</p>
     */
    private void toHeaderCompression()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_COMPRESSION_METHOD;
        this.toUByte();
    }

    /**
     * <p>Prepares the header processing to process the CRC check that follows.</p>
     * 
     * <p>Use of this method is comparable to skipping 2 bytes of data.</p>
     */
    private void toHeaderCRC()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_CRC;
        // The header CRC16 is the low two bytes of the CRC32 over the header so far, e.g.
        // 0x1234abcd gives 0xabcd. It must be sampled here, before processHeader adds the CRC
        // field's own bytes.
        this.crcValue = (int)this.crc.getValue() & 0xFFFF;
        this.toUShort();
    }

    /**
     * <p>Prepares the header processing to skip the modification time, extra flags and
     * operating system.</p>
     * 
     * <p>Use of this method is comparable to skipping 6 bytes of data.</p>
     */
    private void toHeaderExtra()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_EXTRA;
        this.toSkip( 6 );
    }

    /**
     * <p>Prepares the header processing to skip the comment field.</p>
     */
    private void toHeaderFComment()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_FCOMMENT;
        this.toSkipString();
    }

    /**
     * <p>Processes the initializer of the extra field.</p>
     * 
     * <p>Use of this method is comparable to skipping 2 bytes of data.</p>
     */
    private void toHeaderFExtra()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_FEXTRA;
        this.toUShort();
    }

    /**
     * <p>Prepares the header processing to skip the extra field of given length.</p>
     * 
     * <p>Use of this method is comparable to skipping <code>length</code> bytes of data.</p>
     */
    private void toHeaderFExtraSkip( int length )
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_FEXTRA_SKIP;
        this.toSkip( length );
    }

    /**
     * <p>Initializes the state for reading the header flags that follows.</p>
     * 
     * <p>Use of this method is comparable to skipping 1 byte of data.</p>
     */
    private void toHeaderFlags()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_FLAGS;
        this.toUByte();
    }

    /**
     * <p>Prepares the header processing to skip the name field.</p>
     */
    private void toHeaderFName()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_FNAME;
        this.toSkipString();
    }

    /**
     * <p>Initializes the state for checking the magic number for GZIP that follows.</p>
     * 
     * <p>Use of this method is comparable to skipping 2 bytes of data.</p>
     */
    private void toHeaderGzipMagic()
    {
        this.subState = ResettableGZIPDecompressOutputStream.HEADER_GZIP_MAGIC;
        this.toUShort();
    }

    /**
     * <p>Sets the processor to skip <code>length</code> bytes.</p>
     * @param length The number of bytes that will be skipped.
     */
    private void toSkip( int length )
    {
        this.nRemaining = length;
    }

    /**
     * <p>Sets the processor to skip a string (including the final 0 byte).</p>
     */
    private void toSkipString()
    {
        this.bHasString = false;
    }

    /**
     * <p>Prepares for processing the stream data.</p>
     * @exception java.io.IOException If no inflater can be obtained from the pool.
     */
    private void toStreamBody()
        throws IOException
    {
        try
        {
            assert this.inflater == null;

            // The header bytes were fed into this CRC, so clearing it leaves only uncompressed
            // data for the trailer check.
            this.crc.reset();
            this.inflater = this.pool.get();
            // A pooled inflater may still hold state from an earlier stream.
            this.inflater.reset();
            // An empty input makes needsInput() true, as processBody asserts on its first call.
            // The body is raw DEFLATE (RFC1951) with no zlib wrapper, so the pooled inflaters must
            // accept that form.
            this.inflater.setInput( ResettableGZIPDecompressOutputStream.EMPTY_ARRAY );
            this.state = ResettableGZIPDecompressOutputStream.STREAM_BODY;
        }
        catch ( ObjectInstantiationException ex )
        {
            // A pool failure surfaces as an IOException, the type callers of write already handle.
            throw new NlsStateIOException( ex, ex );
        }
    }

    /**
     * <p>Sets state to end of stream. This does not verify whether all input data is processed.</p>
     */
    private void toStreamEnd()
    {
        this.state = ResettableGZIPDecompressOutputStream.STREAM_END;
    }

    /**
     * <p>Prepares for processing header data and resets the CRC.</p>
     */
    private void toStreamHeader()
    {
        this.crc.reset();
        this.state = ResettableGZIPDecompressOutputStream.STREAM_HEADER;
        this.toHeaderGzipMagic();
    }

    /**
     * <p>Prepares for processing trailer data.</p>
     */
    private void toStreamTrailer()
    {
        // The inflater goes back as soon as the DEFLATE data ends, so the trailer and any later
        // close hold none.
        this.disposeInflater();
        this.state = ResettableGZIPDecompressOutputStream.STREAM_TRAILER;
        this.toTrailerCRC();
    }

    /**
     * <p>Prepares the trailer processing to process the CRC check that follows.</p>
     */
    private void toTrailerCRC()
    {
        this.subState = ResettableGZIPDecompressOutputStream.TRAILER_CRC;
        // The cast keeps all 32 bits of the unsigned value from getValue(). For example 0xcbf43926
        // becomes a negative int, and that equals the int built from the trailer bytes 0x26 0x39
        // 0xf4 0xcb.
        this.crcValue = (int)this.crc.getValue();
        this.toUInt();
    }

    /**
     * <p>Prepares the trailer processing to process the total size that follows.</p>
     */
    private void toTrailerTotalSize()
    {
        this.subState = ResettableGZIPDecompressOutputStream.TRAILER_TOTAL_SIZE;
        this.toUInt();
    }

    /**
     * <p>Initializes the state for reading one unsigned byte.</p>
     */
    private void toUByte()
    {
        this.toUnsigned( 1 );
    }

    /**
     * <p>Initializes the state for reading (in little-endian byte order) an unsigned int.</p>
     */
    private void toUInt()
    {
        this.toUnsigned( 4 );
    }

    /**
     * <p>Initializes the state for reading <code>n</code> bytes in little-endian byte order.</p>
     * @param n The number of bytes to read.
     */
    private void toUnsigned( int n )
    {
        this.nPadding = n;
        this.nRemaining = n;
        this.uInt = 0;
    }

    /**
     * <p>Initializes the state for reading (in little-endian byte order) an unsigned short.</p>
     */
    private void toUShort()
    {
        this.toUnsigned( 2 );
    }

    /**
     * Processes <code>length</code> bytes of data in the given input buffer starting at
     * <code>offset</code>, passing through header, body and trailer of the GZIP stream.
     * @param indata the data.
     * @param offset the start offset of the data.
     * @param length the number of bytes to write.
     * @exception java.io.IOException If an I/O error occurs.
     * @exception java.io.EOFException If the end of the stream was already reached.
     */
    @Override
    public void write( byte indata[], int offset, int length )
        throws java.io.IOException
    {
        if ( this.bIsLogging )
        {
            LOGGER.entry(LOG_LEVEL, "write(b, off, len)", new Object[] { Integer.valueOf( offset ), Integer.valueOf( length ) });
        }
        // This local shadows the field and counts only the bytes of this call.
        int nRemaining = length;
        int nUsed = 0;
        // A handler may return 0 only when it also changes state or sub-state, so each round
        // either uses bytes or moves the decoder on.
        while ( nRemaining > 0 )
        {
            switch ( this.state )
            {
                case ResettableGZIPDecompressOutputStream.STREAM_HEADER:
                    // offset + length - nRemaining is the first byte not yet processed.
                    nUsed = this.processHeader( indata, offset + length - nRemaining, nRemaining );
                    break;
                case ResettableGZIPDecompressOutputStream.STREAM_BODY:
                    nUsed = this.processBody( indata, offset + length - nRemaining, nRemaining );
                    break;
                case ResettableGZIPDecompressOutputStream.STREAM_TRAILER:
                    nUsed = this.processTrailer( indata, offset + length - nRemaining, nRemaining );
                    break;
                case ResettableGZIPDecompressOutputStream.STREAM_END:
                    // Any byte after the trailer, including a second concatenated GZIP member, is
                    // rejected here.
                    throw new EOFException();
                default:
                    throw new IllegalStateException();
            }
            nRemaining -= nUsed;
        }
        if ( this.bIsLogging )
        {
            LOGGER.exit(LOG_LEVEL, "write(b, off, len)");
        }
    }

    /**
     * Processes the specified byte.
     * @param b the byte to write.
     * @exception java.io.IOException If an I/O error occurs.
     * @exception java.io.EOFException If the end of the stream was already reached.
     */
    @Override
    public void write( int b )
        throws java.io.IOException
    {
        // Only the low 8 bits of b are processed, as OutputStream.write(int) defines.
        oneBuf[0] = (byte)( b & 0xFF );
        this.write( this.oneBuf, 0, 1 );
    }

}
