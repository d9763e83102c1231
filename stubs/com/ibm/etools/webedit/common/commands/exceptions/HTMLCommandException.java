// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.commands.exceptions), a host
// program: thrown by a page command that cannot run.
package com.ibm.etools.webedit.common.commands.exceptions;

public class HTMLCommandException extends RuntimeException {
	public HTMLCommandException(String message) {
		super(message);
	}
}
