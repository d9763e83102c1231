package com.ibm.ws.wmm.util;

import com.ibm.websphere.wmm.datatype.SortControl;

public class SortHandlerFactory
{
    
    /**
     * Get an instance of a {@link SortHandlerData}.
     * 
     * @returns a {@link SortHandlerData}.
     */
    public static SortHandler getInstance()
    {
        // Returns a new handler with no SortControl, so setSortControl must be called before it
        // compares members.
        return (SortHandler) new SortHandlerData();
    }


    /**
     * Get an instance of a {@link SortHandlerData}.
     * 
     * @returns a {@link SortHandlerData}.
     */
    public static SortHandler getInstance(SortControl sortControl)
    {
        return (SortHandler) new SortHandlerData(sortControl);
    }
    
}
