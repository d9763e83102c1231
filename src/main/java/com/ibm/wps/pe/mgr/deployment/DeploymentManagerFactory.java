package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.pe.mgr.deployment.legacy.DeploymentManagerV4Impl;
import com.ibm.wps.pe.mgr.deployment.std.DeploymentManagerStandardImpl;
import com.ibm.wps.pe.mgr.deployment.transformation.DeploymentManagerTransformationImpl;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;

/**
 * This class creates deployment managers of a given type.
 */
public class DeploymentManagerFactory {
    /** The copyright statement. */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Private constructor.
     */
    private DeploymentManagerFactory() {
    }

    /**
     * Gets an instance of the deployment manager of the given type.
     * 
     * @param pType The deployment manager type.
     * @return The deployment manager of the given type.
     */
    public static DeploymentManager getManager(int pType) throws InstanceException {
        // Each type constant from DeploymentManager maps to that implementation's getInstance. Any
        // other value, such as 0 or 4, raises InstanceException with the type as its message
        // argument.
        switch (pType) {
        case DeploymentManager.TYPE_WPS_4_COMPATIBLE: {
            // A new manager type needs both a constant in DeploymentManager and a case here;
            // otherwise callers reach the default branch.
            return DeploymentManagerV4Impl.getInstance();
        }
        case DeploymentManager.TYPE_STD_COMPATIBLE: {
            return DeploymentManagerStandardImpl.getInstance();
        }
        case DeploymentManager.TYPE_TRANSFORMATION_COMPATIBLE: {
            return DeploymentManagerTransformationImpl.getInstance();
        }
        default: {
            throw new InstanceException(DeploymentManagerMessages.DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1, new Object[] { new Integer(pType) });
        }
        }
    }
}
