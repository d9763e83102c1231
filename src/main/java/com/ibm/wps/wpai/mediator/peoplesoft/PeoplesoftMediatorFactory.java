/*
 * Declares the factory that builds command mediators for PeopleSoft, exposing one shared instance
 * taken from the implementation class.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorFactory;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.medimpl.PeoplesoftMediatorFactoryImpl;

public interface PeoplesoftMediatorFactory extends CommandMediatorFactory {
    public static final PeoplesoftMediatorFactory INSTANCE = PeoplesoftMediatorFactoryImpl
            .getInstance();

    /**
     * Builds a mediator from the metadata, connection factory and credentials, throwing
     * InvalidMetaDataException when the metadata is rejected.
     */
    public CommandMediator createMediator(
            PeoplesoftMediatorMetaData mediatorMetadata,
            PSConnectionFactory connFactory, String userid, String password)
            throws InvalidMetaDataException;

}
