// Stand-in for the IDE's structured source model (com.ibm.sse.model), a host framework: a node's
// place in its page's source text, by character offsets.
package com.ibm.sse.model;

public interface IndexedRegion {
	boolean contains(int position);

	int getEndOffset();

	int getStartOffset();
}
