/*
 * Signals that a command lacks the access rights it needs, as a kind of CommandFailedException.
 * Each of its six constructors passes its arguments unchanged to the superclass constructor of the
 * same shape. Callers give either a command with optional text, or a MessageCode with optional
 * message arguments and cause.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

public class MissingAccessRightsException extends CommandFailedException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
	public MissingAccessRightsException(Command command) {
		super(command);
	}
	public MissingAccessRightsException(Command command, String message) {
		super(command, message);
	}
        public MissingAccessRightsException(MessageCode messageCode) {
            super(messageCode);
        }
        public MissingAccessRightsException(MessageCode messageCode, Object[] arguments) {
            super(messageCode, arguments);
        }
        /**
         * Unlike the neighbouring constructors, this one takes a cause without a message argument
         * array.
         */
        public MissingAccessRightsException(MessageCode messageCode, Throwable ex) {
            super(messageCode, ex);
        }
        public MissingAccessRightsException(MessageCode messageCode, Object[] arguments, Throwable ex) {
            super(messageCode, arguments, ex);
        }
}
