/*
 * Extends the generic command mediator metadata with the action to perform and the target
 * component interface, given both by name and as a full metadata object.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.mediator.CommandMediatorMetaData;

public interface PeoplesoftMediatorMetaData extends CommandMediatorMetaData {
    public Action getAction();

    public void setAction(Action action);

    public String getComponentInterfaceName();

    public void setComponentInterfaceName(String name);

    public ComponentInterfaceMetaData getComponentInterfaceMetaData();

    public void setComponentInterfaceMetaData(
            ComponentInterfaceMetaData componentInterfaceMetaData);
}
