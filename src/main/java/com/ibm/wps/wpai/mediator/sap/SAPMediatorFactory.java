/*
 * Declares the SAP entry point for building command mediators from SAP metadata and a connection
 * factory, with one shared instance.
 */
package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorFactory;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.medimpl.SAPMediatorFactoryImpl;

public interface SAPMediatorFactory extends CommandMediatorFactory{
    
    /**
     * Set when the interface is initialized, from the implementation's getInstance, so all callers
     * share the object it returns.
     */
    public static final SAPMediatorFactory INSTANCE = SAPMediatorFactoryImpl.getInstance();
    
    public CommandMediator createMediator(SAPMediatorMetaData metaData, SAPConnFactory sapConnFactory,String entityName, String selector)
            throws InvalidMetaDataException, ConnectionException;
}
