package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.URIBuilder;

import java.io.IOException;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 *  This XML filter constructs an atom feed corresponding to the fragment of a content node in the current portal request.
 *  The feed entries represent the aggregated portlet windows of the node.
 *  If the current request is a portlet action request then atom links for state and dependency updates are also written into the feed for a client to consume.
 */
public class FragmentFeedHandler extends XMLFilterImpl implements FragmentAtomFeed, FragmentDependencyHandler.Context, FragmentEntryHandler.Context, StateHandler.Context, Constants, com.ibm.portal.resolver.atom.Constants, FeedConstants
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
					+ "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
					+ "US Government Users Restricted Rights - Use, duplication or "
					+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 *  Logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentFeedHandler.class);


    /**
     *  Internal InputSource which holds any objects required for rendering and state manipulation.
     */
    protected static class InternalInputSource extends InputSource {
    	protected final HttpServletRequest request;
    	protected final HttpServletResponse response;
    	protected final StateHolder stateHolder;
		protected final ContentPage contentPage;
		protected final LayoutModel layoutModel;
		protected final LayoutNode layoutNode;
		protected final Renderer layoutNodeRenderer;

    	/**
    	 *  Creates a new instance.
    	 */
    	public InternalInputSource(final HttpServletRequest request,
					final HttpServletResponse response,
					final StateHolder stateHolder,
					final ContentPage contentPage,
					final LayoutModel layoutModel,
					final LayoutNode layoutNode,
					final Renderer layoutNodeRenderer)
    	{
    		this.request = request;
    		this.response = response;
    		this.stateHolder = stateHolder;
    		this.contentPage = contentPage;
    		this.layoutModel = layoutModel;
    		this.layoutNode = layoutNode;
    		this.layoutNodeRenderer = layoutNodeRenderer;
    	}

      public HttpServletRequest getRequest() { return request; }

      public HttpServletResponse getResponse() { return response; }

      public StateHolder getStateHolder() { return stateHolder; }

      public ContentPage getContentPage() { return contentPage; }

      public LayoutModel getLayoutModel() { return layoutModel; }

      public LayoutNode getLayoutNode() { return layoutNode; }

      public Renderer getLayoutNodeRenderer() { return layoutNodeRenderer; }
    }

    /**
     *  Context in which this filter is operating.
     */
    public interface Context {
    	/**
    	 *  @see com.ibm.portal.resolver.atom.AtomXMLReaderFactory
    	 */
    	public AtomXMLReaderFactory getAtomXMLReaderFactory();

    	/**
    	 *  @see com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory
    	 */
    	public DependencyDetectorFactory getDependencyDetectorFactory();

    	/**
    	 *  @see com.ibm.portal.model.LocalizedStringResolver
    	 */
    	public LocalizedStringResolver getLocalizedStringResolver();

    	/**
    	 *  @see com.ibm.wps.state.services.StateManagerService
    	 */
    	public StateManagerService getStateManagerService();

    	/**
    	 *  @see com.ibm.portal.identification.Identification
    	 */
    	public Identification getIdentificationService();

    	/**
    	 *  @see com.ibm.wps.state.utils.URIBuilder
    	 */
    	public URIBuilder getURIBuilder();

    	/**
    	 *  @see javax.ccpp.ProfileFactory
    	 */
    	public ProfileFactory getProfileFactory();
    }

    /**
     *  Dependency handler.
     */
    protected final FragmentDependencyHandler dependencyHandler;

    /**
     *  Entry handler.
     */
    protected final FragmentEntryHandler entryHandler;

    /**
     *  State handler.
     */
    protected final StateHandler stateHandler;

    /**
     *  Atom handler.
     */
    protected final DefaultAtomContentHandler atomHandler;

    /**
     *  Context.
     */
    protected final Context ctx;

    /**
     *  Creates a new instance.
     */
    public FragmentFeedHandler(final Context ctx) throws SAXException
    {
        this.ctx = ctx;
        // The context must be stored before the sub-handlers are built, because each of them
        // receives this object as its context and reaches the services through the delegating
        // getters below, which all read ctx.
        this.atomHandler = this.ctx.getAtomXMLReaderFactory().createAtomContentHandler();
        // The dependency, entry and state handlers share this instance as their context, so they
        // all see the same factories and services.
        this.dependencyHandler = new FragmentDependencyHandler(this);
        this.entryHandler = new FragmentEntryHandler(this);
        this.stateHandler = new StateHandler(this);
    }

    /**
     *  {@inheritDoc}
     */
    public void parse(InputSource input) throws SAXException, IOException
    {
    	// These asserts run only when assertions are enabled; otherwise a foreign InputSource type
    	// fails at the cast below with a ClassCastException.
    	assert atomHandler != null;
    	assert input instanceof InternalInputSource;

		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "parse()", input);

		// Parse out the input source
		InternalInputSource isrc = (InternalInputSource)input;
		// The non-null checks in isValid apply only under assertions; with assertions off, a
		// missing object shows up later as a NullPointerException.
		assert isValid(isrc);

		// Get a cohort of request objects
		HttpServletRequest request = isrc.getRequest();
		HttpServletResponse response = isrc.getResponse();
		ContentPage contentPage = isrc.getContentPage();
		LayoutNode layoutNode = isrc.getLayoutNode();
		LayoutModel layoutModel = isrc.getLayoutModel();
		Renderer layoutNodeRenderer = isrc.getLayoutNodeRenderer();
		StateHolder stateHolder = isrc.getStateHolder();

		try {
			// The atom handler's SAX events are routed back through this filter, which passes them
			// on to whatever content handler the caller set on it.
			atomHandler.setContentHandler(this);
			atomHandler.startDocument();
			// The "portal" prefix must be mapped before the feed starts so that portal attributes
			// written by the sub-handlers resolve inside the feed element.
			atomHandler.startPrefixMapping("portal", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model");
			atomHandler.startFeed();
			// The feed id is the page's "oid" URI; a SerializationException from building it is
			// rethrown as a SAXException below.
			atomHandler.atomId(getPageURI(contentPage));

		    final String title = getPageTitle(request, contentPage);
		    // A null title leaves out the title element, but an empty title is still written; the
		    // subtitle, in contrast, is skipped for both null and empty text.
		    if (title != null)
		    	atomHandler.atomTitle(title);

		    final String description = getPageDescription(request, contentPage);
		    if (description != null && description.length() > 0) {
		    	atomHandler.atomSubtitle(description);
		    }

		    // Write out the atom timestamp
		    atomHandler.atomUpdated(System.currentTimeMillis());

		    final String selfRel = "self";
		    final String selfURI = ".";
		    final String selfMediaType = "application/xml";
			// The self link uses the relative URI ".", so it resolves against whatever address the
			// feed was fetched from.
			atomHandler.atomLink(selfURI, selfRel, selfMediaType, null, null, null);

			// See if this is an action request
			if (isActionRequest(request)) {
				// Calculate the dependency and write out the result
				dependencyHandler.setContentHandler(atomHandler.getInnerContentHandler());
				InputSource dependencyInput = dependencyHandler.getInputSource(request,
															  response,
															  contentPage,
															  layoutModel,
															  layoutNode);
				dependencyHandler.parse(dependencyInput);

				// Calculate the state mutations and write them out as links
				stateHandler.setContentHandler(atomHandler.getInnerContentHandler());
				InputSource stateInput = stateHandler.getInputSource(stateHolder);
				stateHandler.parse(stateInput);
			}

		    // See if markup should be rendered
		    if (renderMarkup(request)) {
				entryHandler.setContentHandler(atomHandler.getContentHandler());
				InputSource entryInput = entryHandler.getInputSource(request, response, stateHolder, contentPage, layoutNode, layoutNodeRenderer);
				entryHandler.parse(entryInput);
		    }

		    // End this feed and document
			atomHandler.endFeed();
			// Prefix mappings end after the feed element closes and before the document ends, so
			// they enclose the whole feed.
			atomHandler.endPrefixMapping("portal");
			atomHandler.endDocument();
		} catch (SerializationException e) {
			// Callers of parse see serialization failures only as SAXException, matching the
			// XMLReader signature.
			throw new SAXException(e);
		}

		// The exit trace is not written when an exception leaves parse.
		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "parse()");
    }

    /**
     *  This method creates a new {@link InputSource} suitable for invoking the {@link #parse(InputSource)} method.
     */
    public InputSource getInputSource(final HttpServletRequest request,
			  	   final HttpServletResponse response,
			  	   final StateHolder stateHolder,
			  	   final ContentPage contentPage,
			  	   final LayoutModel layoutModel,
			  	   final LayoutNode layoutNode,
			  	   final Renderer layoutNodeRenderer)
    {
    	// No checks are done here; parse accepts only an instance of this InternalInputSource
    	// type.
    	return new InternalInputSource(request,
    							  	   response,
    							  	   stateHolder,
    							  	   contentPage,
    							  	   layoutModel,
    							  	   layoutNode,
    							  	   layoutNodeRenderer);
    }

    /**
     *  Returns true if the given request is a portlet action request.
     */
    protected boolean isActionRequest(HttpServletRequest request)
    {
    	// A non-Boolean value under this attribute throws ClassCastException; a missing attribute
    	// or FALSE means "not an action request".
    	Boolean actionRequestFlag = (Boolean) request.getAttribute("com.ibm.wps.engine.PortletActionRequest");
    	if (actionRequestFlag != null && Boolean.TRUE.equals(actionRequestFlag))
    		return true;
    	return false;
    }

    /**
     *  Returns true if markup should be generated.
     */
    protected boolean renderMarkup(HttpServletRequest request)
    {
    	return true;
    }

    /**
     *  Returns true if the given input source is valid.
     */
    private boolean isValid(InternalInputSource src)
    {
    	// All seven request objects must be present for the input source to count as valid.
    	if (src.getLayoutModel() == null) return false;
    	if (src.getLayoutNode()  == null) return false;
    	if (src.getLayoutNodeRenderer() == null) return false;
    	if (src.getContentPage() == null) return false;
    	if (src.getRequest() == null) return false;
    	if (src.getResponse() == null) return false;
    	if (src.getStateHolder() == null) return false;
    	return true;
    }

    /**
     *  Returns the localized page title.
     */
    protected String getPageTitle(final HttpServletRequest request,
					      final ContentPage contentPage)
    {
    	final LocalizedStringResolver sres = ctx.getLocalizedStringResolver();
    	// The title is resolved against the request's locales, in the client's preference order;
    	// it may come back null.
    	final String title = sres.getTitle(contentPage, request.getLocales());
		return title;
    }

    /**
     *  Returns the localized page description.
     */
    protected String getPageDescription(final HttpServletRequest request,
					        final ContentPage contentPage)
    {
    	final LocalizedStringResolver sres = ctx.getLocalizedStringResolver();
    	final String description = sres.getDescription(contentPage, request.getLocales());
    	return description;
    }

	/** Returns the content node's URI.
	 *  <p>
	 *  This method serializes the node's object ID into an "oid" portal URI.
	 *  </p>
	 *  @return Returns the content node's URI.
	 */
    protected String getPageURI(final ContentPage contentPage) throws SerializationException
    {
    	Identification identService = ctx.getIdentificationService();
    	// The serialized object ID becomes the specific part of a URI with the "oid" scheme.
    	String oid = identService.serialize(contentPage.getObjectID());

		// Assemble the node identifier into the URI
		URIBuilder uriBuilder = ctx.getURIBuilder();
		return uriBuilder.assembleURI("oid", oid);
    }

    /**
     *  {@link Context#getAtomXMLReaderFactory}
     */
	public AtomXMLReaderFactory getAtomXMLReaderFactory()
	{
		// These delegating getters let this class serve as the Context for the dependency, entry
		// and state handlers.
		return ctx.getAtomXMLReaderFactory();
	}

	/**
     *  {@link Context#getDependencyDetectorFactory}
	 */
	public DependencyDetectorFactory getDependencyDetectorFactory()
	{
		return ctx.getDependencyDetectorFactory();
	}

	/**
     *  {@link Context#getLocalizedStringResolver}
	 */
	public LocalizedStringResolver getLocalizedStringResolver()
	{
		return ctx.getLocalizedStringResolver();
	}

	/**
     *  {@link Context#getStateManagerService}
	 */
	public StateManagerService getStateManagerService()
	{
		return ctx.getStateManagerService();
	}

	/**
	 *  {@inheritDoc}
	 */
	public Identification getIdentificationService()
	{
		return ctx.getIdentificationService();
	}

	/**
	 *  {@inheritDoc}
	 */
	public URIBuilder getURIBuilder()
	{
		return ctx.getURIBuilder();
	}

	/**
	 *  {@inheritDoc}
	 */
	public ProfileFactory getProfileFactory()
	{
		return ctx.getProfileFactory();
	}
}
