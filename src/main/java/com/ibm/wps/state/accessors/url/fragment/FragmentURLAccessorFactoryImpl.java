/*
 * Builds fragment URLs that target either a portlet window or a layout node, with a chosen DOM
 * node selected inside it. The four public entry points all delegate to newFragmentURL, and differ
 * only in the uriShortcut and portletWindow flags. When no state holder is given, the state is
 * read from the request first. internalNewFragmentURL then derives a state controller, records the
 * selection either in the state's "frg" selection parameter or in a "uri" query parameter, and has
 * the URL accessor factory build the URL. Every factory and the object ID mapper are fetched from
 * the Context passed to the constructor, on each call.
 */
package com.ibm.wps.state.accessors.url.fragment;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.URIBuilder;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps no per-request state; the two instance fields are set once and shared by every call, and
 * each accessor obtained during a call is disposed before that call returns.
 */
public class FragmentURLAccessorFactoryImpl
    implements FragmentURLAccessorFactory, Constants
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
                                            + "(C) Copyright Example Corp. - All Rights reserved. "
                                            + "Use, duplication or disclosure "
                                            + "restricted by contract with Example Corp.";

    /**
     * Entry and exit traces below are built only when isLogging(111) returns true, so the state
     * dumps and URL strings cost nothing otherwise.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentURLAccessorFactoryImpl.class);

    /**
     * Source of all collaborators; factories are looked up again on every call rather than cached,
     * so lookup failures surface per call as NlsStateRuntimeException.
     */
    protected final Context context;

    /**
     * Used only by getSelectionURI to assemble the value of the "uri" query parameter.
     */
    protected final URIBuilder uriBuilder = new URIBuilder();

    /**
     * Supplies the accessor factories and the object ID mapper used by this factory.
     */
    public interface Context
    {
        /**
         * Used on every URL creation, to build the final EngineUrlEx from the prepared state
         * controller.
         */
        public URLAccessorFactoryEx getURLAccessorFactoryEx() throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException;

        /**
         * Consulted only when the caller passes no state holder, to read the state from the
         * request.
         */
        public StateAccessorFactory getStateAccessorFactory() throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException;

        /**
         * Consulted only when uriShortcut is false, since only then is the selection written into
         * the state.
         */
        public SelectionAccessorFactory getSelectionAccessorFactory() throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException;

        /**
         * Consulted only for portlet windows, when normalizeState copies that portlet's mode,
         * window state and parameters.
         */
        public PortletAccessorFactory getPortletAccessorFactory() throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException;

        /**
         * Turns object IDs into the strings placed in the "frg" parameter and in the "uri" query
         * parameter.
         */
        public ObjectIDMapper getObjectIDMapper();
    }

    /**
     * The context is not checked; a null context leads to a NullPointerException on the first URL
     * request.
     */
    public FragmentURLAccessorFactoryImpl(Context context)
    {
        this.context = context;
    }

    /*
     * @see com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory#newPortletWindowURL(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateHolder, com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID, com.ibm.portal.state.accessors.url.URLContext)
     */
    public EngineURL newPortletWindowURL(HttpServletRequest request, HttpServletResponse response, StateHolder state,
        ObjectID portletID, ObjectID selectionID, URLContext context)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException,
        StateNotInRequestException
    {
        // Portlet window variant without the shortcut, so the selection is stored in the state
        // rather than in a "uri" query parameter.
        return newFragmentURL(request, response, state, portletID, selectionID, context, false, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory#newPortletWindowURL(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateHolder, com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID, com.ibm.portal.state.accessors.url.URLContext, boolean)
     */
    public EngineURL newPortletWindowURL(HttpServletRequest request, HttpServletResponse response, StateHolder state,
        ObjectID portletID, ObjectID selectionID, URLContext context, boolean uriShortcut)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException,
        StateNotInRequestException
    {
        // Portlet window variant; uriShortcut is passed through unchanged.
        return newFragmentURL(request, response, state, portletID, selectionID, context, uriShortcut, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory#newLayoutNodeURL(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateHolder, com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID, com.ibm.portal.state.accessors.url.URLContext)
     */
    public EngineURL newLayoutNodeURL(HttpServletRequest request, HttpServletResponse response, StateHolder state,
        ObjectID layoutnodeID, ObjectID selectionID, URLContext context)
        throws InvalidConstantException, CannotCloneDocumentModelException, StateNotInRequestException,
        CannotCreateDocumentException
    {
        // Layout node variant: portletWindow is false, so the whole nominal state is smart-copied
        // instead of normalized.
        return newFragmentURL(request, response, state, layoutnodeID, selectionID, context, false, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory#newLayoutNodeURL(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateHolder, com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID, com.ibm.portal.state.accessors.url.URLContext, boolean)
     */
    public EngineURL newLayoutNodeURL(HttpServletRequest request, HttpServletResponse response, StateHolder state,
        ObjectID layoutnodeID, ObjectID selectionID, URLContext context, boolean uriShortcut)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException,
        StateNotInRequestException
    {
        // Layout node variant with the caller's choice of uriShortcut.
        return newFragmentURL(request, response, state, layoutnodeID, selectionID, context, uriShortcut, false);
    }

    /**
     * Creates a new fragment URL for the given layout node (may be any one, even portlets will be treated has having
     * nodes within a given (nplm) theme, i.e. the resource is handled exactly as a theme would be). Concerning the
     * portal state of the URL:
     * <ul>
     * <li>If state is <code>null</code> then the state will be deduced from the request (which then should be not
     * <code>null</code>).</li>
     * <li>If otherwise, the display modes of the layout node is <i>not</i> to copied over and it well will have it's
     * own display modes roughly set to VIEW/NORMAL.</li>
     * </ul>
     * 
     * @param request the current request
     * @param response the current response
     * @param holder the state holder containing the portal state to copy (may be <code>null</code>)
     * @param id the id to select (may be a grant parent)
     * @param selectionID the actual DOM node to select (has to be a child of the grand parent's state holder)
     * @param context the URL context to use by the URL accessor
     * @return a new fragment URL with the selection state updated to the selected DOM node
     * @throws InvalidConstantException if the layout node id references a location there is no layout document
     * @throws CannotCloneDocumentModelException if the selected DOM node cannot be cloned
     * @throws CannotCreateDocumentException if an empty document cannot be created
     * @throws StateNotInRequestException when state cannot be deduced from the request
     */
    protected EngineURL newFragmentURL(HttpServletRequest request, HttpServletResponse response, StateHolder holder,
        ObjectID id, ObjectID selectionID, URLContext urlContext, boolean uriShortcut, boolean portletWindow)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException,
        StateNotInRequestException
    {
        EngineURL url;

        if (holder != null)
        {
            url = internalNewFragmentURL(request, response, holder, id, selectionID, urlContext, uriShortcut,
                portletWindow);
        } else
        {
            // Throws StateNotInRequestException when the request carries no state; that exception
            // is passed on to the caller unchanged.
            StateHolder nominalState = getStateFromRequest(request);
            url = internalNewFragmentURL(request, response, nominalState, id, selectionID, urlContext, uriShortcut,
                portletWindow);
        }
        return url;
    }

    protected EngineURL internalNewFragmentURL(HttpServletRequest request, HttpServletResponse response,
        StateHolder holder, ObjectID id, ObjectID selectionID, URLContext urlContext, boolean uriShortcut,
        boolean portletWindow)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException
    {
        // These assertions only run with assertions enabled; otherwise a null argument fails
        // further down, in the accessor or mapper calls.
        assert request != null;
        assert response != null;
        assert holder != null;
        assert id != null;
        assert selectionID != null;

        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, "internalNewFragmentURL()", id, selectionID);
        }

        try
        {
            // The flag is negated: layout nodes (portletWindow false) get a SMART_COPY of the full
            // state, while portlet windows get normalizeState's empty copy carrying only that
            // portlet's own settings.
            StateHolderController controller = determineFragmentState(holder, id, !portletWindow);
            // With the shortcut on, the state gets neither a new selection nor an "frg" parameter;
            // both IDs travel in the "uri" query parameter added below instead.
            if (!uriShortcut)
            {
                setSelection(controller, id, selectionID, portletWindow);
            }
            URLAccessorFactoryEx urlAccessorFactory = this.context.getURLAccessorFactoryEx();
            EngineUrlEx url;
            // A null URL context selects the factory overload without a context; both overloads
            // receive the SMART_COPY clone constant.
            if (urlContext != null)
            {
                url = urlAccessorFactory.newURL(request, response, controller, urlContext,
                    com.ibm.portal.state.Constants.Clone.SMART_COPY);
            } else
            {
                url = urlAccessorFactory.newURL(request, response, controller,
                    com.ibm.portal.state.Constants.Clone.SMART_COPY);
            }
            if (uriShortcut)
            {
                // For example, a portlet window yields a value assembled from scheme
                // "fragment:pm", "oid", the encoded portlet ID and the encoded selection ID.
                url.addQueryParameter("uri", getSelectionURI(id, selectionID, portletWindow));
            }

            if (LOGGER.isLogging(111))
            {
            	// The URL is rendered to a string only for the exit trace.
            	String s = url.toString();
                LOGGER.exit(111, "internalNewFragmentURL()", s);
            }
            return url;
        } catch (UnknownAccessorTypeException ex)
        {
            throw new NlsStateRuntimeException(ex);
        } catch (CannotInsertSelectionNodeException ex)
        {
            throw new NlsStateRuntimeException(ex);
        } catch (CannotInstantiateAccessorException ex)
        {
            throw new NlsStateRuntimeException(ex);
        } catch (InvalidPortletModeException ex)
        {
            throw new NlsStateRuntimeException(ex);
        } catch (InvalidWindowStateException ex)
        {
            throw new NlsStateRuntimeException(ex);
        }
    }

    /**
     * Reads the current state holder through a state accessor obtained from the context. The
     * accessor is disposed in the finally block, so it is released both on success and when
     * getStateHolder throws StateNotInRequestException; the returned holder is used by the caller
     * after that disposal.
     */
    protected StateHolder getStateFromRequest(HttpServletRequest request)
        throws StateNotInRequestException
    {
        assert request != null;

        try
        {
            StateAccessorFactory factory = this.context.getStateAccessorFactory();
            StateAccessor accessor = factory.getStateAccessor();
            try
            {
                return accessor.getStateHolder(request);
            } finally
            {
                accessor.dispose();
            }
        } catch (UnknownAccessorTypeException ex)
        {
            throw new NlsStateRuntimeException(ex);
        } catch (CannotInstantiateAccessorException ex)
        {
            throw new NlsStateRuntimeException(ex);
        }
    }

    /**
     * Chooses how the URL's state is derived: true gives a SMART_COPY clone of the nominal state,
     * false gives the normalized copy built by normalizeState for the given ID.
     */
    protected StateHolderController determineFragmentState(StateHolder nominalState, ObjectID id, boolean smartCopy)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException,
        InvalidPortletModeException, InvalidWindowStateException, UnknownAccessorTypeException,
        CannotInstantiateAccessorException
    {
        StateHolderController controller;
        if (smartCopy)
        {
            controller = nominalState.newState(com.ibm.portal.state.Constants.Clone.SMART_COPY);
        } else
        {
            controller = normalizeState(nominalState, id);
        }

        return controller;
    }

    /**
     * Starts from an EMPTY_COPY of the nominal state and copies in only the settings of the
     * portlet with the given ID, if the nominal state lists it. Example: a portlet in EDIT mode
     * and MAXIMIZED state with parameter a=[1] yields a controller set to EDIT and MAXIMIZED, with
     * a=[1]. An ID not in the list, such as a layout node, leaves the empty copy unchanged.
     */
    protected StateHolderController normalizeState(StateHolder nominalState, ObjectID id)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException,
        InvalidPortletModeException, InvalidWindowStateException, UnknownAccessorTypeException,
        CannotInstantiateAccessorException
    {
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, "normalizeState()", StateHelper.writeState(nominalState));
        }

        StateHolderController controller = nominalState.newState(com.ibm.portal.state.Constants.Clone.EMPTY_COPY);

        // copy over portlet specific states
        PortletAccessorFactory portletAccessorFactory = this.context.getPortletAccessorFactory();
        // Reading happens on the nominal state, and writing happens on the new controller; the two
        // are never mixed.
        PortletListAccessor portletListAccessor = portletAccessorFactory.getPortletListAccessor(nominalState);
        try
        {
            // A portlet absent from the nominal state's portlet list contributes nothing, so no
            // portlet accessor is created for it.
            if (portletListAccessor.getPortlets().contains(id))
            {
                PortletAccessor portletAccessor = portletAccessorFactory.getPortletAccessor(id, nominalState);
                PortletAccessorController portletAccessorController = portletAccessorFactory.getPortletAccessorController(id,
                    controller);
                try
                {
                    // A set call is made only for a mode other than VIEW, so a portlet in VIEW
                    // gets no explicit mode entry in the new state.
                    PortletMode mode = portletAccessor.getPortletMode();
                    if (!PortletMode.VIEW.equals(mode))
                    {
                        portletAccessorController.setPortletMode(mode);
                    }
                    WindowState state = portletAccessor.getWindowState();
                    // Likewise, a set call is made only for a window state other than NORMAL.
                    if (!WindowState.NORMAL.equals(state))
                    {
                        portletAccessorController.setWindowState(state);
                    }
                    Map nominalParameters = portletAccessor.getParameters();
                    // An empty parameter map is skipped, so the controller's parameter map is not
                    // touched.
                    if (!nominalParameters.isEmpty())
                    {
                        portletAccessorController.getParameters().putAll(nominalParameters);
                    }
                } finally
                {
                    // Both accessors are disposed even if a mode or window state is rejected with
                    // InvalidPortletModeException or InvalidWindowStateException.
                    portletAccessor.dispose();
                    portletAccessorController.dispose();
                }
            }
        } finally
        {
            // The list accessor is released after the per-portlet accessors, whatever the outcome.
            portletListAccessor.dispose();
        }

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, "normalizeState()", StateHelper.writeState(controller));
        }
        return controller;
    }

    /**
     * Marks selectionID as the selected node in the given state and puts the encoded fragment ID
     * into the selection parameter "frg". Portlet windows get a second value "pw"; for example, an
     * ID mapped to "X" yields {"X", "pw"} for a portlet window and {"X"} for a layout node. An
     * existing "frg" entry is replaced by the put.
     */
    protected void setSelection(StateHolderController state, ObjectID id, ObjectID selectionID, boolean portletWindow)
        throws CannotInsertSelectionNodeException, UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        SelectionAccessorFactory factory = this.context.getSelectionAccessorFactory();
        SelectionAccessorController controller = factory.getSelectionAccessorController(state);
        try
        {
            controller.setSelection(selectionID);
            Map parameters = controller.getParameters();
            String encodedID = this.context.getObjectIDMapper().get(id);
            if (portletWindow)
            {
                parameters.put("frg", new String[] { encodedID, "pw" });
            } else
            {
                parameters.put("frg", new String[] { encodedID });
            }
        } finally
        {
            // The selection controller is disposed even when setSelection throws
            // CannotInsertSelectionNodeException.
            controller.dispose();
        }
    }

    /**
     * Encodes both IDs with the object ID mapper and joins them under scheme "fragment:pm" for
     * portlet windows or "fragment:lm" for layout nodes, with "oid" passed as the next part. The
     * result becomes the "uri" query parameter when the shortcut is used.
     */
    protected String getSelectionURI(ObjectID id, ObjectID selectionID, boolean portletWindow)
    {
        ObjectIDMapper objectIDMapper = this.context.getObjectIDMapper();

        String encodedObjectID = objectIDMapper.get(id);
        String encodedSelectionID = objectIDMapper.get(selectionID);

        String scheme;
        if (portletWindow)
        {
            scheme = "fragment:pm";
        } else
        {
            scheme = "fragment:lm";
        }
        return this.uriBuilder.assembleURI(scheme, "oid", encodedObjectID, encodedSelectionID);
    }

    /**
     * There is no cache or pooled accessor to release, so this is a deliberate no-op.
     */
    public void compact()
    {
        // nothing to do
    }
}
