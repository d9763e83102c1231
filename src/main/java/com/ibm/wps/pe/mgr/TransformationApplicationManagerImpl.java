/*
 * Removes transformation applications by delegating to the deployment manager the constructor
 * takes from DeploymentManagerFactory with code 3, whatever legacy flag reaches the superclass.
 * Removal fires delete events and then asks the TransformationDeploymentManager to drop the
 * application. Entry and exit traces are written only when the logger has level 111 enabled, with
 * null descriptors or users logged as empty strings.
 */
package com.ibm.wps.pe.mgr;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerFactory;
import com.ibm.wps.pe.mgr.deployment.TransformationDeploymentManager;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.events.EventBroker;

/**
 * Class with methods to manage transformation application deployment
 */
public class TransformationApplicationManagerImpl extends AbstractApplicationManagerImpl implements TransformationApplicationManager
{

	private PortletAdministrationEventListener portletAdminEventTrigger = 
	(PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

        private static final String M_PAMI = "TransformationApplicationManagerImpl";

    private static final String M_RA = "removeApplication";

    private static final String M_FDPE_AU = "fireDeleteEvents_AU";


	/** Class logger. */
	private static final Logger logger =
		LogManager.getLogManager().getLogger(TransformationApplicationManagerImpl.class);


	public TransformationApplicationManagerImpl(boolean legacyMode) throws InstanceException {
	    super(legacyMode);
	      // The flag only reaches the superclass; unlike the portlet manager, one factory code
	      // serves both modes, and the cast in removeApplication depends on this assignment.
	      deployMgrInstance = (TransformationDeploymentManager) DeploymentManagerFactory.getManager(3);
        }

        /** Remove a transformation application from this server. */
        public void removeApplication(DeploymentAppType type, TransformationApplicationDescriptor appDesc, User user) throws InstanceException, AppServerWarDeployException, DatastoreException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_RA, new Object[] { (appDesc != null ? appDesc.getGUID() : "") , (user == null ? "" : user.getID())});
        }

        // The finally block removes a non-null application even when firing delete events throws;
        // that exception then propagates after removal, while a null descriptor only gets its
        // delete events fired.
        try {
	    deployMgrInstance.fireDeleteEvents(appDesc, user);
	    } finally {
	        if (appDesc != null) {
	            ((TransformationDeploymentManager)deployMgrInstance).removeApplication(appDesc, user);
	        }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_RA);
        }
    }
        
}
