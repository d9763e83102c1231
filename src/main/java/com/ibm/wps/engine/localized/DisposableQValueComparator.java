package com.ibm.wps.engine.localized;

import com.ibm.portal.Disposable;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

/**
 * Locale comparator driven by a quality map. reset swaps the map between uses.
 */
public interface DisposableQValueComparator extends Comparator<Locale>, Disposable {
    /**
     * Resets QualityValue comparator to the given map.
     */
    void reset(final Map<Locale, Integer> pCurrentQualityMap);
}
