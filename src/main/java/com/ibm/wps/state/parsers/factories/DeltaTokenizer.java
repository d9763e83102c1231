/*
 * Builds a CompoundTokenizer from two entries that are the same StringTokenizer, created from the
 * given separator.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.tokenizers.CompoundTokenizer;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;

import java.util.ArrayList;
import java.util.Collection;

public class DeltaTokenizer extends CompoundTokenizer {

	// /////////////////////////////////////////////
	// Constants
	// /////////////////////////////////////////////

	/** Logger **/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			DeltaTokenizer.class);

	protected static Collection getTokenizers(String sep) {
		StringTokenizer tokenizer = new StringTokenizer(sep);
		Collection tokenizers = new ArrayList();
		tokenizers.add(tokenizer);
		// The same instance is added twice, so both positions share one tokenizer and one
		// separator; the list still has two entries, not one.
		tokenizers.add(tokenizer);
		return tokenizers;
	}
	
	public DeltaTokenizer(String sep) {
		super(getTokenizers(sep));
	}

}
