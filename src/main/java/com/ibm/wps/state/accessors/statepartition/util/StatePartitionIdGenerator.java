package com.ibm.wps.state.accessors.statepartition.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Generator of unique IDs for StatePartitions.
 */
public final class StatePartitionIdGenerator
{
    private StatePartitionIdGenerator()
    {
    }

    /**
     * IDs are the decimal text of a counter that starts at 0, so calls return "0", "1", "2" and so
     * on.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            StatePartitionIdGenerator.class);

    /**
     * @return new unique String ID
     */
    public static synchronized String getNewID()
    {
        return String.valueOf(counter++);
    }

    private static long counter = 0;

}
