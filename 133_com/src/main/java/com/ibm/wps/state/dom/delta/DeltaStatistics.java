/*
 * Counts how often each verb, node ID and token ID occurs in slices of int arrays, in three maps
 * from Integer to Counter. reset empties all three. getDumpReader returns a SAX reader whose dump
 * writes the three tables in a fixed order: verbs, node IDs, then token IDs.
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

public class DeltaStatistics implements DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Each map holds an Integer key and a Counter giving its number of occurrences; Hashtable
     * makes the single get and put calls synchronized.
     */
    protected final Map verbFrequencies = new Hashtable();
    protected final Map nodeIDFrequencies = new Hashtable();
    protected final Map tokenIDFrequencies = new Hashtable();

    public DeltaStatistics()
    {
    }

    public void recordVerbs(int ai[], int i, int j)
    {
        recordItems(ai, i, j, verbFrequencies);
    }

    public void recordNodeIDs(int ai[], int i, int j)
    {
        recordItems(ai, i, j, nodeIDFrequencies);
    }

    public void recordTokenIDs(int ai[], int i, int j)
    {
        recordItems(ai, i, j, tokenIDFrequencies);
    }

    public void reset()
    {
        verbFrequencies.clear();
        nodeIDFrequencies.clear();
        tokenIDFrequencies.clear();
    }

    /**
     * `i` is the start offset and `j` the number of items. The slice is copied first, then walked
     * from its end. A value already seen has its Counter raised; otherwise it gets a new
     * Counter(1). Example: ai = {5, 7, 5, 9}, i = 0, j = 3 records 5 twice and 7 once, and leaves
     * 9 out.
     */
    protected void recordItems(int ai[], int i, int j, Map map)
    {
        ai = newSubArray(ai, i, j);
        for(int k = ai.length - 1; k >= 0; k--)
        {
            Integer integer = getObjectKey(ai[k]);
            Counter counter = (Counter)map.get(integer);
            if(counter != null)
                counter.inc();
            else
                map.put(integer, new Counter(1));
        }

    }

    private Integer getObjectKey(int i)
    {
        return new Integer(i);
    }

    /**
     * Any throwable raised while building the reader is rethrown unchanged, without being declared
     * or wrapped.
     */
    public XMLReader getDumpReader(Map map) {
	 try
	 	 {
	 return (new DebugParserBase(this, map) {
	
	
	     public void dump(Object obj)
	         throws SAXException, IOException
	     {
	         dumpMap("Verb Frequencies", DeltaStatistics.this.verbFrequencies);
	         dumpMap("Node ID Frequencies", DeltaStatistics.this.nodeIDFrequencies);
	         dumpMap("Token ID Frequencies", DeltaStatistics.this.tokenIDFrequencies);
	     }
	
	 });} catch(Throwable t)
	 {throw sneakyThrow(t);}
    }

    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }

    /**
     * Copies `j` ints starting at index `i`; j = 0 gives an empty array, and i + j past the
     * array's end makes System.arraycopy throw IndexOutOfBoundsException.
     */
    private int[] newSubArray(int ai[], int i, int j)
    {
        int ai1[] = new int[j];
        System.arraycopy(ai, i, ai1, 0, j);
        return ai1;
    }

    // rethrows any throwable unchecked, without wrapping it
    private static RuntimeException sneakyThrow(Throwable t)
{
    // The declared return type lets callers write `throw sneakyThrow(t)` so the compiler sees the
    // path end; the call itself always throws and never returns.
    return sneakyThrow0(t);
}     private static <T extends Throwable> RuntimeException sneakyThrow0(Throwable t)
        throws T
    {
        // The cast to the type variable is erased, so no check happens and a checked exception
        // passes through undeclared.
        throw (T)t;
    }
}
