/*
 * Character writer that drops everything written through any write overload, with flush and close
 * as no-ops. Being stateless, the one SINGLETON instance can be shared by all callers.
 */
package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.Writer;

public class NullWriter extends Writer
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final Writer SINGLETON = new NullWriter();

    /**
     * Closing changes nothing, so writes made after close are still accepted and discarded.
     */
    public void close() throws IOException
    {
    /* nothing to do */
    }

    public void flush() throws IOException
    {}

    public void write(char theBuffer[], int theOffset, int theLength) throws IOException
    {
    /* ignore all that we write */
    }

    public void write(char theBuffer[]) throws IOException
    {}

    public void write(int theCharacter) throws IOException
    {}

    /**
     * Offsets and lengths are not checked, so out-of-range arguments are ignored along with the
     * data.
     */
    public void write(String theString, int theOffset, int theLength) throws IOException
    {}

    public void write(String theString) throws IOException
    {}
}
