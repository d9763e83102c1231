/*
 * Builds a servlet response stream that gzip-compresses output before it reaches the HTTP
 * response, with compression switchable per request. Writes go through an outer buffer into a
 * deferred stream whose delegate is either a buffered GZIP stream feeding the leaf stream, or the
 * leaf stream directly. The leaf stream adds the gzip Content-Encoding header only when
 * compression is on and can copy compressed bytes to a log file. Each request calls reset, which
 * re-enables compression and attaches the log file; setCompression keeps the deferred stream's
 * target and the leaf's header behaviour in step.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Cancelable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.streams.DeferredResettableOutputStream;
import com.ibm.wps.resolver.streams.DeferredResponseStream;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.NullOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.compression.ResettableGZIPOutputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.LeafOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GZIPResponseStream extends ResettableResponseStream implements Constants

{

    /**
     * Terminal stage writing to the servlet response; bEnableCompression decides whether it sends
     * the gzip header and which stream it writes to, and it owns any logging proxy it creates.
     */
    private static class LeafStream extends DeferredResponseStream implements DebugParser, Closeable, Cancelable
    {


        protected void addHeaders(HttpServletResponse httpservletresponse)
        {
            assert httpservletresponse != null;
            httpservletresponse.addHeader("Content-Encoding", "gzip");
        }


        public void cancel()
            throws IOException
        {


            super.cancel();
            dispose();

            return;
        }


        public void close()
            throws IOException
        {


            super.close();
            dispose();

            return;
        }


        /**
         * Closes the logging proxy made in newDelegate and clears the log file so a reused
         * instance keeps nothing from the previous request; nulling delegate stops a later close
         * or cancel from closing it twice.
         */
        private void dispose()
            throws IOException
        {


            if (delegate != null)
            {
                delegate.close();
                delegate = null;
            }

            logFile = null;

            return;
        }


        public XMLReader getDumpReader(Map map)
        {


            return new DebugParserBase(this, map, super.getDumpReader(map))
            {

                public void dump(Object obj)
                    throws IOException, SAXException
                {
                    // Dumps the leaf's own state on top of what the superclass reader already
                    // reports.
                    dumpObject("bEnableCompression", LeafStream.this.bEnableCompression);
                    dumpObject("delegate", LeafStream.this.delegate);
                    dumpObject("logFile", LeafStream.this.logFile);

                    return;
                }
            };
        }



        public boolean hasCompression()
        {

            return bEnableCompression;
        }


        /**
         * With compression on, the header is added (when a response is attached) and the
         * superclass delegate is used, wrapped in a logging proxy if a log file is active; with
         * compression off, the raw response output stream is used with no header. A null result
         * becomes NullOutputStream.
         */
        protected OutputStream newDelegate()
            throws IOException
        {

            OutputStream outputstream = null;
            if (bEnableCompression)
            {
                if (response != null)
                    addHeaders(response);
                outputstream = super.newDelegate();
                if (ResettableResponseStream.hasLogFile(logFile))
                {
                    // wrap the compressed output so it is also written to the log file
                    ResettableOutputStream loggingstream = GZIPResponseStream.newLoggingProxy(new LeafOutputStream(outputstream), logFile);
                    // The new proxy is reset before use and kept in delegate so dispose can close
                    // it.
                    loggingstream.reset(null);
                    delegate = loggingstream;
                    outputstream = loggingstream;
                } 
            } else
            {
                // The uncompressed path skips both super.newDelegate and addHeaders, so no gzip
                // header is sent for plain bytes.
                outputstream = response == null ? ((OutputStream) (null)) : response.getOutputStream();
            }
            return GZIPResponseStream.box(outputstream);
        }


        public void setCompression(boolean flag)
        {

            bEnableCompression = flag;

            return;
        }


        public void setLogFile(LogFile logfile)
        {

            assert logfile != null;
            logFile = logfile;

            return;
        }

        private boolean bEnableCompression;
        private OutputStream delegate;
        private LogFile logFile;

         {

            // Compression defaults to on, matching the deferred stream's initial GZIP target.
            bEnableCompression = true;
        }
    }


    /**
     * i is used as the buffer size for both buffered streams and as the GZIP stream's size
     * argument.
     */
    public GZIPResponseStream(int i, ObjectPool objectpool)
        throws IOException
    {
        this(new LeafStream(), i, objectpool);
    }


    private GZIPResponseStream(LeafStream leafstream, DeferredResettableOutputStream deferredresettableoutputstream, int i, ObjectPool objectpool)
        throws IOException
    {
        // The outer buffer sits in front of the deferred stream, so switching its delegate changes
        // where buffered bytes end up.
        super(new ResettableBufferedOutputStream(deferredresettableoutputstream, i), leafstream, objectpool);
        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, "GZIPResponseStream", new Object[] {
                Integer.valueOf(i)
            });

        leafStream = leafstream;
        deferredStream = deferredresettableoutputstream;
        // The GZIP branch is captured once so reset and setCompression can point the deferred
        // stream back to it after it was switched to leafStream.
        compressedStream = deferredresettableoutputstream.getDelegate();
        assert compressedStream != null;
        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, "GZIPResponseStream");
    }


    private GZIPResponseStream(LeafStream leafstream, int i, ObjectPool objectpool)
        throws IOException
    {
        // Chain from outside in: deferred stream, buffer, GZIP stream, then leafstream, so
        // compressed bytes land in the leaf.
        this(leafstream, new DeferredResettableOutputStream(new ResettableBufferedOutputStream(new ResettableGZIPOutputStream(leafstream, i), i)), i, objectpool);
    }


    /**
     * Lets callers always write to a non-null stream; output with no response is discarded.
     */
    private static final OutputStream box(OutputStream outputstream)
    {


        if (outputstream == null)
            outputstream = NullOutputStream.SINGLETON;

        return outputstream;
    }


    public boolean hasCompression()
    {

        return leafStream.hasCompression();
    }


    /**
     * Logged compressed output always goes to the fixed name response.gz.
     */
    private static final ResettableOutputStream newLoggingProxy(ResettableOutputStream resettableoutputstream, LogFile logfile)
        throws IOException
    {


        return newLoggingProxy(resettableoutputstream, "response.gz", logfile);
    }


    public void reset(HttpServletResponse httpservletresponse, LogFile logfile)
        throws IOException
    {
        // Logging state is re-read per request so level changes take effect on pooled instances.
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, "reset(resp, aLogFile)", new Object[] {
                logfile
            });

        assert logfile != null;
        // Compression is re-enabled and routed back through GZIP so a previous request that turned
        // it off does not carry over.
        leafStream.setCompression(true);
        leafStream.setLogFile(logfile);
        deferredStream.setDelegate(compressedStream);
        super.reset(httpservletresponse, logfile);
        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, "reset(resp, aLogFile)");

        return;
    }


    public void setCompression(boolean flag)
    {

        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, "setCompression(bEnable)", new Object[] {
                Boolean.valueOf(flag)
            });

        // Header behaviour and routing change together; with flag false, bytes bypass GZIP and the
        // leaf writes them uncompressed with no Content-Encoding header.
        leafStream.setCompression(flag);
        // route output through the GZIP stream or straight to the leaf stream
        if (flag)
            deferredStream.setDelegate(compressedStream);
        else
            deferredStream.setDelegate(leafStream);
        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, "setCompression(bEnable)");

        return;
    }

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(com.ibm.wps.resolver.servlet.GZIPResponseStream.class);
    public static final String FILE_RESPONSE_GZIP = "response.gz";
    protected static final int LOG_LEVEL = 111;
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    private final DeferredResettableOutputStream deferredStream;
    private final LeafStream leafStream;
    private final ResettableOutputStream compressedStream;
    /**
     * Cached result of LOGGER.isLogging, refreshed in reset.
     */
    private boolean bIsLogging;








     {

        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    }
}
