package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Class <code>HuffmanIntTable</code> precompute encoding/decoding
 * table for (dynamic) Huffman codes. The object can be reused (shared)
 * and associated (used) with reader or writer delegating data processing.
 */

public class HuffmanIntTable implements DebugParser {

	protected static class BuildCode implements Visitor {

		protected final Code[] iCodes;
		protected Code iTrailer;

		public BuildCode(Code[] codes){
			super();
			iCodes = codes;
		}

		public Code getTrailer(){
			return iTrailer;
		}

		public void onSymbol(Object s, int code, int length){
			// The trailer is recognised by identity with the shared sentinel.
			if(s == TRAILER){
				iTrailer = new Code(code, length);
			} else {
				Integer n = (Integer) s;
				iCodes[n.intValue()] = new Code(code, length);
			}
		}

	}

	protected final static Object TRAILER = new Object();

	protected Code[] codes;
	protected Symbol root;
	protected Code trailer;

	/**
	 * Costruct Huffman code based on array of integers used to
	 * encode symbols (character). Each integer element represents
	 * weight of a symbol. Other symbols are the element number computed
	 * by increasing array index (meens element of index 0 is a symbol 0,
	 * element of index 255 is symbol 255 (and so on)).
	 * 
	 * @param weights int array of weights (sorted by symbol number)
	 */
	public HuffmanIntTable(int[] weights) {
		this(weights, IntFactory.SINGLETON);
	}

	/**
	 * Costruct Huffman code based on array of integers used to
	 * encode symbols (character). Each integer element represents
	 * weight of a symbol. Other symbols are the element number computed
	 * by increasing array index (meens element of index 0 is a symbol 0,
	 * element of index 255 is symbol 255 (and so on)).
	 * 
	 * @param weights int array of weights (sorted by symbol number)
	 * @param f symbol factory (used to create symbol instances)
	 */
	public HuffmanIntTable(int[] weights, IntFactory f) {
		// One leaf per index, plus a trailer leaf. The two lightest entries are merged repeatedly
		// until only the root remains. Writer and reader must build from the same weights, or the
		// codes differ.
		Heap h = new Heap(weights.length, SymbolComparator.SINGLETON);
		for (int i = 0; i < weights.length; i++) {
			// BuildCode uses the Integer's value as the index into codes, so the factory must
			// return a value equal to i.
			Integer n = f.get(i);
			Symbol s = new LeafSymbol(n, weights[i]);
			h.insert(s);
		}
		// trailer (end of file) symbol
		h.insert(new LeafSymbol(TRAILER, 1));
		while (h.size() > 1) {
			Symbol l = (Symbol) h.extract();
			// The first element extracted becomes the left child and gets bit 0.
			Symbol r = (Symbol) h.extract();
			h.insert(new MergedSymbol(l, r));
		}
		// With empty weights the root is the trailer leaf itself, and its code has length 0.
		root = (Symbol) h.extract();
		this.codes = new Code[weights.length];
		BuildCode v = new BuildCode(this.codes);
		root.visit(v, 0, 0);
		this.trailer = v.getTrailer();
	}

	public Object decode(BitReader r) throws IOException {
		Object o = root.decode(r);
		// The trailer comes back as null, which readers treat as end of data.
		return o == TRAILER ? null : o;
	}

	public Code getCode(int i) {
		// Symbols outside 0..weights.length-1 throw ArrayIndexOutOfBoundsException.
		return codes[i];
	}

	public XMLReader getDumpReader(Map hints) {
		return new DebugParserBase(this, hints) {

			public void dump(Object o) throws SAXException, IOException {
			}

		};
	}

	/**
	 * Gets Huffman code for trailer (symbol marking end of file).
	 * 
	 * @return Huffman code value (may be null)
	 */
	public Code getTrailer() {
		return trailer;
	}

}
