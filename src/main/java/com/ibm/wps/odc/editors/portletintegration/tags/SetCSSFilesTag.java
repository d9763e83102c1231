package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * Tag is used to get CSS file names/urls as a string, parse it and create full CSS URLs addresses.  
 */
public class SetCSSFilesTag extends BodyTagSupport
{
    // tag's attributes
    
    /** Name of the variable receiving the tag's result - CSS files URLs */
    private String var;  
    
    /**
     * The constructor.
     */
    public SetCSSFilesTag()
    {      
        init();
    }
    
    /**
     * Class initialization method.
     */
    private void init()
    {                
        var = null;
    }    
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.BodyTagSupport#release()
     */
    public void release()
    {
        super.release();

        // Clears var so no attribute value survives into the next use of this handler.
        init();        
    }
    
    // Tag fields access methods
    
    /**
     * Set var tag attribute.
     * @param var tag attribute value
     */
    public void setVar(String var)
    {
        this.var = var;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        try
        {
            JspWriter out = pageContext.getOut();
            // Writes pending output before the body is buffered.
            out.flush();
            
            // Buffers the body into bodyContent so doEndTag can read it instead of writing it to
            // the page.
            return EVAL_BODY_BUFFERED;
        }
        catch(Exception e)
        {
            throw new JspException(e.getMessage());
        }       
    }    
    
    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        // An empty or missing body yields no tokens, so var receives "".
        String body = "";
        
        if(bodyContent != null && bodyContent.getString() != null)
        {
            body = bodyContent.getString().trim();
        }        
 
        // The page attribute "portletRequest" must hold the request, since the URL prefix is built
        // from it even when the body is empty.
        PortletRequest pr = (PortletRequest)pageContext.getAttribute("portletRequest");
        
        String cssfiles = getCSSFilesAsUrls(pr, body);

        if(var != null && body != null)
        {
            pageContext.setAttribute(var, cssfiles, PageContext.REQUEST_SCOPE);
        }
                      
        return EVAL_PAGE;
    }
    
    private String getCSSFilesAsUrls(PortletRequest pr, String body)
    {
        StringTokenizer st = new StringTokenizer(body, Constants.CSSFILES_SEPARATOR);
        
        String prefix = Misc.getProtocolHostPortPrefix(pr);
        
        StringBuffer sb = new StringBuffer();
        
        String s;
        while(st.hasMoreTokens())
        {                
            // Consecutive separators produce no empty entries. Each entry keeps a trailing
            // separator.
            s = st.nextToken();                
            s = prefix + s;
            // The whole URL is escaped, including scheme and host: "/a.css" becomes
            // "http%3A%2F%2Fhost%2Fa.css".
            s = Misc.encodeUrl(s);            
            sb.append(s).append(Constants.CSSFILES_SEPARATOR);
        }
        
        return sb.toString();        
    }
}
