/*
 * Builds a Huffman code from a table of counts indexed by integer value, plus one extra trailer
 * symbol that marks the end of a stream. Leaves are merged through a Heap into a single tree, then
 * a BuildCode visitor walks the tree once to store each value's code by index and the trailer's
 * code separately. Writers look codes up with getCode and getTrailer; readers call decode, which
 * walks the tree bit by bit and returns null once the trailer is decoded.
 */
package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HuffmanIntTable implements DebugParser {
    /**
     * Visitor that files each leaf's code into the array slot given by its value, keeping the
     * trailer's code apart.
     */
    protected static class BuildCode implements Visitor {
        protected final Code[] iCodes;
        protected Code iTrailer;
        public BuildCode(final Code[] iCodes) {
            this.iCodes = iCodes;
        }
        public Code getTrailer() {
            return iTrailer;
        }

        public void onSymbol(final Object obj, final int code, final int length) {
            // Identity comparison against the sentinel; no value produced by the int factory can
            // be that object.
            if(obj == TRAILER) {
                iTrailer = new Code(code, length);
            } else {
                final Integer iCode = (Integer)obj;
                // Leaf values are used as array indexes, so they must be Integers in the range 0
                // to counts.length - 1.
                iCodes[iCode.intValue()] = new Code(code, length);
            }
        }
    }
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Sentinel object for the end-of-stream leaf; only its identity matters.
     */
    protected static final Object TRAILER = new Object();
    protected Code[] codes;
    protected Symbol root;
    protected Code trailer;
    public HuffmanIntTable(final int[] counts) {
        this(counts, IntFactory.SINGLETON);
    }
    public HuffmanIntTable(final int[] counts, final IntFactory intFactory) {
         /*
          * Huffman construction: repeatedly merge the two lightest symbols, so that
          * frequent symbols end up close to the root and get short codes.
          */
        final Heap heap = new Heap(counts.length, SymbolComparator.SINGLETON);
        // Every value gets a leaf, including values with a count of zero, so each value in range
        // has a code.
        for(int i = 0;i < counts.length;i++) {
            heap.insert(new LeafSymbol(intFactory.get(i), counts[i]));
        }
        // Weight 1 keeps the trailer rare but present; because it is always added, the heap is
        // never empty, and with an empty counts array the tree is the trailer leaf alone with a
        // zero-length code.
        heap.insert(new LeafSymbol(TRAILER, 1));
        // With counts {5, 1}, the value 1 and the trailer (weights 1 and 1) merge first into
        // weight 2, which then merges with the weight-5 value 0, giving value 0 a 1-bit code and
        // the other two 2-bit codes.
        while(heap.size() > 1) {
            final Symbol first = (Symbol)heap.extract();
            final Symbol second = (Symbol)heap.extract();
            heap.insert(new MergedSymbol(first, second));
        }
        root = (Symbol)heap.extract();
        codes = new Code[counts.length];
        final BuildCode builder = new BuildCode(codes);
        // Codes start empty at the root and each merged node adds one bit per level.
        root.visit(builder, 0, 0);
        trailer = builder.getTrailer();
    }
    public Object decode(final BitReader delegate) throws IOException {
        final Object rc = root.decode(delegate);
        // The trailer is reported as null so callers can stop without seeing the sentinel.
        return rc != TRAILER ? rc : null;
    }
    public Code getCode(final int i) {
        // An int outside 0 to counts.length - 1 throws ArrayIndexOutOfBoundsException.
        return codes[i];
    }
    public XMLReader getDumpReader(final Map params) {
        return new DebugParserBase(this, params) {
            public void dump(final Object obj) throws SAXException, IOException {
            }
        };
    }
    /**
     * Get the trailer code.
     * @return The trailer code.
     */
    public Code getTrailer() {
        return trailer;
    }
}
