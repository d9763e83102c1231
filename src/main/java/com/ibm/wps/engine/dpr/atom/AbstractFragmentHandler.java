package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

/**
 * An abstract base class for Atom fragment resolvers and Atom fragment event handlers.
 * 
 * <p>This class implements some commonly used functionality for Atom fragment resolvers and Atom fragment event
 * handlers.
 * 
 */
public abstract class AbstractFragmentHandler extends XMLReaderBase
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Company, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    		"(C) Copyright Sample Company 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
    		"or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";  //$NON-NLS-1$

    /** The logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractFragmentHandler.class);

    /** A SAX content handler for Atom markup. */
    protected final DefaultAtomContentHandler atomHandler;

    /** A helper for accessing SAX attributes. */
    protected final SaxAttributes attr;

    /** A character writer. */
    protected final CharWriter charWriter;

    /** The dependencies of the fragment handler. */
    protected final Context ctx;

    /**
     * An interface for the dependencies of an Atom fragment handler.
     * 
     */
    public interface Context
    {

        /**
         * Returns the {@link AtomXMLReaderFactory}.
         * 
         * @return
         *          the Atom XML reader factory
         * 
         */
        AtomXMLReaderFactory getAtomXMLReaderFactory();

        /**
         * Returns the {@link FragmentSelectionService}.
         * 
         * @return
         *          the fragment selection service
         * 
         */
        FragmentSelectionService getFragmentSelectionService();

        /**
         * Returns the {@link Identification}.
         * 
         * @return
         *          the identification service
         * 
         */
        Identification getIdentificationService();

        /**
         * Returns the {@link StateManagerService}.
         * 
         * @return
         *          the state manager service
         * 
         */
        StateManagerService getStateManagerService();

    }

    /**
     * Constructs a new abstract fragment handler.
     * 
     * @param args
     *             the dependencies of the fragment handler
     * @throws SAXException
     *                    thrown if the fragment handler could not be created
     * 
     */
    public AbstractFragmentHandler(Context args) throws SAXException
    {
        // The Context is dereferenced here before the other constructor runs, so it must not be
        // null; each handler built this way gets its own Atom content handler from the factory.
        this(args,args.getAtomXMLReaderFactory().createAtomContentHandler());
    }

    /**
     * Constructs a new abstract fragment handler.
     * 
     * @param args
     *             the dependencies of the fragment handler
     * @param atomHandler
     *                    a SAX content handler for Atom markup
     * @throws SAXException
     *                    thrown if the fragment handler could not be created
     * 
     */
    public AbstractFragmentHandler(Context args,
                                   DefaultAtomContentHandler atomHandler) throws SAXException
    {
        // Every string builder below resets and reuses this one writer, so calls on the same
        // instance must not overlap, and each result is taken with toString before the next call.
        this.attr = new SaxAttributes();
        this.charWriter = new CharWriter();
        this.ctx = args;
        this.atomHandler = atomHandler;
    }

    /**
     * Returns the Atom entry fragment URI for the given identifiers.
     * 
     * @param fragment
     *                the fragment identifier
     * @param page
     *             the page identifier
     * @return
     *        the Atom entry fragment URI
     * @throws SerializationException
     *                              thrown if the identifiers could not be serialized
     * 
     */
    protected String getFragmentURI(ObjectID fragment,
                                    ObjectID page) throws SerializationException
    {
        // Both identifiers are serialized before the shared writer is reset, so a
        // SerializationException here leaves the writer's previous content untouched.
        String fragmentSID = ctx.getIdentificationService().serialize(fragment);
        String pageSID = ctx.getIdentificationService().serialize(page);

        // The page comes before the fragment, the reverse of the parameter order: page SID "P" and
        // fragment SID "F" give "fragment:pm:oid:P@oid:F".
        this.charWriter.reset();
        this.charWriter.write("fragment:pm:oid:"); //$NON-NLS-1$
        this.charWriter.write(pageSID);
        this.charWriter.write("@oid:"); //$NON-NLS-1$
        this.charWriter.write(fragmentSID);
        return this.charWriter.toString();
    }

    /**
     * Returns the Atom entry fragment URL for the given state changes.
     * 
     * @param req
     *            the HTTP request
     * @param res
     *            the HTTP response
     * @param holder
     *               the state holder to be used for rendering the fragment
     * @param sel
     *            the selection
     * @return
     *         the Atom entry fragment URL
     * @throws StateException
     *                      thrown if the URL could not be generated
     * @throws ModelException
     *                      thrown if the URL could not be generated
     * @throws IOException
     *                     thrown if the URL could not be generated
     * 
     */
    protected EngineURL getFragmentURL(HttpServletRequest req,
                                       HttpServletResponse res,
                                       StateHolder holder,
                                       FragmentSelection sel) throws StateException, ModelException, IOException
    {
        // The logger is read once into a local so both trace checks use the same instance.
        final Logger logger = LOGGER;
        if (logger.isLogging(111)) {
            logger.entry(111, "getFragmentURL", sel); //$NON-NLS-1$
        }

        FragmentSelectionService service = this.ctx.getFragmentSelectionService();
        StateManager manager = this.ctx.getStateManagerService().getStateManager();
        SelectionAccessorFactory selAFactory = manager
                .getAccessorFactory(SelectionAccessorFactory.class);
        URLAccessorFactory urlAFactory = manager
                .getAccessorFactory(URLAccessorFactory.class);

        // The selection is written into the state controller of this new URL, not directly into
        // the holder passed in.
        EngineURL url = urlAFactory.newURL(req,res,holder,Constants.SMART_COPY);
        StateHolderController ctrl = url.getState();
        service.setFragmentSelection(selAFactory,ctrl,sel);

        // StateHelper.writeState serializes the whole state, so it is only evaluated when level
        // 111 is being logged.
        if (logger.isLogging(111)) {
            logger.exit(111,
                              "getFragmentURL",
                              "The generated fragment URL encodes the following state: " + StateHelper.writeState(ctrl)); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return url;
    }

    /**
     * Returns the Atom fragment URL for the specified document URI.
     * 
     * @param uri
     *            the URI of the document upon which the fragment is to be rendered
     * @param actionRequest
     *                      a flag indicating whether the target of the action request should be rendered
     * @param doNormalize
     *                    a flag indicating, whether or not the state should be normalized
     * @param portletMode
     *                    the portlet mode
     * @param windowState
     *                    the window state
     * @return
     *        the Atom fragment URL
     * @throws SerializationException
     *                              thrown if the fragment URL could not be created
     * 
     */
    protected String getFragmentURL(String uri,
                                    boolean actionRequest,
                                    boolean doNormalize,
                                    PortletMode portletMode,
                                    WindowState windowState) throws SerializationException
    {
        // Parameters are appended in a fixed order: normalize flag, portlet mode, then window
        // state. Values are written without escaping. For example, uri "x" with normalization and
        // mode "view" gives "?uri=x&ibm.web2.normalizeState=true&" followed by the mode parameter
        // name, "=" and "view".
        this.charWriter.reset();
        this.charWriter.write("?uri="); //$NON-NLS-1$
        this.charWriter.write(uri);
        if (doNormalize){
            this.charWriter.write("&"); //$NON-NLS-1$
            this.charWriter.write("ibm.web2.normalizeState"); //$NON-NLS-1$
            this.charWriter.write("="); //$NON-NLS-1$
            this.charWriter.write("true"); //$NON-NLS-1$
        }
        // A null portlet mode or window state leaves its parameter out entirely.
        if(portletMode != null){
            this.charWriter.write("&"); //$NON-NLS-1$
            this.charWriter.write(com.ibm.wps.state.services.selection.Constants.PORTLET_MODE_PARAMETER);
            this.charWriter.write("="); //$NON-NLS-1$
            this.charWriter.write(portletMode.toString());
        }
        if(windowState != null){
            this.charWriter.write("&"); //$NON-NLS-1$
            this.charWriter.write(com.ibm.wps.state.services.selection.Constants.WINDOW_STATE_PARAMETER);
            this.charWriter.write("="); //$NON-NLS-1$
            this.charWriter.write(windowState.toString());
        }
        return this.charWriter.toString();
    }

    /**
     * Returns true, if there is an earlier action.
     * 
     * @param req
     *            the HTTP request
     * @return
     *         true, if there is an earlier action, false otherwise
     * 
     */
    protected boolean isActionRequest(HttpServletRequest req)
    {
        // A missing attribute yields false. Any value other than a Boolean makes this cast throw
        // ClassCastException.
        Boolean isActionRequest = (Boolean) req.getAttribute("com.ibm.wps.engine.PortletActionRequest"); //$NON-NLS-1$
        return (isActionRequest!=null) && Boolean.TRUE.equals(isActionRequest);
    }

    /**
     * Returns a string representation of the dispose URL created by the given engine URL.
     * 
     * <p>The given engine URL instance is not disposed.
     * 
     * @param url
     *            the engine URL
     * @return
     *         the dispose method's URL
     * @throws StateException
     *                      thrown if the URL could not be serialized
     * @throws IOException
     *                     thrown if the URL could not be serialized
     * 
     */
    protected String writeDisposeURL(EngineURL url) throws StateException, IOException
    {
        // The dispose form is written into the shared writer and copied out as a string. The
        // engine URL stays undisposed, so the caller still owns it.
        this.charWriter.reset();
        return url.writeDispose(this.charWriter).toString();
    }

}
