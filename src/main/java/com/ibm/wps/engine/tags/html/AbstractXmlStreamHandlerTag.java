package com.ibm.wps.engine.tags.html;

import com.ibm.portal.Localized;
import com.ibm.portal.URL;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.portlet.service.model.PortletLocalizedContext;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.html.HtmlFactory;
import com.ibm.portal.resolver.xml.Constants;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.resolver.xml.XMLStreamHandler;
import com.ibm.portal.resolver.xml.exception.SAXIOException;
import com.ibm.portal.resolver.xml.exception.TransformerIOException;
import com.ibm.portal.resolver.xml.helper.LeafXMLStreamHandler;
import com.ibm.portal.tags.ResourceBundleKey;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.wps.state.streams.StreamUtils;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.BaseURL;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.Tag;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AbstractXmlStreamHandlerTag implements XMLStreamHandler, Tag, Constants, com.ibm.portal.resolver.html.Constants {
	
	public static final String ATTR_I18N = "i18n";
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private final static int DEFAULT_SCOPE = PageContext.PAGE_SCOPE;

	private final static String DEFAULT_URL_ATTR = "href";

	private static HtmlFactory HTML_FACTORY;

	private final static String KEY_CONTEXT = "{8C81D155-1D8E-4967-B8DD-932ED8B45B62}";

	private static PortalLocalizedContextHome locContextHome;
	
    /**
     * Forwards every event to the wrapped handler except startDocument and endDocument. A
     * transformed Source can then be written into the middle of the open document without starting
     * or ending a nested one.
     */
    private static final class InnerXMLStreamHandler extends LeafXMLStreamHandler {

		private InnerXMLStreamHandler(final XMLStreamHandler aHandler) {
			super(aHandler);
		}

    	/**
 	     * @see com.ibm.portal.resolver.xml.XMLStreamHandler#endDocument()
    	 */
    	@Override
		public final void endDocument() throws IOException {
    		// nothing
    	}

    	/**
    	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#startDocument()
    	 */
    	@Override
		public final void startDocument() throws IOException {
    		// nothing
    	}
    }
	
	private final static String LOG_CLASS = AbstractXmlStreamHandlerTag.class.getName();

	private final static Level LOG_LEVEL = Level.FINER;

	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final static UnmodifiableMap<String, ? extends String> URL_ATTRIBUTES = initUrlAttributes();

	private static XMLFactory XML_FACTORY;

	/**
	 * Maps an HTML element name to the attribute that holds its URL, for example form to action or
	 * script to src. Elements not listed here use href.
	 */
	private static final UnmodifiableMap<String, ? extends String> initUrlAttributes() {
		final Map<String, String> attributes = Collections.newHashMap();
		attributes.put("a", DEFAULT_URL_ATTR);
		attributes.put("link", DEFAULT_URL_ATTR);
		attributes.put("form", "action");
		attributes.put("base", DEFAULT_URL_ATTR);
		attributes.put("script", "src");
		attributes.put("img", "src");
		attributes.put("area", DEFAULT_URL_ATTR);
		attributes.put("input", "src");
		attributes.put("q", "cite");
		attributes.put("ins", "cite");
		attributes.put("del", "cite");
		return Maps.unmodifiableStringMap(attributes);
	}

	/**
	 * Created on first use and kept in a static field for all instances. The checked IOException
	 * is rethrown unchecked because callers do not declare it.
	 */
	private final static HtmlFactory staticGetHtmlFactory() {
		if (HTML_FACTORY == null) {
			try {
				HTML_FACTORY = (HtmlFactory)Platform.createInstance("com.ibm.portal.resolver.html.HtmlFactory", "com.ibm.wps.resolver.HtmlFactory", "class");
			}
			catch (final IOException e) {
				throw new RuntimeException(e);
			}
		}
		return HTML_FACTORY;
	}

	/**
	 * Same lazy static creation as the HTML factory, with the same unchecked rethrow.
	 */
	private final static XMLFactory staticGetXMLFactory() {
		if (XML_FACTORY == null) {
			try {
				XML_FACTORY = (XMLFactory)Platform.createInstance("com.ibm.portal.resolver.xml.XMLFactory", "com.ibm.wps.resolver.XMLFactory", "class");
			}
			catch (final IOException e) {
				throw new RuntimeException(e);
			}
		}
		return XML_FACTORY;
	}

	private Object condition;

	// Computed from the condition on the doStartTag() call.
	private boolean bEnabled;

	// Convenience flag for log entry guarding.
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private ContentHandler contentHandler;

	private XMLStreamHandler handler;

	private InnerXMLStreamHandler innerHandler;

	private ResettableWriter<? super Writer> leafWriter;

	private LocalizedContext locContext;

	private PageContext pageContext;

	private Tag parent;

	private AbstractXmlStreamHandlerTag rootTag;

	private Writer writer;
	
	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws IOException {
		handler.characters(ch, start, length);
	}

	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#characters(java.lang.String, int, int)
	 */
	public void characters(String data, int start, int length) throws IOException {
		handler.characters(data, start, length);
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "doEndTag()");
		}
		try {
			if (bEnabled) {
				// Mirrors doStartTag in reverse. The body is popped before endDocument so no
				// further page output reaches the handler. The request attribute is then removed
				// so a later tag in the same request becomes a new root and starts a fresh
				// document.
				if (rootTag == this) {
					pageContext.popBody();
					endDocument();
					pageContext.removeAttribute(KEY_CONTEXT, PageContext.REQUEST_SCOPE);
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doEndTag()", "Ending the document ...");
					}
				}
			}
		}
		catch (final IOException e) {
			throw new JspException(e);
		}
		finally {
			// Runs even when ending the document fails, so a pooled instance always starts its
			// next use enabled and without a condition.
			resetAttributes();
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "doEndTag()");
		}
		return Tag.EVAL_PAGE;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "doStartTag()");
		}
		final int iCode;
		// Evaluated once per start tag and kept for doEndTag, so both use the same decision even
		// if the condition changes in between.
		bEnabled = isEnabled();
		if (bEnabled) {
			try {
				// Only the root opens the document and redirects the body. startDocument must run
				// before pushBody, because once the body is pushed, everything the JSP writes goes
				// through the handler.
				if (rootTag == this) {
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", "Starting a new document ...");
					}
					startDocument();
					// After pushBody, pageContext.getOut() returns a JspWriter over the shared
					// writer. The write methods that use getOut() therefore emit into the XML
					// stream, not the raw response.
					pageContext.pushBody(writer);
				}
			}
			catch (final IOException e) {
				throw new JspException(e);
			}
			// The body is included directly, not buffered. The tag never receives body content of
			// its own.
			iCode = EVAL_BODY_INCLUDE;
		}
		else {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", "Skipping the body ...");
			}
			iCode = SKIP_BODY;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "doStartTag()", iCode);
		}
		return iCode;
	}

	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#endAttribute()
	 */
	public void endAttribute() throws IOException {
		handler.endAttribute();
	}

	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#endDocument()
	 */
	public void endDocument() throws IOException {
		handler.endDocument();
	}

	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#endElement()
	 */
	public void endElement() throws IOException {
		handler.endElement();
	}

	/**
	 * Returns the attribute for the specified key.
	 */
	protected Object getAttribute(final String aKey) {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getAttribute(key)", new Object[]{aKey});
		}
		// Scopes are searched page, request, session, application, and the first non-null value
		// wins. Session scope is skipped when the page has no session, since
		// PageContext.getAttribute rejects SESSION_SCOPE in that case.
		Object value = pageContext.getAttribute(aKey, PageContext.PAGE_SCOPE);
		if (value == null) {
			if ((value = pageContext.getAttribute(aKey, PageContext.REQUEST_SCOPE)) == null) {
				if ((value = (pageContext.getSession() != null) ? pageContext.getAttribute(aKey, PageContext.SESSION_SCOPE)
						: null) == null) {
					value = pageContext.getAttribute(aKey, PageContext.APPLICATION_SCOPE);
				}
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getAttribute(key)", value);
		}
		return value;
	}

	/**
	 * Returns the type of the specified attribute.
	 */
	protected String getAttributeType(final String aAttribute) {
		return null;
	}

	private final ContentHandler getContentHandler() throws SAXException, IOException {
		if (contentHandler == null) {
			// Created once per tag instance and reused. Its events go through the inner handler,
			// so transform results appear inline in the current document.
			contentHandler = getXMLFactory().createContentHandler(getInnerXMLStreamHandler());
		}
		return contentHandler;
	}

	protected HtmlFactory getHtmlFactory() {
		return staticGetHtmlFactory();
	}

	/**
	 * Returns the inner handler instance. 
	 * 
	 * <p>The handler strips the document lifecycle to allow the use of the default content handler. </p>
	 */
    private final InnerXMLStreamHandler getInnerXMLStreamHandler() {
    	if (innerHandler == null) {
    		innerHandler = new InnerXMLStreamHandler(this);
    	}
    	return innerHandler;
    }

    /**
     * Returns a locale instance for the specified value. 
     *
     * @param aValue an arbitrary object.
     * @return <code>null</code> indicates a conversion fault.
     */
    private final Locale getLocale(final Object aValue) {
    	final Locale value;
    	if (aValue instanceof Locale) {
    		value = (Locale)aValue;
    	}
    	else if (aValue != null) {
    		value = LocaleUtils.valueOf(aValue.toString());
    	}
    	else {
    		value = null;
    	}
    	return value;
    }

    /**
     * Returns the page localization context.
     */
    private final LocalizationContext getLocalizationContext(final PageContext aPageContext) {
    	assert aPageContext != null;
        return (LocalizationContext)Config.get(aPageContext, Config.FMT_LOCALIZATION_CONTEXT, PageContext.PAGE_SCOPE);
    }

	private final LocalizedContext getLocalizedContext() {
		if (locContext == null) {
			// Non-root tags delegate to the root, so the localized context is looked up once per
			// document and shared.
			if (rootTag == this) {
				locContext = getLocalizedContextHome().getLocalizedContext(pageContext);
			}
			else {
				locContext = rootTag.getLocalizedContext();
			}
		}
		return locContext;
	}

	/**
	 * Returns the resource home.
	 * @return the resource home.
	 */
    private final PortalLocalizedContextHome getLocalizedContextHome() {
    	// The JNDI lookup happens on first use and the result is cached for all instances. A
    	// naming failure is rethrown unchecked.
    	if (locContextHome == null) {
    		try {
    			locContextHome = (PortalLocalizedContextHome)new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome");
    		}
    		catch (final NamingException e) {
    			throw new RuntimeException(e);
    		}
    	}
    	return locContextHome;
    }

    /**
     * Returns the element name of the tag.
	 */
    protected String getName() {
    	return null;
    }
    
	/**
	 * @see javax.servlet.jsp.tagext.Tag#getParent()
	 */
	public Tag getParent() {
		return parent;
	}

	/**
	 * Returns the resource bundle containing localized objects.
	 */
	private final ResourceBundle getResourceBundle(final PageContext aPageContext) {
		assert aPageContext != null;
		final ResourceBundle bundle;
		// A JSTL localization context in page scope takes precedence. The portlet's default bundle
		// is used only without one. A null result makes callers skip the value instead of failing.
		final LocalizationContext context = getLocalizationContext(aPageContext);
		if (context != null) {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getResourceBundle(aPageContext)", "Returns the JSTL resource bundle.");
			}
			bundle = context.getResourceBundle();
		}
		else {
			final LocalizedContext locContext = getLocalizedContext();
			if (locContext instanceof PortletLocalizedContext) {
				bundle = ((PortletLocalizedContext)locContext).getResourceBundle();
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getResourceBundle(aPageContext)", "Returns the default bundle for the portlet.");
				}
			}
			else {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getResourceBundle(aPageContext)", "Unable to locate the bundle.");
				}
				bundle = null;
			}
		}
		return bundle;
	}

	/**
	 * This method resolves the root tag instance for the JSP.
	 * 
	 * <p>In addition, the root tag instance is used to host the XML writer.</p>
	 */
	private final AbstractXmlStreamHandlerTag getRootTag() throws IOException {
		// The first tag in a request registers itself under KEY_CONTEXT in request scope and
		// becomes the root. Every later tag in that request finds the root here and shares its
		// handler, leaf writer and writer, so all of them feed one XML document.
		AbstractXmlStreamHandlerTag root = (AbstractXmlStreamHandlerTag)pageContext.getAttribute(KEY_CONTEXT, PageContext.REQUEST_SCOPE);
		if (root == null) {
			if (bIsLogging) {
				LOGGER.entering(LOG_CLASS, "getRootTag()");
			}
			pageContext.setAttribute(KEY_CONTEXT, this, PageContext.REQUEST_SCOPE);
			root = this;
			leafWriter = new LeafWriter();
			leafWriter.reset(pageContext.getOut());
			// The leaf writer targets the JSP out current when the root is set up. The handler
			// serializes as "html" on top of it, and the XMLStreamHandlerWriter turns plain body
			// text into handler calls.
			handler = getXMLFactory().createXMLStreamHandler(leafWriter, "html"); 
			writer = new XMLStreamHandlerWriter(handler);
			if (bIsLogging) {
				LOGGER.exiting(LOG_CLASS, "getRootTag()");
			}
		}
		return root;
	}

    /**
     * Elements missing from URL_ATTRIBUTES, including a null name from the default getName(), fall
     * back to href.
     */
    private final String getUrlAttribute() {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "getUrlAttribute()");
    	}
    	String attribute = URL_ATTRIBUTES.get(getName()); 
    	if (attribute == null) {
    		attribute = DEFAULT_URL_ATTR;
    	}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "getUrlAttribute()", attribute);
    	}
    	return attribute;
    }
    
	/**
	 * Returns the stream writer instance.
	 */
	protected Writer getWriter() {
		return pageContext.getOut();
	}
    
	protected XMLFactory getXMLFactory() {
		return staticGetXMLFactory();
	}

	protected boolean isEnabled() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "isEnabled()");
		}
		final boolean bEnabled;
		// No condition means the body is rendered. A Boolean is used as is. Any other value is
		// parsed from its string form.
		if (condition instanceof Boolean) {
			bEnabled = ((Boolean)condition).booleanValue();
		}
		else if (condition != null) {
			bEnabled = StringUtils.booleanOf(condition.toString());
		}
		else {
			bEnabled = true;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "isEnabled()", bEnabled);
		}
		return bEnabled;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "release()");
		}
		// Drops every per-page reference, including the shared stream objects, so a released tag
		// holds nothing from its last request.
		condition = null;
		rootTag = null;
		handler = null;
		leafWriter = null;
		pageContext = null;
		writer = null;
		locContext = null;
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "release()");
		}
	}

	/**
	 * Reset the attributes.
	 */
	protected void resetAttributes() {
		condition = null;
		bEnabled = true;
	}

	/**
	 * Sets the conditional value for the body execution.
	 */
	public void setIf(final Object aCondition) {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "setIf(aCondition)", new Object[]{aCondition});
		}
		condition = aCondition;
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "setIf(aCondition)");
		}
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
	 */
	public void setPageContext(final PageContext aContext) {
		// Logging is re-checked per page context because a pooled tag instance may outlive a
		// change of log level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "setPageContext(aContext)", new Object[]{aContext});
		}
		try {
			pageContext = aContext;
			// Nested tags copy the root's stream objects here, so their start/end element and
			// attribute calls land in the same document as the root's.
			rootTag = getRootTag();
			handler = rootTag.handler;
			leafWriter = rootTag.leafWriter;
			writer = rootTag.writer;
		}
		catch (final IOException e) {
			throw new RuntimeException(e);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "setPageContext(aContext)");
		}
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
	 */
	public void setParent(final Tag aParent) {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "setParent(aParent)", new Object[]{aParent});
		}
		parent = aParent;
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "setParent(aParent)");
		}
	}

	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#startAttribute(java.lang.String, java.lang.String)
	 */
	public void startAttribute(final String aQName, final String aType) throws IOException {
		handler.startAttribute(aQName, aType);
	}

	/**
	 * Writes the value attribute.
	 */
    protected boolean startAttribute(final String aQName, final String aType, final Object aValue) throws IOException {
    	startAttribute(aQName, aType);
    	final boolean bResult;
    	// For "dir", a Locale value is written as its base text direction, not as the locale
    	// string.
    	if ("dir".equals(aQName) && (aValue instanceof Locale)) {
    		// Writes the direction based on the locale object.
    		bResult = writeDirection((Locale)aValue);
    	}
    	else {
    		// Writes the normal attribute.
    		bResult = write(aValue);
    	}
    	return bResult;
    }
    
	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#startDocument()
	 */
	public void startDocument() throws IOException {
		handler.startDocument();
	}

	/**
	 * @see com.ibm.portal.resolver.xml.XMLStreamHandler#startElement(java.lang.String)
	 */
	public void startElement(final String aQName) throws IOException {
		handler.startElement(aQName);
	}
	
    /**
     * Transforms the source with the specified result instance.
     */
    private final void transform(final Source aSource) throws TransformerException, SAXException, IOException {
		transform(aSource, new SAXResult(getContentHandler()));
    }
    
    /**
     * Transforms the source with the specified result instance.
     */
    private final void transform(final Source aSource, final Result aResult) throws TransformerException {
    	
    	// Transforms the source to the specified result instance.
    	final DisposableTransformer transformer = PooledIdentityTemplates.SINGLETON.newTransformer();
    	try {
    		transformer.transform(aSource, aResult);
    	}
    	finally {
    		transformer.dispose();
    	}
    }

    /**
     * Writes the source content.
     * 
     * @return <code>true</code> if the value was written.
     */
	private final boolean write(final InputSource aSource) throws IOException {
		assert aSource != null;
		return write(new SAXSource(aSource));
	}

    /**
     * Writes the node content.
     * 
     * @return <code>true</code> if the value was written.
     */
	private final boolean write(final Node aNode) throws IOException {
		assert aNode != null;
		return write(new DOMSource(aNode));
	}

	/**
     * Writes the specified value.
     * 
     * @return <code>true</code> if the value was written.
	 */
	protected boolean write(final Object aValue) throws IOException {
		// Dispatches on the runtime type. Unrecognized types go to StreamUtils on the current out.
		// A null value writes nothing and returns false.
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(aValue)", new Object[]{aValue});
		}
		final boolean bResult;
		if (aValue != null) {
			
			// Get the jsp output stream.
			final JspWriter out = pageContext.getOut();
			
			// Switch in based on the parameter type.
			if (aValue instanceof Locale) {
				
				// Write the locale object.
				bResult = write(out, (Locale)aValue);
			}
			else if (aValue instanceof Localized) {
				
				// Write the localized object.
				bResult = write(out, (Localized)aValue);
			}
			else if (aValue instanceof Map.Entry) {
				
				// Writes the map entry.
				final Map.Entry entry = (Map.Entry)aValue;
				final Object key = entry.getKey();
				if (key instanceof Locale) {
					
					// Writes the locale first.
					bResult = writeI18N((Locale)key);
					
					// Writes the value content.
					write(entry.getValue());
				}
				else {
					
					// Writes the entry normally.
					bResult = StreamUtils.write(out, aValue);
				}
			}
			else if (aValue instanceof ResourceBundleKey) {
				
				// Write the localized resource.
				bResult = write(out, (ResourceBundleKey)aValue);
			}
			else if (aValue instanceof Source) {
				
				// Write the source content.
				bResult = write((Source)aValue);
			}
			else if (aValue instanceof Node) {
				
				// Write the node content.
				bResult = write((Node)aValue);
			}
			else if (aValue instanceof InputSource) {
				
				// Write the source content.
				bResult = write((InputSource)aValue);
			}
			else {
				
				// Stream the content to jsp output stream.
				bResult = StreamUtils.write(out, aValue);
			}
		}
		else {
			bResult = false;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "write(aValue)", Boolean.valueOf(bResult));
		}
		return bResult;
	}
	
    /**
     * Writes the source content.
     * 
     * @return <code>true</code> if the value was written.
     */
	private final boolean write(final Source aSource) throws IOException {
		assert aSource != null;
		boolean bResult;
		try {
			transform(aSource);
			bResult = true;
		}
		catch (final SAXException e) {
			// SAX and transformer failures are rewrapped so this method, and everything that calls
			// it, only has to declare IOException.
			throw new SAXIOException(e);
		}
	    catch (final TransformerException e) {
	    	throw new TransformerIOException(e);
	    }
		return bResult;
	}
	
	/**
     * Writes the specified value.
     * 
     * @return <code>true</code> if the value was written.
	 */
	protected boolean write(final String aValue) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(aValue)", new Object[]{aValue});
		}
		final boolean bResult;
		// Nothing is written for a value that fails the non-empty check, and the method then
		// returns false.
		if (StringUtils.isStringNonEmpty(aValue)) {
			pageContext.getOut().write(aValue);
			bResult = true;
		}
		else {
			bResult = false;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "write(aValue)", Boolean.valueOf(bResult));
		}
		return bResult;
	}

	private final boolean write(final Writer aWriter, final Locale aLocale) throws IOException {
		final boolean bResult;
		if (aLocale != null) {
			aWriter.write(LocaleUtils.toStringForXml(aLocale));
			bResult = true;
		}
		else {
			bResult = false;
		}
		return bResult;
	}

	private final boolean write(final Writer aWriter, final Localized aLocalized) throws IOException {
		boolean bResult;
		if (aLocalized != null) {
			// The localized context picks the title and its locale as one entry. Without an entry,
			// nothing is written.
			final Map.Entry localized = getLocalizedContext().getLocalizedTitle(aLocalized);
			if (localized != null) {
				bResult = write(aWriter, (String)localized.getValue(), (Locale)localized.getKey());
			}
			else {
				bResult = false;
			}
		}
		else {
			bResult = false;
		}
		return bResult;
	}

	/**
	 * Writes the specified resource to the specified writer.
	 * 
	 * @param aWriter the stream output.
	 * @param aKey the resource key.
	 * @return <code>true</code> if the value was written.
	 */
	private final boolean write(final Writer aWriter, final ResourceBundleKey aKey) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(aOut, aValue)", new Object[]{aKey});
		}
		final boolean bResult;
		final ResourceBundle bundle = getResourceBundle(pageContext);
		if (bundle != null) {
			
			// Writes the property value.
			bResult = write(aWriter, StringUtils.getString(aKey.name(), bundle));
		}
		else {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(aOut, aValue)", "Unable to locate the bundle, skipping the value.");
			}
			bResult = false;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "write(aOut, aValue)", Boolean.valueOf(bResult));
		}
		return bResult;
	}

	private final boolean write(final Writer aWriter, final String aValue) throws IOException {
		aWriter.write(aValue);
		return true;
	}

	private final boolean write(final Writer aWriter, final String aValue, final Locale aLocale) throws IOException {
		// The locale's i18n attributes are written before the text.
		writeI18N(aLocale);
		aWriter.write(aValue);
		return true;
	}

    /**
     * Adds the URL attribute.
     * 
     * @param aURL the portlet URL.
     */
    private final void writeAttribute(final BaseURL aURL) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aURL)", new Object[]{aURL});
    	}
    	// The attribute name depends on the element, for example action for a form or src for an
    	// img. The false argument asks the portlet URL not to XML-escape its output.
    	startAttribute(getUrlAttribute(), "CDATA");
    	aURL.write(getWriter(), false);
    	endAttribute();
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aURL)");
    	}
    }

	/**
	 * Write the language attributes associated with the locale.
	 * 
	 * @param aLocale the locale.
	 */
    private final void writeAttribute(final Locale aLocale) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttribute(aLocale)", new Object[]{aLocale});
    	}
    	final String xml = LocaleUtils.toStringForXml(aLocale);
		startAttribute("lang", "NMTOKEN");
    	write(xml);
		endAttribute();
		startAttribute("xml:lang", "NMTOKEN");
		write(xml);
		endAttribute();
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttribute(aLocale)");
    	}
    }

    /**
     * Adds the text direction attribute.
     * 
     * @param aDirection the base direction. 
     */
    private final void writeAttribute(final LocalizedContextHome.BASE_TEXT_DIRECTION aDirection) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aDirection)", new Object[]{aDirection});
    	}
		startAttribute("dir", "NMTOKEN");
		write(aDirection.toString());
		endAttribute();
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aDirection)");
    	}
    }

    /**
     * Adds the simple key pair.
     */
    private final void writeAttribute(final Map.Entry<?, ?> aEntry) throws IOException {
    	assert aEntry != null;
    	// The key's toString() becomes the attribute name. Null values are dropped by the callee,
    	// so a null value produces no attribute at all, while a null key fails here.
    	writeAttribute(aEntry.getKey().toString(), aEntry.getValue());
    }

    /**
     * Adds the resource bundle key.
     */
    private final void writeAttribute(final ResourceBundleKey aKey) throws IOException {
    	assert aKey != null;
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aKey)", new Object[]{aKey});
    	}
    	final ResourceBundle bundle = getResourceBundle(pageContext);
    	if (bundle != null) {
    		write(StringUtils.getString(aKey.name(), bundle));
    	}
    	else {
    		if (bIsLogging) {
    			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAttributes(aKey)", "No bundle found, skipping the attribute.");
    		}
    	}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aKey)");
    	}
    }

    /**
     * Write the attribute with the specified name and value.
     * 
	 * @param aQName the name of the attribute.
	 * @param aValue the value of the attribute.
     */
    private final void writeAttribute(final String aQName, final Object aValue) throws IOException {
    	assert aQName != null;
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttribute(aQName, aValue)", new Object[]{aQName, aValue});
    	}
    	if (aValue != null) {
    		writeAttribute(aQName, getAttributeType(aQName), aValue);
    	}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttribute(aQName, aValue)");
    	}
    }

    /**
     * Writes the localized object.
     * 
     * @param aQName the qualified name.
     * @param aType the attribute type.
     * @param aLocalized the localized value.
     * @return <code>true</code> if the attribute was written.
     */
    protected final boolean writeAttribute(final String aQName, final String aType, final Localized aLocalized) throws IOException {
    	assert aLocalized != null;
		boolean bResult;
    	final Map.Entry entry = getLocalizedContext().getLocalizedTitle(aLocalized);
    	if (entry != null) {
    		
    		// Add the i18n information for the translated object.
    		writeI18N((Locale)entry.getKey());
    		
    		// Write the attribute value based on the translated object.
    		bResult = writeAttribute(aQName, aType, entry.getValue());
    	}
    	else {
    		if (bIsLogging) {
    			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAttribute(aQName, aType, aValue)", "Unable to translate the localized object.");
    		}
    		bResult = false;
    	}
    	return bResult;
    }

    /**
	 * Write the attribute with the specified name and value.
	 * 
	 * @param aQName the name of the attribute.
	 * @param aType the value type attribute.
	 * @param aValue the value of the attribute.
	 * @return <code>false</code> if the entry was skipped.
     */
    protected final boolean writeAttribute(final String aQName, final String aType, final Object aValue) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "writeAttribute(aQName, aType, aValue)", new Object[]{aQName, aType, aValue});
		}
		final boolean bResult;
		if (aValue != null) {
			if (aValue instanceof Localized) {
				
				// Write the localized resource.
				bResult = writeAttribute(aQName, aType, (Localized)aValue);
			}
			else if (aValue instanceof ResourceBundleKey) {
				
				// Write the resource value.
				bResult = writeAttribute(aQName, aType, (ResourceBundleKey)aValue);
			}
			else if (ATTR_I18N.equals(aQName)) {
				
				// Write the i18n information.
				bResult = writeI18N(aValue);
			}
			else {

				// Write normal attribute.
				bResult = startAttribute(aQName, aType, aValue);
				endAttribute();
			}
		}
		else {
			bResult = false;
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAttribute(aQName, aType, aValue)", "Ignoring null value for [{0}].", aQName);
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "writeAttribute(aQName, aType, aValue)", Boolean.valueOf(bResult));
		}
		return bResult;
    }

    /**
	 * Write the attribute with the specified name and value.
	 * 
	 * @param aQName the name of the attribute.
	 * @param aType the value type associated with the attribute.
	 * @param aKey the key of the attribute value.
	 * @return <code>false</code> if the entry was skipped.
     */
    protected final boolean writeAttribute(final String aQName, final String aType, final ResourceBundleKey aKey) throws IOException {
		boolean bResult;
    	final ResourceBundle bundle = getResourceBundle(pageContext);
    	if (bundle != null) {

    		// Add the locale information of the bundle.
    		writeI18N(bundle.getLocale());

    		// Write the value.
    		bResult = writeAttribute(aQName, aType, bundle.getObject(aKey.name()));
    	}
    	else {
    		if (bIsLogging) {
    			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAttribute(aQName, aType, aValue)", "Unable to resolve the resource bundle.");
    		}
    		bResult = false;
    	}
    	return bResult;
    }

    /**
     * Adds the URL attribute.
     * 
     * @param aURL the portal URL.
     */
    private final void writeAttribute(final URL aURL) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aURL)", new Object[]{aURL});
    	}
    	// Same attribute choice as for portlet URLs. The portal URL is written directly to the
    	// current out.
    	startAttribute(getUrlAttribute(), "CDATA");
    	aURL.write(getWriter());
    	endAttribute();
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aURL)");
    	}
    }

    /**
	 * Adds component attributes.
     * 
     * @param aAttributeList the attribute list.
     */
    private final void writeAttributes(final Iterable<?> aAttributeList) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aAttributeList)", new Object[]{aAttributeList});
    	}
		for (Object value : aAttributeList) {
			writeAttributes(value);
		}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aAttributeList)");
    	}
    }

    /**
	 * Add key pair based values to the xhtml stream.
     * 
     * @param aAttributes the key pair attributes.
     */
    private final void writeAttributes(final Map<?, ?> aAttributes) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aAttributes)", new Object[]{aAttributes});
    	}
		// A null or empty map writes nothing.
		if ((aAttributes != null) && (!aAttributes.isEmpty())) {
			for (final Map.Entry entry : aAttributes.entrySet()) {
				writeAttribute(entry);
			}
		}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aAttributes)");
    	}
    }

    /**
	 * Add raw attribute value to the xhtml stream.
     * 
     * @param aAttr the attribute.
     */
    protected final void writeAttributes(final Object aAttr) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aAttr)", new Object[]{aAttr});
    	}
		if (aAttr != null) {
			// Order matters: a Map is handled before Iterable and Map.Entry. Any value not listed
			// here is taken as the key of a scoped attribute, looked up, and then processed the
			// same way. A plain String is therefore never written as a value.
			if (aAttr instanceof Map<?, ?>) {
				writeAttributes((Map)aAttr);
			}
			else if (aAttr instanceof Iterable<?>) {
				writeAttributes((Iterable)aAttr);
			}
			else if (aAttr instanceof Object[]) {
				writeAttributes((Object[])aAttr);
			}
			else if (aAttr instanceof Map.Entry<?, ?>) {
				writeAttribute((Map.Entry)aAttr);
			}
			else if (aAttr instanceof Locale) {
				writeAttribute((Locale)aAttr);
			}
			else if (aAttr instanceof LocalizedContextHome.BASE_TEXT_DIRECTION) {
				writeAttribute((LocalizedContextHome.BASE_TEXT_DIRECTION)aAttr);
			}
			else if (aAttr instanceof BaseURL) {
				writeAttribute((BaseURL)aAttr);
			}
			else if (aAttr instanceof URL) {
				writeAttribute((URL)aAttr);
			}
			else if (aAttr instanceof ResourceBundleKey) {
				writeAttribute((ResourceBundleKey)aAttr);
			}
			else {
				writeAttributes(aAttr.toString());
			}
		}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aAttr)");
    	}
    }

	/**
     * Adds component attributes.
     * 
     * @param aAttributeList the attribute list.
     */
    private final void writeAttributes(final Object[] aAttributeList) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aAttributeList)", new Object[]{aAttributeList});
    	}
		for (final Object value : aAttributeList) {
			writeAttributes(value);
		}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aAttributeList)");
    	}
    }
    
    /**
     * Write the attribute represented by the key.
     * 
     * @param aKey the attribute key.
     */
    private final void writeAttributes(final String aKey) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeAttributes(aKey)", new Object[]{aKey});
    	}
		// getAttribute may return null, which writeAttributes(Object) ignores, so an unknown key
		// writes nothing.
		writeAttributes(getAttribute(aKey));
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeAttributes(aKey)");
    	}
    }

    /**
     * Writes the base text direction of the locale.
     * 
     * @param aValue the locale value.
     */
    private final boolean writeDirection(final Locale aValue) throws IOException {
  		if (bIsLogging) {
  			LOGGER.entering(LOG_CLASS, "writeDirection(aValue)", new Object[]{aValue});
  		}
  		final boolean bResult;
  		if (aValue != null) {
  			// The base text direction is written as the value of the attribute that is already
  			// open.
  			final String dir = LocaleUtils.getBaseTextDirection(aValue);
  	    	if (bIsLogging) {
  	    		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeDirection(aValue)", "Direction [{0}] for locale [{1}].", new Object[]{dir, aValue});
  	    	}
  			pageContext.getOut().write(dir);
   			bResult = true;
  		}
  		else {
  			bResult = false;
  		}
  		if (bIsLogging) {
  			LOGGER.exiting(LOG_CLASS, "writeDirection(aValue)", Boolean.valueOf(bResult));
  		}
		return bResult;
    }

	/**
     * Write the internationalization hints (language, direction).
     * 
     * @param aLocale the associated locale.
     * @return <code>false</code> the i18n information is not written.
     */
    protected boolean writeI18N(final Locale aLocale) throws IOException {
    	if (bIsLogging) {
    		LOGGER.entering(LOG_CLASS, "writeI18N(value)", new Object[]{aLocale});
    	}
    	boolean bResult;
    	if (aLocale != null) {
        	final String xml = LocaleUtils.toStringForXml(aLocale);
        	final String dir = LocaleUtils.getBaseTextDirection(aLocale);
        	if (bIsLogging) {
        		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeI18N(value)", "Locale [{0}], XML [{1}], dir [{2}]", new Object[]{aLocale, xml, dir});
        	}
			// lang and xml:lang always carry the same XML form of the locale, followed by dir. A
			// null locale writes nothing and returns false.
			startAttribute("lang", "NMTOKEN");
        	write(xml);
			endAttribute();
			startAttribute("xml:lang", "NMTOKEN");
			write(xml);
			endAttribute();
	    	startAttribute("dir", "NMTOKEN");
	       	write(dir);
	    	endAttribute();
        	bResult = true;
    	}
    	else {
    		bResult = false;
    	}
    	if (bIsLogging) {
    		LOGGER.exiting(LOG_CLASS, "writeI18N(value)", Boolean.valueOf(bResult));
    	}
    	return bResult;
    }
    
	/**
     * Write the internationalization hints (language, direction). 
     * 
     * @param aValue the locale or any other arbitrary object with a dynamic toString() implementation.
     * @return <code>false</code> the i18n information is not written.
     */
	private final boolean writeI18N(final Object aValue) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "writeI18N(value)", new Object[]{aValue});
		}
		// Values other than Locale are parsed from their toString(). A null value yields a null
		// locale, so no attribute is written.
		final boolean bResult = writeI18N(getLocale(aValue));
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "writeI18N(value)", Boolean.valueOf(bResult));
		}
    	return bResult;
    }

}
