/*
 * Output stream that discards every byte written to it; SINGLETON is the shared instance from
 * com.ibm.wps.state.streams.NullOutputStream.
 */
package com.ibm.wps.resolver.streams;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @deprecated Use {@link com.ibm.wps.state.streams.NullOutputStream} instead.
 */
@Deprecated
public class NullOutputStream
extends OutputStream
{
    @Deprecated
    public final static OutputStream SINGLETON = com.ibm.wps.state.streams.NullOutputStream.SINGLETON;

    public void write(int aByte)
    throws IOException
    {
    }
}
