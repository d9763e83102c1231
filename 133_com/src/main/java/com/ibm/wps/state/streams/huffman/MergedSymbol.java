package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.utils.BitReader;

import java.io.IOException;

public class MergedSymbol extends SymbolBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected final Symbol left;
    protected final Symbol right;
    public MergedSymbol(final Symbol left, final Symbol right) {
        // The weight is the sum of both children, so the merged node is ordered in the heap like
        // any other symbol.
        super(left.getWeigth() + right.getWeigth());
        this.left = left;
        this.right = right;
    }
    public void visit(final Visitor visitor, final int code, final int length) {
        left.visit(visitor, code, length + 1);
        // The right branch sets bit number length, so the first branch is the lowest bit; for
        // example, right then left gives code 1 with length 2.
        right.visit(visitor, code | 1 << length, length + 1);
    }
    /**
     * This symbol does not refer to a real leaf - it just defines a further branch
     * towards the left side (bit 0) or right (bit 1).
     * @throws  IOException
     * @see com.ibm.wps.state.streams.huffman.Symbol#decode(com.ibm.wps.state.utils.BitReader)
     */
    public Object decode(final BitReader delegate) throws IOException {
        // Reads one bit: 0 goes left and 1 goes right, matching visit.
        final int side = delegate.read(1);
        return side == 0 ? left.decode(delegate) : right.decode(delegate);
    }
}
