/*
 * Creates a WSRP portlet application for a producer on behalf of a user, reusing a web module
 * already tied to that producer or creating one first. Callers set the producer by descriptor,
 * stub or object ID, and optionally a group ID and an application object ID, then execute the
 * command. internalExecute resolves a producer stub, searches all application descriptors for a
 * matching web module, runs CreateWebModuleCmd if none matches, then runs CreateWsrpApplicationCmd
 * and fires created events. The outcome is wrapped in an InternalApplicationStub, readable only
 * after a completed run; reset clears all per-run state.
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
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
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

public class CreateWsrpApplicationCommand extends AuthorizedCommand {

    /**
     * These homes are static, so every instance shares them, and they are looked up once when the
     * class loads.
     */
    private static final ApplicationDescriptorHome appDescHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);

    private static final WebModuleDescriptorHome webModDescHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);

    /**
     * Holds the result of the last run and is assigned only at the end of internalExecute.
     */
    private InternalApplicationStub iApplicationStub;

    @SuppressWarnings("unused")
    private AccessControl ac = null;

    /**
     * The one required input; every setWsrpProducer overload ends up setting it.
     */
    private ObjectID iProducerID;

    private ObjectID iApplicationOid;

    /**
     * Clears the inputs from the setters as well as the result, so a reused command needs its
     * producer set again before executing.
     */
    public void reset() {
        super.reset();
        iApplicationStub = null;
        producer = null;
        iProducerID = null;
        producerStub = null;
        groupID = null;
        iApplicationOid = null;
    }

    public void setWsrpProducer(WSRPProducerDescriptor aDescriptor) {
        // Only the object ID is kept here; the producer and its stub are resolved from the
        // registry during execution.
        setWsrpProducer(aDescriptor.getObjectID());
    }

    /**
     * A stub given here is used as-is, which lets internalExecute skip the registry lookup.
     */
    public void setWsrpProducer(ProducerStub aProducer) {
        producerStub = aProducer;
        producer = aProducer.getInternalProducer();
        iProducerID = producer.getObjectID();
    }

    public void setWsrpProducer(ObjectID aProducerID) {
        iProducerID = aProducerID;
    }

    /**
     * Passed straight to CreateWsrpApplicationCmd and may stay null.
     */
    public void setObjectID(ObjectID aObjectID) {
        iApplicationOid = aObjectID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public ApplicationStub getApplicationStub() {
        // A commandStatus of 1 marks a completed execution; any earlier call throws instead of
        // returning a null stub.
        if (commandStatus != 1) throw new IllegalStateException("CreateWsrpApplicationCommand: cannot retrieve result data: command not yet executed");
        return iApplicationStub;
    }

    public boolean isReadyToCallExecute() {
        // Only the producer is checked here; the user is checked in checkParameters.
        boolean requiredParametersSet = (iProducerID != null);
        return requiredParametersSet && super.isReadyToCallExecute();
    }


    /**
     * Besides answering, this stores the created principal in acPrincipal; the answer is true only
     * if the user holds the create-portlet-application permissions.
     */
    protected boolean isAuthorized() throws AuthorizationDataException {
        AccessControl ac = ACManager.getAccessControl();
        this.acPrincipal = ac.createPrincipal(user);
        PermissionCollection perCol = ac.getPortletApplicationDefinitionPermissionFactory().getCreatePortletApplicationPermissions();
        return ac.hasPermission(acPrincipal, perCol);
    }

    protected void internalExecute() throws CommandException {

        if (logger.isLogging(111))
            logger.entry(111, "internalExecute", new Object[] { iProducerID });

        WebModuleDescriptor wd;
        CreateWebModuleCmd createWebModule;
        boolean wdCreated = false;

        // The default group is derived from the producer ID's string form, e.g. an ID printing as
        // "P1" gives "P1__group:default", for this run only. An explicitly set group ID is kept.
        String group = (groupID == null) ? iProducerID + "__group:default" : groupID;

        try {
            // A non-null stub means setWsrpProducer(ProducerStub) was used; otherwise the producer
            // is looked up by ID.
            if (producerStub == null) {
                producer = producerRegistry.getProducer(iProducerID);
                producerStub = new ProducerStubImpl(producer);
            }
        } catch (WSRPException we) {
            logger.message(100, "CreateWsrpApplicationCommand: internalExecute: ", WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1);
            // A registry failure is reported as an illegal parameter value because the given
            // producer ID could not be resolved.
            throwCommandFailedException(WsrpCommandMessages.PARAM_ILLEGAL_VALUE_1, we);
        }

        // look up an existing web module through the applications of this producer
        wd = null;
        try {
            // Scans every application descriptor, so applications of one producer reuse the web
            // module of the first matching application found.
            wd = findWebModuleByProducer(((ApplicationDescriptorInternalHome) appDescHome).findAll().toArray(new ApplicationDescriptor[0]), iProducerID);
        }
        catch (DataBackendException e) {
            // A database error during the search is reported as a database update error.
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
        }
        
        if (logger.isLogging(111))
            logger.text(111, "internalExecute", "<--findWebModuleByProducer,wd=" + wd);

        // No module was found, so one is created and wdCreated is set so the result stub can
        // report it.
        if (wd == null) {
            wdCreated = true;
            createWebModule = new CreateWebModuleCmd();
            createWebModule.setProducer(producerStub);
            createWebModule.setUser(user);
            createWebModule.execute();
            wd = createWebModule.getWebModule();
            if (logger.isLogging(111))
                logger.text(111, "internalExecute", "<--CreateWebModuleCmd,wd=" + wd);
            // A created event is fired for the web module only when this run created it.
            portletAdminEvent.created(user, wd.getObjectID());
        }

        // The new application is placed in the found or created web module under the resolved
        // group.
        CreateWsrpApplicationCmd createApplication = new CreateWsrpApplicationCmd();
        createApplication.setUser(user);
        createApplication.setGroupID(group);
        createApplication.setProducer(this.iProducerID);
        createApplication.setWebModule(wd);
        createApplication.setApplicationOid(this.iApplicationOid);
        createApplication.execute();

        ApplicationDescriptor ad = createApplication.getApplication();
        if (logger.isLogging(111))
            logger.text(111, "internalExecute", "<--CreateWsrpApplicationCmd,ad=" + ad);

        iApplicationStub = new InternalApplicationStub(ad, wd, wdCreated);
        portletAdminEvent.created(user, ad.getObjectID());

        if (logger.isLogging(111)) logger.exit(111, "internalExecute");
    }

    /**
     * search through the given array of applications for the one that matches the producerDescriptorId then get its web module descriptor
     */
    private WebModuleDescriptor findWebModuleByProducer(ApplicationDescriptor[] ads, ObjectID aProducerDescriptorId) throws DataBackendException {
        // Returns null if no application matches or none of the matching ones yields a module.
        WebModuleDescriptor wd = null;
        // The loop stops once wd is non-null. For applications [A for X, B for P, C for P] and
        // producer P, A is skipped, B matches, and B's module is returned without looking at C.
        for (int i = 0; i < ads.length && wd == null; i++) {
            if (aProducerDescriptorId.equals(ads[i].getWSRPProducerDescriptorObjectID())) {
                wd = webModDescHome.findByApplicationDescriptor(ads[i]);
            }
        }

        return wd;
    }

    /**
     * Missing names are collected first, so one exception reports both User and Producer when both
     * are absent.
     */
    protected void checkParameters() throws CommandException {
        if (user == null) addMissingParameter("User");
        if (iProducerID == null) addMissingParameter("Producer");
        throwMissingParameterException();
    }

    /**
     * Result holder combining the new application, its web module and whether that module was
     * created in the same run.
     */
    static class InternalApplicationStub implements ApplicationStub {
        private ApplicationDescriptor iAppDesc;

        private WebModuleDescriptor iWebModuleDesc;

        private boolean iWebModuleCreated;

        public InternalApplicationStub(ApplicationDescriptor aAppDesc, WebModuleDescriptor aWebModuleDesc, boolean aWebModuleCreated) {
            iAppDesc = aAppDesc;
            iWebModuleDesc = aWebModuleDesc;
            iWebModuleCreated = aWebModuleCreated;
        }

        public ObjectID getObjectID() {
            return iAppDesc.getObjectID();
        }


        public ApplicationDescriptor getApplicationDescriptor() {
            return iAppDesc;
        }

        public WebModuleDescriptor getWebModuleDescriptor() {
            return iWebModuleDesc;
        }


        /**
         * True only when internalExecute had to run CreateWebModuleCmd.
         */
        public boolean hasWebModuleCreated() {
            return iWebModuleCreated;
        }

        public String toString() {
            return "ad=[" + iAppDesc + "],wd=[" + iWebModuleDesc + "]";
        }
    }

    private ProducerStub producerStub;

    private Producer producer;

    /**
     * Fetched once from the consumer environment when the class loads and shared by all instances.
     */
    private static ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();
    
    /**
     * Null means internalExecute derives a default group from the producer ID.
     */
    private String groupID = null;

    /**
     * Shared trigger through which internalExecute fires created events for new web modules and
     * applications.
     */
    private static final PortletAdministrationEventListener portletAdminEvent = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

}
