/*
 * Counts how often each verb, node ID and token ID value occurs in slices of int arrays, keeping
 * one Counter per distinct value in three separate maps. The tallies are exposed as a debug dump,
 * and reset clears all three.
 */
package com.ibm.wps.state.dom.delta;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Counter;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DeltaStatistics implements DebugParser {

    protected final Map verbFrequencies = new Hashtable();
    protected final Map nodeIDFrequencies = new Hashtable();
    protected final Map tokenIDFrequencies = new Hashtable();

    /**
     * Constructor for DeltaStatistics.
     */
    public DeltaStatistics() {
        super();
    }

    public void recordVerbs(int[] verbs, int start, int length) {
        recordItems(verbs, start, length, verbFrequencies);
    }

    public void recordNodeIDs(int[] nodeIDs, int start, int length) {
        recordItems(nodeIDs, start, length, nodeIDFrequencies);
    }

    public void recordTokenIDs(int[] tokenIDs, int start, int length) {
        recordItems(tokenIDs, start, length, tokenIDFrequencies);
    }

    public void reset() {
        verbFrequencies.clear();
        nodeIDFrequencies.clear();
        tokenIDFrequencies.clear();
    }

    /**
     * Copies the slice from start for length items, then increments the Counter stored under each
     * value, creating one at 1 when the value is first seen; for example, the slice {4,7,4} leaves
     * 4 at 2 and 7 at 1. Out-of-range bounds throw before any count changes.
     */
    protected void recordItems(int[] items, int start, int length, Map frequencies) {
        items = newSubArray(items, start, length);
        for (int i = items.length - 1; i >= 0; i--) {
            Integer key = getObjectKey(items[i]);
            Counter value = (Counter) frequencies.get(key);
            if (value != null) {
                value.inc();
            } else {
                frequencies.put(key, new Counter(1));
            }
        }
    }

    private int[] newSubArray(int[] a, int start, int length) {
        int sub[] = new int[length];
        System.arraycopy(a, start, sub, 0, length);
        return sub;
    }

    /**
     * Integer keys compare by value, so equal ints from separate calls land on the same map entry.
     */
    private Integer getObjectKey(int i) {
        return new Integer(i);
    }

    /**
     * The returned reader's dump writes the three maps in a fixed order: verbs, then node IDs,
     * then token IDs.
     */
    public XMLReader getDumpReader(final Map m) {
        return new DebugParserBase(this, m) {
            public void dump(Object o) throws SAXException, IOException {
                dumpMap("Verb Frequencies", DeltaStatistics.this.verbFrequencies);
                dumpMap("Node ID Frequencies", DeltaStatistics.this.nodeIDFrequencies);
                dumpMap("Token ID Frequencies", DeltaStatistics.this.tokenIDFrequencies);
            }
        };
    }

    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }

}
