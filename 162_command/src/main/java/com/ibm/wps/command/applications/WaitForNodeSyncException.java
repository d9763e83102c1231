package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * Correctable application server administration exception signalling
 * that the nodes have to be synchronized before going on.
 */
public class WaitForNodeSyncException extends AppServerAdminCorrectableException {

    /**
     * All constructors only delegate; handling of message code, arguments and cause is inherited
     * from the correctable superclass.
     */
    public WaitForNodeSyncException(MessageCode msgCode)
    {
        super(msgCode);
    }

    public WaitForNodeSyncException(MessageCode msgCode, Object[] arguments)
    {
        super(msgCode, arguments);
    }

    /**
     * The cause is passed on so the underlying failure stays attached to this exception.
     */
    public WaitForNodeSyncException(MessageCode msgCode, Object[] arguments, Throwable cause)
    {
        super(msgCode, arguments, cause);
    }

}
