package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.utils.BitReader;

/**
 * Class representing symbol at lead of <code>Huffman Tree</code>.
 * 
 */

public class LeafSymbol extends SymbolBase {

	protected final Object obj;

	/**
	 * @param o symbol value
	 * @param w weigth
	 */
	public LeafSymbol(Object o, int w) {
		super(w);
		obj = o;
	}

	/**
	 * Takes responsibility to dispatch symbol to visitor's handler
	 * and assign bits to the symbol.
	 * 
	 * @param v visitor
	 * @param c bits apended to code in this step.
	 * @param l number of bits in the code.
	 */
	public void visit(Visitor v, int c, int l) {
		// A leaf reports the accumulated path. A tree made of a single leaf yields a code of
		// length 0.
		v.onSymbol(obj, c, l);
	}

	public Object decode(BitReader r) {
		// Consumes no bits; reaching the leaf is the decoding.
		return obj;
	}

}
