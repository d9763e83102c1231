/*
 * Holds the request, response and server context of the request being rendered, together with its
 * secure and protected flags. reset fills all of them from a servlet request. It detects a portlet
 * request by the portlet request and response attributes and, when both are present, unwraps the
 * servlet objects behind them. The getters then return the stored values until the next reset or
 * dispose.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.resolver.servlet.contexts.CachedServerContextFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ContextBeanImpl implements DebugParser, ContextBean, Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    private boolean bIsProtected;

    private boolean bIsSecure;

    private final ServerContextFactory ctxFct;

    private PortletRequest ptReq;

    private PortletResponse ptResp;

    private ServerContext serverCtx;

    private HttpServletRequest svReq;

    private HttpServletResponse svResp;


    public ContextBeanImpl()
    {
        // Without an explicit factory, server contexts come from a CachedServerContextFactory.
        this(new CachedServerContextFactory());
    }


    public ContextBeanImpl(final ServerContextFactory ctxFct)
    {
        this.ctxFct = ctxFct;
    }


    /**
     * Clears only the object references; the secure and protected flags keep the values from the
     * last reset.
     */
    public void dispose()
    {
        this.ptReq = null;
        this.ptResp = null;

        this.svReq = null;
        this.svResp = null;

        this.serverCtx = null;
    }


    public XMLReader getDumpReader(final Map state)
    {
        return new DebugParserBase(this, state)
        {
            public void dump(final Object obj) throws SAXException, IOException
            {
                dumpObject("portletRequest",  ContextBeanImpl.this.ptReq);
                dumpObject("portletResponse", ContextBeanImpl.this.ptResp);

                dumpObject("servletRequest",  ContextBeanImpl.this.svReq);
                dumpObject("servletResponse", ContextBeanImpl.this.svResp);

                dumpObject("serverContext",   ContextBeanImpl.this.serverCtx);
            }
        };
    }


    public PortletRequest getPortletRequest()
    {
       return ptReq;
    }


    public PortletResponse getPortletResponse()
    {
        return ptResp;
    }


    public ServerContext getServerContext()
    {
        return this.serverCtx;
    }


    public HttpServletRequest getServletRequest()
    {
        return this.svReq;
    }


    public HttpServletResponse getServletResponse()
    {
        return this.svResp;
    }


    public boolean isPortletRequest()
    {
        // True only when both portlet objects are set, which reset always does together or not at
        // all.
        return ptReq != null && ptResp != null;
    }


    public boolean isProtected()
    {
        return this.bIsProtected;
    }


    public boolean isSecure()
    {
        return this.bIsSecure;
    }


    public void reset(final HttpServletRequest svReq, final HttpServletResponse svResp) throws ServerContextException
    {
        final PortletRequest attrReq = (PortletRequest) svReq.getAttribute(Constants.PORTLET_REQUEST);
        final PortletResponse attrResp = (PortletResponse) svReq.getAttribute(Constants.PORTLET_RESPONSE);

        // Both attributes must be present. A request carrying only the portlet request attribute,
        // for example, is treated as a plain servlet request, and both portlet fields are cleared.
        if (attrReq == null || attrResp == null)
        {
            this.ptReq = null;
            this.ptResp = null;

            this.svReq = svReq;
            this.svResp = svResp;
        }
        else
        {
            this.ptReq = attrReq;
            this.ptResp = attrResp;

            // In portlet mode the stored servlet objects are the internal ones behind the portlet
            // request and response. On this path the svReq and svResp arguments are not stored.
            this.svReq = PortletUtils.getInternalRequest(this.ptReq).getHttpServletRequest();
            this.svResp = PortletUtils.getInternalResponse(this.ptResp).getHttpServletResponse();
        }
        // Built from whichever servlet request was chosen above. The two flags below are derived
        // from that request and this context, so they must be computed after it.
        this.serverCtx = this.ctxFct.newServerContext(this.svReq);

        this.bIsSecure = URLUtils.isHTTPS(this.svReq, this.serverCtx, false);
        this.bIsProtected = URLUtils.isProtected(this.svReq, this.serverCtx, false);
    }


    public String toString()
    {
        return Helper.toString(this);
    }
}
