/*
 * Wraps a resettable output stream so that each byte written to it is also copied to three log
 * files: a raw copy, a hex dump and a trace. The chain is built once, in newDelegate, before the
 * superclass is initialised. Both write methods forward straight to that chain through the
 * inherited delegate field.
 */
package com.ibm.wps.resolver.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;
import com.ibm.wps.state.streams.misc.DemultiplexingOutputStream;
import com.ibm.wps.state.streams.misc.HexDumpOutputStream;
import com.ibm.wps.state.streams.misc.TracingOutputStream;
import com.ibm.wps.state.utils.ClosingLeafWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class ResettableLoggingOutputStream extends ResettableOutputStreamAdapter
{

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( ResettableLoggingOutputStream.class );

    /**
     * Suffix added to the base name for the hex dump file; base name req1 gives req1.hex.txt.
     */
    public static final String HEX_SUFFIX = ".hex.txt";

    /**
     * Suffix for the trace file, e.g. req1.log.txt; the raw copy uses the base name unchanged.
     */
    public static final String LOG_SUFFIX = ".log.txt";

    protected static final int LOG_LEVEL = 111;


    public ResettableLoggingOutputStream( final LogFile logFile, final String baseName, final ResettableOutputStream delegate )
        throws IOException
    {
        // newDelegate is static because it must run before the super(...) call can complete.
        super( newDelegate( logFile, baseName, delegate ) );
    }


    @Override
    public void write( final byte[] b, final int off, final int len )
        throws IOException
    {
        // The delegate here is the outermost layer built by newDelegate, so every write passes
        // through the whole chain.
        assert delegate != null;

        delegate.write( b, off, len );
    }


    @Override
    public void write( final int b )
        throws IOException
    {
        assert delegate != null;

        delegate.write( b );
    }


    /**
     * Chains the given stream with a raw copy, a hex dump and a trace log, each written to its own log file.
     */
    private static final ResettableOutputStream newDelegate( final LogFile logFile, final String baseName,
                    ResettableOutputStream delegate )
        throws IOException
    {
        assert logFile != null;
        assert baseName != null;
        assert delegate != null;

        OutputStream outputStream;
        ResettableOutputStream hexDumpOutputStream;
        ResettableOutputStream tracingOutputStream;

        // Opened first; each failure path below closes it, so a failed setup does not leave the
        // raw file stream open.
        outputStream = logFile.newStream( baseName );

        try
        {
            hexDumpOutputStream = new HexDumpOutputStream( new ClosingLeafWriter() );
            // reset attaches the hex dump to a writer on its own file, baseName plus HEX_SUFFIX.
            hexDumpOutputStream.reset( new OutputStreamWriter( logFile.newStream( baseName + HEX_SUFFIX ) ) );
        }
        catch ( final IOException e )
        {
            outputStream.close();
            throw e;
        }

        try
        {
            tracingOutputStream = new TracingOutputStream( new ClosingLeafWriter() );
            tracingOutputStream.reset( new OutputStreamWriter( logFile.newStream( baseName + LOG_SUFFIX ) ) );
        }
        catch ( final IOException e )
        {
            try
            {
                // The nested finally closes the raw stream even if closing the hex dump throws,
                // and the original exception is then rethrown.
                hexDumpOutputStream.close();
            }
            finally
            {
                outputStream.close();
            }
            throw e;
        }

        DemultiplexingOutputStream demultiplexingOutputStream;

        // Each layer wraps the previous one, so the finished chain is tracing over hex dump over
        // raw copy over the original stream; the outermost layer is returned.
        demultiplexingOutputStream = new DemultiplexingOutputStream( delegate );
        demultiplexingOutputStream.setOutputStream( outputStream );

        delegate = demultiplexingOutputStream;

        demultiplexingOutputStream = new DemultiplexingOutputStream( delegate );
        demultiplexingOutputStream.setOutputStream( hexDumpOutputStream );

        delegate = demultiplexingOutputStream;

        demultiplexingOutputStream = new DemultiplexingOutputStream( delegate );
        demultiplexingOutputStream.setOutputStream( tracingOutputStream );

        delegate = demultiplexingOutputStream;

        return delegate;
    }
}
