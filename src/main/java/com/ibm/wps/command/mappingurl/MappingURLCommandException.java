/*
 * Signals failures of the mapping URL commands; each constructor passes its arguments unchanged to
 * CommandFailedException, naming either the failing command with an optional description, or a
 * message code with optional substitution arguments and an optional underlying cause.
 */
package com.ibm.wps.command.mappingurl;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception that should be thrown by all Mapping URL commands.
 * 
 */
public class MappingURLCommandException extends CommandFailedException {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Ties the failure to the command that raised it, with no description text.
     */
    public MappingURLCommandException(Command parentCommand) {
        super(parentCommand);
    }

    public MappingURLCommandException(Command parentCommand, String errDesc) {
        super(parentCommand, errDesc);
    }

    /**
     * Combines a message code, its substitution arguments and the lower-level exception that
     * caused the failure.
     */
    public MappingURLCommandException(MessageCode msgCode, Object[] arguments,
            Throwable cause) {
        super(msgCode, arguments, cause);
    }

    public MappingURLCommandException(MessageCode msgCode, Throwable cause) {
        super(msgCode, cause);
    }

    public MappingURLCommandException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }

    public MappingURLCommandException(MessageCode msgCode) {
        super(msgCode);
    }
    

}
