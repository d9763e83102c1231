/*
 * Input stream that is always at end of data. Every read form returns -1 without touching the
 * buffer, and available reports 0. Because it has no state, callers can share the one SINGLETON
 * instance.
 */
package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.InputStream;

public class NullInputStream extends InputStream
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final InputStream SINGLETON = new NullInputStream();

    @Override
    public int read() throws IOException
    {
        return -1;
    }

    public int available() throws IOException
    {
        return 0;
    }

    public int read(byte b[], int off, int len) throws IOException
    {
        return -1;
    }

    public int read(byte b[]) throws IOException
    {
        return -1;
    }
}
