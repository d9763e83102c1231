/*
 * Typed metadata whose entries map string keys to values, naming three layout keys.
 */
package com.ibm.portal.content;

import com.ibm.portal.MetaData;

import java.util.Map;

public interface LayoutMetrics<V,E extends Map.Entry<String,V>> extends MetaData<V,E>
{
    /**
     * Same key strings as the CompositionMetrics constants.
     */
    public static final String ORIENTATION = "ORIENTATION";
    public static final String WIDTH       = "WIDTH";
    public static final String HEIGHT      = "HEIGHT";
}
