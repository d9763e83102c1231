package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.Localized;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.SmallSet;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Writes atom links to the other portlet windows of a page, marking those
 * detected as dependent on the given portlet window.
 */
public class FragmentDependencyHandler extends XMLFilterImpl 
implements XMLReader, 
         FeedConstants,
		 Constants,
		 com.ibm.portal.resolver.atom.Constants {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, " + 
		"(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** Logger. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentDependencyHandler.class);
	
	/** Handler producing the atom events. */
    protected final DefaultAtomContentHandler atomHandler;
	
    /** Services used by this handler. */
	protected final Context ctx;
	
    /** Reused buffer for writing fragment URLs. */
    protected final CharWriter charWriter = new CharWriter();
	
    /** List collecting the layout controls of the page. */
    protected final List buffer = new ArrayList();
    
    /** Writes markup attributes. */
    protected final AttributesImpl attr = new AttributesImpl();
    
	/**
	 * Creates the handler using the given services.
	 */
	public FragmentDependencyHandler(final Context ctx) throws SAXException {
		super();
		this.ctx = ctx;
		
        // One atom handler is created per filter instance and reused by every parse call. A
        // SAXException from the factory propagates out of the constructor.
        this.atomHandler = this.ctx.getAtomXMLReaderFactory().createAtomContentHandler();
	}
	
	/** Holds transient render data. */
	protected static class InternalInputSource extends InputSource {
	    /**
	     * These fields hold per-request objects. A new input source is created for each parse via
	     * getInputSource.
	     */
	    protected final HttpServletRequest request;
	    protected final HttpServletResponse response;
	    protected final ContentPage contentPage;
	    protected final LayoutModel layoutModel;
	    protected final LayoutNode layoutNode;
	    
	    /**
	     * <code>InternalInputSource</code> constructor.
	     * @param request <code>HttpServletRequest</code> request.
	     * @param response <code>HttpServletResponse</code> response.
	     * @param contentPage <code>ContentPage</code> content page.
	     * @param layoutModel <code>LayoutModel</code> layout model.
	     * @param layoutNode <code>LayoutNode</code> layout node.
	     */
        public InternalInputSource(
                final HttpServletRequest request,
	            final HttpServletResponse response,
	            final ContentPage contentPage,
	            final LayoutModel layoutModel,
	            final LayoutNode layoutNode) {
            this.request = request;
            this.response = response;
            this.contentPage = contentPage;
            this.layoutModel = layoutModel;
            this.layoutNode = layoutNode;
        }
	    
	    /** @return <code>HttpServletRequest</code> request. */
        public HttpServletRequest getRequest() {
            return this.request;
        }
        
        /** @return <code>HttpServletResponse</code> response. */
        public HttpServletResponse getResponse() {
            return this.response;
        }
	    
	    /** @return <code>ContentPage</code> content page. */
	    public ContentPage getContentPage() {
	        return this.contentPage;
	    }
	    
	    /** @return <code>LayoutModel</code> layout model. */
	    public LayoutModel getLayoutModel() {
	        return this.layoutModel;
	    }
	    
	    /** @return <code>LayoutNode</code> layout node. */
	    public LayoutNode getLayoutNode() {
	        return this.layoutNode;
	    }
	}
	
    /**
     * @see XMLReader#parse(InputSource)
     */
    public void parse (final InputSource input) throws SAXException, IOException {
        assert this.atomHandler != null;
        // This is checked only when assertions are enabled. Otherwise a wrong input type fails
        // with ClassCastException at the cast below.
        assert (input instanceof InternalInputSource);
        
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "parse()", input);
		
		// Retrieve transient items like HttpServletRequest/HttpServletResponse.
        final InternalInputSource inputSource = (InternalInputSource) input;
        final HttpServletRequest request = inputSource.getRequest();
        final HttpServletResponse response = inputSource.getResponse();
        final ContentPage contentPage = inputSource.getContentPage();
        // contentPage must not be null. Its ID is read before any event is sent.
        final ObjectID contentPageId = contentPage.getObjectID();
        final LayoutNode layoutNode = inputSource.getLayoutNode();
        final LayoutModel layoutModel = inputSource.getLayoutModel();
        try {
            // Events from the atom handler are routed to this filter, which forwards them to the
            // content handler set on it.
            this.atomHandler.setContentHandler(this);
            
            // Feed boundary events.
            this.atomHandler.startDocument();
            
            // Links are only written for portlet windows.
            if (layoutNode instanceof PortletWindow) {
                // Collect the layout controls of the page.
                final List portletWindowIds = getPortletWindows(layoutModel, new ArrayList());
                
                // Include the links in the feed.
                includeDependencyLinks((PortletWindow)layoutNode, contentPageId, portletWindowIds, request, response);
            }
            
            // endDocument is written even when the node is not a portlet window, which yields a
            // feed with no links.
            this.atomHandler.endDocument();
        } catch(StateException e) {
        	// On state, model or detector failures, endDocument is not sent, so the downstream
        	// handler sees an unfinished document.
        	throw new SAXException(e);
        } catch (ModelException e) {
        	throw new SAXException(e);
        } catch (DependencyDetectorException e) {
        	throw new SAXException(e);
		}
        
        if (LOGGER.isLogging(111))
			LOGGER.exit(111, "parse()");
	}
    
    /**
     * Iterates the <code>LayoutModel</code> depth first to collect
     * all the layout controls.
     * @param layoutModel <code>LayoutModel</code> containing layout controls.
     * @param buffer <code>List</code> container for the layout controls.
     * @return the given list.
     */
    protected List getPortletWindows(
            final LayoutModel layoutModel,
            final List buffer) throws ModelException {
        // Matching layout controls are appended to the given list in depth-first pre-order, so
        // parents come before children.
        final TreeModelHelper.FilteredCollector filter = 
            new TreeModelHelper.FilteredCollector(new LayoutControlFilter(), buffer);
        // The walk starts at the model root, so every control on the page is collected, not only
        // those under the current node.
        TreeModelHelper.apply(layoutModel, layoutModel.getRoot(), filter, TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
        return buffer;
    }
    
    /**
     * Writes a link to each other portlet window, marked as dependent or other.
     * @param contextWindow <code>PortletWindow</code> window requesting linkage.
     * @param contentPageId <code>ObjectID</code> content page ID.
     * @param layoutControlIds <code>List</code> portlet windows of the page.
     * @param request <code>HttpServletRequest</code> request.
     * @param response <code>HttpServletResponse</code> response.
     */
    protected void includeDependencyLinks(
            final PortletWindow contextWindow,
            final ObjectID contentPageId,
            final List layoutControlIds,
            final HttpServletRequest request,
            final HttpServletResponse response) 
            throws DependencyDetectorException, StateException, IOException, SAXException {
        
        // Portlet windows detected as dependent.
        final Set set = 
            getDependentPortletWindows(new SmallSet(), contextWindow, contentPageId, layoutControlIds, request);
        
        Object searchObject;
        ObjectID windowId;
        String label;
        // Each window is compared by ID against the context window, so the requesting window never
        // links to itself.
        final ObjectID contextId = contextWindow.getId();
        

        // Link every portlet window of the page except the context window itself.
        for(int i = layoutControlIds.size() - 1; i >= 0; i--) {
            // The list is walked from the end, so links are written in reverse of the collection
            // order.
            searchObject = layoutControlIds.get(i);
            // Every collected layout control must be a PortletWindow. Any other kind fails this
            // cast.
            windowId = ((PortletWindow)searchObject).getId();
            
            // Detect/avoid self links.
            if (!windowId.equals(contextId)) {
                // The URL is built before the rel value is chosen because both branches link to
                // the same fragment URL.
                final String href = 
                    getFragmentURL(windowId, contentPageId, request, response);
                // The label is null when the window is not Localized.
                label = getFragmentTitle(request, searchObject);
                // Dependency is tested with the window object itself, not its ID, so the detector
                // must put the same objects from the list into the set.
                if (set.contains(searchObject)) {
                    // The attribute buffer is shared across links and cleared first, so each link
                    // carries exactly one portal:rel.
                    this.attr.clear();
                    this.attr.addAttribute(PORTAL_REL, REL_DEPENDENT_PORTLET);
                    // Both branches write rel "related" and type "application/xml". They differ
                    // only in the portal:rel value.
                    this.atomHandler.startLink(href, 
                            "related", 
                            "application/xml", 
                            null, 
                            label, 
                            null, 
                            this.attr);
                    this.atomHandler.endLink();
                } else {
                    this.attr.clear();
                    this.attr.addAttribute(PORTAL_REL, REL_OTHER_PORTLET);
                    this.atomHandler.startLink(href, 
                            "related", 
                            "application/xml", 
                            null, 
                            label, 
                            null, 
                            this.attr);
                    this.atomHandler.endLink();
                }
            }
        }
    }
    
    /**
     * Retrieves the localized title of the object as a human-readable label.
     * @param request <code>HttpServletRequest</code> providing the locales.
     * @param o object to label.
     * @return String human readable label, or null if the object is not localized
     */
    protected String getFragmentTitle(
    		final HttpServletRequest request,
            final Object o) {
    	// The title is resolved against the request's locales in their preference order.
    	if (o instanceof Localized)
    		return ctx.getLocalizedStringResolver().getTitle((Localized) o, request.getLocales());
        return null;
    }
    
    /**
     * Finds all dependent portlets using the PDD.
     * 
     * @param set container for detected portlets.
     * @param portletWindow portlet window to inspect.
     * @param layoutControlIds collection of portlet windows to inspect.
     * @return the given set.
     */
    protected Set getDependentPortletWindows(
            final Set set,
            final PortletWindow portletWindow, 
            final ObjectID contentPageId,
            final List layoutControlIds,
            final HttpServletRequest request) throws DependencyDetectorException {
        // The detector is fetched from the factory on each call.
        final DependencyDetectorFactory ddf = 
            this.ctx.getDependencyDetectorFactory();
        // The detector adds the dependent windows to the given set. The page ID, the window list
        // and the request are passed through unchanged.
        ddf.getDependencyDetector().execute(set, portletWindow, contentPageId, layoutControlIds, request);
        return set;
    }
    
    /**
     * Creates the fragment URL of a portlet window on the given page.
     * @param resourceId <code>ObjectID</code> portlet window identifier.
     * @param contentPageId <code>ObjectID</code> content page identifier.
     * @param request <code>HttpServletRequest</code> request.
     * @param response <code>HttpServletResponse<code> response.
     * @return String URL to the resource.
     * @throws StateException cannot identify the resource.
     * @throws IOException cannot write the URL.
     */
    protected String getFragmentURL(
            final ObjectID resourceId,
            final ObjectID contentPageId,
            final HttpServletRequest request,
            final HttpServletResponse response) throws StateException, IOException {
        final FragmentURLAccessorFactory accessorFactory = 
            (FragmentURLAccessorFactory) this.ctx.getStateManagerService().getStateManager()
                .getAccessorFactory(FragmentURLAccessorFactory.class);
        final EngineURL engineURL = 
            accessorFactory.newPortletWindowURL(request, response, null, resourceId, contentPageId, null);
        // The shared buffer is reset before each URL. The result is turned into a String before
        // the buffer is reused for the next window.
        this.charWriter.reset();
        // After writeDispose, the engine URL is not used again.
        return engineURL.writeDispose(this.charWriter).toString();
    }
    
    /**
     * Creates the input source to pass to <code>parse</code>.
     */
    public InputSource getInputSource(
            final HttpServletRequest request,
            final HttpServletResponse response,
            final ContentPage contentPage,
            final LayoutModel layoutModel,
            final LayoutNode layoutNode) {
        return new InternalInputSource(request, response, contentPage, layoutModel, layoutNode);
    }
    
    /**
     * Accepts layout controls only; used by <code>getPortletWindows</code>.
     */
    private static class LayoutControlFilter implements LocatorFilter {
        
        /**
         * @see com.ibm.portal.LocatorFilter#accept(java.lang.Object)
         */
        public boolean accept(final Object o) {
            // Only layout controls are collected. Containers are traversed but not added.
            return (o instanceof LayoutControl);
        }
    }
    
    /**
     * Defines the context required by this class.
     */
    public static interface Context {
        /** @return factory for atom content handlers. */
        public AtomXMLReaderFactory getAtomXMLReaderFactory();
        
        /** @return Factory for creating PDD instances. */
        public DependencyDetectorFactory getDependencyDetectorFactory();
        
        /** @return <code>LocalizedStringResolver</code> service. */
        public LocalizedStringResolver getLocalizedStringResolver();
        
        /** @return state manager service used to create fragment URLs. */
        public StateManagerService getStateManagerService();
    }
}
