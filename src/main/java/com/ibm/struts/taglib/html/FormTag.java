package com.ibm.struts.taglib.html;

import com.ibm.wps.struts.common.PortletApiUtils;
import com.ibm.wps.struts.common.PortletURIAttributes;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * <p>
 * Tag that represents an input form, associated with a bean whose properties
 * correspond to the various fields of the form.
 * 
 */

public class FormTag extends org.apache.struts.taglib.html.FormTag
{
	/**
	 * Set in renderFormStartElement and read again in doEndTag for the focus script.
	 */
	protected String encodedBeanName = null;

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
	 * The next portlet window state to use when creating the URL for this form.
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

	protected boolean validate = false;

	/**
	 * Return the validate setting.
	 */
	public boolean getValidate()
	{
		return (this.validate);
	}

	/**
	 * Set the validate setting.
	 * 
	 * @param validate
	 *            The new setting
	 */
	public void setValidate(boolean validate)
	{
		this.validate = validate;
	}

	/**
	 * Render the starting element with attributes as appropriate.
	 */
	protected String renderFormStartElement()
	{
		HttpServletResponse response = (HttpServletResponse) pageContext
				.getResponse();
		// The name is computed once so the same namespaced name is used for the name attribute,
		// the onsubmit call and the focus script.
		encodedBeanName = this.getEncodedBeanName();
		StringBuffer results = new StringBuffer("<form");
		results.append(" name=\"");
		results.append(encodedBeanName);
		results.append("\"");
		results.append(" method=\"");
		// method defaults to post when the tag gives none.
		results.append(method == null ? "post" : method); // default
		results.append("\" action=\"");
		PortletApiUtils portletUtils = PortletApiUtils.getInstance();
		// In a portlet the action URL is wrapped in a portlet URI built from urlType and
		// windowState. Outside a portlet it goes through encodeURL.
		if (portletUtils != null)
		{
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			PortletURIAttributes uriAttributes = new PortletURIAttributes();
			uriAttributes.setUriType(this.urlType);
			uriAttributes.setWindowState(this.windowState);
			Object portletURI = portletUtils
					.createPortletURIWithStrutsURL(
							request,
							RequestUtils.getActionMappingURL(action, pageContext),
							uriAttributes);
			results.append(portletURI.toString());
		}
		else
		{
			results.append(response.encodeURL(RequestUtils
					.getActionMappingURL(action, pageContext)));
		}

		results.append("\"");
		if (styleClass != null)
		{
			results.append(" class=\"");
			results.append(styleClass);
			results.append("\"");
		}
		if (enctype != null)
		{
			results.append(" enctype=\"");
			results.append(enctype);
			results.append("\"");
		}
		if (onreset != null)
		{
			results.append(" onreset=\"");
			results.append(onreset);
			results.append("\"");
		}
		// If requested, invoke validation JavaScript
		if (validate)
		{
			// validate overwrites any onsubmit given on the tag. For example, "userForm" gives
			// "return validateUserForm(this);", so the page's validation script has to define a
			// function of that name.
			onsubmit = new StringBuffer("return validate").append(
					encodedBeanName.substring(0, 1).toUpperCase()).append(
					encodedBeanName.substring(1)).append("(this);").toString();
		}
		if (onsubmit != null)
		{
			results.append(" onsubmit=\"");
			results.append(onsubmit);
			results.append("\"");
		}
		if (style != null)
		{
			results.append(" style=\"");
			results.append(style);
			results.append("\"");
		}
		if (styleId != null)
		{
			results.append(" id=\"");
			results.append(styleId);
			results.append("\"");
		}
		if (target != null)
		{
			results.append(" target=\"");
			results.append(target);
			results.append("\"");
		}
		results.append(">");

		return (results.toString());
	}

	/**
	 * Render the ending element.
	 * 
	 * @exception JspException
	 *                if a JSP exception occurs
	 */
	public int doEndTag() throws JspException
	{
		// Remove our bean and form bean (if any) from the request
		pageContext.removeAttribute(
				"org.apache.struts.taglib.html.BEAN",
				PageContext.REQUEST_SCOPE);
		// Both attributes are removed so that tags after this form do not pick up its bean.
		pageContext.removeAttribute(
				"org.apache.struts.taglib.html.FORM",
				PageContext.REQUEST_SCOPE);

		// Render a tag representing the end of our form
		StringBuffer results = new StringBuffer("</form>");
		// Print this field to our output writer
		if (focus != null)
		{
			// The focus script is rendered only when focus is set.
			results.append("\r\n");
			results.append(this.getJsStartElement());
			// only hide from older browsers if not xhtml
			if (!isXhtml())
			{
				results.append("  <!--\r\n");
			}
			// For example, "userForm" with focus "name" gives
			// document.forms["userForm"].elements["name"].
			String focusControl = new StringBuffer("document.forms[\"").append(
					encodedBeanName).append("\"].elements[\"").append(focus)
					.append("\"]").toString();
			results.append(new StringBuffer("  var focusControl = ").append(
					focusControl).append(";\r\n\r\n").toString());
			// Hidden fields cannot take focus, so the focus call is skipped for them.
			results
					.append("  if (focusControl.type != \"hidden\") {\r\n");
			String index = "";
			// focusIndex picks one control from a group with the same name. For example, "2" gives
			// focusControl[2].focus().
			if (focusIndex != null)
			{
				index = new StringBuffer("[").append(focusIndex).append("]")
						.toString();
			}
			results.append(new StringBuffer(
					"     focusControl").append(index).append(".focus();\r\n")
					.append("  } \r\n").toString());
			// close the comment
			if (!isXhtml())
			{
				results.append("  // -->\r\n");
			}
			// close the script element
			results.append("</script>\r\n");
		}

		JspWriter writer = pageContext.getOut();
		try
		{
			writer.print(results.toString());
		}
		catch (IOException e)
		{
			// A write failure is turned into a JspException with the common.io message.
			throw new JspException(messages.getMessage("common.io", e
					.toString()));
		}

		// Evaluate the remainder of this page
		return (EVAL_PAGE);

	} // end of doEndTag()

	private String getJsStartElement()
	{
		String start = "<script type=\"text/javascript\"";
		// language is deprecated if xhtml
		if (!isXhtml())
		{
			start = new StringBuffer(start).append(" language=\"JavaScript\"")
					.toString();
		}
		start = new StringBuffer(start).append(">\r\n").toString();
		return start;
	}/* getJsStartElement */

	private boolean isXhtml()
	{
		String xhtml = (String) pageContext.getAttribute(
				"org.apache.struts.globals.XHTML",
				PageContext.PAGE_SCOPE);
		// Only the value "true", in any case, counts as XHTML. A missing attribute means HTML.
		return "true".equalsIgnoreCase(xhtml);
	}/* isXhtml */

	/**
	 * Returns the bean name attribute of the form element, encoded with the
	 * portlet namespace when running as a portlet
	 * 
	 * @return String
	 */
	public String getEncodedBeanName()
	{
		// Outside a portlet the plain beanName is returned unchanged.
		String encodedName = this.beanName;
		PortletApiUtils portletUtils = PortletApiUtils.getInstance();
		if (portletUtils != null)
		{
			/* prefix the beanName with portlet namespace */
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			encodedName = portletUtils
					.getEncodedBeanName(encodedName, request);
		}
		return encodedName;
	}
}/* end-FormTag.java */
