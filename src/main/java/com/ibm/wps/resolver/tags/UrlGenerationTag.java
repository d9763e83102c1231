/*
 * Base for JSP tags that write a generated URL into the page when the tag ends. Attribute setters
 * and accessors are spread over three beans: parameter calls go to a ParametersBean, URI, mode and
 * verb calls go to a UriBean, and protection, security, escaping and writer calls go to the
 * UrlGenerationBean a subclass supplies. The container calls setPageContext first, which binds the
 * subclass beans and stores any IOException or StateException instead of throwing it. doStartTag
 * clears the parameters and runs the body so nested tags can add parameters. doEndTag rethrows a
 * stored failure and then has the subclass UrlBean write the URL to the page.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.tags.exceptions.LocalizedJspException;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

abstract public class UrlGenerationTag extends AbstractTag
    implements Addressable,
               UriBean,
               UrlBean,
               ParametersBean,
               UrlGenerationBean,
               com.ibm.portal.resolver.Constants
{
    public interface Dependencies extends AbstractTag.Dependencies { }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Created once per tag instance and reused: doStartTag and reset clear the parameters, and
     * dispose releases both beans.
     */
    private final ParametersBean paramBean;
    private final UriBean uriBean;
    /**
     * Failures from binding the beans in setPageContext are held here until doEndTag, where
     * validate rethrows them, because Tag.setPageContext declares no checked exceptions. Only
     * dispose sets these fields back to null.
     */
    private IOException ioEx;
    private StateException stateEx;
     
    protected UrlGenerationTag(final Dependencies dependencies)
    {
        super(dependencies);
        
        paramBean = new ParametersBeanImpl();
        uriBean = new UriBeanImpl();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.ParametersBean#addParameter(java.lang.String, java.lang.String)
     */
    public void addParameter(final String key, final String value)
    {
        paramBean.addParameter(key, value);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.AbstractTag#dispose()
     */
    public void dispose()
    {
        paramBean.dispose();
        uriBean.dispose();
        
        ioEx = null;
        stateEx = null;
        
        super.dispose();
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        try
        {
            // A failure stored by setPageContext is rethrown before anything is written, so the
            // page gets no URL from a tag whose beans could not be bound.
            validate();
            
            //-----------------------------------------
            // write the URL to the page
            //-----------------------------------------
            writeURL(getPageContext().getOut());

            return EVAL_PAGE;
        }

        catch (final RuntimeException e)
        {
            // Unchecked exceptions pass through unwrapped; this catch has to stay ahead of the
            // Exception catch, which would otherwise wrap them too.
            throw e;
        }
        
        catch (final Exception e)
        {
            // An IOException or StateException from validate or writeURL reaches the page as a
            // LocalizedJspException.
            throw new LocalizedJspException(e);
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        // Clears parameters left from an earlier use of this instance before nested tags add new
        // ones; EVAL_BODY_INCLUDE makes the body run so those nested tags execute before doEndTag.
        paramBean.reset();
        return EVAL_BODY_INCLUDE;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.ParametersBean#get(java.lang.Object)
     */
    public Object get(final Object aKey)
    {
        return paramBean.get(aKey);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aStylesheetParams)
    {
        // Chains onto the parent's dump reader and adds this tag's beans and any stored failures;
        // the URL beans come from the abstract getters, so the subclass's instances are the ones
        // dumped.
        return new DebugParserBase(this, aStylesheetParams, super.getDumpReader(aStylesheetParams))
        {
            @Override
            public void dump(final Object aBean) throws SAXException, IOException
            {
                dumpObject("uriBean", uriBean);
                dumpObject("urlBean", getUrlBean());
                dumpObject("urlGenBean", getUrlGenerationBean());
                dumpObject("ioEx", ioEx);
                dumpObject("stateEx", stateEx);
            }
        };
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UriBean#getMode()
     */
    public String getMode()
    {
        return uriBean.getMode();
    }

    /**
     * Returns the paramBean
     * @return the paramBean
     */
    protected ParametersBean getParamBean()
    {
        return paramBean;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.ParametersBean#getParameters()
     */
    public Map<String, String[]> getParameters()
    {
        return paramBean.getParameters();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlGenerationBean#getResettableWriter()
     */
    public ResettableWriter getResettableWriter() throws IOException
    {
        return getUrlGenerationBean().getResettableWriter();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UriBean#getUri()
     */
    public String getUri()
    {
        return uriBean.getUri();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UriBean#getURI()
     */
    public URI getURI() throws URISyntaxException
    {
        return uriBean.getURI();
    }

    /**
     * Returns the uriBean
     * @return the uriBean
     */
    protected UriBean getUriBean()
    {
        return uriBean;
    }

    /**
     * Returns the urlBean
     * @return the urlBean
     */
    protected abstract UrlBean getUrlBean();

    /**
     * Returns the urlGenBean
     * @return the urlGenBean
     */
    protected abstract UrlGenerationBean getUrlGenerationBean();

    /**
     * Always false; no state of this tag makes it report itself as empty.
     */
    public boolean isEmpty()
    {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlGenerationBean#isProtected()
     */
    public Boolean isProtected()
    {
        return getUrlGenerationBean().isProtected();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlGenerationBean#isSecure()
     */
    public Boolean isSecure()
    {
        return getUrlGenerationBean().isSecure();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.ParametersBean#put(java.lang.Object, java.lang.Object)
     */
    public void put(final Object aKey, final Object aValue)
    {
        paramBean.put(aKey, aValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.ParametersBean#reset()
     */
    public void reset()
    {
        paramBean.reset();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlGenerationBean#reset(com.ibm.portal.cache.Cache)
     */
    public void reset(final Cache aCache)
    {
        getUrlGenerationBean().reset(aCache);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlGenerationBean#setEscapeXml(java.lang.String)
     */
    public void setEscapeXml(final String aValue)
    {
        getUrlGenerationBean().setEscapeXml(aValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UriBean#setMode(java.lang.String)
     */
    public void setMode(final String aMode)
    {
        uriBean.setMode(aMode);
    }

    /**
     * Binds the beans of this tag to the given request and response.
     */
    protected abstract void setPageContext(final HttpServletRequest req,
                                           final HttpServletResponse res) throws IOException,
                                                                                 StateException;
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(final PageContext aPageContext_p)
    {
        // The superclass is bound first, then the subclass beans are reset against the request and
        // response of the new page context.
        super.setPageContext(aPageContext_p);

        try
        {
            // The casts assume an HTTP request and response; any other type throws
            // ClassCastException here, and that exception is not caught.
            setPageContext((HttpServletRequest)aPageContext_p.getRequest(),
                           (HttpServletResponse)aPageContext_p.getResponse());
        }
        
        catch (final IOException e)
        {
            // Only the exception is kept; binding stops at the failing step, and doEndTag reports
            // the failure through validate.
            ioEx = e;
        }
        
        catch (final StateException e)
        {
            stateEx = e;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlGenerationBean#setProtected(java.lang.String)
     */
    public void setProtected(final String aValue)
    {
        getUrlGenerationBean().setProtected(aValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlGenerationBean#setSecure(java.lang.String)
     */
    public void setSecure(final String aValue)
    {
        getUrlGenerationBean().setSecure(aValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UriBean#setUri(java.lang.String)
     */
    public void setUri(final String aUri)
    {
        uriBean.setUri(aUri);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UriBean#setVerb(java.lang.String)
     */
    public void setVerb(final String aValue)
    {
        uriBean.setVerb(aValue);
    }

    /**
     * Rethrows an exception caught while the page context was set.
     * 
     * @throws IOException 
     * @throws StateException 
     */
    protected void validate() throws IOException, StateException
    {
        // The IOException is checked first, so when both fields are set only it is thrown.
        if (ioEx != null)
        {
            throw ioEx;
        }
        
        if (stateEx != null)
        {
            throw stateEx;
        }
    }

    /**
     * Passes the URI, the mode and the parameters to the visitor.
     * 
     * @param visitor_p
     *            the visitor to pass parameters to.
     * @throws IOException
     */
    public void visit(final QueryParameters.Visitor visitor_p) throws IOException
    {
        // The logging check is made once and reused for both log calls below.
        final boolean logging = LOGGER.isLogging(111);

        if (logging)
        {
            LOGGER.text(111, "visit\n", "writing URI query param {0} = {1}.", new Object[]
            { "uri", uriBean.getUri() });
        }

        // The URI
        visitor_p.onParameter("uri", uriBean.getUri());

        // The mode
        final String wMode = uriBean.getMode();
        // The mode is passed only when set, while the URI is always passed with whatever getUri
        // returns, and the parameters follow. Example: uri "x" and no mode give uri=x, then the
        // parameters.
        if (wMode != null)
        {
            if (logging)
            {
                LOGGER.text(111, "visit\n", "writing mode query param {0} = {1}.", new Object[]
                { "mode", wMode });
            }
            visitor_p.onParameter("mode", wMode);
        }

        // The parameters
        paramBean.visit(visitor_p);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.tags.UrlBean#write(java.io.Writer)
     */
    public Writer write(final Writer aWriter) throws IOException
    {
        // Delegates to writeURL, so a subclass that overrides writeURL changes both this method
        // and the URL written in doEndTag.
        return writeURL(aWriter);
    }

    /**
     * @param aWriter the writer to write the URL to.
     * @throws IOException
     */
    protected Writer writeURL(final Writer aWriter) throws IOException
    {
        // The subclass's UrlBean builds and writes the URL; the writer returned is whatever that
        // bean returns.
        return getUrlBean().write(aWriter);
    }
}
