package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.state.exceptions.CannotCreateMediatorException;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Base implementation holding the state manager and event broker services
 * 
 * 
 */
public abstract class DefaultSessionSuspendResumeService extends
        SessionSuspendResumeServiceImpl {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Whether to register with the event service on init
     */
    protected final boolean bRegister;

    /**
     * Pre-resolved event broker service
     */
    protected final EventBrokerService eventService;

    /**
     * Pre-resolved state manager service
     */
    protected final StateManagerService stateService;

    /**
     * @return the event broker service instance
     */
    protected static EventBrokerService defaultEventService(){
        // The result is cast, so a registered object of another type fails here with
        // ClassCastException.
        return (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
    }

    /**
     * @return the state manager service instance
     */
    protected static StateManagerService defaultStateManagerService() {
        return (StateManagerService) ServiceManager
                .getService(StateManagerService.class, true);
    }

    /**
     * @param stateService
     * @param eventService
     * @param bRegister 
     * @throws StateManagerException
     */

    public DefaultSessionSuspendResumeService(StateManagerService stateService,
            EventBrokerService eventService, boolean bRegister) throws StateManagerException {

        // The services are kept as passed in; the static default methods above are one way to
        // supply them.
        this.bRegister = bRegister;
        this.stateService = stateService;
        this.eventService = eventService;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CodecController getCodecController() throws StateManagerException {
        // Casts to StateManagerImpl, so this works only when the state manager service returns
        // that implementation; any other type gives a ClassCastException.
        return (CodecController) ((StateManagerImpl) stateService
                .getStateManager()).getCodecMapper();
    }

    /**
     * Resolves the codec id for the given name, falling back to the "cxml" codec if the name is not known
     */
    protected ObjectID getCodecObjectId(CodecController c, final String codecName) throws InvalidStringRepresentationException {
        ObjectID codecId;
        try {
            // An unknown codec name falls back to cxml. If cxml itself cannot be mapped, that
            // exception propagates to the caller.
            codecId = c.getMapper().get(codecName);
        } catch (InvalidStringRepresentationException e) {
            codecId = c.getMapper().get("cxml");
        }
        return codecId;
    }

    /**
     * The document factory the state manager was configured in
     * 
     * @return the document model factory
     * @throws StateManagerException
     */
    protected DocumentModelFactory getDocumentModelFactory()
            throws StateManagerException {
        // Uses the same cast as getCodecController. The factory is fetched again on every call
        // rather than cached.
        return ((StateManagerImpl) stateService.getStateManager())
                .getDocumentFactory();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DocumentInputMediator getInputMediator()
            throws StateManagerException {
        return getDocumentModelFactory().newInputMediator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DocumentOutputMediator getOutputMediator()
            throws StateManagerException, CannotCreateMediatorException {
        return getDocumentModelFactory().newOutputMediator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected StateManager getStateManager() throws StateManagerException {
        return stateService.getStateManager();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Factory getXmlFactory(String codecName)
            throws StateManagerException, UnknownCodecException,
            InvalidStringRepresentationException {

        CodecController cc = getCodecController();
        // The id is resolved with the cxml fallback first, so an unknown name yields the cxml
        // factory rather than an error.
        return cc.getFactory(getCodecObjectId(cc, codecName));
    }

    /**
     * Initializes without properties
     */
    @Override
    public void init() throws Exception {
        // The cast selects the init(Properties) overload; a bare null would be ambiguous with
        // init(String).
        init((Properties) null);
    }

    /**
     * @param namespace
     * @throws InvalidStringRepresentationException
     * @throws UnknownCodecException
     * @throws StateManagerException
     */
    public void init(String namespace) throws UnknownCodecException,
            InvalidStringRepresentationException, StateManagerException {

        // When registration is off, this does nothing at all: no codec lookup and no event
        // registration happen.
        if (bRegister)
            /*
             * invoke super with the event service and specific codec
             */
            init(eventService, namespace);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isResumeEnabled(HttpServletRequest request) {
        // Resume is never enabled for any request in this class.
        return false;
    }
}
