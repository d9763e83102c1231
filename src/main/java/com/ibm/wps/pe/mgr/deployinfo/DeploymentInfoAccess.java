/*
 * Static shortcut that looks up the registered DeploymentInfoFactory through FactoryManager on
 * each call and returns the DeploymentInfo it supplies; the class keeps no state.
 */
package com.ibm.wps.pe.mgr.deployinfo;

import com.ibm.wps.services.factorymanager.FactoryManager;

public class DeploymentInfoAccess
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * Returns a DeploymentInfo instance from the registered factory.
     */
    public static DeploymentInfo getDeploymentInfo()
    {
        // Whether the result is a fresh or shared instance is up to the factory.
        return getFactory().getDeploymentInfo();
    }

    private static DeploymentInfoFactory getFactory()
    {
        return (DeploymentInfoFactory) FactoryManager.getFactory(DeploymentInfoFactory.class);
    }
}
