package com.ibm.portal.resolver.helper.streams;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import javax.activation.DataSource;
import javax.activation.FileTypeMap;

/**
 * {@link FileDataSource} adapts a {@link File} to be a
 * {@link com.ibm.portal.resolver.data.ByteDataSource} for the purposes of
 * presentation.
 *
 * <p>
 * The presentation of the {@link File} content is configurable via
 * {@link #setDisposition(DISPOSITION)}. By default, the file content is
 * presented as a file download (i.e. {@link DISPOSITION#ATTACHMENT}).
 * </p>
 */
public class FileDataSource
    extends DefaultDataSource
    implements
        ByteDataSource,
        ContentDispositionDataSource,
        DataSourceChecksum,
        VaryDataSource,
        UserContextDataSource,
        CacheControlDataSource,
        DataSource
{
    /**
     * Output stream that discards its data and only computes a CRC32 over
     * the bytes written to it.
     */
    private static final class CRC32OutputStream
            extends OutputStream {

        private final CRC32 crc = new CRC32();

        /**
         * Valid at any time; it covers every byte written so far.
         */
        public long getValue() {
            return this.crc.getValue();
        }

        @Override
        public void write( final byte[] aBuffer ) throws IOException {
            this.crc.update( aBuffer );
        }

        @Override
        public void write( final byte[] aBuffer, final int off, final int len ) throws IOException {
            this.crc.update( aBuffer, off, len );
        }

        @Override
        public void write( final int aValue ) throws IOException {
            this.crc.update( aValue );
        }

    }

    private static final String CONTENT_TYPE_BINARY = "application/octet-stream";

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String LOG_CLASS = FileDataSource.class.getCanonicalName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

    /**
     * getChecksum() computes only while this is negative; any value of zero or more, including the
     * 0 set by dispose(), is returned as is.
     */
    private long crc;

    private DISPOSITION disposition;

    private File file;

    private final FileTypeMap fileTypeMap;

    /**
     * Creates a new instance of {@link FileDataSource} without a
     * {@link FileTypeMap}; files are then reported as binary content.
     */
    public FileDataSource() {
        // Without a FileTypeMap, reset() labels every file application/octet-stream.
        this( null );
    }

    /**
     * Creates a new instance of {@link FileDataSource} with the specified
     * {@link FileTypeMap} implementation.
     *
     * @param aFileTypeMap
     *            the specified {@link FileTypeMap} implementation (optional);
     *            may be <code>null</code>.
     *
     * @see FileTypeMap
     */
    public FileDataSource( final FileTypeMap aFileTypeMap ) {
        super();

        this.fileTypeMap = aFileTypeMap;

        return;
    }

    /**
     * Override dispose to discard the current file and any additional state.
     *
     * @see HasContent#dispose()
     */
    @Override
    public void dispose() {
        // Clearing these first drops the file reference even if super.dispose() throws.
        this.disposition = null;
        this.file = null;
        this.crc = 0L;

        super.dispose();

        return;
    }

    /**
     * Return the {@link CACHE_SCOPE} which this class uses.
     *
     * @return {@link CACHE_SCOPE} value for this file.
     *
     * @see CacheControlDataSource#getCacheScope() CacheControlDataSource#getCacheScope()
     */
    @Override
    public CACHE_SCOPE getCacheScope() {
        // Fixed regardless of any inherited setting: file content is served as publicly cacheable,
        // matching isPrivate() and getVaryHeaders().
        return CACHE_SCOPE.PUBLIC;
    }

    /**
     * A file names no cache policy.
     *
     * @see CacheControlDataSource#getCachePolicy()
     */
    @Override
    public CACHE_POLICY getCachePolicy() {
        return CACHE_POLICY.UNDEFINED;
    }

    /**
     * A file carries no further cache control directives.
     *
     * @see CacheControlDataSource#getCacheControlExtensions()
     */
    @Override
    public Map<String, String> getCacheControlExtensions() {
        return CACHE_CONTROL_EXTENSIONS_UNDEFINED;
    }

    /**
     * Return the checksum, computing it first if the stored value is
     * negative.
     *
     * @return the CRC32 of the file content, or 0 if none could be calculated.
     *
     * @see DataSourceChecksum#getChecksum()
     */
    @Override
    public long getChecksum() {
        final boolean bLoggable = LOGGER.isLoggable( LOG_LEVEL );

        if ( bLoggable ) {
            LOGGER.entering( LOG_CLASS, "getChecksum()" );
        }

        // The result is cached after the first attempt; a failed read stores 0 and is not retried.
        if ( this.crc < 0L ) {
            try {
                final CRC32OutputStream out = new CRC32OutputStream();
                // Streams the whole file through write(); an unreadable or non-regular file writes
                // nothing, and the CRC32 of zero bytes is 0.
                this.write( out );
                out.close();

                this.crc = out.getValue();

                if ( bLoggable ) {
                    LOGGER.logp( LOG_LEVEL, LOG_CLASS, "getChecksum()", "Computed a new CRC [{0}]", Long.valueOf( this.crc ) );
                }
            } catch ( final IOException aException ) {
                this.crc = 0L;
            }
        }

        if ( bLoggable ) {
            LOGGER.exiting( LOG_CLASS, "getChecksum()", Long.valueOf( this.crc ) );
        }

        return this.crc;
    }

    /**
     * The disposition of the file content.
     *
     * @return the file disposition.
     *
     * @see ContentDispositionDataSource#getDisposition()
     */
    @Override
    public DISPOSITION getDisposition() {
        return this.disposition;
    }

    /**
     * Return the file name associated with the backing file of the current
     * instance of the {@link FileDataSource}.
     *
     * @return the file name.
     *
     * @see javax.activation.DataSource#getName()
     * @see File#getName()
     */
    @Override
    public String getFileName() {
        // Needs reset() first; before it and after dispose() the file is null and this throws
        // NullPointerException.
        return this.file.getName();
    }

    /**
     * Return the file size or -1 if the file is a directory.
     *
     * @return the file size in bytes or -1 if not available.
     *
     * @see File#length()
     */
    @Override
    public long getFileSize() {
        // File.length() also reports 0 for a missing file, so only directories yield -1.
        return this.file.isDirectory() ? -1L : this.file.length();
    }

    /**
     * Return the {@link InputStream} from the backing file of this
     * {@link FileDataSource}.
     *
     * @throws FileNotFoundException
     *             if there is a problem accessing the file.
     *
     * @see FileInputStream
     * @see javax.activation.DataSource#getInputStream()
     */
    @Override
    public InputStream getInputStream() throws IOException {
        // Each call opens a new stream that the caller must close.
        return new FileInputStream( this.file );
    }

    /**
     * Return the file name associated with the backing file of the current
     * instance of the {@link FileDataSource}.
     *
     * @return the file name.
     *
     * @see #getFileName()
     * @see javax.activation.DataSource#getName()
     * @see File#getName()
     */
    @Override
    public String getName() {
        return this.file.getName();
    }

    /**
     * Return the {@link OutputStream} associated with {@link File} for this
     * file.
     *
     * @return {@link OutputStream} for the file.
     *
     * @throws FileNotFoundException
     *             if there is a problem accessing the file.
     *
     * @see FileOutputStream
     * @see javax.activation.DataSource#getOutputStream()
     * @see FileDataSource#write(OutputStream)
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        // Opening truncates the backing file; writing here replaces the content later served by
        // write().
        return new FileOutputStream( this.file );
    }

    /**
     * Files do not need to provide Vary headers.
     *
     * Return an empty string array of headers (i.e. {@link VaryDataSource#NO_VARY_HEADERS}); this array is
     * appropriate when a resource does not vary on request headers.
     *
     * @return An array of Vary headers as part of the {@link VaryDataSource} contract; this particular
     * implementation always returns the empty string array (i.e.
     * {@link VaryDataSource#NO_VARY_HEADERS}).  Never {@code null}.
     *
     * @see VaryDataSource#getVaryHeaders()
     */
    @Override
    public String[] getVaryHeaders() {
        return VaryDataSource.NO_VARY_HEADERS;
    }

    /*
     * (non-Javadoc)
     * @see UserContextDataSource#isPrivate()
     */
    @Override
    public Boolean isPrivate() {
        return Boolean.FALSE;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#isWeak()
     */
    @Override
    public boolean isWeak() {
        // A CRC over the full content changes with any byte, so the checksum is reported as
        // strong.
        return false;
    }

    /**
     * Reset the data source to use the specified <code>file</code>.
     *
     * <p>If the given <code>file</code> is not {@link File#isFile() isFile}
     * or {@link File#canRead() canRead} then the
     * {@link FileDataSource} will behave as if it is unable to write the data
     * to the requested {@link OutputStream}.</p>
     *
     * @param aFile
     *            the new file.
     * @param aURI
     *            the new URI.
     * @param aParameters
     *            the new parameters Map.
     *
     * @see File
     */
    public void reset( final URI aURI, final Map<String, String[]> aParameters, final File aFile ) {
        // Checked only with assertions enabled; otherwise a null aFile fails later, at
        // getContentType or lastModified().
        assert aFile != null;
        assert aURI != null;

        final boolean bLoggable = LOGGER.isLoggable( LOG_LEVEL );

        if ( bLoggable ) {
            LOGGER.entering( LOG_CLASS, "reset(aFile)", new Object[] { aURI, aParameters, aFile } );
        }

        this.setURI( aURI );
        this.setParameters( aParameters );

        this.file = aFile;
        // Every reset restores ATTACHMENT, discarding any earlier setDisposition().
        this.disposition = DISPOSITION.ATTACHMENT;

        final String aContentType;
        if ( this.fileTypeMap != null ) {
            aContentType = this.fileTypeMap.getContentType( this.file );
        } else {
            aContentType = CONTENT_TYPE_BINARY;
        }

        this.setContentType( aContentType );

        // File.lastModified() returns 0 for a missing file or on an I/O error, giving the epoch
        // date.
        this.setLastMod( new Date( this.file.lastModified() ) );

        if ( bLoggable ) {
            LOGGER.exiting( LOG_CLASS, "reset(aFile)" );
        }

        return;
    }

    /**
     * Configure the disposition of the file.
     *
     * @param aDisposition
     *            the disposition.
     *
     * @see ContentDispositionDataSource#getDisposition()
     */
    protected void setDisposition( final DISPOSITION aDisposition ) {
        this.disposition = aDisposition;
    }

    /**
     * Write the content of the file to the specified {@link OutputStream}.
     *
     * <p>
     * If the requested {@link File} is not {@link File#isFile() a file} or is
     * not {@link File#canRead() readable} then the implementation of
     * {@link FileDataSource} will write no content to the specified
     * {@link OutputStream} and will log a message.
     * </p>
     *
     * @param aOut
     *            the {@link OutputStream} to write the content to.
     *
     * @throws IOException
     *             if any there is a problem reading the file or writing to the
     *             specified {@link OutputStream}.
     *
     * @see #getInputStream()
     * @see #getOutputStream()
     */
    @Override
    public OutputStream write( final OutputStream aOut ) throws IOException {
        final boolean bLoggable = LOGGER.isLoggable( LOG_LEVEL );

        if ( bLoggable ) {
            LOGGER.entering( LOG_CLASS, "write(out)" );
        }

        // For anything other than a regular readable file, nothing is written and no exception is
        // thrown; the reason is logged only at FINER.
        if ( this.file.isFile() && this.file.canRead() ) {
            final FileInputStream in = new FileInputStream( this.file );

            try {
                final FileChannel inChannel = in.getChannel();

                final WritableByteChannel outChannel = Channels.newChannel( aOut );

                // Copies from offset 0 up to the length read at this moment; aOut is wrapped, not
                // closed.
                inChannel.transferTo( 0, file.length(), outChannel );

            } finally {
                // In finally so the file handle is released when the transfer fails.
                in.close();
            }
        } else if ( bLoggable ) {
            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "write(out)", "Cannot serve file [{0}].", this.file );
        }

        if ( bLoggable ) {
            LOGGER.exiting( LOG_CLASS, "write(out)" );
        }

        // Returns the same stream so calls can be chained.
        return aOut;
    }

}
