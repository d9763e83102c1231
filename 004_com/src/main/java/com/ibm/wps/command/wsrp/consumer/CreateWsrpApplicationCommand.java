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
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.cmd.CreateWebModuleCmd;
import com.ibm.wps.wsrp.cmd.CreateWsrpApplicationCmd;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * <p/>
 * This Command bundles work done to create a Web service remote portlet
 * <code>Application</code>. </br> If the WSRPProducer does not already have
 * a WebModule, one is created. </br> The method {@link #setWsrpProducer} is
 * used to set the producer to be administrated. </br> After the Command is
 * done the <code>Application</code> proxy can be retrieved with the method
 * {@link #getApplicationStub()}.
 * <p/>
 * <p/>
 * <b>Used commands:</b>
 * <ul>
 * <li>{@link com.ibm.wps.wsrp.cmd.CreateWebModuleCmd CreateWebModuleCmd}:
 * Creates a WebModule for administration only</li>
 * <li>{@link com.ibm.wps.wsrp.cmd.CreateWsrpApplicationCmd
 * CreateWsrpApplicationCmd}: Creates a wsrp:Application</li>
 * </ul>
 * </p>
 * <p/>
 */
public class CreateWsrpApplicationCommand extends AuthorizedCommand {

    private InternalApplicationStub iApplicationStub;

    private AccessControl ac = null;

    private ObjectID iProducerID;
    
    private ObjectID iApplicationOid;

    private ProducerStub producerStub;

    private Producer producer;

    /**
     * Looked up once when the class loads, so the consumer environment must be available by then,
     * and all instances share this registry.
     */
    private static ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment()
            .getProducerRegistry();

    private String groupID = null;

    private static final PortletAdministrationEventListener portletAdminEvent = 
    	(PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
    
    /**
     * Resets the command
     */
    public void reset() {
        // Only the result and producer fields are cleared. iApplicationOid and groupID stay as
        // set, so a reused command keeps them unless they are set again.
        super.reset();
        iApplicationStub = null;
        producer = null;
        iProducerID = null;
        producerStub = null;
    }

    /**
     * @param aDescriptor the descriptor of the producer the application is created for
     */
    public void setWsrpProducer(WSRPProducerDescriptor aDescriptor) {
        //we only have the descriptor, not the remote-driver
        setWsrpProducer(aDescriptor.getObjectID());
    }

    /**
     * Keeping the stub lets internalExecute skip the registry lookup.
     */
    public void setWsrpProducer(ProducerStub aProducer) {
        //we were passed the stub of the internal wsrp producer
        producerStub = aProducer;
        producer = aProducer.getInternalProducer();
        iProducerID = producer.getObjectID();
    }

    /**
     * Only the ID is stored and producerStub is left unchanged. When producerStub is null,
     * internalExecute builds it from the registry.
     */
    public void setWsrpProducer(ObjectID aProducerID) {
        //we were passed the id of the internal wsrp producer
        //the producer stub is looked up during execution
        iProducerID = aProducerID;
    }

    public void setObjectID(ObjectID aObjectID) {
        iApplicationOid = aObjectID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    /**
     * The result is only returned when commandStatus is 1, so callers must read it after execute.
     */
    public ApplicationStub getApplicationStub() {
        if (commandStatus != 1)
            throw new IllegalStateException(
                "CreateWsrpApplicationCommand: cannot retrieve result data: command not yet executed");

        return iApplicationStub;
    }

    /**
     * The producer ID is required here. The user is checked later in checkParameters.
     */
    public boolean isReadyToCallExecute() {
        boolean requiredParametersSet = (iProducerID != null);
        return (requiredParametersSet && super.isReadyToCallExecute());
    }

    //true: allowed to call internalExecute and contine with execution 
    protected boolean isAuthorized() throws AuthorizationDataException {
        // This checks the general permission to create portlet applications. The producer ID plays
        // no part in the decision.
        AccessControl ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);

        PermissionCollection perCol = ac.getPortletApplicationDefinitionPermissionFactory()
                .getCreatePortletApplicationPermissions();
        boolean isAuthorized = ac.hasPermission(acPrincipal, perCol);

        return isAuthorized;
    }

    protected void internalExecute() throws CommandException {
        final String MN = "internalExecute";
        if (logger.isLogging(111)) {
            logger.entry(111, MN, new Object[] { iProducerID });
        }

            // Passed to InternalApplicationStub so callers can tell whether this run created the
            // web module or reused one. A null groupID below defaults to the producer ID followed
            // by "__group:default", so an ID that prints as P gives "P__group:default". The
            // default is used for this run only and is not stored in the field.
            boolean wdCreated = false;
            // this will be set to true while calling CreateWebModuleCmd

            String effectiveGroupID = groupID;
            if (effectiveGroupID == null) {
                //use default group id

                effectiveGroupID = new StringBuffer().append(iProducerID).append("__").append("group:").append("default")
                        .toString();
            }

            try {
                // Skipped when a stub was passed in. Otherwise the producer is fetched from the
                // registry and wrapped.
                if (producerStub == null) {
                    //we have not done this before: go to wsrp-registry to get the stub!
                    producer = producerRegistry.getProducer(iProducerID);
                    producerStub = new ProducerStubImpl(producer);

                }
            } catch (WSRPException we) {
                // A registry failure is reported as an illegal parameter value, because the ID did
                // not resolve to a producer.
                logger.message(100, "CreateWsrpApplicationCommand: internalExecute: ",
                        WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1);
                throwCommandFailedException(WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, we);
            }

            //we expect a valid producerStub from here on 

            WebModuleDescriptor wd = null;
            try {
                // The web module of an existing application of this producer is reused, so a
                // further application for the same producer shares it.
                wd = findWebModuleByProducer(ApplicationDescriptor.findAll(), iProducerID);
            } catch (DataBackendException e) {
                throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
            }
            if (logger.isLogging(111)) {
                logger.text(111, MN, new StringBuffer().append("<--findWebModuleByProducer,wd=")
                        .append(wd).toString());
            }

            // A new web module is created only when no application of this producer has one. Its
            // created event fires before the application exists.
            if (wd == null) {

                wdCreated = true;

                //no WebModuleDescriptor could be found: create a new one
                CreateWebModuleCmd createWebModule = new CreateWebModuleCmd();
                createWebModule.setProducer(producerStub);
                createWebModule.setUser(user);

                createWebModule.execute();
                wd = createWebModule.getWebModule();
                if (logger.isLogging(111)) {
                    logger.text(111, MN, new StringBuffer().append("<--CreateWebModuleCmd,wd=").append(wd)
                            .toString());
                }
                portletAdminEvent.created(user, wd.getObjectID());             
            }

            //create a new application with the web module
            CreateWsrpApplicationCmd createApplication = new CreateWsrpApplicationCmd();
            createApplication.setUser(user);
            createApplication.setGroupID(effectiveGroupID);
            createApplication.setProducer(iProducerID);
            createApplication.setWebModule(wd);
            createApplication.setApplicationOid(iApplicationOid);
            // Created after the web module so the application can be attached to it.
            // iApplicationOid is passed on as set, possibly null.
            createApplication.execute();

            ApplicationDescriptor ad = createApplication.getApplication();
            if (logger.isLogging(111)) {
                logger.text(111, MN, new StringBuffer().append("<--CreateWsrpApplicationCmd,ad=")
                        .append(ad).toString());
            }
            iApplicationStub = new InternalApplicationStub(ad, wd, wdCreated);

            // This event follows the web module event, matching the creation order.
            portletAdminEvent.created(user, ad.getObjectID());
        
        if (logger.isLogging(111)) {
            logger.exit(111, MN);
        }
    }

    /*
     * Helper method that returns the WebModuleDescriptor of the first
     * ApplicationDescriptor belonging to the WSRPProducer with the given ObjectID
     */
    private WebModuleDescriptor findWebModuleByProducer(ApplicationDescriptor[] ads, ObjectID aProducerDescriptorId)
            throws DataBackendException {
        WebModuleDescriptor wd = null;
        // The loop stops at the first application of this producer whose web module is found. An
        // application without one is passed over, and an empty array yields null.
        for (int i = 0; i < ads.length && wd == null; i++) {
            if (aProducerDescriptorId.equals(ads[i].getWSRPProducerDescriptorObjectID()))
                wd = WebModuleDescriptor.find(ads[i]);
        }
        return wd;
    }

    /**
     * Both missing parameters are collected before throwing, so one exception names all of them.
     */
    protected void checkParameters() throws CommandException {

        if (user == null)
            addMissingParameter("User");

        if (iProducerID == null)
            addMissingParameter("Producer");

        throwMissingParameterException();
    }

    /**
     * Result holder that is not changed after construction. hasWebModuleCreated reports whether
     * this command created the web module.
     */
    static class InternalApplicationStub implements ApplicationStub {

        private ApplicationDescriptor iAppDesc;

        private WebModuleDescriptor iWebModuleDesc;

        private boolean iWebModuleCreated;

        public InternalApplicationStub(
            ApplicationDescriptor aAppDesc,
            WebModuleDescriptor aWebModuleDesc,
            boolean aWebModuleCreated) {
            super();
            iAppDesc = aAppDesc;
            iWebModuleDesc = aWebModuleDesc;
            iWebModuleCreated = aWebModuleCreated;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.command.wsrp.consumer.ApplicationStub#getObjectID()
         */
        public ObjectID getObjectID() {
            return iAppDesc.getObjectID();
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.command.wsrp.consumer.ApplicationStub#getApplicationDescriptor()
         */
        public ApplicationDescriptor getApplicationDescriptor() {
            return iAppDesc;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.command.wsrp.consumer.ApplicationStub#getWebModuleDescriptor()
         */
        public WebModuleDescriptor getWebModuleDescriptor() {
            return iWebModuleDesc;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.command.wsrp.consumer.ApplicationStub#hasWebModuleCreated()
         */
        public boolean hasWebModuleCreated() {
            return iWebModuleCreated;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return new StringBuffer().append("ad=[").append(iAppDesc).append("],wd=[").append(iWebModuleDesc).append(
                    "]").toString();
        }
    }
}
