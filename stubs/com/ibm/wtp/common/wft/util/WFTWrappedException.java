// Stand-in for the IDE's wrapped exception (com.ibm.wtp.common.wft.util.WFTWrappedException): an
// operation's failure with its cause and a message.
package com.ibm.wtp.common.wft.util;

import java.lang.reflect.InvocationTargetException;

public class WFTWrappedException extends InvocationTargetException {
	public WFTWrappedException(Throwable cause, String message) {
		super(cause, message);
	}
}
