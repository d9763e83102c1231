/*
 * Remote interface that adds travelRequestOperation to the macroflow and process-entity services;
 * the CMP wrapper implements it and passes both declared faults through unchanged.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.api.FaultReplyException;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.framework.MacroflowServicesRemote;
import com.ibm.bpe.framework.ProcessEntityBeanRemote;

import java.rmi.RemoteException;

import org.apache.wsif.WSIFMessage;

public interface TravelRequestProcess120030101T120000E
    extends MacroflowServicesRemote, ProcessEntityBeanRemote
{
    void travelRequestOperation
    (
         WSIFMessage inputMessage
    )
        throws
            FaultReplyException,
            ProcessException,
            RemoteException
    ;
}
