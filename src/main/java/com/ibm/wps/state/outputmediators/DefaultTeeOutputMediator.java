/*
 * Acts as a tee whose candidate outputs are judged by size: accept admits a buffer whose size is
 * at most maxSize, and select returns the smallest buffer.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;

import java.util.Iterator;
import java.util.List;

/**
 * Writes document using the smallest markup possible.
 */
public class DefaultTeeOutputMediator extends TeeOutputMediator
{
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(DefaultTeeOutputMediator.class);

    protected final int maxSize;

    public DefaultTeeOutputMediator(int maxSize, ObjectID id)
    {
        super(id);
        this.maxSize = maxSize;
    }

    protected boolean accept(CharWriter streampool)
    {
        // The bound is inclusive: with maxSize 100, a size of 100 is accepted and 101 is rejected.
        return streampool.getSize() <= maxSize;
    }

    protected CharWriter select(List streampools)
    {
        CharWriter smallest = null;
        for (Iterator iter = streampools.iterator(); iter.hasNext(); )
        {
            CharWriter next = (CharWriter) iter.next();
            // The strict comparison keeps the first of several equal sizes, so sizes 120, 80, 80
            // select the second buffer; an empty list returns null.
            if (smallest == null || next.getSize() < smallest.getSize())
            {
                smallest = next;
            }
        }
        return smallest;
    }
}
