package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.utils.BitReader;

import java.io.IOException;

/**
 * Class representing internal (non-leaf) <code>Huffman Tree</code>.
 *  
 */

public class MergedSymbol extends SymbolBase {

	protected final Symbol left;
	protected final Symbol right;

	/**
	 * Costruct merged symbol from two other symbols.
	 *  
	 * @param left
	 * @param right
	 */
	public MergedSymbol(Symbol left, Symbol right) {
		// The weight is the int sum of both children and wraps if the weights are very large.
		super(left.getWeigth() + right.getWeigth());
		this.left = left;
		this.right = right;
	}

	/**
	 * Takes responsibility to dispatch symbol to visitor's handler
	 * and assign bits to the symbol. The left child gets bit 0, the
	 * right child gets bit 1 at position <code>l</code>.
	 * 
	 * @param v - visitor
	 * @param c - code bits collected so far, representing
	 * our <code>Huffman Tree</code> path from a root into this symbol.
	 * @param l - number of bits in the code (in fact <code>Huffman Tree</code> depth of this symbol)
	 */
	public void visit(Visitor v, int c, int l) {
		left.visit(v, c, l + 1);
		// The right child sets bit l. Example: the right child of the root's left child gets code
		// 2 with length 2, so its bits read 0 then 1. Codes longer than 31 bits do not fit in
		// code.
		right.visit(v, c | (1 << l), l + 1);
	}

	public Object decode(BitReader r) throws IOException {
		int b = r.read(1);
		// Reads one bit per tree level, matching visit: 0 goes left, 1 goes right.
		return b == 0 ? left.decode(r) : right.decode(r);
	}

}
