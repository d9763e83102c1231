/* Stand-in for the IDE's snippets view (com.ibm.sse.snippets.insertions.VariableInsertion), a host
 * program: the insertion of a snippet with variables into the editor; only the members the project
 * calls. */
package com.ibm.sse.snippets.insertions;

public class VariableInsertion {
	public VariableInsertion() {
	}
}
