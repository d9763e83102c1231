/*
 * Integrates one portlet offered by a remote WSRP producer into the local portal by finding or
 * creating the web module and application that hold it, then creating its portlet descriptor. The
 * caller sets a producer portlet stub; checkParameters and isAuthorized supply the checks, and
 * internalExecute does the work. internalExecute derives a group id, searches all application
 * descriptors for one with that group and producer, and either reuses it (after rejecting a
 * duplicate portlet handle) or looks up the producer's web module by a GUID computed from the
 * producer id. Missing pieces are created through separate commands, and a created event is fired
 * for each new object. The resulting descriptor is kept in pd and read through getObjectID.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.cmd.CreateWebModuleCmd;
import com.ibm.wps.wsrp.cmd.CreateWsrpApplicationCmd;
import com.ibm.wps.wsrp.cmd.PopulatePortletDescriptorCmd;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.List;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * Command that turns a ProducerPortletStub into a local portlet descriptor, reusing the producer's
 * web module and the group's application when they already exist.
 */
public class IntegrateProducerPortletCommand extends AuthorizedCommand
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** helper for all PortletDescriptors related operations. */
    private static final PortletDescriptorHome portDescHome =
        (PortletDescriptorHome) ResourceHomeFactory
            .getResourceHome(PortletDescriptorHome.class, null);

    /** helper for all ApplicationDescriptors related operations. */
    private static final ApplicationDescriptorHome appDescHome =
        (ApplicationDescriptorHome) ResourceHomeFactory
            .getResourceHome(ApplicationDescriptorHome.class, null);

    /** helper for all WebModuleDescriptors related operations. */
    private static final WebModuleDescriptorHome webModDescHome =
        (WebModuleDescriptorHome) ResourceHomeFactory
            .getResourceHome(WebModuleDescriptorHome.class, null);

    /** Input parameters */
    private ProducerPortletStub producerPortletStub = null;

    /** A Stub representing the newly added portlet */
    private ProducerPortletStub integratedPortletStub = null;

    /** The integrated portlet descriptor */
    private PortletDescriptor pd = null;

    /** Flag for service parameter */
    private boolean serviceParameterSet = false;

    private AccessControl ac = null;

    /**
     * Event trigger shared by all instances; its created method is called once for each web
     * module, application and portlet descriptor this command creates.
     */
    private static final PortletAdministrationEventListener portletAdminEvent =
        (PortletAdministrationEventListener) EventBroker
            .getTrigger(PortletAdministrationEventListener.class);

    /**
     * Ready only when the producer portlet stub has been set and the superclass conditions also
     * hold.
     */
    public boolean isReadyToCallExecute()
    {
        boolean requiredParametersSet = (producerPortletStub != null);
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    public void reset()
    {
        // The result and the producer portlet set earlier are cleared.
        pd = null;
        // After a reset the command is not ready again until setProducerPortlet is called.
        producerPortletStub = null;
        super.reset();
    }

    /**
     * Set the ProducerPortlet that will be integrated as a portlet descriptor
     */
    public void setProducerPortlet(ProducerPortletStub aProducerPortletStub)
    {
        this.producerPortletStub = aProducerPortletStub;
    }

    /**
     * Return the objectID of the integrated portlet
     */
    public ObjectID getObjectID()
    {
        // Valid only after a successful execute; before that, or after reset, pd is null and this
        // call throws a NullPointerException.
        return pd.getObjectID();
    }

    /**
     * Check if the required parameters are set
     * The producer portlet is mandatory
     */
    protected void checkParameters() throws CommandException
    {
        if (producerPortletStub == null)
        {
            addMissingParameter("ProducerPortlet");
        }
        throwMissingParameterException();
    }

    /**
     * Checks whether the user is authorized to execute the command
     * @return boolean
     * @throws AuthorizationDataException
     */
    protected boolean isAuthorized() throws AuthorizationDataException
    {
        // retrieve AccessControl
        AccessControl ac = ACManager.getAccessControl();

        // create Principal
        acPrincipal = ac.createPrincipal(user);

        // get the required permission and set boolean
        PermissionCollection checkProducerPermissions =
            ac.getWSRPConsumerPermissionFactory()
                .getIntegratePortletPermissions(
                producerPortletStub.getProducer().getObjectID(),
                null);

        // The principal is stored in the inherited acPrincipal field rather than a local, and
        // permission is checked against the integrate-portlet permissions of the producer's object
        // id.
        return
            ac.hasPermission(acPrincipal, checkProducerPermissions);
    }

    protected void internalExecute()
        throws CommandException, WSRPException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "internalExecute", new Object[] {
                producerPortletStub });
        }

        ObjectID producerID = null;
        ProducerStub producer = null;
        PortletDescription pDesc = null;
        // Get the producer and portlet description from the input parameters
        try
        {
            // The stub's producer supplies both the producer object id, used for matching
            // applications, and the producer stub, passed to the creation commands.
            pDesc = producerPortletStub.getPortletDescription();
            producerID = producerPortletStub.getProducer().getObjectID();
            producer = producerPortletStub.getProducer();
            // Without a portlet description there is no group id or portlet handle to work with,
            // so the command fails here.
            if (pDesc == null)
            {
                throwCommandFailedException(
                    WsrpCommandMessages.NO_PORTLETDESC_FOUND_0);
            }

            if (logger.isLogging(111))
            {
                logger.text(
                    111,
                    "internalExecute",
                    "portletDescription=" + pDesc);
            }

            // For example, a description with no group id from producer P gets the group
            // P__group:default, so all ungrouped portlets of one producer share one application.
            String groupID = getGroupId(pDesc, producerID);

            if (logger.isLogging(111))
            {
                logger.text(111, "internalExecute", "groupID=" + groupID);
            }

            // The internal home is needed for findAll; the resulting array is the single snapshot
            // searched for both the application and the web module.
            ApplicationDescriptor[] ads =
                ((ApplicationDescriptorInternalHome) appDescHome).findAll().toArray(new ApplicationDescriptor[0]);

            if (logger.isLogging(111))
            {
                logger.text(111, "internalExecute", "ads.length=" + ads.length);
            }
            WebModuleDescriptor wd = null;
            // An application matches only when both its group id and its producer id agree, so
            // equal group names from different producers stay apart.
            ApplicationDescriptor ad =
                findApplicationByGroup(ads, groupID, producerID);

            if (logger.isLogging(111))
            {
                logger.text(
                    111,
                    "internalExecute",
                    "<--findApplicationByGroup,ad=" + ad);
            }
            // No application for this group yet: the producer may still own a web module from
            // another group, which is then reused instead of creating a second one.
            if (ad == null)
            {
                wd =
                    findWebModuleByProducer(ads, producerID);
                if (logger.isLogging(111))
                {
                    logger.text(
                        111,
                        "internalExecute",
                        "<--findWebModuleByProducer,wd=" + wd);
                }
            }
            else
            {
                //check if the handle of portlet to be integrate is already exists.
                List allPortlets = portDescHome.findByApplicationDescriptor(ad);
                // Portlets with a null handle are skipped; a matching handle aborts with
                // PORTLET_ALREADY_EXISTS. That CommandException is thrown outside the inner try,
                // so it reaches the caller unwrapped.
                for (int i = 0; i < allPortlets.size(); ++i)
                {
                    PortletDescriptor currentPort = (PortletDescriptor) allPortlets.get(i);
                    String existHandle = currentPort.getWscHandle();
                    if (existHandle != null)
                    {
                        if (pDesc.getPortletHandle().equals(existHandle))
                        {
                            throw new CommandException(WsrpCommandMessages.PORTLET_ALREADY_EXISTS_1, new Object[] { existHandle });
                        }
                    }
                }

                // An existing application always brings its web module, found through the module
                // object id the application stores.
                wd =
                    webModDescHome.find(
                        ad.getWebModuleDescriptorObjectID());
                if (logger.isLogging(111))
                {
                    logger.text(
                        111,
                        "internalExecute",
                        "<--WebModuleDescriptor.find,wd=" + wd);
                }
            }

            // Create the web module , application and the portlet descriptor
            try
            {
                // Reached when neither the application nor a GUID lookup yielded a web module; the
                // new module is created for the producer.
                if (wd == null)
                {
                    CreateWebModuleCmd createWebModule =
                        new CreateWebModuleCmd();
                    createWebModule.setProducer(producer);
                    createWebModule.setUser(user);
                    createWebModule.execute();
                    wd = createWebModule.getWebModule();
                    if (logger.isLogging(111))
                    {
                        logger.text(
                            111,
                            "internalExecute",
                            "<--CreateWebModuleCmd,wd=" + wd);
                    }

                    // Fire created event
                    portletAdminEvent.created(user, wd.getObjectID());
                }

                // The application is created inside the web module found or created above, tagged
                // with the group id and producer id so that a later findApplicationByGroup can
                // match it.
                if (ad == null)
                {
                    CreateWsrpApplicationCmd createApplication =
                        new CreateWsrpApplicationCmd();
                    createApplication.setUser(user);
                    createApplication.setWebModule(wd);
                    createApplication.setGroupID(groupID);
                    createApplication.setProducer(producerID);
                    createApplication.execute();
                    ad = createApplication.getApplication();
                    if (logger.isLogging(111))
                    {
                        logger.text(
                            111,
                            "internalExecute",
                            "<--CreateWsrpApplicationCmd,ad=" + ad);
                    }

                    // Fire created event
                    portletAdminEvent.created(user, ad.getObjectID());
                }

                // The portlet descriptor needs the web module and application, so it is always
                // created last, after both are known.
                PopulatePortletDescriptorCmd populatePortlet =
                    new PopulatePortletDescriptorCmd();
                populatePortlet.setWebModule(wd);
                populatePortlet.setApplication(ad);
                populatePortlet.setProducer(producer);
                populatePortlet.setPortletDescription(pDesc);
                populatePortlet.setUser(user);
                populatePortlet.execute();
                pd = populatePortlet.getPortlet();
                if (logger.isLogging(111))
                {
                    logger.text(
                        111,
                        "internalExecute",
                        "<--PopulatePortletDescriptorCmd,pd=" + pd);
                }

                // Fire created event
                portletAdminEvent.created(user, pd.getObjectID());
            }
            catch (CommandException e)
            {
                // Any failure from the creation commands becomes a generic failure with the
                // original exception attached; objects created before the failure are not removed
                // here.
                throwCommandFailedException(
                    WsrpCommandMessages.CMD_UNKNOWN_ERROR_0,
                    e);
            }
        }
        catch (DataBackendException e)
        {

            // Datastore failures from any lookup above, including findWebModuleByProducer, end in
            // a database access failure.
            throwCommandFailedException(
                WsrpCommandMessages.ERROR_DATABASE_ACCESS_0,
                e);
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "internalExecute");
        }
    }

    /**
     * Retrieves the group ID for a given PortletDescription
     * @param pDesc
     * @param producerID
     * @return String
     */
    public static String getGroupId(PortletDescription pDesc, ObjectID producerID)
    {
        // Public and static, so callers may pass a null description; the result is then null.
        String groupID = null;

        if (pDesc != null)
        {
            groupID = pDesc.getGroupID();

            if (groupID == null)
            {
                // The producer id is turned into text by string concatenation, so its toString
                // form is the prefix of the default group id.
                groupID = producerID + "__group:default";
            }
        }

        return groupID;
    }

    /**
     * Find the app holding all the portlet of the given group.
     * aProducerDescriptorId in this application must be the same
     * as in the current producer descriptor
     *
     * @param aGroup <code>String</code> group id tobe retrieved
     * @param aProducerDescriptorId <code>ObjectID</code> producer id tobe retrieved
     */
    private ApplicationDescriptor findApplicationByGroup(
        ApplicationDescriptor[] ads,
        String aGroup,
        ObjectID aProducerDescriptorId)
    {
        ApplicationDescriptor ad = null;
        // The loop stops at the first match, so with several matching applications the one
        // earliest in findAll order wins.
        for (int i = 0; i < ads.length && ad == null; i++)
        {
            // aGroup must be non-null; internalExecute guarantees this because getGroupId returns
            // null only for a null description.
            if (aGroup.equals(ads[i].getWscGroupID())
                && aProducerDescriptorId.equals(
                    ads[i].getWSRPProducerDescriptorObjectID()))
            {
                ad = ads[i];
            }
        }
        return ad;
    }

    /**
     * Find the WebModule of the given producer by its GUID
     * @return WebModuleDescriptor
     * @throws DataBackendException
     */
    private WebModuleDescriptor findWebModuleByProducer(
    	ApplicationDescriptor[] ads,
        ObjectID aProducerDescriptorId)
        throws DataBackendException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "findWebModuleByProducer", ads, aProducerDescriptorId);
        }

        WebModuleDescriptor wd = null;
        if (wd == null)
        {
            // The lookup key is computed by CreateWebModuleCmd, the same class that creates web
            // modules in internalExecute.
            String guid = CreateWebModuleCmd.getWebModuleGuid(aProducerDescriptorId);
            
            if (logger.isLogging(111))
            {
                logger.text(111, "findWebModuleByProducer", "guid: " + guid);
            }
                       
            try {
				// A backend failure on the GUID lookup is logged and passed on to the caller,
				// so no new web module is created.
				wd = webModDescHome.findByGUID(guid);
			} catch (DataBackendException dbe) {
	            logger.message(
	                    101,
	                    "findWebModuleByProducer",
	                    WsrpCommandMessages.ERROR_DATABASE_ACCESS_0,
	                    null,
	                    dbe);
	            throw dbe;
			}
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "findWebModuleByProducer", wd);
        }

        // internalExecute treats a null result as the signal to create a new web module.
        return wd;
    }
}
