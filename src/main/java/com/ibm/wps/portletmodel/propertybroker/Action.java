/*
 * An action with a name, its action-name parameter, output parameters, localized texts and an
 * internal action type.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

public interface Action extends Localized, InternalActionTypeProvider
{
    public String getName();
    
    public String getActionNameParameter();
    
    public ListModel getOutputParameters();
}
