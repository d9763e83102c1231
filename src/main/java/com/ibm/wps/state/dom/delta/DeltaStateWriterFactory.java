package com.ibm.wps.state.dom.delta;

import com.ibm.portal.Identifiable;

import java.io.IOException;

/**
 * A simple factory interface which creates/hands out delta state writers on demand.
 */
public interface DeltaStateWriterFactory extends Identifiable {

    /**
     * Returns a <code>DeltaStateWriter</code> instance.
     * 
     * @return a delta state writer instance.
     * @exception IOException
     *                if an exception occurs.
     */
    public DeltaStateWriter newStateWriter() throws IOException;

    /**
     * Returns a DeltaStateReader (currently generic).
     * 
     * @return a delta state reader instance.
     * @exception IOException
     *                if an exception occurs.
     */
    public Object newStateReader() throws IOException;
}
