/*
 * Declares a snippet insertion type that adds only a no-argument constructor to VariableInsertion.
 */
package com.ibm.etools.portaledit.internal.vctedit.insertions;

import com.ibm.sse.snippets.insertions.VariableInsertion;

public class GetTitleInsertion extends VariableInsertion {
	
	public GetTitleInsertion() {
		super();
	}
	
}
