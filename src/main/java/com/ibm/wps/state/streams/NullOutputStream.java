/*
 * Output stream that discards every byte written and treats flush and close as no-ops. Because it
 * is stateless, the SINGLETON can be shared by all callers.
 */
package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream extends OutputStream
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final OutputStream SINGLETON = new NullOutputStream();

    /**
     * Close leaves the stream usable, so later writes are still discarded instead of failing.
     */
    public void close() throws IOException
    {/* nothing to do */}

    public void flush() throws IOException
    {}

    public void write(byte[] theBuffer) throws IOException
    {}

    public void write(byte[] theBuffer, int theOffset, int theLength) throws IOException
    {}

    public void write(int theByte) throws IOException
    {}
}
