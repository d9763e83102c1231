/*
 * Writes portal URLs for content nodes and portlet windows into a caller's Writer, and answers
 * whether the manager's own portlet window is currently the solo portlet. Every write method takes
 * a fresh EngineURL from the shared URL factory and gets accessor controllers for that URL's state
 * holder from factories fetched once in the constructor. It then sets selection, portlet mode,
 * window state, render parameters, solo state or locale on that state, writes the URL out and
 * disposes the controllers. The String-key overloads turn keys into ObjectIDs through the
 * ObjectIDMapper and hand off to the ObjectID overloads. A StateException is rethrown as an
 * IOException, or as an IllegalStateException in isInPortalState, with the original kept as cause;
 * dispose releases the manager, parameter service and URL factory, so it belongs after the last
 * call.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.url.Constants;
import com.ibm.portal.portlet.service.url.Constants.PortalState;
import com.ibm.portal.portlet.service.url.PortalURLWriter;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContextEx;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.PortletWindowStateParameterService;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

/**
 * Holds no per-call state: each write method builds and disposes its own URL and controllers,
 * while every field below is final, set once in the constructor and only read afterwards.
 */
public class PortalURLWriterImpl implements PortalURLWriter {

    
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Examplecorp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
            "(C) Copyright Examplecorp 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.";

    /**
     * One logger shared by all instances. Each method checks isLogging(112) before building the
     * entry argument array, so the array is only allocated when that level is enabled.
     */
    private final static Logger cLogger = LogManager.getLogManager().getLogger(PortalURLWriterImpl.class);
    
    /**
     * Supplies the collaborators this writer is built from.
     */
    public static interface Context {

        /**
         * Read once in the constructor. The four accessor factories and the URL factory are
         * fetched from the returned manager there, and dispose releases it.
         */
        public PortletStateManager getPortletStateManager();
        /**
         * Used only in the constructor, to obtain the state parameter service for the same request
         * and response this writer stores.
         */
        public PortletStateParameterServiceHome getStateParameterServiceHome();
        /**
         * The request and response are kept in fields and are also passed as a pair to the
         * parameter service home in the constructor.
         */
        public PortletRequest getPortletRequest();
        public PortletResponse getPortletResponse();
        /**
         * Resolves the String keys taken by the key-based writePortletRenderURL overloads into the
         * ObjectIDs that the main overloads require.
         */
        public ObjectIDMapper getObjectIDMapper();
        /**
         * Read once. The stored flag then chooses the URL context in newURL for every URL this
         * writer creates.
         */
        public boolean allowRelativeURLs();
    }
    
    /**
     * Supplies the accessor factories and URL factory at construction. It also supplies the
     * current state holder and the portlet window id used by isInPortalState and by the
     * portal-state-only overload, and is released by dispose.
     */
    protected final PortletStateManager manager;
    /**
     * Scoped to the request and response given at construction. Writes that carry render
     * parameters ask it for a per-window service and dispose that service after use, never this
     * one; this one is only released in dispose.
     */
    protected final StateParameterService paramService;
    protected final PortletRequest request;
    protected final PortletResponse response;
    protected final ObjectIDMapper oidMapper;
    
    /**
     * The factories are fetched once from the manager and reused by every call. Each call asks
     * them for fresh controllers bound to that call's state holder and disposes those controllers,
     * not the factories.
     */
    protected final SelectionAccessorFactory selectionFactory;
    protected final LocaleAccessorFactory localeFactory;
    protected final PortletAccessorFactory portletFactory;
    protected final SoloAccessorFactory soloFactory;
    private final boolean allowRelativeURLs;
    
    /**
     * Creates each EngineURL in newURL. It is released in dispose together with the manager and
     * parameter service.
     */
    private final URLFactory urlFct;
    
    /**
     * Package-private, so instances are created from within this package. manager must be assigned
     * first because the four factory fields and urlFct are fetched from it. request and response
     * must be assigned before the parameter service lookup that uses them. A StateException from
     * any of these lookups leaves the constructor, and no writer is created.
     */
    PortalURLWriterImpl(Context context) throws StateException {
        manager = context.getPortletStateManager();
        oidMapper = context.getObjectIDMapper();
        request = context.getPortletRequest();
        response = context.getPortletResponse();
        selectionFactory = manager.getAccessorFactory(SelectionAccessorFactory.class);
        localeFactory = manager.getAccessorFactory(LocaleAccessorFactory.class);
        portletFactory = manager.getAccessorFactory(PortletAccessorFactory.class);
        soloFactory = manager.getAccessorFactory(SoloAccessorFactory.class);
        
        paramService = context.getStateParameterServiceHome().getStateParameterService(request, response);
        
        allowRelativeURLs = context.allowRelativeURLs();
        
        urlFct = manager.getURLFactory();
    }


    /**
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writeContentNodeRenderURL
     */
    public Writer writeContentNodeRenderURL(Writer out, ObjectID contentNodeOid) throws IOException {
        
        // With assertions enabled, a null argument fails here with an AssertionError. Without
        // them, the explicit checks below throw IllegalArgumentException instead. In both cases
        // the check runs before any URL is created.
        assert out != null;
        assert contentNodeOid != null;
        
        // Captured once, so the exit call in finally matches the entry call even if the log level
        // changes while the method runs.
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writeContentNodeRenderURL", new Object[]{out, contentNodeOid});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        // Declared outside the try so finally can reach it. It is still null if newURL or the
        // state lookup throws before the assignment.
        SelectionAccessorController selectionController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            // Only the selection is put on the URL's state. Nothing else is changed from what the
            // URL factory produced.
            selectionController.setSelection(contentNodeOid);
            // The return value is evaluated before finally runs. The selection controller is
            // therefore disposed only after the URL has been written to out.
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            // The interface method does not declare StateException, so it is wrapped. The message
            // is copied and initCause keeps the original exception for stack traces.
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            if (logging) {
                cLogger.exit(112, "writeContentNodeRenderURL");
            }
        }
    }

 
    /**
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writeContentNodeRenderURL(Writer, String)
     */
    public Writer writeContentNodeRenderURL(Writer out, String contentNodeKey) throws IOException {
        
        assert out != null;
        assert contentNodeKey != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writeContentNodeRenderURL", new Object[]{out, contentNodeKey});
        }
     
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeKey == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        // Same flow as the ObjectID overload, except that the key string goes straight to
        // setSelection. It is not first mapped through oidMapper, as the key-based portlet
        // overloads do.
        SelectionAccessorController selectionController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            selectionController.setSelection(contentNodeKey);
            // A StateException raised by setSelection or by writing reaches the caller only as an
            // IOException with that exception as cause.
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            if (logging) {
                cLogger.exit(112, "writeContentNodeRenderURL");
            }
        }
    }

    /**
     * @return EngineURL
     * @throws StateException 
     * <p>Creates a new <code>EngineURL</code> instance with the url context
     * constants.</p>
     */
    private EngineURL newURL() throws StateException {
        // With allowRelativeURLs true the URL is built with ALLOW_RELATIVE_URLS, and otherwise
        // with DISALLOW_RELATIVE_URLS. The flag is final, so every URL from one writer uses the
        // same context.
        final URLContextEx urlContext = allowRelativeURLs ?
            URLContextConstants.ALLOW_RELATIVE_URLS : URLContextConstants.DISALLOW_RELATIVE_URLS; 
        // Each call yields a new URL whose state holder the write methods then change. The URL is
        // used within a single write method and is written out there with writeDispose.
        return urlFct.newURL(urlContext, null);
    }
    
    /**
     * @param out
     * @param contentNodeOid
     * @param portletWindowOid
     * @param locale
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, ObjectID contentNodeOid, ObjectID portletWindowOid, Locale locale) throws IOException {
        
        assert out != null;
        assert contentNodeOid != null;
        assert portletWindowOid != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeOid, portletWindowOid, locale});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        if (portletWindowOid == null) {
            throw new IllegalArgumentException("The argument portlet window must not be null");
        }
        
        // All three controllers are declared up front so finally can dispose whichever of them
        // were obtained. All three are obtained before any state is set.
        SelectionAccessorController selectionController = null;
        PortletAccessorController portletController = null;
        LocaleAccessorController localeController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            // The portlet controller is bound to portletWindowOid, but no mode or window state is
            // set on it in this overload. It is still obtained and disposed.
            portletController = portletFactory.getPortletAccessorController(portletWindowOid, stateHolder);
            localeController = localeFactory.getLocaleAccessorController(stateHolder);
            
            selectionController.setSelection(contentNodeOid);
            // A null locale is allowed and leaves the URL's locale state as created. Only the
            // writer, content node and window are required.
            if (locale != null) {
                localeController.setLocale(locale);
            }
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            // Runs on success and on every exception path, releasing the controllers in the order
            // they were obtained, after the URL has been written.
            Disposer.dispose(selectionController);
            Disposer.dispose(portletController);
            Disposer.dispose(localeController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param contentNodeOid
     * @param portletWindowOid
     * @param stateParameter
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, ObjectID contentNodeOid, ObjectID portletWindowOid, Map<String, String[]> stateParameter) throws IOException {
        
        assert out != null;
        assert contentNodeOid != null;
        assert portletWindowOid != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeOid, portletWindowOid, stateParameter});
        }

        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        if (portletWindowOid == null) {
            throw new IllegalArgumentException("The argument portlet window must not be null");
        }
        
        // No locale controller is obtained here, only selection and portlet controllers. Render
        // parameters go through the parameter service rather than an accessor controller.
        SelectionAccessorController selectionController = null;
        PortletAccessorController portletController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            portletController = portletFactory.getPortletAccessorController(portletWindowOid, stateHolder);
            
            selectionController.setSelection(contentNodeOid);
            // Null and empty maps are treated alike: no per-window service is fetched and no
            // parameters are set. Example: a map holding "page" mapped to ["2"] is passed to
            // setParameters for this window and content node, on this URL's state holder.
            if (stateParameter != null && !stateParameter.isEmpty()) {
                // Looked up for this exact window and content node pair. The content node id given
                // here is the same one just set as the selection.
                final PortletWindowStateParameterService portletWindowStateParameterService = paramService.getPortletWindowStateParameterService(portletWindowOid, contentNodeOid);
                try {
                    portletWindowStateParameterService.setParameters(stateHolder, stateParameter);
                } finally {
                    portletWindowStateParameterService.dispose();
                }
            }
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            Disposer.dispose(portletController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param contentNodeOid
     * @param portletWindowOid
     * @param portalState
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
	public Writer writePortletRenderURL(Writer out, ObjectID contentNodeOid, ObjectID portletWindowOid, PortalState portalState) throws IOException {
        
        assert out != null;
        assert contentNodeOid != null;
        assert portletWindowOid != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeOid, portletWindowOid, portalState});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        if (portletWindowOid == null) {
            throw new IllegalArgumentException("The argument portlet window must not be null");
        }

        SelectionAccessorController selectionController = null;
        PortletAccessorController portletController = null;
        SoloAccessorController soloController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            portletController = portletFactory.getPortletAccessorController(portletWindowOid, stateHolder);
            // The solo controller is obtained even when portalState is null, and it is then
            // disposed without any change having been made.
            soloController = soloFactory.getSoloAccessorController(stateHolder);
            
            selectionController.setSelection(contentNodeOid);
            // SOLO marks this window as the solo portlet, and NORMAL passes the window to
            // setReturnSelection. A null state, or any other state, leaves solo state as it was.
            // Example: Constants.NORMAL with window W gives a URL whose solo state gets W through
            // setReturnSelection.
            if (portalState != null) {
	            if (Constants.SOLO.equals(portalState)) {
	                soloController.setSoloPortlet(portletWindowOid);
	            } else if (Constants.NORMAL.equals(portalState)) {
	                soloController.setReturnSelection(portletWindowOid);
	            }
            }
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            Disposer.dispose(portletController);
            Disposer.dispose(soloController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param contentNodeOid
     * @param portletWindowOid
     * @param portletMode
     * @param windowState
     * @param portalState
     * @param stateParameter
     * @param locale
     * @return the specified writer
     * @throws IOException
     * @throws PortletModeException
     * @throws WindowStateException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
	public Writer writePortletRenderURL(Writer out, ObjectID contentNodeOid, ObjectID portletWindowOid, PortletMode portletMode, WindowState windowState, PortalState portalState, Map<String, String[]> stateParameter, Locale locale) throws IOException, PortletModeException, WindowStateException {
        
        // Combines the single-purpose overloads in one call. Each optional argument that is null,
        // along with an empty parameter map, is skipped. Passing only the three required arguments
        // therefore sets the same state as the three-argument overload: just the selection.
        assert out != null;
        assert contentNodeOid != null;
        assert portletWindowOid != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeOid, portletWindowOid, portletMode, windowState, portalState, stateParameter, locale});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        if (portletWindowOid == null) {
            throw new IllegalArgumentException("The argument portlet window must not be null");
        }
        
        SelectionAccessorController selectionController = null;
        PortletAccessorController portletController = null;
        SoloAccessorController soloController = null;
        // Four controllers plus, when parameters are given, a per-window parameter service. Every
        // controller is released in finally, whichever step fails.
        LocaleAccessorController localeController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            portletController = portletFactory.getPortletAccessorController(portletWindowOid, stateHolder);
            soloController = soloFactory.getSoloAccessorController(stateHolder);
            localeController = localeFactory.getLocaleAccessorController(stateHolder);
            
            // State is applied in a fixed order: selection, mode, window state, render parameters,
            // solo state, locale. Exceptions other than StateException, such as
            // PortletModeException and WindowStateException, are not caught. They reach the caller
            // as they are, after finally has disposed the controllers.
            selectionController.setSelection(contentNodeOid);
            if (portletMode != null) {
                portletController.setPortletMode(portletMode);
            }
            if (windowState != null) {
                portletController.setWindowState(windowState);
            }
            if (stateParameter != null && !stateParameter.isEmpty()) {
                final PortletWindowStateParameterService portletWindowStateParameterService = paramService.getPortletWindowStateParameterService(portletWindowOid, contentNodeOid);
                try {
                    portletWindowStateParameterService.setParameters(stateHolder, stateParameter);
                } finally {
                    portletWindowStateParameterService.dispose();
                }
            }
            // Solo handling matches the portal-state overload: SOLO calls setSoloPortlet, NORMAL
            // calls setReturnSelection, and anything else is ignored.
            if (portalState != null) {
	            if (Constants.SOLO.equals(portalState)) {
	                soloController.setSoloPortlet(portletWindowOid);
	            } else if (Constants.NORMAL.equals(portalState)) {
	                soloController.setReturnSelection(portletWindowOid);
	            }
            }
            if (locale != null) {
                localeController.setLocale(locale);
            }
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            Disposer.dispose(portletController);
            Disposer.dispose(soloController);
            Disposer.dispose(localeController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param contentNodeOid
     * @param portletWindowOid
     * @param portletMode
     * @return the specified writer
     * @throws IOException
     * @throws PortletModeException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, ObjectID contentNodeOid, ObjectID portletWindowOid, PortletMode portletMode) throws IOException, PortletModeException {
        
        assert out != null;
        assert contentNodeOid != null;
        assert portletWindowOid != null;
        // Unlike the combined overload, the mode is required here, and a null mode is rejected
        // rather than skipped.
        assert portletMode != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeOid, portletWindowOid, portletMode});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        if (portletWindowOid == null) {
            throw new IllegalArgumentException("The argument portlet window must not be null");
        }
        
        if (portletMode == null) {
            throw new IllegalArgumentException("The argument portlet mode must not be null");
        }
        
        SelectionAccessorController selectionController = null;
        PortletAccessorController portletController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            portletController = portletFactory.getPortletAccessorController(portletWindowOid, stateHolder);
            
            selectionController.setSelection(contentNodeOid);
            // The mode is always set. A PortletModeException from it propagates unwrapped, because
            // only StateException is caught.
            portletController.setPortletMode(portletMode);
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            Disposer.dispose(portletController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param contentNodeOid
     * @param portletWindowOid
     * @param windowState
     * @return the specified writer
     * @throws IOException
     * @throws WindowStateException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, ObjectID contentNodeOid, ObjectID portletWindowOid, WindowState windowState) throws IOException, WindowStateException {
        
        assert out != null;
        assert contentNodeOid != null;
        assert portletWindowOid != null;
        // The window state is required in this overload, whereas the combined overload skips a
        // null window state.
        assert windowState != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeOid, portletWindowOid, windowState});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        if (portletWindowOid == null) {
            throw new IllegalArgumentException("The argument portlet window must not be null");
        }
        
        if (windowState == null) {
            throw new IllegalArgumentException("The argument window state must not be null");
        }
        
        SelectionAccessorController selectionController = null;
        PortletAccessorController portletController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            portletController = portletFactory.getPortletAccessorController(portletWindowOid, stateHolder);
            
            selectionController.setSelection(contentNodeOid);
            // A WindowStateException from setWindowState propagates as it is, while finally still
            // disposes both controllers.
            portletController.setWindowState(windowState);
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            Disposer.dispose(portletController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param contentNodeOid
     * @param portletWindowOid
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, ObjectID contentNodeOid, ObjectID portletWindowOid) throws IOException {
        
        assert out != null;
        assert contentNodeOid != null;
        assert portletWindowOid != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeOid, portletWindowOid});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        if (contentNodeOid == null) {
            throw new IllegalArgumentException("The argument content node must not be null");
        }
        
        if (portletWindowOid == null) {
            throw new IllegalArgumentException("The argument portlet window must not be null");
        }
        
        SelectionAccessorController selectionController = null;
        PortletAccessorController portletController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            
            selectionController = selectionFactory.getSelectionAccessorController(stateHolder);
            // The portlet controller is obtained and disposed, but no state is set on it. Only the
            // selection on the new URL is set by this overload.
            portletController = portletFactory.getPortletAccessorController(portletWindowOid, stateHolder);
            
            selectionController.setSelection(contentNodeOid);
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(selectionController);
            Disposer.dispose(portletController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param portalState
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
	public Writer writePortletRenderURL(Writer out, PortalState portalState) throws IOException {
        
        // Only the writer is required here. A null portalState writes a URL with no solo change.
        assert out != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, portalState});
        }
        
        if (out == null) {
            throw new IllegalArgumentException("The writer must not be null");
        }
        
        SoloAccessorController soloController = null;
        try {
            final EngineURL engineURL = newURL();
            final StateHolderController stateHolder = engineURL.getState();
            // The window is taken from the manager, not from an argument, so this overload always
            // acts on the portlet window that the manager reports.
            final ObjectID portletWindowOid = manager.getObjectID();
            soloController = soloFactory.getSoloAccessorController(stateHolder);
            
            // Unlike the window-specific overloads, NORMAL here calls removeSoloPortlet instead of
            // setReturnSelection, and no selection is set. Example: SOLO makes the manager's
            // window the solo portlet; NORMAL removes the solo portlet; any other state writes the
            // URL without a solo change.
            if (portalState != null) {
	            if (Constants.SOLO.equals(portalState)) {
	                soloController.setSoloPortlet(portletWindowOid);
	            } else if (Constants.NORMAL.equals(portalState)) {
	                soloController.removeSoloPortlet();
	            }
            }
            
            return engineURL.writeDispose(out);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        } finally {
            Disposer.dispose(soloController);
            if (logging) {
                cLogger.exit(112, "writePortletRenderURL");
            }
        }
    }

    /**
     * @param out
     * @param contentNodeKey
     * @param portletWindowKey
     * @param locale
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, String contentNodeKey, String portletWindowKey, Locale locale) throws IOException {
        
        // No explicit null checks here: a null key goes to oidMapper.get as it is. If a lookup
        // yields null while assertions are off, the delegate rejects the null id with
        // IllegalArgumentException.
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeKey, portletWindowKey, locale});
        }
        
        try {
            // Keys are mapped in a fixed order, content node first and then window. A
            // StateException from either lookup is wrapped into IOException here, and the delegate
            // wraps its own.
            final ObjectID contentId = oidMapper.get(contentNodeKey);
            assert contentId != null;
            final ObjectID portletId = oidMapper.get(portletWindowKey);
            assert portletId != null;
            // The delegate logs its own entry and exit, writes the URL and disposes the
            // controllers. This method only maps the two keys.
            return writePortletRenderURL(out, contentId, portletId, locale);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        }
    }
    
    /**
     * @param out
     * @param contentNodeKey
     * @param portletWindowKey
     * @param stateParameter
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, String contentNodeKey, String portletWindowKey, Map<String, String[]> stateParameter) throws IOException {
        
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeKey, portletWindowKey, stateParameter});
        }
        
        try {
            // Both keys are resolved before the parameter map is looked at. A failed lookup
            // therefore stops the write even when the map is null or empty.
            final ObjectID contentId = oidMapper.get(contentNodeKey);
            assert contentId != null;
            final ObjectID portletId = oidMapper.get(portletWindowKey);
            assert portletId != null;
            // The map is handed on unchanged, so the delegate's rule holds: null and empty maps
            // set no parameters.
            return writePortletRenderURL(out, contentId, portletId, stateParameter);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        }
    }

    /**
     * @param out
     * @param contentNodeKey
     * @param portletWindowKey
     * @param portalState
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, String contentNodeKey, String portletWindowKey, PortalState portalState) throws IOException {
        
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeKey, portletWindowKey, portalState});
        }
        
        try {
            // Same key mapping as the other key-based overloads; a lookup failure becomes an
            // IOException with the StateException as cause.
            final ObjectID contentId = oidMapper.get(contentNodeKey);
            assert contentId != null;
            final ObjectID portletId = oidMapper.get(portletWindowKey);
            assert portletId != null;
            // Solo handling happens in the delegate: SOLO, NORMAL, or no change for other or null
            // states.
            return writePortletRenderURL(out, contentId, portletId, portalState);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        }
    }

    /**
     * @param out
     * @param contentNodeKey
     * @param portletWindowKey
     * @param portletMode
     * @param windowState
     * @param portalState
     * @param stateParameter
     * @param locale
     * @return the specified writer
     * @throws IOException
     * @throws PortletModeException
     * @throws WindowStateException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, String contentNodeKey, String portletWindowKey, PortletMode portletMode, WindowState windowState, PortalState portalState, Map<String, String[]> stateParameter, Locale locale) throws IOException, PortletModeException, WindowStateException {
        
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeKey, portletWindowKey, portletMode, windowState, portalState, stateParameter, locale});
        }
        
        try {
            // Only the two keys are mapped. Every other argument passes to the combined ObjectID
            // overload unchanged, including nulls, which that overload skips.
            final ObjectID contentId = oidMapper.get(contentNodeKey);
            assert contentId != null;
            final ObjectID portletId = oidMapper.get(portletWindowKey);
            assert portletId != null;
            // PortletModeException and WindowStateException from the delegate pass through this
            // method, because only StateException is caught here.
            return writePortletRenderURL(out, contentId, portletId, portletMode, windowState, portalState, stateParameter, locale);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        }
    }

    /**
     * @param out
     * @param contentNodeKey
     * @param portletWindowKey
     * @param portletMode
     * @return the specified writer
     * @throws IOException
     * @throws PortletModeException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, String contentNodeKey, String portletWindowKey, PortletMode portletMode) throws IOException, PortletModeException {
        
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeKey, portletWindowKey, portletMode});
        }
        
        try {
            // The mode is not checked here. The delegate rejects a null mode with
            // IllegalArgumentException, or with AssertionError when assertions are on.
            final ObjectID contentId = oidMapper.get(contentNodeKey);
            assert contentId != null;
            final ObjectID portletId = oidMapper.get(portletWindowKey);
            assert portletId != null;
            return writePortletRenderURL(out, contentId, portletId, portletMode);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        }
    }

    /**
     * @param out
     * @param contentNodeKey
     * @param portletWindowKey
     * @param windowState
     * @return the specified writer
     * @throws IOException
     * @throws WindowStateException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, String contentNodeKey, String portletWindowKey, WindowState windowState) throws IOException, WindowStateException {
        
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeKey, portletWindowKey, windowState});
        }
        
        try {
            // The window state is validated by the delegate, not here. A null window state is
            // rejected there.
            final ObjectID contentId = oidMapper.get(contentNodeKey);
            assert contentId != null;
            final ObjectID portletId = oidMapper.get(portletWindowKey);
            assert portletId != null;
            return writePortletRenderURL(out, contentId, portletId, windowState);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        }
    }

    /**
     * @param out
     * @param contentNodeKey
     * @param portletWindowKey
     * @return the specified writer
     * @throws IOException
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#writePortletRenderURL
     */
    public Writer writePortletRenderURL(Writer out, String contentNodeKey, String portletWindowKey) throws IOException {
        
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "writePortletRenderURL", new Object[]{out, contentNodeKey, portletWindowKey});
        }
        
        try {
            // The simplest key form: after mapping, the delegate sets only the selection on the
            // new URL.
            final ObjectID contentId = oidMapper.get(contentNodeKey);
            assert contentId != null;
            final ObjectID portletId = oidMapper.get(portletWindowKey);
            assert portletId != null;
            return writePortletRenderURL(out, contentId, portletId);
        } catch (StateException e) {
            final IOException ioException = new IOException(e.getMessage());
            ioException.initCause(e);
            throw ioException;
        }
    }


    /**
     * @param portalState
     * @return boolean
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#isInPortalState
     */
    public boolean isInPortalState(PortalState portalState) {
        
        // Same assertion-then-check pattern as the write methods. A null state is rejected before
        // the solo accessor is fetched.
        assert portalState != null;
        
        final boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "isInPortalState", new Object[]{portalState});
        }
        
        if (portalState == null) {
            throw new IllegalArgumentException("The argument portalState must not be null");
        }
        
        SoloAccessor soloAccessor = null;
        try {
            // Reads the manager's current state holder, not a newly created URL, so the answer
            // depends on the manager's state and not on any URL this writer has written.
            soloAccessor = soloFactory.getSoloAccessor(manager.getStateHolder());
            final ObjectID soloOid = soloAccessor.getSoloPortlet();
            // True only when a solo portlet is set and it equals the manager's own window. If
            // another window is solo, this is false.
            final boolean inSoloState = soloOid != null && manager.getObjectID().equals(soloOid);
            // Returns true exactly when the two agree: SOLO while in solo state, or any other
            // state while not in solo state. Example: NORMAL while another portlet is solo gives
            // inSoloState false and SOLO.equals false, the XOR is false, so the result is true;
            // SOLO in that same case returns false.
            return !(PortalState.SOLO.equals(portalState) ^ inSoloState);
        } catch (StateException e) {
            // The interface method declares no checked exception, so a StateException becomes an
            // unchecked IllegalStateException, with the message copied and the original kept as
            // cause.
            final IllegalStateException state = new IllegalStateException(e.getMessage());
            state.initCause(e);
            throw state;
        } finally {
            Disposer.dispose(soloAccessor);
            if (logging) {
                cLogger.exit(112, "isInPortalState");
            }
        }
    }
    
    /**
     * @see com.ibm.portal.portlet.service.url.PortalURLWriter#dispose
     */
    public void dispose() {
        // Releases the three objects obtained in the constructor; the factories are not disposed
        // separately. Every write method and isInPortalState goes through manager or urlFct, so
        // this call belongs after the last of them.
        Disposer.dispose(manager);
        Disposer.dispose(paramService);
        Disposer.dispose(urlFct);
    }

}
