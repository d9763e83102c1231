package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarInstallException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarRemoveException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStartException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStopException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarUpdateException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;

/**
 * <p>AppServerAdminManager is responsible for managing the deployment of a portal war file.</p>
 */
public interface AppServerAdminManager {

    /**
     * Interface fields are implicitly public, static and final, so every implementing class
     * inherits this constant.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * the prefix of portal web modules
     */
    public final static String WPS_WEB_MODULE_PREFIX = "PA_";
    
    /**
     * queryState returns this when the server has no application of that name. It lies below every
     * state value, so a check such as state >= AS_MODULE_STATE_STOPPED rules out both this and the
     * unknown state.
     */
    public final static int    AS_MODULE_NOT_FOUND       = -2;
    
    /**
     * queryState returns this when the server reports a state that matches none of the codes
     * below. Callers compare these codes as plain ints, so a new state needs a new number.
     */
    public final static int    AS_MODULE_STATE_UNKNOWN      = -1;
    /**
     * The known states run from 0 to 5 with no gaps. Stopped and running are the two settled
     * states.
     */
    public final static int    AS_MODULE_STATE_STOPPED      =  0;
    public final static int    AS_MODULE_STATE_RUNNING      =  1;
    /**
     * Values 2 and 3 name states on the way to running and to stopped. Values 4 and 5 name
     * failures, not transitions, so they are not a stopped application.
     */
    public final static int    AS_MODULE_STATE_START        =  2;
    public final static int    AS_MODULE_STATE_TERMINATING  =  3;
    public final static int    AS_MODULE_STATE_INIT_FAILED  =  4;
    public final static int    AS_MODULE_STATE_LOST_CONTACT =  5;
    
    /**
     * install war file into the application server
     * @param data AppServerDeploymentData specifying name and context root and policy file
     * @throws AppServerAdminRightsException insufficient access rights
     * @throws AppServerWarInstallException on install errors
     * @throws WarWrapperException on portal war-file wrapping errors
     */
    public void install(
        final AppServerDeploymentData data) 
            throws  AppServerAdminRightsException,
                    AppServerWarInstallException,
                    WarWrapperException;

    /**
     * update a war file
     * @param data AppServerDeploymentData specifying name and context root and policy file
     * @throws AppServerAdminRightsException insufficient access rights
     * @throws AppServerWarUpdateException on undeploy errors
     * @throws AppServerWarInstallException on deploy errors
     * @throws WarWrapperException on portal war-file wrapping errors
     */
    public void update(
        final AppServerDeploymentData data) 
            throws  AppServerAdminRightsException,
                    AppServerWarUpdateException,
                    AppServerWarInstallException,
                    WarWrapperException;

    /**
     * redeploy a war file
     * @param data AppServerDeploymentData specifying name and context root and policy file
     * @throws AppServerAdminRightsException insufficient access rights
     * @throws AppServerWarUpdateException on undeploy errors
     * @throws AppServerWarInstallException on deploy errors
     * @throws WarWrapperException on portal war-file wrapping errors
     */
    public void redeploy(
        final AppServerDeploymentData data)
            throws  AppServerAdminRightsException,
                    AppServerWarUpdateException,
                AppServerWarInstallException,
                WarWrapperException;

    /**
     * removes the war file 
     * @param appServerName The name of the application
     * @throws AppServerAdminRightsException insufficient access rights
     * @throws AppServerWarRemoveException if war could not be deleted
     */
    public void remove(
        final String  appServerName)
            throws  AppServerAdminRightsException,
                    AppServerWarRemoveException;
    
    /**
     * start the application on the application server
     * @param appServerName The name of the application as specified by the AppServerDeploymentData.getId() value
     * @throws AppServerAdminRightsException insufficient access rights
     * @throws AppServerWarStartException is application could not be started
     * @throws AppServerAdminRecoverableException if a minor fail occurs
     */
    public void start(
        final String  appServerName) 
            throws  AppServerAdminRightsException,
                    AppServerWarStartException,
                    AppServerAdminRecoverableException;
    
    
    /**
     * stop the application on the application server
     * @param appServerName The name of the application as specified by the AppServerDeploymentData.getId() value
     * @throws AppServerAdminRightsException insufficient access rights
     * @throws AppServerWarStopException if application could not be stopped
     */
    public void stop(
        final String  appServerName)
            throws  AppServerAdminRightsException,
                    AppServerWarStopException;
    
    /**
     * query a application state on the application server
     * @param appServerName name of the application
     * @return one of the AS_MODULE_STATE_[STOPPED/RUNNING/...] or if the app was not found
     *   AS_MODULE_NOT_FOUND, or AS_MODULE_STATE_UNKNOWN when an unknown state was returned
     * @throws AppServerAdminRightsException insufficient access rights
     */
    public int queryState( 
        final String  appServerName)
            throws  AppServerAdminRightsException;
 

}
