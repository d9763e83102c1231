package com.ibm.wps.state.streams.huffman;

/**
 * implementation of a visitor printing out Huffman code.
 */

public class DumpCode implements Visitor {
	
	public void onSymbol(Object s, int code, int length){
		System.out.print("symbol: " + s + ", code: ");
		// Bits are printed from bit 0 upward, which is the order they are read from the root.
		for(int i = 0, c = code; i < length; i++, c >>= 1){
			System.out.print(0 != (c & 1) ? "1" : "0");
		}
		System.out.println();
	}

}
