/*
 * Supplies one shared deployment info object, created when the class loads. Its only answer is the
 * marker collection that PreferenceImpl uses for preference values that are not yet initialized;
 * init and destroy do nothing.
 */
package com.ibm.wps.pe.mgr.deployinfo;

import com.ibm.wps.pe.om.common.impl.PreferenceImpl;

import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletConfig;

public class DeploymentInfoFactoryImpl implements DeploymentInfoFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Every call to getDeploymentInfo returns this same anonymous instance, which holds no data
     * for any particular deployment.
     */
    private static DeploymentInfo INFO = new DeploymentInfo() {

        public Collection getNotInitializedPreferenceValue() {
            return PreferenceImpl.NOT_INITIALIZED;
        }
    };

    public DeploymentInfo getDeploymentInfo() {
        return INFO;
    }

    public void init(ServletConfig servletConfig, Map map) throws Exception {
    }

    public void destroy() throws Exception {
    }

}
