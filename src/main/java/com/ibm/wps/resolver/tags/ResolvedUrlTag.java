package com.ibm.wps.resolver.tags;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.state.accessors.url.URLContextEx;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.keymanager.caching.KeyMap;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * JSP tag that builds a resolved URL. Attributes are held as Boolean, where null means the
 * attribute was not given. Nested tags add parameters through put, and doEndTag writes the URL to
 * the page output.
 */
public class ResolvedUrlTag extends AbstractTag
    implements Constants, KeyMap<String, Object> 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final com.ibm.portal.state.Constants.Clone DEFAULT_CLONE = null;
    public static final boolean DEFAULT_ESCAPE_XML = true;
    
    private static final String LOG_CLASS = ResolvedUrlTag.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
    
    public static final String VALUE_VIEW = "view";
    private static final String USED_IN_SCRIPT = "script";
    
    private static boolean isValid(String aString)
    {
        return StringUtils.isStringNonEmpty( aString );
    }
    
    public interface Dependencies extends AbstractTag.Dependencies 
    {
        @Override
        CorPocServiceHome getCorPocServiceHome();        
    }
    
    /**
     * null means the attribute was not set. The defaults are applied where these fields are read,
     * not here.
     */
    private Boolean bAllowJavascriptURL;
    private Boolean bAllowRelativeURL;
    private Boolean bForceAbsoluteURL;
    private Boolean bEscapeXml;
    private Boolean bProtected;
    private Boolean bSecure;
    private Boolean bKeepNavigationalState;
    private Boolean bLateBinding;
    private String usedIn;
    
    /**
     * Evaluated once, when the instance is constructed, so a later change of the logger level does
     * not affect an existing tag.
     */
    private final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
    
    private Context ctx;
    private ResettableWriter escapeWriter;
    private Exception exception;
    private ResettableWriter leafWriter;
    private Map<String, String[]> params;
    private PocURL pocURL;
    private ResettableWriter resettableOut;
    private String sMode;
    // oUri will contain URI, URL or String object
    private Object oUri;
    
    public ResolvedUrlTag() {
        this( TagDependencies.SINGLETON );
    }

    public ResolvedUrlTag(Dependencies aParams) {
        super( aParams );
        
        if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
            LOGGER.entering( LOG_CLASS, "ResolvedUrlTag(aParams)", new Object[]{ aParams } );
            LOGGER.exiting( LOG_CLASS, "ResolvedUrlTag(aParams)" );
        }
    }
    
    /**
     * Javascript URLs are never allowed when the tag is used in a script;
     * otherwise they are allowed unless explicitly disabled using
     * <code>allowJavascriptURL</code>.
     * 
     * @return <code>true</code>if javascript URLs are allowed;
     *         <code>false</code> otherwise
     * 
     * @see #bAllowJavascriptURL
     */
    private final boolean allowJavascriptURL() 
    {
        // usedIn="script" overrides everything else. Example: usedIn="script" together with
        // allowJavascriptURL="true" still returns false.
        return !USED_IN_SCRIPT.equals( usedIn ) && (bAllowJavascriptURL == null || bAllowJavascriptURL.booleanValue());
    }
    
    private final void checkException() throws JspException 
    {
        // Does nothing when no exception is stored; otherwise rethrows it wrapped in a
        // JspException.
        if (exception != null) throw new JspException(exception);
    }
    
    /**
     * Resets all per-use attribute state so a reused tag instance starts clean. ctx, escapeWriter
     * and leafWriter are kept. pocURL is passed to Disposer.dispose and replaced by the result.
     */
    private final void clearAttributes() 
    {
        bAllowRelativeURL = null;
        bAllowJavascriptURL = null;
        bForceAbsoluteURL = null;
        bEscapeXml = null;
        bProtected = null;
        bSecure = null;
        bKeepNavigationalState = null;
        bLateBinding = null;
        sMode = null;
        oUri = null;
        exception = null;
        resettableOut = null;
        params = null;
        usedIn = null;
        pocURL = Disposer.dispose(pocURL);
    }
    
    /**
     * Picks one of four factory overloads. Navigational state selects the variants that take
     * DEFAULT_CLONE, and the URL context is passed only when it is non-null. bLateBinding may be
     * null.
     */
    private final PocURL createPocURL() 
        throws StateException, IOException 
    {
        final PocURLFactory factory = getPocService().getURLFactory();
        
        assert factory != null;
        
        final URLContextEx urlCtx = getURLContext();

        final PocURL url;
        
        if (hasNavigationalState()) 
        {
            if (urlCtx != null) 
            {
                url = factory.newURL(urlCtx, DEFAULT_CLONE, bLateBinding);
            } 
            else 
            {
                url = factory.newURL(DEFAULT_CLONE, bLateBinding);
            }
        } 
        else 
        {
            if (urlCtx != null) 
            {
                url = factory.newURL(urlCtx, bLateBinding);
            } 
            else 
            {
                url = factory.newURL(bLateBinding); 
            }
        }
        
        return url;
    }
    
    /**
     * Checks if a URI value has been set and if so creates a java.net.URI 
     * 
     * @return created URI or <code>null</code> if no value has been set
     */
    private final URI createURI() 
        throws URISyntaxException, IOException
    {
        // A URI is used as is. A URL goes through toURI, which throws URISyntaxException for URLs
        // that are not valid URIs. Other values are parsed from their text, and an empty text
        // yields null, so no URI is set on the PocURL.
        if (oUri != null) 
        {
            if (oUri instanceof URI) {
                return (URI)oUri;
            }
            else if (oUri instanceof URL) 
            {
                return ((URL)oUri).toURI();
            } else {
                String tmpVal = oUri.toString();
                if (isValid(tmpVal)) 
                {
                    return createURI(tmpVal);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Creates a java.net.URI from a given (textual) URI representation
     *
     * @param u
     *            URI to create a URI object for
     * @return java URI object
     */
    private final URI createURI(String u) 
        throws URISyntaxException, IOException 
    {
        assert u != null;
        
        URI uri;
        
        // Textual URIs are parsed by the POC service rather than by the URI constructor.
        uri = getPocService().createURI(u);
            
        return uri;
    }
    
    /**
     * Release all resources.
     * 
     * @see AbstractTag#dispose()
     */
    @Override
    public void dispose()
    {
        if ( bIsLogging ) 
        {
            LOGGER.entering( LOG_CLASS, "dispose()" );
            DisposableLogger.logDispose();
        }
        
        // Attributes are cleared first, which disposes any PocURL still held, before the
        // superclass releases its own state.
        clearAttributes();
        ctx = null;
        super.dispose();
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "dispose()" );
        
    }
    
    /**
     * Close the escapeXml writer, containing the PocURL representation used 
     * for writing and releasing the PocURL instance.
     *
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag()
            throws JspException 
    {
        // Valid only after a successful doStartTag, which sets both fields.
        assert pocURL != null;
        assert resettableOut != null;
        
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "doEndTag()" );
        
        checkException();
        
        try 
        {
            // The URL is written and then the writer is closed. The finally block clears state
            // even when writing fails, so the next doStartTag finds pocURL null as it asserts.
            // pocURL is nulled before clearAttributes, so the URL already handled by writeDispose
            // is not passed to Disposer again.
            pocURL.writeDispose(resettableOut); 
            resettableOut.close();
        } 
        catch(StateException ex) 
        {
            throw new JspException( ex );
        } 
        catch (IOException ex) 
        {
            throw new JspException( ex );
        } 
        finally 
        {
            resettableOut = null;
            pocURL = null;
            clearAttributes();
        }
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "doEndTag()" );
        
        return EVAL_PAGE;
    }
    
    /**
     * Creates the POC URL object and prepares the output writer.
     *
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() 
        throws JspException 
    {
        // A tag instance must not be started again before doEndTag has run.
        assert pocURL == null;
        
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "doStartTag()" );
        
        checkException();
        
        try 
        {
            pocURL = createPocURL();
            
            assert pocURL != null;
            
            // null values for mode, protected and secure are passed through unchanged.
            pocURL.setMode(sMode);
            pocURL.setProtected(bProtected);
            pocURL.setSecure(bSecure);
            
            URI uri = createURI();
            if (uri != null) 
            {
                pocURL.setURI(uri);
            }
            // params is the PocURL's own parameter map. Nested put calls write into it directly,
            // so it must be fetched before the body is evaluated.
            params = pocURL.getParameters();
            assert params != null;
            
            resettableOut = getEscapeWriter(bEscapeXml);
            assert resettableOut != null;
            // The escape writer can be shared by every tag of the request, so it is pointed at the
            // current JspWriter on every start.
            resettableOut.reset(getPageContext().getOut());
        } 
        catch (StateException ex) 
        {
            throw new JspException( ex );
        } 
        catch (IOException ex) 
        {
            throw new JspException( ex );
        } 
        catch (URISyntaxException e) 
        {
            throw new JspException( e );
        }
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "doStartTag()" );
        
        // The body is included so that nested parameter tags can call put before doEndTag.
        return EVAL_BODY_INCLUDE;
    }
    
    /**
     * @see KeyMap#get(Object)
     */
    public Object get(Object aKey)
    {
        // Usable only between doStartTag and doEndTag; outside that window params is null.
        return params.get( aKey );
    }
    
    private final Boolean getBoolean( String aString )
    {
        return StringUtils.booleanOf( aString );
    }
    
    /**
     * Cached per tag, and also per request under the attribute "escapeXmlWriter". The first tag of
     * a request creates the writer around its own leaf writer, and later tags reuse it.
     */
    private final ResettableWriter getEscapeWriter() 
    {
        if (escapeWriter == null) 
        {
            
            ResettableWriter rw;
            ServletRequest sreq = getPageContext().getRequest();
            assert sreq != null;
            // the escape writer is shared across tags of the same request
            rw = (ResettableWriter) sreq.getAttribute("escapeXmlWriter");
            if (rw == null) 
            {
                rw = new ResettableXmlEscapeWriter(getLeafWriter());
                sreq.setAttribute("escapeXmlWriter", rw);
            }
            escapeWriter = rw;
        }
        
        return escapeWriter;
    }
    
    private final ResettableWriter getEscapeWriter(boolean aFlag) 
    {
        ResettableWriter aReturn;
        if (aFlag) {
            aReturn = getEscapeWriter();
        } else {
            aReturn = getLeafWriter();
        }
        
        return aReturn;
    }
    
    /**
     * A null flag falls back to DEFAULT_ESCAPE_XML, so output is escaped unless escapeXml is
     * explicitly false.
     */
    private final ResettableWriter getEscapeWriter(Boolean flag) 
    {
        final ResettableWriter out;
        if (flag != null) 
        {
            out = getEscapeWriter(flag.booleanValue());
        } 
        else 
        {
            out = getEscapeWriter(DEFAULT_ESCAPE_XML);
        }
        
        return out;
    }
    
    private final ResettableWriter getLeafWriter() 
    {
        if (leafWriter == null) 
        {
            leafWriter = new LeafWriter();
        }
        
        return leafWriter;
    }
    
    /**
     * Calculates the URL context from the <code>forceAbsolute</code>,
     * <code>allowRelativeURL</code>, <code>allowJavascriptURL</code> and
     * <code>usedIn</code> attributes.
     * 
     * @return the URL context or <code>null</code>
     */
    private final URLContextEx getURLContext() 
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "getURLContext()", new Object[] { bAllowRelativeURL, bAllowJavascriptURL, usedIn } );
        
        final URLContextEx result;
        
        if (bForceAbsoluteURL != null && bForceAbsoluteURL.booleanValue()) 
        {
            // ignore all other parameters if forceAbsolute is set
            result  = FORCE_ABSOLUTE_URLS;
            
            assert !result.isRelative();
            assert result.isJavaScript();
            assert result.isAbsolute();
        }
        else if (bAllowRelativeURL != null) 
        {
            if (bAllowRelativeURL.booleanValue()) 
            {
                if (allowJavascriptURL()) 
                {
                    result = ALLOW_RELATIVE_URLS;
                    
                    assert result.isRelative();
                    assert result.isJavaScript();
                } 
                else 
                {
                    result = DISALLOW_JAVASCRIPT_URLS;
                    
                    assert result.isRelative();
                    assert !result.isJavaScript();
                }
            } 
            else 
            {
                if (allowJavascriptURL()) 
                {
                    result = DISALLOW_RELATIVE_URLS;
                    assert !result.isRelative();
                    assert result.isJavaScript();
                } 
                else 
                {
                    result =  DISALLOW_RELATIVE_AND_JAVASCRIPT_URLS;
                    assert !result.isRelative();
                    assert !result.isJavaScript();
                }
            }
        }
        else if (allowJavascriptURL()) 
        {
            // Here allowRelativeURL is unset and forceAbsolute is not true. Example:
            // forceAbsolute="false" alone yields ALLOW_RELATIVE_URLS, and no attributes at all
            // yields null.
            if (isURLContextDefined()) 
            {
                result = ALLOW_RELATIVE_URLS;
                
                assert result.isRelative();
                assert result.isJavaScript();
            } 
            else 
            {
                result = null;
            }
        }
        else 
        {
            // Reached only when usedIn is "script" or allowJavascriptURL is false.
            result = DISALLOW_JAVASCRIPT_URLS;
            
            assert !result.isJavaScript();
        }
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "getURLContext()", result );
        
        return result;
    }
    
    /**
     * @return <code>true</code> if the URL is built in view mode and keeps
     *         the navigational state; <code>false</code> otherwise
     */
    private final boolean hasNavigationalState()
    {
        // Example: mode "edit" drops the navigational state regardless of keepNavigationalState.
        return isViewMode() && isKeepNavigationalState();
    }
    
    /**
     * @return <code>true</code> if the navigational state is to be kept
     *         (including <code>null</code>); <code>false</code> otherwise
     */
    private final boolean isKeepNavigationalState() 
    {
        return bKeepNavigationalState == null
                || bKeepNavigationalState.booleanValue();
    }
    
    /**
     * @return <code>true</code> if either <code>bAllowJavascriptURL</code>,
     *         <code>bAllowRelativeURL</code>, <code>bForceAbsoluteURL</code>
     *         or <code>usedIn</code> is defined
     */
    private final boolean isURLContextDefined() 
    {
        return bAllowJavascriptURL != null
             || bAllowRelativeURL != null || bForceAbsoluteURL != null || StringUtils.isStringNonEmpty( usedIn );
    }
    
    /**
     * @return <code>true</code> if this tag holds a view rendering mode
     *         (including <code>null</code>); <code>false</code> otherwise
     */
    private final boolean isViewMode()
    {
        // The comparison ignores case, so "VIEW" also counts as view mode.
        return sMode == null || VALUE_VIEW.equalsIgnoreCase( sMode );
    }
    
    /**
     * @see KeyMap#put(Object,Object)
     */
    @Override
    public void put(String aKey, Object aValue)
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "put(key, value)", new Object[] { aKey, aValue } );
        
        // A String adds one value and a String[] adds several. Any other type, including null,
        // adds nothing; it is only logged, and the assert fails when assertions are enabled.
        if (aValue instanceof String) 
        {
            Parameters.addParameter(aKey, (String) aValue, params);
        }
        else if (aValue instanceof String[]) 
        {
            Parameters.addParameters(aKey, (String[]) aValue, params);
        }
        else 
        {
            if ( bIsLogging ) LOGGER.logp( LOG_LEVEL, LOG_CLASS, "put(key, value)", "This tag can only handle String and String[], not: [{0}]", 
                    aValue == null ? "null" : (Object) aValue.getClass() );
            assert false;
        }
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "put(key, value)" );
        
    }
    
    /**
     * Sets javascript status allow/disallow
     * 
     * @param aFlag javascript status value as a String
     * 
     * @see #bAllowJavascriptURL
     * @jsp.attribute required="false"
     *                description="if javascript urls are allowed"
     */
    public void setAllowJavascriptURL( String aFlag )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setAllowJavascriptURL(aFlag)", new Object[] { aFlag } );
        bAllowJavascriptURL = getBoolean( aFlag );
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setAllowJavascriptURL(aFlag)" );
    }
    
    /**
     * Sets relative URL status allow/disallow
     * 
     * @param aFlag relative URL status value as a String
     * 
     * @jsp.attribute required="false"
     *                description="if relative urls are allowed"
     */
    public void setAllowRelativeURL( String aFlag )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setAllowRelativeURL(aFlag)", new Object[] { aFlag } );
        
        bAllowRelativeURL = getBoolean( aFlag );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setAllowRelativeURL(aFlag)" );
    }
    
    /**
     * Sets absolute forcing on/off
     * 
     * @param aFlag forcing value as a String
     * 
     * @jsp.attribute required="false"
     *                description="should this url be forced to be absolute"
     */
    public void setForceAbsolute( String aFlag )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setForceAbsolute(aFlag)", new Object[] { aFlag } );
        
        bForceAbsoluteURL = getBoolean( aFlag );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setForceAbsolute(aFlag)" );
    }
    
    /**
     * Sets escape XML flag
     * 
     * @param aFlag escape XML flag
     * 
     * @jsp.attribute required="false"
     *                description="should text be escaped for XML"
     */
    public void setEscapeXml( String aFlag )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setEscapeXml(aFlag)", new Object[] { aFlag } );
        
        bEscapeXml = getBoolean( aFlag );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setEscapeXml(aFlag)" );
    }
    
    /**
     * Sets keepNavigationalState flag
     * 
     * @param aFlag keepNavigationalState flag
     * 
     * @jsp.attribute required="false"
     *                description="keep the current navigational state when building the URL."
     */
    public void setKeepNavigationalState( String aFlag )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setKeepNavigationalState(aFlag)", new Object[] { aFlag } );
        
        bKeepNavigationalState = getBoolean( aFlag );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setKeepNavigationalState(aFlag)" );
    }
    
    /**
     * Sets setLateBinding flag
     * 
     * @param aFlag setLateBinding flag
     * 
     * @jsp.attribute required="false"
     * description="Enables the creation of late binding URLs."
     */
    public void setLateBinding( String aFlag )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setLateBinding(aFlag)", new Object[] { aFlag } );
        
        bLateBinding = getBoolean( aFlag );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setLateBinding(aFlag)" );
    }
    
    /**
     * Sets rendering mode
     * 
     * @param aMode rendering mode
     * 
     * @jsp.attribute required="false"
     *                description="The rendering mode. Default value is view"
     */
    public void setMode( String aMode )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setMode(aMode)", new Object[] { aMode } );
        
        sMode = aMode;
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setMode(aMode)" );
    }
    
    /**
     * @see AbstractTag#setPageContext(PageContext)
     */
    @Override
    public void setPageContext(PageContext aCtx)
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setPageContext(aCtx)", new Object[] { aCtx } );
        
        super.setPageContext(aCtx);
        
        ctx = getContext();
        
        assert ctx != null;
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setPageContext(aCtx)" );
    }
    
    /**
     * Sets protected URL status protected/unprotected
     * 
     * @param aFlag protected URL status value as a String
     * 
     * @jsp.attribute required="false" 
     *                description="Should this URL be protected" 
     */
    public void setProtected( String aFlag )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setProtected(aFlag)", new Object[] { aFlag } );
        
        bProtected = getBoolean( aFlag );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setProtected(aFlag)" );
    }
    
    /**
     * Sets SSL status secured/unsecured
     * 
     * @param aFlag SSL status value as a String
     * 
     * @jsp.attribute required="false" 
     *  description="should this URL be SSL encoded" 
     */
    public void setSecure(String aFlag)
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setSecure(aFlag)", new Object[] { aFlag } );
        
        bSecure = getBoolean( aFlag );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setSecure(aFlag)" );
    }
    
    /**
     * Set the URI to build a URL for.
     * 
     * @param aUri    the URI to set (URI, URL or its textual form)
     * 
     * @jsp.attribute required="false"
     * description="URI to build a URL for."
     */
    public void setUri (Object aUri)
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setUri(aUri)", new Object[] { aUri } );
        
        // Stored without conversion. Parsing waits until doStartTag, so a bad value surfaces there
        // as a JspException.
        oUri = aUri;
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setUri(aUri)" );
        
    }
    
    /**
     * Sets usedIn attribute
     * 
     * @param aUsedIn usedIn attribute; "script" disallows javascript URLs
     * 
     * @jsp.attribute required="false"
     * description="where this URL is used"
     */
    public void setUsedIn( String aUsedIn )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setUsedIn(aFlag)", new Object[] { aUsedIn } );
        
        usedIn = aUsedIn;
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setUsedIn(aFlag)" );
    }
    
    /**
     * Sets rendering mode
     * 
     * @param mode rendering mode
     * 
     * @see #setMode(String)
     * 
     * @jsp.attribute required="false"
     */
    public void setVerb( String mode )
    {
        if ( bIsLogging ) LOGGER.entering( LOG_CLASS, "setVerb(aMode)", new Object[] { mode } );
        
        // Alias for the mode attribute; verb and mode write the same field.
        setMode( mode );
        
        if ( bIsLogging ) LOGGER.exiting( LOG_CLASS, "setVerb(aMode)" );
    }
}
