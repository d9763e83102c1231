/*
 * Manages the lifecycle of portlet applications by handing the work to a deployment manager chosen
 * at construction. Legacy mode takes manager 1 from DeploymentManagerFactory, otherwise manager 2,
 * and the result is stored in the inherited deployMgrInstance that every later call uses. Start
 * and stop update state through inherited helpers, while clone, child creation and removal cast
 * deployMgrInstance to PortletDeploymentManager. Each public method writes entry and exit traces
 * only when level 111 is active, logging null descriptors or users as empty strings.
 */
package com.ibm.wps.pe.mgr;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerFactory;
import com.ibm.wps.pe.mgr.deployment.PortletDeploymentManager;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DescriptorNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;

/**
 * Class with methods to manage Web application deployment
 */
public class PortletApplicationManagerImpl extends AbstractApplicationManagerImpl implements PortletApplicationManager {

    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker
            .getTrigger(PortletAdministrationEventListener.class);

    private static final String M_PAMI = "PortletApplicationManagerImpl";

    private static final String M_CPA = "clonePortletApplication";

    private static final String M_CCPA = "createChildPortletApplication";

    private static final String M_RPA = "removePortletApplication";

    private static final String M_FDPE_AU = "fireDeleteEvents_AU";

    /** Class logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletApplicationManagerImpl.class);

    /**
     * The superclass gets the same flag first; both branches store the factory result cast to
     * PortletDeploymentManager, which the later casts in this class rely on.
     */
    public PortletApplicationManagerImpl(boolean legacyMode) throws InstanceException {
        super(legacyMode);
        if (legacyMode)
            deployMgrInstance = (PortletDeploymentManager) DeploymentManagerFactory.getManager(1);
        else
            deployMgrInstance = (PortletDeploymentManager) DeploymentManagerFactory.getManager(2);
    }

    /**
     * Start a specified portlet application.
     */
    public void startApplication(ApplicationDescriptor appDesc) throws AppServerAdminRightsException, AppServerAdminRecoverableException, AppServerWarDeployException, InstanceException, DatastoreException, DescriptorNotFoundException {

        // The guard keeps the argument array and GUID lookup from being built when tracing is off;
        // the trace uses the name startPortletApplication, not the method name.
        if (logger.isLogging(111)) {
            logger.entry(111, "startPortletApplication", new Object[] { (appDesc != null ? appDesc.getGUID() : "") });
        }

        try {
            // The web module record is found by the object ID held in the application descriptor
            // and updated first, so if the lookup or module update throws, the application state
            // is left unchanged.
            WebModuleDescriptor webDesc = webModHome.find(appDesc.getWebModuleDescriptorObjectID());
            setWebModuleState(webDesc, true, false);

            setApplicationStateInWPS(appDesc, true, true);
        } catch (DataBackendException e) {
            // Datastore failures are rethrown with no message arguments.
            throw new DatastoreException(PortletAppMgmtMessages.PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0, null, e);
        } catch (AppServerAdminRightsException e) {
            // A rights failure is rethrown as a deployment error that keeps the original message
            // code and arguments.
            throw new AppServerWarDeployException(e.getMessageCode(), e.getMessageArguments(), e);
        }

        if (logger.isLogging(111)) {

            logger.exit(111, "startPortletApplication");
        }
    }

    /**
     * Stop a specified application.
     */
    public void stopApplication(ApplicationDescriptor appDesc) throws AppServerAdminRightsException, AppServerAdminRecoverableException, AppServerWarDeployException, InstanceException, DatastoreException, DescriptorNotFoundException {

        if (logger.isLogging(111)) {
            logger.entry(111, "stopPortletApplication", new Object[] { (appDesc != null ? appDesc.getGUID() : "") });
        }

        // Unlike start, stopping only changes the application state and leaves the web module
        // record alone, with no exception translation.
        setApplicationStateInWPS(appDesc, false, false);

        if (logger.isLogging(111)) {
            logger.exit(111, "stopPortletApplication");
        }
    }

    /** Clone a Web application from another instance, adding it to this server. */
    public ApplicationDescriptor cloneApplication(ApplicationDescriptor siblingAppDesc, User user) throws DatastoreException, AppServerWarDeployException, InstanceException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_CPA, new Object[] { (siblingAppDesc != null ? siblingAppDesc.getGUID() : "") , (user == null ? "" : user.getID())});
        }

        ApplicationDescriptor appDesc = ((PortletDeploymentManager) deployMgrInstance).cloneApplication(siblingAppDesc, user);

        if (logger.isLogging(111)) {
            logger.exit(111, M_CPA);
        }
        return appDesc;
    }

    /** Create a child application for the given Web module. */
    public ApplicationDescriptor createChildApplication(WebModuleDescriptor webDesc, User user) throws DatastoreException, AppServerWarDeployException, InstanceException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_CCPA, new Object[] { (webDesc != null ? webDesc.getGUID() : "" ),(user == null ? "" : user.getID())});
        }

        ApplicationDescriptor appDesc = ((PortletDeploymentManager) deployMgrInstance).createChildApplication(webDesc, user);

        if (logger.isLogging(111)) {
            // Only this exit trace also records the returned descriptor.
            logger.exit(111, M_CCPA, appDesc);
        }
        return appDesc;
    }

    /** Remove a Web application from this server. */
    public void removeApplication(DeploymentAppType type, ApplicationDescriptor appDesc, User user) throws InstanceException, AppServerWarDeployException, DatastoreException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_RPA, new Object[] { (appDesc != null ? appDesc.getGUID() : "") , (user == null ? "" : user.getID())});
        }

        try {
            // Delete events are fired first; the finally block still removes a non-null
            // application if firing throws, and that exception then reaches the caller. A null
            // descriptor is passed to fireDeleteEvents but skips removal.
            deployMgrInstance.fireDeleteEvents(appDesc, user);
        } finally {
            if (appDesc != null) {
                ((PortletDeploymentManager) deployMgrInstance).removeApplication(appDesc, user);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_RPA);
        }
    }

}
