package com.ibm.struts.taglib.chtml;

import com.ibm.wps.struts.common.PortletApiUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Custom tag that renders the C-HTML <html> element. This supports the Struts
 * locale mechanism, and generates the lang attribute if appropriate.
 * 
 */
public class HtmlTag extends TagSupport
{
	// ------------------------------------------------------------- Properties
    /**
     * The MessageResources instance to use in looking up localized
     * messages.
     */
    protected static MessageResources messages =
        MessageResources.getMessageResources
        ("org.apache.struts.taglib.html.LocalStrings");
   
    /**
     * Indicates whether the request locale should be used (and a session
     * created if needed) when the session holds no Locale, to determine
     * if the <html> should include a lang attribute or not.
     */
    protected boolean locale = false;


    /**
     * Return the locale setting of this tag.
     */
    public boolean getLocale() {
        return (this.locale);
    }


    /**
     * Set the locale setting of this tag.
     *
     * @param locale The new setting
     */
    public void setLocale(boolean locale) {
        this.locale = locale;
    }
    

	/**
	 * The C-HTML version to render for the rendered document. The default is
	 * "1.0".
	 */
	protected String version = "1.0";

	/**
	 * Return the version to use.
	 */
	public String getVersion()
	{
		return (this.version);
	}

	/**
	 * Set the version to use.
	 * 
	 * @param version
	 *            The new version
	 */
	public void setVersion(String version)
	{
		this.version = version;
	}

	// --------------------------------------------------------- Public Methods
	/**
	 * Render the beginning <html> tag.
	 * 
	 * @exception JspException
	 *                if an input/output error occurs
	 */
	public int doStartTag() throws JspException
	{
		/*
		 * For host portlets, do not output <html> because it's already generated
		 */
		PortletApiUtils portletUtils = PortletApiUtils.getInstance();
		// With no PortletApiUtils instance, the tag is not running in a portlet, so it writes its
		// own <html>. In a portlet the host markup already holds one.
		if (portletUtils == null)
		{

			// Render an appropriate <html> element tag
			StringBuffer sb = new StringBuffer("<html");
			// For example, version "1.0" with an English locale gives <html version="C-HTML 1.0"
			// lang="en">.
			sb.append(" version=\"C-HTML ");
			sb.append(version);
			sb.append("\"");

			Locale locale = currentLocale();
			if (locale != null)
			{
				String language = locale.getLanguage();
				// A lang attribute is written only for a non-empty language code.
				if ((language != null) && (language.length() > 0))
				{
					sb.append(" lang=\"");
					sb.append(language);
					sb.append("\"");
				}
			}
			sb.append(">");

			ResponseUtils.write(pageContext, sb.toString());
		}
		// Continue processing this page
		return (EVAL_BODY_INCLUDE);
	}

	/**
	 * Render the ending </html> tag.
	 * 
	 * @exception JspException
	 *                if an input/output error occurs
	 */
	public int doEndTag() throws JspException
	{
		PortletApiUtils portletUtils = PortletApiUtils.getInstance();
		// This uses the same check as doStartTag, so </html> is written only when <html> was.
		if (portletUtils == null) {
			ResponseUtils.write(pageContext, "</html>");
		}
		return (EVAL_PAGE);
	}

	/**
	 * Release all allocated resources.
	 */
	public void release()
	{
		// Restores the defaults declared on the fields.
		this.locale = false;
		this.version = "1.0";
		
	}

	// Return the Locale to be used when generating messages, or
	// the value "null" if there is no session or no locale was
	// specified.
	protected Locale currentLocale()
	{
		HttpSession session = pageContext.getSession();
		// Only when locale is true is a session created, so the request locale can be stored.
		// Otherwise this method never creates a session.
		if (this.locale && session == null) {
            session = ((HttpServletRequest) pageContext.getRequest()).getSession();
        }
        
        if (session == null) {
            return (null);
        }
        
        // A Locale stored under the Struts key wins over the request's own locale.
        Locale current = (Locale) session.getAttribute("org.apache.struts.action.LOCALE");
        
        if (current != null) {
            return current;
        }
        
        if (!this.locale) {
            return (null);
        }
        
        // The request locale is cached in the session, so later calls return it from the attribute
        // above.
        current = pageContext.getRequest().getLocale();
        if (current != null) {
            session.setAttribute("org.apache.struts.action.LOCALE", current);
        }
		return current;
	}
}
