/*
 * Tree leaf holding one value and its weight: it reports the path code built so far to a visitor
 * and, when decoding is reached, returns its value without reading any more bits.
 */
package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.utils.BitReader;

/**
 * A leaf in a Huffman tree, representing a single symbol.
 */
public class LeafSymbol extends SymbolBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected final Object obj;
    public LeafSymbol(final Object obj, final int weight) {
        super(weight);
        this.obj = obj;
    }
    public void visit(final Visitor visitor, final int code, final int length) {
        // The code and length already hold the full path from the root, so the leaf only passes
        // them on.
        visitor.onSymbol(obj, code, length);
    }
    public Object decode(final BitReader delegate) {
        // The path to this leaf has already been read by the merged nodes above it.
        return obj;
    }

}
