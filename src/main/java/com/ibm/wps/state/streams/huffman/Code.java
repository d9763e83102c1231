package com.ibm.wps.state.streams.huffman;

/**
 * Huffman code. Class represent a Huffman code in native form,
 * means code bits stored in an integer an bits lower than lenght
 * actually store code sequence.
 */

public class Code {

	/**
	 * The first code bit is bit 0 of code; only the low length bits are used.
	 */
	public int code;
	public int length;

	public Code(int c, int l){
		code = c;
		length = l;
	}

}
