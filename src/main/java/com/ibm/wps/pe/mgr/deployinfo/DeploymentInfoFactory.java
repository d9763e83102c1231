/*
 * Factory contract that DeploymentInfoAccess looks up to obtain DeploymentInfo.
 */
package com.ibm.wps.pe.mgr.deployinfo;

import org.apache.pluto.factory.Factory;

public interface DeploymentInfoFactory extends Factory
{
    /**
     * Returns a DeploymentInfo instance.
     */
    public DeploymentInfo getDeploymentInfo();
}
