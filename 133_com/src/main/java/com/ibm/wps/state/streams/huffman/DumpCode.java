/*
 * Prints each Huffman symbol with its code to standard output as a visitor over the tree. Bits are
 * printed from the lowest bit up, which is the order MergedSymbol sets them while descending, so
 * the printed string reads as the path from the root.
 */
package com.ibm.wps.state.streams.huffman;

public class DumpCode implements Visitor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public DumpCode() {
    }
    public void onSymbol(final Object obj, final int code, final int length) {
        System.out.print("symbol: " + obj + ", code: ");
        // For example, code 6 with length 3 prints "011": the first branch is 0, then 1, then 1.
        for(int bit = 0, h = code;bit < length;bit++, h >>= 1) {
            System.out.print(((h & 1) != 0) ? "1" : "0");
        }
        System.out.println();
    }
}
