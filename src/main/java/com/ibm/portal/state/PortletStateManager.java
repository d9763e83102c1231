package com.ibm.portal.state;

import com.ibm.portal.Identifiable;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;

/**
 * This is the access class to the {@link com.ibm.portal.state.StateHolder} class
 * used within a certain context. It can be offered to other classes
 * and frameworks which supports a PortletStateManager to access the {@link com.ibm.portal.state.StateHolder}.
 *
 * @see com.ibm.portal.state.service.StateManagerService
 * @see com.ibm.portal.state.StateHolder
 */
public interface PortletStateManager
    extends StateManagerService, Identifiable
{
    /**
     * The requested interface sets the return type, so callers get a typed factory without a cast.
     * Unlike StateManager.getAccessorFactory, T is not bounded to AccessorFactory here, so any
     * Class compiles. The declared exceptions report an unknown type or a factory that cannot be
     * created.
     */
    public <T> T getAccessorFactory(Class<T> accessorFactoryIface1)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException;
        

// Portlet Target Controller Access
    /**
     * Get an handle of PortletTargetAccessorController instance associated with the state.
     *
     * @return {@link com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController}
     * that affects the state of this instance.
     */
    public PortletTargetAccessorController getPortletTargetAccessorController()
        throws StateNotWriteableException, StateNotInRequestException;

    /**
     * Get an handle of PortletTargetAccessorController instance associated with the state.
     *
     * @return {@link com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController}
     * that affects the state of this instance.
     */
    public PortletTargetAccessorController getPortletTargetAccessorController(StateHolderController state);

// Portlet Accessor Controller Access
    /**
     * Get an PortletAccessor instance associated with the currently active state.
     *
     * @return a {@link com.ibm.portal.state.accessors.portlet.PortletAccessor}
     */
    public PortletAccessor getPortletAccessor()
        throws StateNotInRequestException;

    /**
     * Get an PortletAccessor instance associated with the given state.
     *
     * @return a {@link com.ibm.portal.state.accessors.portlet.PortletAccessor}
     */
    public PortletAccessor getPortletAccessor(StateHolder state);

    /**
     * Get an PortletAccessorController instance associated with the state.
     *
     * @return a {@link com.ibm.portal.state.accessors.portlet.PortletAccessorController}
     * handle to affect the state of this instance.
     */
    public PortletAccessorController getPortletAccessorController(StateHolderController state);

// HTTP Request Target Access
    /**
     * Gets the state holder associated with the request.
     * 
     * @return the StateHolder of the current request
     *
     * @exception StateNotInRequestException if no state is associated with
     * the current request.
     */
    public StateHolder getStateHolder()
        throws StateNotInRequestException;


//// Resource URL access
    public ResourceURLAccessor newResourceURL()
        throws ResourceUrlException, StateNotInRequestException;

//// URL access
    /**
     * Creates a URL holding a document model for the state.
     *
     * @param policy the <code>Constants.Clone</code> policy characterizing
     *     the kind of document model to be created.
     *
     * @return a new URL.
     *
     * @exception CannotCloneDocumentModelException if the model could not be
     *     created as copy of model contained in this document.
     * @exception CannotCreateDocumentException if the document must be
     *     created because of a request to a freshly started process.
     *
     * @see com.ibm.portal.state.Constants.Clone
     */
    public EngineURL newURL(Constants.Clone policy)
        throws CannotCloneDocumentModelException, CannotCreateDocumentException,
               InvalidConstantException, StateNotInRequestException;

    /**
     * Creates a URL holding a document model for the given state.
     *
     * @param state {@link com.ibm.portal.state.StateHolder} to be issued by the created URL
     * @param policy the <code>Constants.Clone</code> policy characterizing
     *     the kind of document model to be created.
     *
     * @return a new URL.
     *
     * @exception CannotCloneDocumentModelException if the model could not be
     *     created as copy of model contained in this document.
     * @exception CannotCreateDocumentException if the document must be
     *     created because of a request to a freshly started process.
     *
     * @see com.ibm.portal.state.Constants.Clone
     */
    public EngineURL newURL(StateHolder state, Constants.Clone policy)
        throws CannotCloneDocumentModelException, CannotCreateDocumentException,
               InvalidConstantException;

    /**
     * Creates a URL holding a document model for the state. The given URLContext will
     * be considered when creating the new model.
     *
     * @param ctx {@link com.ibm.portal.state.accessors.url.URLContext} to be considered when creating the
     * new model
     * @param policy the <code>Constants.Clone</code> policy characterizing
     *     the kind of document model to be created.
     *
     * @return a new URL.
     *
     * @exception CannotCloneDocumentModelException if the model could not be
     *     created as copy of model contained in this document.
     * @exception CannotCreateDocumentException if the document must be
     *     created because of a request to a freshly started process.
     *
     * @see com.ibm.portal.state.Constants.Clone
     */
    public EngineURL newURL(URLContext ctx, Constants.Clone policy)
        throws CannotCloneDocumentModelException, CannotCreateDocumentException,
               InvalidConstantException, StateNotInRequestException;

    /**
     * Creates a URL holding a document model for the given state. The given URLContext will
     * be considered when creating the new model.
     *
     * @param state {@link com.ibm.portal.state.StateHolder} to be issued by the created URL
     * @param ctx {@link com.ibm.portal.state.accessors.url.URLContext} to be considered when creating the
     * new model
     * @param policy the <code>Constants.Clone</code> policy characterizing
     *     the kind of document model to be created.
     *
     * @return a new URL.
     *
     * @exception CannotCloneDocumentModelException if the model could not be
     *     created as copy of model contained in this document.
     * @exception CannotCreateDocumentException if the document must be
     *     created because of a request to a freshly started process.
     *
     * @see com.ibm.portal.state.Constants.Clone
     */
    public EngineURL newURL(StateHolder state, URLContext ctx, Constants.Clone policy)
        throws CannotCloneDocumentModelException, CannotCreateDocumentException,
               InvalidConstantException;
}
