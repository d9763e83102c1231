package com.ibm.wps.pe.factory.om;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;

import org.apache.pluto.factory.Factory;

/**
 * Factory for communication endpoint providers.
 * 
 */
public interface ActionProviderFactory extends Factory
{
    /**
     * Interface constants are implicitly public static final and inherited by every implementing
     * factory. This field carries no behaviour.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * Returns the communication endpoint provider for the given object ID.
     * @param capID the object ID
     * @return the communication endpoint provider.
     */
    public CommunicationEndpointProvider getEndpointProvider(ObjectID capID);

}
