package com.ibm.wps.resolver.sync.data;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncProcessor;
import com.ibm.portal.resolver.sync.SyncTargetModel;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.state.streams.charset.Charsets;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * <code>CharSyncDataSource</code> manages the synchronization with the sync
 * target.  While writing, the synchronization is performed and every
 * operation on the sync target is reported as a line of plain text to the
 * given writer.
 */
public class CharSyncDataSource
extends AbstractSyncDataSource
implements CharDataSource {

    /**
     * The copyright string.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /*
     * The logging variables.
     */
    private static final String LOG_CLASS = CharSyncDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Kept apart from the base class flag. Both flags are refreshed in reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The character set UTF-8.
     */
    private Charset charset;

    /**
     * The writer delegate.
     */
    private PrintWriter delegate;
    
    /**
     * Constructs an <code>CharSyncDataSource</code> instance with the 
     * specified dependencies:<br>
     * <table border=1><tbody>
     *   <tr>
     *     <td><tt>streamFactory</tt></td>
     *     <td>The {@link StreamFactory}</td>
     *   </tr>
     * </tbody></table>
     * 
     * @param dependencies The {@link Dependencies}.
     */
    public CharSyncDataSource(Dependencies dependencies) {
        super(dependencies);
        // Fixed to UTF-8. It only names the charset in the content type. The characters go to the
        // caller's writer, and that writer decides the bytes.
        charset = Charsets.UTF8;
    }

    /**
     * Each callback prints one line before it forwards, so the line appears even when the handler
     * returns false or throws. For example, path "/a" and name "b.txt" give "createDirectory: /a,
     * b.txt". The delegate exists only during write, so a callback at any other time fails.
     */
    public boolean createDirectory(String path, String name, Date lastModified) throws IOException {
        assert(delegate != null);
        delegate.print("createDirectory: ");
        delegate.print(path);
        delegate.print(", ");
        delegate.println(name);
        return super.createDirectory(path, name, lastModified);
    }

    public boolean createFile(String path, String name, InputStream stream, Date lastModified) throws IOException {
        assert(delegate != null);
        delegate.print("createFile: ");
        delegate.print(path);
        delegate.print(", ");
        delegate.println(name);
        return super.createFile(path, name, stream, lastModified);
    }

    public boolean deleteDirectory(String path) throws IOException {
        assert(delegate != null);
        delegate.print("deleteDirectory: ");
        delegate.println(path);
        return super.deleteDirectory(path);
    }

    public boolean deleteFile(String path) throws IOException {
        assert(delegate != null);
        delegate.print("deleteFile: ");
        delegate.println(path);
        return super.deleteFile(path);
    }

    /**
     * Disposes this <code>CharSyncDataSource</code> instance.
     */
    public void dispose() {
        if (bIsLogging)
        {
                LOGGER.entering(LOG_CLASS, "dispose()");
        }
        delegate = null;
        super.dispose();
        if (bIsLogging)
        {
                LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Resets this <code>CharSyncDataSource</code> instance to the initial
     * state with the specified parameters.
     * 
     * @param uri The {@link URI}.
     * @param params The parameters
     * @param aTarget The synchronization target.
     * @param handler The synchronization target handler.
     * @param processor The synchronization processor.
     * @param aInputStream The input stream.
     * @param aMimeType The mime-type of the input stream.
     * @throws IOException If an I/O error occurs while parsing the parameters.
     */
    public void reset(
        URI uri, 
        Map<String, String[]> params, 
        SyncTargetModel aTarget, 
        SyncContentHandler handler, 
        SyncProcessor processor, 
        InputStream aInputStream,
        String aMimeType
    ) throws IOException {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
                LOGGER.entering
                (
                    LOG_CLASS, 
                    "reset(uri, params, target, handler, processor, inputStream, mimeType)",
                    new Object[] { uri, params, aTarget, handler, processor, aInputStream, aMimeType }
                );
        }
        // Unlike EmptySyncDataSource, reset does not synchronize here. Synchronization runs later,
        // in write.
        try {
                super.reset(uri, params, aTarget, handler, processor, aInputStream, aMimeType);
                // Building the value through ContentType yields text/plain with a charset
                // parameter naming UTF-8. A ParseException from ContentType is wrapped in a
                // ParseIOException so that reset keeps its IOException signature.
                final ContentType contentType = new ContentType("text/plain");
                contentType.setParameter("charset", charset.name());
                setContentType(contentType.toString());
        } catch (ParseException e) {
                throw new ParseIOException(e);
        }
        if (bIsLogging)
        {
                LOGGER.exiting
                (
                    LOG_CLASS, 
                    "reset(uri, params, target, handler, processor, inputStream, mimeType)"  
                );
        }
    }

    public boolean updateFile(String path, InputStream stream, Date lastModified) throws IOException {
        assert(delegate != null);
        delegate.print("updateFile: ");
        delegate.println(path);
        return super.updateFile(path, stream, lastModified);
    }

    public Writer write(Writer out) throws IOException {
        assert(out != null);
        if (bIsLogging)
        {
                LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { out });
        }
        // The delegate is set only while synchronization runs, so the callbacks can report lines
        // to out. The boolean result of synchronize is not written.
        delegate = new PrintWriter(out);
        synchronize();
        // Pushes the buffered lines to out before the reference is dropped. Out itself is neither
        // flushed nor closed here.
        delegate.flush();
        delegate = null;
        if (bIsLogging)
        {
                LOGGER.exiting(LOG_CLASS, "write(out)");
        }
        return out;
    }

}
