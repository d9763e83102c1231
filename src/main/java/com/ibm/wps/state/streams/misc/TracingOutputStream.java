/*
 * Records a timed text log of the calls made on an output stream instead of passing the bytes on.
 * Each write, flush and close prints a line to a PrintWriter built over the delegate writer,
 * prefixed with the milliseconds elapsed since the last reset. reset must come first, since it
 * creates the PrintWriter and stores the start time. The byte contents are never written, only
 * their counts.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TracingOutputStream extends ResettableOutputStream implements DebugParser
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            TracingOutputStream.class);
    protected static final int LOG_LEVEL = 111;

    private final ResettableWriter delegate;

    /**
     * Created by reset over the delegate; it is null before the first reset and after close.
     */
    private PrintWriter sink;

    /**
     * Milliseconds since the epoch at the last reset; every printed elapsed time is measured from
     * this base.
     */
    private long startDate;

    public TracingOutputStream(final ResettableWriter aWriter)
    {
        delegate = aWriter;
    }

    public void close() throws IOException
    {
        // A close prints a line such as "250: close", and closing the PrintWriter also closes the
        // delegate writer under it.
        printTime();
        sink.println("close");
        sink.close();
        sink = null;
    }

    public void flush() throws IOException
    {
        printTime();
        sink.println("flush");
    }

    public XMLReader getDumpReader(final Map anIds)
    {
        return new DebugParserBase(this, anIds)
        {
            public void dump(final Object aDependent) throws SAXException, IOException
            {
                // Dumps the delegate, the print writer and the start time as a Date.
                dumpObject("delegate", delegate);
                dumpObject("printWriter", sink);
                dumpObject("startDate", new Date(startDate));
            }
        };
    }

    private void printTime()
    {
        // For example, a reset at time T followed by a write at T + 1500 prints "1500: " before
        // the message.
        sink.print(System.currentTimeMillis() - startDate);
        sink.print(": ");
    }

    public Writer reset(final Writer aWriter) throws IOException
    {
        // The delegate is reset to the new target first, so the new PrintWriter and the date line
        // that follows go to that target.
        final Writer writer = delegate.reset(aWriter);
        sink = new PrintWriter(delegate);

        final Date startDate1 = new Date();
        this.startDate = startDate1.getTime();

        // The first line of each trace is the reset time, as printed by Date.toString.
        sink.println(startDate1);

        return writer;
    }

    public String toString()
    {
        return Helper.toString(this);
    }

    public void write(final byte[] aB, final int anOff, final int aLen) throws IOException
    {
        printTime();
        // Logs only the length, so a 10-byte write prints "write: 10 bytes"; anOff and the data
        // are ignored.
        sink.print("write: ");
        sink.print(aLen);
        sink.println(" bytes");
    }

    public void write(final int aB) throws IOException
    {
        printTime();
        sink.println("write: 1 byte");
    }
}
