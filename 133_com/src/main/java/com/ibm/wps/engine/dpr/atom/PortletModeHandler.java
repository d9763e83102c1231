package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.util.PortletHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 *  Generates minimal atom markup for portlet mode enumeration.
 */
public class PortletModeHandler extends XMLFilterImpl implements XMLReader, Constants, com.ibm.portal.resolver.atom.Constants, FeedConstants
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
					+ "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
					+ "US Government Users Restricted Rights - Use, duplication or "
					+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 *  Logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletModeHandler.class);

	/**
	 *  This interface provides the context in which this class is executing.
	 */
	public interface Context {
		/**
		 *  @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory
		 */
		public AtomXMLReaderFactory getAtomXMLReaderFactory();

		/**
		 *  @see com.ibm.wps.state.services.StateManagerService
		 */
		public StateManagerService getStateManagerService();
	}


	/**
     *  Internal InputSource which holds any objects required for processing.
     */
	protected static class InternalInputSource extends InputSource {
		protected final HttpServletRequest request;
    	protected final HttpServletResponse response;
    	protected final StateHolder stateHolder;
		protected final ContentPage contentPage;
		protected final PortletWindow portletWindow;

    	/**
    	 *  Creates a new instance.
    	 */
    	public InternalInputSource(HttpServletRequest request,
    							   HttpServletResponse response,
    							   StateHolder stateHolder,
    							   ContentPage contentPage,
    							   PortletWindow portletWindow)
    	{
    		this.request = request;
    		this.response = response;
    		this.stateHolder = stateHolder;
    		this.contentPage = contentPage;
    		this.portletWindow = portletWindow;
    	}

      public HttpServletRequest getRequest() { return request; }

      public HttpServletResponse getResponse() { return response; }

      public StateHolder getStateHolder() { return stateHolder; }

      public ContentPage getContentPage() { return contentPage; }

      public PortletWindow getPortletWindow() { return portletWindow; }
	}

	/**
	 *  Internal handler to which generated SAX events are delivered.
	 */
	protected final DefaultAtomContentHandler atomHandler;

	/**
	 *  Attribute list used to write out link attributes.
	 */
	protected final AttributesImpl attr = new AttributesImpl();

	/**
	 *  Writer used to cache character data.
	 */
	protected final CharWriter charWriter = new CharWriter();

	/**
	 *  Context in which a portlet mode atom generator is processing.
	 */
	protected final Context ctx;

	/**
	 *  Creates a new instance.
	 */
	public PortletModeHandler(final Context ctx) throws SAXException
	{
		this.ctx = ctx;
		this.atomHandler = this.ctx.getAtomXMLReaderFactory().createAtomContentHandler();
	}


	/**
	 * {@inheritDoc}
	 */
  public void parse(InputSource input) throws SAXException, IOException
  {
  	// The cast below fails with a ClassCastException if the input did not come from getInputSource
  	// and assertions are off.
  	assert atomHandler != null;
  	assert input instanceof InternalInputSource;

		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "parse()", input);

		// Parse out the input source
		InternalInputSource isrc = (InternalInputSource)input;
		HttpServletRequest request = isrc.getRequest();
		HttpServletResponse response = isrc.getResponse();
		StateHolder stateHolder = isrc.getStateHolder();
		ContentPage contentPage = isrc.getContentPage();
		PortletWindow portletWindow = isrc.getPortletWindow();

		try {
			// Setup the atom handler to rewrite as an atom feed with portlet mode links
			atomHandler.setContentHandler(this);
			// Only link elements are written between the start and the end of the document; no
			// feed or entry element wraps them.
			atomHandler.startDocument();

			// There is no null check on the portlet window here; a missing window fails at this
			// line.
			final ObjectID windowID = portletWindow.getId();
			// The list is ordered HELP, CONFIG, EDIT_DEFAULTS, EDIT, VIEW, and only the modes that
			// pass the checks are included. Walking it backwards writes VIEW first. With all modes
			// present and EDIT current, the links come out as VIEW, EDIT_DEFAULTS, CONFIG, HELP.
			List supportedModes = getSupportedModes(contentPage, portletWindow, request);

			// Get the portlet window's current mode and build a mutation link for every other supported mode
			final PortletMode currentMode = getPortletMode(stateHolder, windowID);

			// Process the supported modes in reverse order
			for (int i = supportedModes.size()-1; i >=0; --i) {
				final PortletMode mode = (PortletMode)supportedModes.get(i);
				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "parse()", "Processing portlet mode "+mode);
				}

				// No need for atom links to the current mode
				if (mode.equals(currentMode))
					continue;

				// Generate a portlet mode switch URL and its corresponding tag
				final String modeURL = getPortletModeURL(request,
														 response,
														 stateHolder,
														 windowID,
														 contentPage.getObjectID(),
														 mode);

				// Build a link tag with a 'portal:rel' of portlet-mode
				attr.clear();
				// The attribute list is shared and cleared before each link, so attributes from
				// the previous link never carry over.
				attr.addAttribute("portal:rel", "portlet-mode");
				// The mode's string form becomes the link title, which tells a client which mode
				// the link switches to.
				atomHandler.startLink(modeURL, "related", "application/xml", null, mode.toString(), null, attr);
				atomHandler.endLink();
			}
			atomHandler.endDocument();

		} catch (StateException e) {
			// Only StateException is wrapped; an IOException from building a URL propagates as it
			// is.
			throw new SAXException(e);
		}

		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "parse()");
	}

	/**
	 *  This method creates a new {@link InputSource} suitable for invoking the {@link #parse(InputSource)} method.
	 */
	public InputSource getInputSource(HttpServletRequest request,
									  HttpServletResponse response,
									  StateHolder stateHolder,
									  ContentPage contentPage,
									  PortletWindow portletWindow)
	{
		return new InternalInputSource(request, response, stateHolder, contentPage, portletWindow);
	}

	/**
	 *  Returns the portlet modes that are supported and allowed for the given portlet window; view mode is always included.
	 */
	protected List getSupportedModes(final ContentPage contentPage,
									 final PortletWindow portletWindow,
									 final HttpServletRequest request)
	{
		// VIEW is appended without any support or authorization check, so it is always offered
		// unless it is the current mode.
		List modeList = new ArrayList();
        if (isModeSupportedAndAllowed(PortletMode.HELP, contentPage, portletWindow, request)) {
            modeList.add(PortletMode.HELP);
        }
        if (isModeSupportedAndAllowed(PortletModeHelper.CONFIG_MODE, contentPage, portletWindow, request)) {
            modeList.add(PortletModeHelper.CONFIG_MODE);
        }
        if (isModeSupportedAndAllowed(PortletModeHelper.EDIT_DEFAULTS_MODE, contentPage, portletWindow, request)) {
            modeList.add(PortletModeHelper.EDIT_DEFAULTS_MODE);
        }
        if (isModeSupportedAndAllowed(PortletMode.EDIT, contentPage, portletWindow, request)) {
            modeList.add(PortletMode.EDIT);
        }
        modeList.add(PortletMode.VIEW);
        return modeList;
	}

	/** Checks if the given mode is supported by the portlet and allowed, and thus should be displayed.
     * @param mode the mode to query
     * @param portletWindow the portlet instance's window to check against.
     * @return true if the specified mode is supported and allowed for this portlet instance.
     */
    protected boolean isModeSupportedAndAllowed(final PortletMode mode,
    								 final ContentPage contentPage,
    								 final PortletWindow portletWindow,
    								 final HttpServletRequest request)
    {
		//check if mode is supported
		boolean supported = PortletHelper.supportsMode(portletWindow.getPortletDefinition().getId(), mode, request, true);
		//check if mode is allowed according to our model
		boolean allowedByNodeModel = PortletHelper.isAuthorized(RunData.from(request),
					contentPage,
					portletWindow,
					mode);
		// Both the support check and the authorization check are always evaluated before they are
		// combined.
		return supported && allowedByNodeModel;
    }


	/**
	 *  Returns a mutated URL that switches the given portlet window to the target mode.
	 */
	protected String getPortletModeURL(final HttpServletRequest request,
							 final HttpServletResponse response,
							 final StateHolder stateHolder,
							 final ObjectID windowID,
							 final ObjectID nodeID,
							 final PortletMode targetMode)
							 throws StateException, IOException
	{
		// The mode change is applied to the state of the new URL, not to the StateHolder that was
		// passed in.
		final StateManager stateManager = ctx.getStateManagerService().getStateManager();
		FragmentURLAccessorFactory factory = (FragmentURLAccessorFactory) stateManager.getAccessorFactory(FragmentURLAccessorFactory.class);

		// Fork the states and grab the new portlet accessor controller
		final EngineURL url = factory.newPortletWindowURL(request, response, stateHolder, windowID, nodeID, null);
		final PortletAccessorFactory accessorFactory = (PortletAccessorFactory)stateManager.getAccessorFactory(PortletAccessorFactory.class);
		final PortletAccessorController pac = accessorFactory.getPortletAccessorController(windowID, url.getState());

		try {
			// The controller is disposed in finally, so it is released even when setting the mode
			// throws, and always before the URL is written.
			pac.setPortletMode(targetMode);
		} finally {
			pac.dispose();
		}

		// Create an URL and return it
		charWriter.reset();
		// charWriter is shared by every call, so it is reset first; otherwise the previous URL's
		// text would come before this one.
		return url.writeDispose(charWriter).toString();
	}

	/**
     *  Returns the current portlet mode of the specified portlet window.
     */
	protected PortletMode getPortletMode(StateHolder stateHolder, ObjectID windowID) throws StateException
	{
		final StateManager stateManager = ctx.getStateManagerService().getStateManager();
		final PortletAccessorFactory portletAccessorFactory = (PortletAccessorFactory) stateManager.getAccessorFactory(PortletAccessorFactory.class);
		PortletAccessor portletAccessor = portletAccessorFactory.getPortletAccessor(windowID, stateHolder);
		// The accessor is only read and is disposed in finally, so it is released even when
		// reading the mode throws.
		try {
			return portletAccessor.getPortletMode();
		}
		finally {
			portletAccessor.dispose();
		}
	}

}
