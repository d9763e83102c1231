package com.ibm.wps.navigation;

import com.ibm.wps.engine.RunData;

/**
 * The pages of a request as the older navigation API kept them. The built content model reads
 * its pages from the data store, so the map holds nothing of its own.
 */
public class PageMap
{
    public static PageMap from(RunData runData)
    {
        return new PageMap();
    }
}
