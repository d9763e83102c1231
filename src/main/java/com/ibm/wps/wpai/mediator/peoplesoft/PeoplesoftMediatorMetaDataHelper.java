/*
 * Declares the builder of PeopleSoft mediator metadata, with one shared instance from the
 * implementation class. Component interface and property metadata come from a discovery agent and
 * its property info and can raise MediatorException, while prompt-table metadata is built from
 * record and field names and declares no checked exception.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.peoplesoft.impl.PeoplesoftMediatorMetaDataHelperImpl;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PropertyInfo;

public interface PeoplesoftMediatorMetaDataHelper {
    public static final PeoplesoftMediatorMetaDataHelper INSTANCE = PeoplesoftMediatorMetaDataHelperImpl
            .getInstance();

    /**
     * The action is an Action literal, for example UPDATE_LITERAL or the result of Action.get(3).
     */
    public PeoplesoftMediatorMetaData createPeoplesoftMediatorMetaData(
            String name, String emfName, Action action, String componentInterfaceName,
            CompInterfaceDiscoveryAgent compInterfaceDiscoveryAgent,
            boolean includeProperties) throws MediatorException;

    public PeoplesoftMediatorMetaData createPromptTableMediatorMetaData(
            String name, String emfName, String component,
            String promptTableRecord, TypeMetaData retValue,
            String promptTableColumnField,
            String promptTableExtendedField, String ptctvTag);

    public ComponentInterfaceMetaData createCompInterfaceMetaData(
            CompInterfaceDiscoveryAgent agent, boolean b)
            throws MediatorException;
    
    public PropertyMetaData createPropertyMetaData(PropertyInfo pi, boolean isPrompt)throws MediatorException;
}
