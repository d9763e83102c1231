package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Pre-processor that evaluates the fragment and render selection parameters and stores the
 * selected layout node in the request.
 */
public class FragmentSelectionImpl implements PreProcessor, Constants {

    private static final String    COPYRIGHT                    = "Licensed Materials - Property of Sample Works, 5724-E76 and 5655-R17, (C) Copyright Sample Works 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    /** The package's logging facility. */
    private static final Logger    LOGGER                       = LogManager.getLogManager().getLogger(
                                                                        FragmentSelectionImpl.fragmentSelectionImplClass == null
                                                                                ? (FragmentSelectionImpl.fragmentSelectionImplClass = loadClass("com.ibm.wps.state.preprocessors.selection.FragmentSelectionImpl"))
                                                                                : FragmentSelectionImpl.fragmentSelectionImplClass);

    protected final ProcessingPhaseContext    context;
    protected final PortalStateManagerServiceHome stateManagerHome;
    protected final ContentModelHome          contentModelHome;

    private static final String    JNDI_NAME_CONTENT_MODEL_HOME = "portal:service/model/ContentModel";
    private static final String    JNDI_NAME_STATE_MANAGER_HOME = "portal:service/state/PortalStateManager";

    /**
     * Indicates the index of the fragment ID in the selection array.
     */
    private static final int       FRAGMENT_ID_INDEX            = 0;
    /**
     * Indicates the index of the render mode in the selection array.
     */
    private static final int       FRAGMENT_RENDERMODE_INDEX    = 0;
    /**
     * Indicates the index of the Is-PortletWindow flag in the selection array.
     */
    private static final int       IS_PORTLET_WINDOW_INDEX      = 1;

    /**
     * Instantiates an <code>FragmentSelectionImpl</code> object.
     * 
     * @param context
     *            <code>ProcessingPhaseContext</code> associated with this module
     * @throws IllegalStateException
     *             if the JNDI initialization goes wrong
     */
    public FragmentSelectionImpl(final ProcessingPhaseContext context) {
        // This constructor looks up both service homes through JNDI once, so process() never does
        // a lookup.
        this.context = context;

        try {
            final Context ctx = new InitialContext();
            this.stateManagerHome = (PortalStateManagerServiceHome) ctx.lookup(JNDI_NAME_STATE_MANAGER_HOME);
            this.contentModelHome = (ContentModelHome) ctx.lookup(JNDI_NAME_CONTENT_MODEL_HOME);
        } catch (NamingException ne) {
            // The checked NamingException becomes an unchecked IllegalStateException with the
            // original as its cause. A failed lookup therefore stops construction.
            final IllegalStateException ise = new IllegalStateException("One or several JNDI lookups failed.");
            ise.initCause(ne);
            throw ise;
        }
    }

    /**
     * Instantiates an <code>FragmentSelectionImpl</code> object with the given service homes.
     * 
     * @param context
     *            <code>ProcessingPhaseContext</code> associated with this module
     * @param stateManagerHome
     *            instance of the state manager service home
     * @param contentModelHome
     *            instance of the content model home
     */
    public FragmentSelectionImpl(final ProcessingPhaseContext context, PortalStateManagerServiceHome stateManagerHome, ContentModelHome contentModelHome) {
        // This constructor uses the given homes as they are and does no JNDI lookup, so no
        // instance here reads JNDI.
        this.context = context;
        this.stateManagerHome = stateManagerHome;
        this.contentModelHome = contentModelHome;
    }

    /**
     * Resolves the selected fragment and stores it in the request.
     * 
     * @param request
     *            the servlet request
     * @param controller
     *            the state holder controller
     * @throws PreProcessorException
     *             if anything goes wrong
     */
    public void process(final HttpServletRequest request, final StateHolderController controller) throws PreProcessorException {
        assert controller != null;
        assert request != null;

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "process()", request, StateHelper.writeState(controller));
        }

        try {
            final RunData rd = RunData.from(request);
            final HttpServletResponse response = rd.getResponse();

            // Both the accessor factory and the fragment work below need the service, and it is
            // disposed in the outer finally on every path.
            final StateManagerService stateManagerService = stateManagerHome.getPortalStateManagerService(request, response);

            try {
                // The factory class is resolved once and cached in a static field, as LOGGER is.
                final SelectionAccessorFactory saf = (SelectionAccessorFactory) stateManagerService.getAccessorFactory(selectionAccessorFactoryClass == null
                        ? (selectionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.selection.SelectionAccessorFactory"))
                        : selectionAccessorFactoryClass);
                final SelectionAccessorController sac = saf.getSelectionAccessorController(controller);

                String[] fragmentParameter;
                String[] renderParameter;

                try {
                    // getSelectionParameter removes "frg" and "render" from this map, so neither
                    // is still in the accessor's parameters afterwards.
                    final Map parameterMap = sac.getParameters();
                    // now get selection parameter
                    fragmentParameter = getSelectionParameter(parameterMap, "frg");
                    // check for "render" parameter. If present, then store it
                    // in the request
                    // as "render".
                    renderParameter = getSelectionParameter(parameterMap, "render");
                    // Only the first value of "render" is stored. An empty array counts as absent.
                    if ((renderParameter != null) && (renderParameter.length > 0)) {
                        request.setAttribute("render", renderParameter[0]);
                    }
                } finally {
                    // The controller is disposed as soon as the parameters are read, before any
                    // model lookups. The local parameter arrays stay usable after that.
                    sac.dispose();
                }

                // A present "frg" takes priority. The render-only branch below runs only when
                // "frg" is missing or empty.
                if ((fragmentParameter != null) && (fragmentParameter.length > 0)) {
                    final String fragmentId = fragmentParameter[FRAGMENT_ID_INDEX];
                    // A null first element is ignored without error: no attribute is set and the
                    // render fallback is skipped.
                    if (fragmentId != null) {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "process()", "Fragment ID (String representation): {0}", new Object[] { fragmentId });
                        }

                        // map the fragment ID string to an object ID
                        final ObjectID id = (ObjectID) context.getIdMapper().get(fragmentId);

                        // find the desired fragment
                        final LayoutNode node = getLayoutNode(id, getSelection(controller, saf), request, response);
                        // A fragment ID that does not resolve on the current page is an error, not
                        // a silent no-op.
                        if (node != null) {
                            // is it a portlet window? Test if there is
                            // something at that index
                            if ((node instanceof LayoutControl) && (fragmentParameter.length > IS_PORTLET_WINDOW_INDEX) && ("pw".equals(fragmentParameter[IS_PORTLET_WINDOW_INDEX]))) {
                                // The portlet-window flag needs a LayoutControl and the literal
                                // "pw" at index 1. For example, {"id", "pw"} sets it, while {"id"}
                                // or a container node does not.
                                request.setAttribute(FRAGMENT_SELECTION_PORTLET_WINDOW, Boolean.TRUE);
                            }

                            // store the found fragment in the request
                            request.setAttribute(FRAGMENT_SELECTION, node);
                        } else {
                            throw new NlsPreProcessorException(this);
                        }
                    }
                } else {
                    // no fragment given: for a render request use the root
                    // layout node of the current selection
                    if ((renderParameter != null) && (renderParameter.length > 0)) {

                        // find the desired fragment
                        final LayoutNode node = getLayoutNode(null, getSelection(controller, saf), request, response);
                        if (node != null) {
                            // store the found fragment in the request
                            request.setAttribute(FRAGMENT_SELECTION, node);
                        } else {
                            // With only "render" present, a selection that is not a page (or is
                            // missing) makes getLayoutNode return null, which is an error.
                            throw new NlsPreProcessorException(this);
                        }
                    }
                }

            } finally {
                stateManagerService.dispose();
            }

        } catch (StateException e) {
            // Exceptions already thrown as PreProcessorException above are rethrown as they are,
            // so they are not wrapped twice.
            if (e instanceof PreProcessorException) {
                throw (PreProcessorException) e;
            } else {
                throw new NlsPreProcessorException(this, e);
            }
        } catch (ModelException e) {
            throw new NlsPreProcessorException(this, e);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, "process()", "State after executing this preprocessor: {0}", new Object[] { StateHelper.writeState(controller) });
            LOGGER.exit(111, "process()");
        }
    }

    /**
     * Gets the <code>LayoutNode</code> specified by <code>fragmentId</code> from the
     * <code>LayoutModel</code> selected using <code>selection</code>.
     * 
     * @param fragmentId
     *            the fragment's ID
     * @param selection
     *            the selection
     * @param request
     *            the current servlet request
     * @param response
     *            the current servlet response
     * @return the specific layout node
     * @throws ModelException
     *             if anything goes wrong
     */
    private LayoutNode getLayoutNode(final ObjectID fragmentId, final ObjectID selection, final HttpServletRequest request, final HttpServletResponse response) throws ModelException {
        // The assertions state preconditions only. With assertions disabled, a null selection
        // reaches findByID unchecked.
        assert selection != null;
        assert request != null;
        assert response != null;

        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getLayoutNode()", fragmentId, selection);
        }

        // Null is returned when the selection does not resolve or is not of type PAGE; callers
        // treat that as failure.
        LayoutNode node = null;

        // get current content model
        final ContentModel contentModel = contentModelHome.getContentModelProvider().getContentModel(request, response);

        // get CurrentPage
        final ContentNode currentPage = (ContentNode) contentModel.getLocator().findByID(selection);

        // check for correct type of selection
        if ((null != currentPage) && ContentNodeType.PAGE.equals(currentPage.getContentNodeType())) {
            // now retrieve the desired LayoutNode instance
            final LayoutModel layoutModel = contentModel.getLayoutModel((ContentPage) currentPage);
            // A null fragmentId selects the root of the page's layout model. A non-null ID that is
            // not found yields null.
            if (fragmentId != null) {
                node = (LayoutNode) layoutModel.getLocator().findByID(fragmentId);
            } else {
                // no ID, hence use the root layout node
                node = (LayoutNode) layoutModel.getRoot();
            }
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "getLayoutNode()", node);
        }

        return node;
    }

    /**
     * Removes the named parameter from the parameter map and returns it.
     * 
     * @param parameterMap
     *            the selection parameters
     * @param parameterName
     *            the name of the parameter
     * @return String[] the parameter with that name
     */
    private String[] getSelectionParameter(final Map parameterMap, final String parameterName) throws StateException {

        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getFragmentSelection()", parameterMap, parameterName);
        }
        assert parameterMap != null;

        // define result
        String[] result = null;

        // get selection parameter
        result = (String[]) parameterMap.remove(parameterName);

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "getFragmentSelection()", result);
        }

        // Returns null when the parameter is absent. The entry is removed from the map, so a
        // second call for the same name also returns null.
        return result;
    }

    /**
     * Gets the selection.
     * 
     * @param controller
     *            the state holder controller
     * @param saf
     *            the selection accessor factory
     * @return the ID of the selected item
     */
    private ObjectID getSelection(final StateHolder controller, final SelectionAccessorFactory saf) throws StateException {
        assert controller != null;
        assert saf != null;

        // get state and selection accessor
        final SelectionAccessor sa = saf.getSelectionAccessor(controller);
        try {
            // The accessor is disposed in the finally block even after the value has been
            // returned.
            final ObjectID result = sa.getSelection();
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "getSelection()", result);
            }

            return result;
        } finally {
            sa.dispose();
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class fragmentSelectionImplClass;

    static Class selectionAccessorFactoryClass;

}
