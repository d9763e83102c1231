/*
 * Contract for streams that can be closed and reset for reuse.
 */
package com.ibm.wps.state.streams;

import java.io.IOException;

public interface Resettable
{
    public void close() throws IOException;

    public void reset() throws IOException;
}
