/*
 * Tests aggregated metadata over an ordered list of layers: the local layer first, then the
 * inherited ones. A lookup takes the value from the first layer that has the name, and the string
 * "null" in a nearer layer hides the values of the layers after it. isInherited reports whether a
 * name's value comes from a later layer than the first.
 */
package com.ibm.wps.model.metadata.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * A page's metadata over its layers (local first, then inherited ones).
 */
public class AggregatedMetaDataImplTest {

    /**
     * Builds a metadata layer from arguments given as key, value, key, value. An odd number of
     * arguments makes keysAndValues[i + 1] go past the end of the array.
     */
    private static MetaData layer(String... keysAndValues) {
        final Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new MetaData() {
            public ListModel getNames() {
                // Names come from a HashMap key set, whose order is not fixed, so the test
                // compares the names as a set.
                return ListModelHelper.from(map.keySet());
            }

            public Object getValue(String key) {
                return map.get(key);
            }

            public Iterator iterator() {
                return map.entrySet().iterator();
            }
        };
    }

    @Test
    public void theFirstLayerHoldingANameWinsAndTheNullMarkerHidesInheritedValues() throws Exception {
        // Layer one holds a=1 and hidden="null". Layer two holds a=2, b=3 and hidden=4.
        final AggregatedMetaDataImpl meta = new AggregatedMetaDataImpl(Arrays.asList(
            layer("a", "1", "hidden", "null"), layer("a", "2", "b", "3", "hidden", "4")));

        // Layer one has a, so layer two's 2 is never used.
        assertEquals("1", meta.getValue("a"));
        assertEquals("3", meta.getValue("b"));
        // The "null" string in layer one hides layer two's 4, and the lookup returns a real null.
        assertNull(meta.getValue("hidden"));
        assertFalse(meta.isInherited("a"));
        // b exists only in layer two, so its value is inherited, whereas a is found in the first
        // layer.
        assertTrue(meta.isInherited("b"));
        // The names form the union of both layers, and hidden is listed even though its value
        // reads null.
        assertEquals(new HashSet<Object>(Arrays.asList("a", "b", "hidden")),
            new HashSet<Object>(ListModelHelper.asList(meta.getNames())));
    }
}
