package com.ibm.wps.engine.tags;

import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.resolver.servlet.EmptyStateHolder;
import com.ibm.wps.state.accessors.url.StrategyNotInRequestException;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.docmanager.SerializationController;
import com.ibm.wps.state.docmanager.SerializedDocument;
import com.ibm.wps.state.nls.engine.tags.exceptions.NlsJspException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This portal state aware base tag is used to reference the state
 * for the current page.
 */
public class StateBaseTag implements Tag, java.io.Serializable
{
    /**
     * Variable containing the copyright notice.
     *
     */
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and " +
    	"5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP Schedule Contract with Example Corp."; 	
    	
    /**
     * Stored as a compile-time constant; enableStateBase is not initialised from it but computed
     * in setPageContext.
     */
    protected static final boolean DEFAULT_ENABLE_STATE_BASE = false;

	/**
	 * The URL is written between writePrefix and writeSuffix, so these two calls together make one
	 * complete base element.
	 */
	protected static/*HtmlTagWriter*/class HtmlTagWriter implements TagWriter
	{
		/* (non-Javadoc)
		 * @see com.ibm.wps.engine.tags.StateBaseTag.TagWriter#writePrefix(java.io.Writer)
		 */
		public void writePrefix(Writer out) throws IOException
		{
			out.write("<base href=\"");
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.wps.engine.tags.StateBaseTag.TagWriter#writeSuffix(java.io.Writer)
		 */
		public void writeSuffix(Writer out) throws IOException
		{
			out.write("\">");
		}
	}

	/**
	 * XHTML needs the base element closed as an empty element, so only the suffix differs from
	 * HTML.
	 */
	protected static/*XHtmlTagWriter*/class XHtmlTagWriter extends HtmlTagWriter
	{
		/* (non-Javadoc)
		 * @see com.ibm.wps.engine.tags.StateBaseTag.HtmlTagWriter#writeSuffix(java.io.Writer)
		 */
		public void writeSuffix(Writer out) throws IOException
		{
			out.write("\"/>");
		}
	}

	/**
	 * CHTML uses the same base syntax as HTML.
	 */
	protected/*CHtmlTagWriter*/ static class CHtmlTagWriter extends HtmlTagWriter
	{
		// Nothing changes.
	}
	
	/**
	 * The configuration key is the fully qualified name of this class.
	 */
	private static final String KEY_BASE_TAG_ENABLED_CONFIG =
		StateBaseTag.class.getName();

	/**
	 * Read from theme metadata; when the request has a theme, this value decides on its own and
	 * the configuration value is ignored.
	 */
	private static final String KEY_BASE_TAG_ENABLED_THEME =
		"com.ibm.portal.theme.hasBaseURL";
	
	/**
	 * Read once when the class is loaded, so later configuration changes need a restart; false
	 * when the parameter is missing.
	 */
	protected static final boolean isTagEnabled =
		Config.getParameters().getBoolean(KEY_BASE_TAG_ENABLED_CONFIG, false);
		
	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(StateBaseTag.class);
		
	/**
	 * Keys are lower case. Markup read from CC/PP is lower-cased before lookup, but markup from
	 * setMarkup is used as given and must already be lower case to match.
	 */
	protected static final Map<String, TagWriter> MARKUP2WRITER = getWriterMap();

	/**
	 * Lower-cases with the default locale; s must not be null.
	 */
	protected static String box(String s)
	{
		return s.toLowerCase();
	}
	
	/**
	 * Any markup not listed here gets no writer, so no base element is written for it.
	 */
	protected static Map<String, TagWriter> getWriterMap()
	{
		Map map = Collections.newHashMap();
		map.put(box("html"),new HtmlTagWriter());
		map.put(box("xhtml"), new XHtmlTagWriter());
		map.put(box("chtml"), new CHtmlTagWriter());
		
		return map;
	}
	
	private final PortalStateManagerServiceHome stateManagerServiceHome;
	
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	
	/**
	 * Supplies the services and factory this tag uses, so they can be passed in instead of taken
	 * from the engine singleton.
	 */
	public interface Parameters
	{
		public PortalStateManagerServiceHome getPortalStateManagerServiceHome();
		public ProfileFactory getProfileFactory();
		public PortalFriendlySelectionServiceHome
			getPortalFriendlySelectionServiceHome();
	}
	
    private static final long serialVersionUID = 1L;
    
    protected Tag parent;
	protected Writer out;
	
	/**
	 * Indicates if this stateful base tag is enabled,
	 * default is not enabled i.e. ignore this tag.
	 */
	protected boolean enableStateBase;
	
	/**
	 * Indicates if the logger is writing logs,
	 * default is not writing i.e. false.
	 */
	protected boolean bIsLogging;
	
	/**
	 * In order to transform its state to the page base,
	 * the tag has to store the state and fetch the document.
	 */
	protected SerializationController serCtrl;
	
	/**
	 * Reads the state that is transformed to the page state.
	 * 
	 * We will need to dispose this object if it is re-assigned.
	 */
	protected StateAccessor stateAccessor;

	/**
	 * The CC/PP profile factory to be used.
	 * 
	 */
	private final ProfileFactory profileFactory;
	private final PortalFriendlySelectionServiceHome friendlySelectionServiceHome;

	// Markup type; read from CC/PP if it was not set via the setter.
	protected String markup;

	// Storage method; "friendly" writes a friendly URL,
	// anything else writes the URL of the serialized document.
	private String storageMethod;
	
	public static final String METHOD_FRIENDLY =
		"friendly";
	
	/**
	 * Uses the engine-wide parameters.
	 */
	public StateBaseTag() { this(EngineTagParameter.SINGLETON); }

	public StateBaseTag(Parameters parameters)
	{
		this.profileFactory = parameters.getProfileFactory();
		this.stateManagerServiceHome =
			parameters.getPortalStateManagerServiceHome();
		this.friendlySelectionServiceHome =
			parameters.getPortalFriendlySelectionServiceHome();
	}
	
	/**
	 * Closes current tag.
	 */
    public int doEndTag()
    	throws JspException
    {
		return EVAL_PAGE;
    }
    
    /**
     * Serializes the current state and, if it becomes the global
     * base, writes its URL as the base href.
     * 
     */
    public int doStartTag()
    	throws JspException
    {
    	// Both are set only when setPageContext completed; otherwise the tag writes and serializes
    	// nothing.
    	if (stateAccessor != null && serCtrl != null)
        {
	    	try
	    	{
	    		StateHolder state = stateAccessor.getStateHolder(request);
	    		
	    		TagWriter tagWriter = this.getTagWriter();
	    		
	    		// Null when the tag is disabled or the markup has no writer. The state is still
	    		// serialized, with FALSE so that it cannot become the global base.
	    		if (tagWriter == null)
	    		{
	    			// Serialize the document, but not as the global base.
	    			SerializedDocument doc = serCtrl.add(state, Boolean.FALSE);
	    			    			
	    			if (bIsLogging)
	    	    	{
	    				LOGGER.text(110, "doStartTag",
	    					"The state {0} has been serialized to a document {1}, " +
	    					"but not as the global base, " +
	    					"because the markup {2} does not support the base-tag.",
	    					new Object[] { state, doc, markup });
	    	    	}
	    		}
    			else
	    		{
    			
		    		// Let's serialize the document.
		    		SerializedDocument doc = serCtrl.add(state, null);
		    		
		    		// Determine if we should write the base-tag to the page.
		    		if (doc.isGlobalBase())
		    		{
		        		// Let's write the base.
		        		tagWriter.writePrefix(out);
		        		
			        		// Write URL with Friendly URL.
			        		if (METHOD_FRIENDLY.equals(storageMethod))
			        		{
			        			// Add friendly URL to the HTML page.
			        			writeFriendlyURL(doc, out);
			        		}
			        		// Write URL of the serialized document.
			        		else
			        		{
			        			// Create a new URL and write it,
								// and the dispose will release the object.
					    		doc.newURL(request, response).writeDispose(out);
			        		}
			    		
		    			// Prefix, URL and suffix are written only when the controller made this
		    			// document the global base; otherwise nothing goes to the page.
		    			tagWriter.writeSuffix(out);
		    			
		    			if (bIsLogging)
		    	    	{
		    				LOGGER.text(110, "doStartTag",
		    					"The state {0} has been serialized to a global document {1}.",
		    					new Object[] { state, doc });
		    	    	}
		    		}
		    		else
		    		{
		    			if (bIsLogging)
		    	    	{
		    				LOGGER.text(110, "doStartTag",
		    					"The state {0} has been serialized to a document {1}, " +
		    					"but not as the global base, " +
		    					"because there was already a global document.",
		    					new Object[] { state, doc });
		    	    	}
		    		}
	    		}
	    	}
	    	catch (java.io.IOException ex)
	    	{
				// doStartTag may only throw JspException, so checked exceptions are wrapped.
				throw new JspException(ex);
			}
	    	catch (ModelException e)
			{
				// The exception is passed both as the cause and as the source of the national
				// language message.
				throw new NlsJspException(e, e);
			}
	    	catch (StateException e)
			{
				throw new NlsJspException(e, e);
			}
        }
		
		// The tag body is never evaluated.
		return SKIP_BODY;
    }

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#getParent()
	 */
	public Tag getParent()
	{
		return parent;
	}
	
	/**
	 * Lookup is an exact key match on markup; null when disabled or when markup is null or
	 * unknown.
	 */
	protected TagWriter getTagWriter()
	{
		if (enableStateBase)
		{
			if (bIsLogging)
	    	{
				LOGGER.text(112, "getTagWriter",
					"markup: [{0}]", new Object[] { markup });
	    	}
			
			return MARKUP2WRITER.get(markup);
		}
		else
		{
			return null;
		}
	}
	
    /**
     * This method is provided for each subclass
     * so that each one can have a default value.
     */
    protected boolean isBaseTagEnabled()
    {
    	// Used only when the request has no theme.
    	return isTagEnabled;
    }
    
    /**
     * A theme, when present, always overrides the configured default. A theme without the metadata
     * key disables the tag even when configuration enables it.
     */
    protected boolean isBaseTagEnabled(HttpServletRequest req)
    	throws ModelException
    {
		boolean bIsEnabled = this.isBaseTagEnabled();
		
		// Read the theme.
		Theme t = ThemeHelper.getInstance().getTheme(req);
		
		if (t != null)
		{
			Boolean b = internalIsBaseTagEnabled(t);
			bIsEnabled = b.booleanValue();
		}
		
		return bIsEnabled;
    	
    	
    }
    
	/**
	 * FALSE when the theme has no metadata or an empty value. Otherwise Boolean.valueOf applies,
	 * so only "true" in any letter case enables it, and any other text means false.
	 */
	private static final Boolean internalIsBaseTagEnabled(Theme theme)
	{
		Boolean bIsEnabled = Boolean.FALSE;

		if (theme instanceof MetaDataProvider)
        {
            MetaData metaData =
            	((MetaDataProvider)theme).getMetaData();

            if (metaData != null)
            {
                // The metadata value must be a String, or this cast throws ClassCastException.
                String str = (String)metaData.getValue(
                    KEY_BASE_TAG_ENABLED_THEME);
                    
                if (StringUtils.isStringNonEmpty(str))
                {
                    bIsEnabled = Boolean.valueOf(str);
                }
            }
        }
        
        return bIsEnabled;
	}
	
    /**
     * Clears everything set for one page so that a reused handler starts with no stale request,
     * writer or markup.
     */
    public void release()
    {
    	out = null;
    	parent = null;

    	request = null;
    	response = null;
    	
    	// It must be set to null so that
    	// the value will be read from CC/PP
    	// in the next setPageContext call.
    	markup = null;// Do not set it to HTML.
    	
    	// Null means the non-friendly path: the URL of the serialized document.
    	storageMethod = null;

    	// The controller is not disposed here, only released.
    	serCtrl = null;
    	
    	// Dispose the old context.
        stateAccessor = Disposer.dispose(stateAccessor);
    }
    
	/**
	 * In the JSP lifecycle attribute setters run after setPageContext, so this value replaces the
	 * markup read from CC/PP.
	 */
	public void setMarkup(String aMarkup)
	{
		if (bIsLogging)
    	{
			LOGGER.entry(112, "setMarkup", aMarkup);
    	}
		
		this.markup = aMarkup;
		
		if (bIsLogging)
    	{
			LOGGER.exit(112, "setMarkup");
    	}
	}
	
	/**
	 * Compared case-sensitively with METHOD_FRIENDLY; any other value, including null, writes the
	 * serialized document URL.
	 */
	public void setMethod(String aMethod)
	{
		if (bIsLogging)
    	{
			LOGGER.entry(112, "setMethod(aMethod)", aMethod);
    	}
		
		this.storageMethod = aMethod;
		
		if (bIsLogging)
    	{
			LOGGER.exit(112, "setMethod(aMethod)");
    	}
	}
	
	/**
     * Reads the request, response, serialization controller,
     * markup and state accessor for this tag.
     * 
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(final PageContext context)
    {
    	// Stays null until obtained, so the finally block disposes only a service that exists.
    	PortalStateManagerService psm = null;
    	
    	// A reused handler must not keep the controller or accessor of a previous page.
    	serCtrl = null;
    	stateAccessor = Disposer.dispose(stateAccessor);
    	
    	try
    	{
    		// Logging state is captured once per page context and reused by the other methods.
    		bIsLogging = LOGGER.isLogging(110);
    		
	    	request =
	    		(HttpServletRequest)context.getRequest();
	    	response =
	    		(HttpServletResponse)context.getResponse();
	    	psm =
	    		stateManagerServiceHome.getPortalStateManagerService(
					request,
					response);
	    	
	    	// The theme lookup can throw ModelException, which is wrapped below.
	    	this.enableStateBase = this.isBaseTagEnabled(request);
	    	
	    	if (bIsLogging)
	    	{
	    		LOGGER.text(110, "setPageContext",
	    			"enableStateBase is set to [{0}].",
	    			new Object[] { enableStateBase });
	    	}
	    	
	    	// Read the controller from the service.
	    	// We will always read this controller from the given request.
	    	{
	    		// Read the accessors from the service.
	    		UrlEncodingStrategyAccessorFactory urlEncStgyAccFctry =

		    			psm.getAccessorFactory(
		    				UrlEncodingStrategyAccessorFactory.class);
		    	
		    	// Read the accessor and hold a reference to its controller.
		    	serCtrl = urlEncStgyAccFctry.getUrlEncodingAccessor(request)
		    		.getSerializationController();
	    	}
	    	
	    	// Read the markup if it is not set.
	    	{
	    		// Construct a profile object for the given request.
		    	Profile p = profileFactory.newProfile(request);
		    	
				// Markup is null after construction or release, so CC/PP is consulted only when it
				// was not already set.
				if (this.markup == null)
		    	{
		    		// Read the markup from CC/PP.
		    		this.markup =
		    			box(CcppUtils.readStringAttribute("MarkupName", p));
		        
					if (bIsLogging)
			    	{
						LOGGER.text(112, "setPageContext",
							"markup read from CC/PP [{0}]", new Object[] { this.markup });
			    	}
		    	}
	    	}
	    	
	    	// The previous accessor was disposed at the start, so only one accessor is held at a
	    	// time.
	    	StateAccessorFactory stateAccFctry =

	    			psm.getAccessorFactory(
	    				StateAccessorFactory.class);
	    	
	    	stateAccessor =
	    		stateAccFctry.getStateAccessor();
	    			
	    	// Read out from the context.
	    	out = context.getOut();
    	}
    	catch(StrategyNotInRequestException snire)
    	{
    		// We just ignore it.
    		if (bIsLogging)
    		{
    			LOGGER.text(110, "setPageContext",
    				"The encoding strategy has not been initialized");
    		}
    		
    		// Returns with out not set for this page; doStartTag relies on its null checks for
    		// serCtrl and stateAccessor.
    		return;
    	}
    	catch (StateException e)
		{
			// setPageContext cannot throw checked exceptions, so they are rethrown unchecked.
			throw new NlsStateRuntimeException(e);
		}
    	catch (ModelException e) 
		{
			throw new RuntimeException(e);
		}
    	finally
    	{
    		// Dispose the service.
	    	if (psm != null)
	    	{
	    		// The service is disposed on every path; the controller and accessor taken from it
	    		// stay in use after this.
	    		psm.dispose();
	    		psm = null;	
	    	}
    	}
    }

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
	 */
	public void setParent(Tag parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Implemented once per supported markup and chosen through MARKUP2WRITER.
	 */
	private interface TagWriter
	{
		public void writePrefix(Writer out)
			throws IOException;
		
		public void writeSuffix(Writer out)
			throws IOException;
	}
	
	protected String toString(DocumentModel doc)
	{
		return StateHelper.writeState(doc);
	}
	
	/**
	 * Builds a friendly URL from EMPTY_COPY, sets only the page selection taken from the
	 * serialized document, and writes it followed by "/".
	 */
	private final void writeFriendlyURL(
		final SerializedDocument doc,
		final Writer out)
		throws ModelException, StateException, IOException
	{
		if (bIsLogging)
		{
			LOGGER.entry(112, "writeFriendlyURL(doc, out)");
		}

		// Adding URL using friendly URL.
		
		// Read the selection from the document.
		PortalFriendlySelectionService fss =
			this.friendlySelectionServiceHome.getPortalFriendlySelectionService(
				request,
				response);
		
		// Assertions are checked only when enabled; otherwise a null here fails on first use.
		assert fss != null;
		
		try
		{
			// Read the factory here.
			FriendlyURLFactory furlf = fss.getURLFactory();
			assert furlf != null;
			
			// Create a friendly URL.
			FriendlyURL furl = furlf.newURL(Constants.EMPTY_COPY);
			assert furl != null;
			
			// Read the portal state manager service.
			PortalStateManagerService pmSvcLo =
				this.stateManagerServiceHome.getPortalStateManagerService(
					request,
					response);
			assert pmSvcLo != null;
			
			try
			{
				// Read the accessor.
				SelectionAccessorFactory accessorFactory =

						pmSvcLo.getAccessorFactory(
							SelectionAccessorFactory.class);
				assert accessorFactory != null;
				
				// Wrap as a state holder.
				// And read the accessor.
				final DocumentModel model = doc.getModel();
				assert model != null;

				// Log the string form of the model.
				if (bIsLogging)
				{
					LOGGER.text(110, "writeFriendlyURL(doc, out)",
						"Base document model [{0}].", new Object[] { toString(model) });
				}

				// The model is wrapped in a state holder so the selection is read from the
				// serialized document, not from the request state.
				SelectionAccessor selectionAccessor =
					accessorFactory.getSelectionAccessor(
						new EmptyStateHolder()
						{
							public DocumentModel getModel()
							{
								return model;
							}
						});
				assert selectionAccessor != null;

				// Now read the selection.
				try
				{
					ObjectID oid = selectionAccessor.getSelection();
					
					// Without a selection the URL is written without one.
					if (oid != null)
					{
						if (bIsLogging)
						{
							LOGGER.text(110, "writeFriendlyURL(doc, out)",
								"Setting page selection to [{0}].", new Object[] { oid });
						}

						// Set the selection.
						furl.setSelection(oid);
					}
					else
					{
						if (bIsLogging)
						{
							LOGGER.text(110, "writeFriendlyURL(doc, out)",
								"No selection available.");
						}
						// No selection.
					}
				}
				finally
				{
					// Released even when getSelection throws.
					selectionAccessor.dispose();
					selectionAccessor = null;
				}
			}
			finally
			{
				pmSvcLo.dispose();
				pmSvcLo = null;
			}
			
			// Dispose here.
			furl.writeDispose(out)
				.write("/");
		}
		finally
		{			
			// Disposed last, after the URL built from its factory has been written.
			fss.dispose();
			fss = null;
		}

		if (bIsLogging)
		{
			LOGGER.exit(112, "writeFriendlyURL(doc, out)");
		}
	}
}
