package com.ibm.struts.taglib.html;

import com.ibm.wps.struts.common.PortletApiUtils;
import com.ibm.wps.struts.common.PortletURIAttributes;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.html.BaseHandlerTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * <p>
 * Custom tag that renders an HTML hyperlink element <a href="..."
 * mapping to a URL determined by the specification of the same properties
 * introduced in Struts.
 * </p>
 * 
 */
public class LinkTag extends org.apache.struts.taglib.html.LinkTag
{

	/**
	 * The type of URL to use when performing URL rewriting. The default is
	 * "standard"
	 * 
	 * 
	 */
	protected String urlType = "standard";

	public String getUrlType()
	{
		return urlType;
	}

	public void setUrlType(String urlType)
	{
		this.urlType = urlType;
	}

	/**
	 * <p>
	 * The next portlet window state to use when creating the URL for this link.
	 * </p>
	 */
	protected String windowState = null;

	/**
	 * Return the next window state to use.
	 */
	public String getWindowState()
	{
		return (this.windowState);
	}

	/**
	 * Set the next window state to use.
	 * 
	 * @param windowState
	 *            The new next window state
	 */
	public void setWindowState(String windowState)
	{
		this.windowState = windowState;
	}

	// --------------------------------------------------------- Public Methods

	/**
	 * Renders the start of an anchor tag. The body will be rendered next.
	 * 
	 * @exception JspException
	 *                if a JSP exception has occurred
	 */
	public int doStartTag() throws JspException
	{
		// A jump anchor is rendered with its name only
		if (this.linkName != null)
		{
	        StringBuffer results = new StringBuffer("<a name=\"");
	        results.append(this.linkName);
	        results.append("\">");
	        
        	ResponseUtils.write(pageContext, results.toString());
        	return EVAL_BODY_BUFFERED;
		}
		
		// For portlets, use a portlet-specific URL
		StringBuffer results = new StringBuffer("<a href=\"");
		PortletApiUtils portletUtils = PortletApiUtils.getInstance();
		if (portletUtils != null)
		{
			// calculateURL is inside this try. So in a portlet, its JspException is swallowed as
			// well, while outside a portlet it reaches the page.
			try
			{
				HttpServletRequest request = (HttpServletRequest) pageContext
						.getRequest();
				PortletURIAttributes uriAttributes = new PortletURIAttributes();
				uriAttributes.setUriType(this.urlType);
				uriAttributes.setWindowState(this.windowState);
				Object portletURI = portletUtils
						.createPortletURIWithStrutsURL(request,
								calculateURL(), uriAttributes);

				results.append(portletURI.toString());
			}
			catch (Exception exc)
			{
				// the href is left empty if the portlet URL can't be created
			}
		}
		else
		{
        	results.append(calculateURL());
        }
        
        results.append("\"");

        if (this.target != null) {
            results.append(" target=\"");
            results.append(this.target);
            results.append("\"");
        }

		if (accesskey != null)
		{
			results.append(" accesskey=\"");
			results.append(accesskey);
			results.append("\"");
		}
		
		// Styles and event handlers come after target and accesskey in the rendered tag.
		results.append(prepareStyles());
		results.append(prepareEventHandlers());
		
		results.append(">");
		
	    ResponseUtils.write(pageContext, results.toString());
	    
	    // All done for HTML format
	    text = null;
	    return (EVAL_BODY_BUFFERED);
	}


	/**
	 * Release all allocated resources.
	 */
	public void release()
	{
		super.release();
		urlType = "standard";
	}


	protected String calculateURL() throws JspException {

        // Calculate the parameters for our destination URL
        Map params = RequestUtils.computeParameters
          (pageContext, paramId, paramName, paramProperty, paramScope,
           name, property, scope, transaction);

        // If indexed="true", then add the index parameter
        if(indexed) {
            // Locate the enclosing LogicIterateTag
            IterateTag iterateTag = (IterateTag)
                findAncestorWithClass(this, IterateTag.class);

            // indexed="true" needs an enclosing iterate tag. The exception is saved in the page
            // context before it is thrown.
            if(iterateTag == null) {
                JspException e = new JspException
                  (messages.getMessage("indexed.noEnclosingIterate"));
                RequestUtils.saveException(pageContext, e);
                throw e;
            }

            // params can be null here, so a fresh map is made to hold the index entry.
            if(params == null) {
                params = new HashMap();
            }

            // Retrieve the index value from that tag
            if (indexId != null) {
                // The parameter name is indexId when given, else "index". For example, an iterate
                // index of 3 adds index=3.
                params.put(indexId, Integer.toString(iterateTag.getIndex()));
            } else {
                params.put("index", Integer.toString(iterateTag.getIndex()));
            }
        }

        // Compute the URL values
        String value = null;
        try {
            value = RequestUtils
              .computeURL(pageContext, forward, href, page,
                          action, params, anchor, false, false);

        } catch (MalformedURLException e) {
            // A malformed URL is saved and rethrown as a JspException with the rewrite.url
            // message.
            RequestUtils.saveException(pageContext, e);
            throw new JspException
              (messages.getMessage("rewrite.url", e.toString()));
        }


        return value;
	}
}
