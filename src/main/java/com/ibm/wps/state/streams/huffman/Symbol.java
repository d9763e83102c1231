package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.utils.BitReader;

import java.io.IOException;

/**
 * Interface for single <code>Symbol</code>. Symbol are used
 * to create <code>Huffman Tree</code> (structure used to build
 * Huffman code)     
 * 
 */

public interface Symbol {
	
	/**
	 * Gets weight of this symbol.
	 * 
	 * @return weight associated with tihs symbol.
	 */
	int getWeigth();
	
	/**
	 * Take responsibility to dispatch call to visitor for every
	 * leaf symbol reachable from this one.
	 * 
	 * @param v visitor invoked for this symbol
	 * @param c bits apended to code in this step.
	 * @param l number of bits in the code.
	 */
	void visit(Visitor v, int c, int l);

	/**
	 * Consumes one bit per level on the path to a leaf and returns its value. The trailer sentinel
	 * comes back as-is; HuffmanIntTable maps it to null.
	 */
	Object decode(BitReader r) throws IOException;
	
}
