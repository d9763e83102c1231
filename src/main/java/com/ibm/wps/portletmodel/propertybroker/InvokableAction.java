/*
 * An action that can also serve as a communication target, adding its input parameter, datatype,
 * constant parameters, and flags for initial activation and for invocation when several actions
 * are active.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationTarget;

import java.util.Map;

public interface InvokableAction extends Action, CommunicationTarget
{
    
    public Parameter getInputParameter();
    
    public CommunicationDatatype getDatatype();
    
    public Map getConstantParameters();
    
    public boolean isInitiallyActive();
    
    public boolean getInvokeIfMultipleActionsActive();
}
