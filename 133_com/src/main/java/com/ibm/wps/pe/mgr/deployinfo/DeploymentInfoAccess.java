package com.ibm.wps.pe.mgr.deployinfo;

import com.ibm.wps.services.factorymanager.FactoryManager;

/**
 * Objects in the portal framework access the deployment information
 * related to portlet definitions that have been deployed and are
 * being run. 
 */
public class DeploymentInfoAccess
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
            +"(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            +"US Government Users Restricted Rights - Use, duplication or "
            +"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Null until getFactory first runs; after that it caches the looked-up factory class. The
     * lookup is not synchronized.
     */
    static Class deploymentInfoFactoryClass;
/**
 * Return the component providing the deployment data.
 */
public static DeploymentInfo getDeploymentInfo()
{
    return getFactory().getDeploymentInfo();
}
/** Accessor for the factory, looked up by class name. */
private static DeploymentInfoFactory getFactory()
{
    // Only the Class is cached; FactoryManager is asked on every call.
    return (DeploymentInfoFactory)FactoryManager.getFactory(
        (deploymentInfoFactoryClass == null)?
            (deploymentInfoFactoryClass = classForName("com.ibm.wps.pe.mgr.deployinfo.DeploymentInfoFactory"))
            :deploymentInfoFactoryClass);
}
/**
 * Wraps the checked exception in an Error while keeping it as the cause, so getFactory needs no
 * throws clause.
 */
static Class classForName(String name)
{
    try
    {
        return Class.forName(name);
    }
    catch(ClassNotFoundException x)
    {
        // A missing factory class is reported as a linkage error
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(x);
    }
}
}
