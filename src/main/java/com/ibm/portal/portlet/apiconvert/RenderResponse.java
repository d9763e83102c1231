/*
 * Lets code written against the standard javax.portlet RenderResponse write through a legacy
 * jetspeed PortletResponse. The wrapped response is handed to the PortletResponse superclass, and
 * these methods read it through jetspeedResponse. Output, buffering, encoding and locale calls go
 * straight to the legacy response. Title, content type and next-mode settings are accepted and
 * dropped. URL creation and cache control throw UnsupportedOperationException.
 */
package com.ibm.portal.portlet.apiconvert;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Locale;

import javax.portlet.CacheControl;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.ResourceURL;

class RenderResponse extends PortletResponse implements javax.portlet.RenderResponse
{
    RenderResponse(org.apache.jetspeed.portlet.PortletResponse jetspeedResponse)
    {
        // Passes the legacy response to PortletResponse, whose jetspeedResponse field every method
        // here uses.
        super(jetspeedResponse);
    }

    public String getContentType()
    {
        // setContentType ignores its argument, so this always reports the legacy response's own
        // type.
        return jetspeedResponse.getContentType();
    }

    public PortletURL createRenderURL()
    {
        throw new UnsupportedOperationException("This method is not supported");
    }

    public PortletURL createActionURL()
    {
        throw new UnsupportedOperationException("This method is not supported");
    }
    
    @Override
    public String getNamespace()
    {
        // Encodes an empty name, so the result is only what encodeNamespace adds to any name.
        return jetspeedResponse.encodeNamespace("");
    }
    
   
    public void setTitle(String string)
    {
        // no-op
    }
    
    public void setContentType(String string)
    {
        // no-op
    }

    public String getCharacterEncoding()
    {
        return jetspeedResponse.getCharacterEncoding();
    }

    public PrintWriter getWriter() throws IOException
    {
        return jetspeedResponse.getWriter();
    }

    public Locale getLocale()
    {
        return jetspeedResponse.getLocale();
    }

    public void setBufferSize(int i)
    {
        // The size is passed on unchecked; any range rules are the legacy response's.
        jetspeedResponse.setBufferSize(i);
    }

    public int getBufferSize()
    {
        return jetspeedResponse.getBufferSize();
    }

    public void flushBuffer() throws IOException
    {
        jetspeedResponse.flushBuffer();
    }

    public void resetBuffer()
    {
       jetspeedResponse.resetBuffer();
    }

    public boolean isCommitted()
    {
        return jetspeedResponse.isCommitted();
    }

    public void reset()
    {
        jetspeedResponse.reset();
    }
    
   
    public OutputStream getPortletOutputStream() throws IOException
    {
        // Both this stream and getWriter come from the legacy response, which therefore decides
        // whether a caller may use both.
        return jetspeedResponse.getOutputStream();
    }
    
   
    public CacheControl getCacheControl()
    {
        throw new UnsupportedOperationException("This method is not supported");
    }
    
   
    public ResourceURL createResourceURL() throws IllegalStateException
    {
        throw new UnsupportedOperationException("This method is not supported");
    }
    
   
    public void setNextPossiblePortletModes(Collection<PortletMode> arg0)
    {
        // no-op
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
}
