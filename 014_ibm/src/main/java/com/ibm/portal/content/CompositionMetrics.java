package com.ibm.portal.content;

import com.ibm.portal.MetaData;

/**
 * Metadata keys for composition metrics. They are the same strings that LayoutMetrics declares.
 */
public interface CompositionMetrics extends MetaData
{
    /** Meta data key of the ORIENTATION property. */
    public static final String ORIENTATION = "ORIENTATION";
    /** Meta data key of the WIDTH property. */
    public static final String WIDTH = "WIDTH";
    /** Meta data key of the HEIGHT property. */
    public static final String HEIGHT = "HEIGHT";
}
