package com.ibm.wps.resolver.tags;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.utils.cache.CacheOnRequest;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Helper tag for constructing URLs.
 * </p>
 * <p>
 * <strong>Attribute summary (for JSP tag)</strong>
 * </p>
 * 
 * <pre>
 *        Name                       Description
 *        &quot;protected&quot;                Protect the URL
 *        &quot;secure&quot;                   Whether the URL to be formed should be secure
 *        &quot;escapeXml&quot;                Whether the URL to be formed should be escaped to fit into an XML document
 *        &quot;uri&quot;                      The object URI to be addressed
 *        &quot;mode&quot;                     The mode to be used
 *        &quot;verb&quot;                     The verb of the URI
 *        &quot;allowRelativeURL&quot;         Whether the URL may be returned as a relative URL
 *        &quot;keepNavigationalState&quot;    Whether navigational state is kept within the URL
 * </pre>
 * 
 * <p>
 * Parameters of the URL are added by nested parameter tags.
 * </p>
 */
public class WpUrlTag extends UrlGenerationTag implements StateUrlBean, UrlGenerationBean, Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WpUrlTag.class);

    private final ContextBean ctxBean;
    private final StateManagerBean stateBean;
    private final StateUrlBean urlBean;
    private final UrlGenerationBean urlGenBean;

    /**
     * Convenience constructor.
     */
    public WpUrlTag()
    {
        // Uses the shared singleton dependencies.
        this(TagDependencies.SINGLETON);
    }

    /**
     * Creates a new {@code WpUrlTag} instance with custom dependencies.
     * 
     * @param dependencies_p the dependencies for this tag.
     */
    public WpUrlTag(final WpUrlTag.Dependencies dependencies_p)
    {
        super(dependencies_p);

        final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entry(LOG_LEVEL, "WpUrlTag(aParams)", new Object[]{ dependencies_p });
        }

        ctxBean = new ContextBeanImpl();
        stateBean = new StateManagerBeanImpl(dependencies_p);
        // The tag itself serves as the URL generation, URI and parameter bean, so WpUrlBean reads
        // the values set on this tag. Its URL generation calls reach urlGenBean through
        // getUrlGenerationBean.
        urlBean = new WpUrlBean(this, this, this);
        urlGenBean = new UrlGenerationBeanImpl();

        if (isLogging)
        {
            LOGGER.exit(LOG_LEVEL, "WpUrlTag(aParams)");
        }
    }

    /**
     * @see com.ibm.wps.resolver.tags.UrlGenerationTag#dispose()
     */
    public void dispose()
    {
        final boolean wEntered = LOGGER.isLogging(LOG_LEVEL);
        if (wEntered)
        {
            LOGGER.entry(LOG_LEVEL, "dispose()");
        }

        // The tag's own beans are disposed before the inherited ones.
        urlBean.dispose();
        urlGenBean.dispose();
        stateBean.dispose();
        ctxBean.dispose();

        super.dispose();

        if (wEntered)
        {
            LOGGER.exit(LOG_LEVEL, "dispose()");
        }
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aStylesheetParams)
    {
        return new DebugParserBase(this, aStylesheetParams, super.getDumpReader(aStylesheetParams))
        {
            @Override
            public void dump(final Object aBean) throws SAXException, IOException
            {
                dumpObject("stateBean", stateBean);
            }
        };
    }

    /**
     * @see com.ibm.wps.resolver.tags.UrlGenerationTag#getUrlBean()
     */
    protected UrlBean getUrlBean()
    {
        return urlBean;
    }

    /**
     * @see com.ibm.wps.resolver.tags.UrlGenerationTag#getUrlGenerationBean()
     */
    protected UrlGenerationBean getUrlGenerationBean()
    {
        return urlGenBean;
    }

    /**
     * @see com.ibm.wps.resolver.tags.StateUrlBean#reset(com.ibm.portal.state.service.StateManagerService)
     */
    public void reset(final StateManagerService aStateManagerService)
    {
        // setPageContext also resets the URL bean, binding it to stateBean; a service passed here
        // is replaced at the next page context.
        urlBean.reset(aStateManagerService);
    }

    /**
     * @see com.ibm.wps.resolver.tags.StateUrlBean#setAllowRelativeURL(java.lang.String)
     */
    public void setAllowRelativeURL(final String aValue)
    {
        urlBean.setAllowRelativeURL(aValue);
    }

    /**
     * @see com.ibm.wps.resolver.tags.StateUrlBean#setKeepNavigationalState(java.lang.String)
     */
    public void setKeepNavigationalState(final String aValue)
    {
        urlBean.setKeepNavigationalState(aValue);
    }

    /**
     * @see com.ibm.wps.resolver.tags.UrlGenerationTag#setPageContext(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected void setPageContext(final HttpServletRequest request_p, final HttpServletResponse response_p)
            throws IOException, StateException
    {
        final boolean wEntered = LOGGER.isLogging(LOG_LEVEL);
        if (wEntered)
        {
            LOGGER.entry(LOG_LEVEL, "setPageContext");
        }

        // The order matters. The context bean is bound first, the state manager is reset from it,
        // and the URL bean then takes the state manager as its service.
        ctxBean.reset(request_p, response_p);
        stateBean.reset(ctxBean);
        urlBean.reset(stateBean);
        // A new request-scoped cache is created for each page context.
        urlGenBean.reset(new CacheOnRequest(request_p));

        if (wEntered)
        {
            LOGGER.exit(LOG_LEVEL, "setPageContext");
        }
    }

    /**
     * Combines the tag dependencies with the parameters StateManagerBeanImpl needs. The
     * constructor passes one instance to both.
     */
    public interface Dependencies extends UrlGenerationTag.Dependencies, StateManagerBeanImpl.Parameters
    {

    }
}
