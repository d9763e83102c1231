/*
 * Wraps a portlet request so that it serves as both a transcoding request and a Struts portlet
 * request. The superclass gets the request, markup and content type, while a second wrapper built
 * over the same request handles every method shown here. Parameters, path info, session, content
 * type and the redirect, phase and CSS protection flags therefore all come from that one delegate
 * object. The constructor creates the delegate, and each overridden method depends on it being
 * present.
 */
package com.ibm.wps.portlet.filters;

import com.ibm.transform.wps.portletfilter.TranscodingRequestWrapper;
import com.ibm.wps.struts.base.IStrutsPortletRequestWrapper;
import com.ibm.wps.struts.base.WpsStrutsPortletRequestWrapper;

import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;

public class WpsStrutsTranscodingRequestWrapper extends TranscodingRequestWrapper implements IStrutsPortletRequestWrapper
{
	/**
	 * The single delegate, created once in the constructor and never reassigned. Parameters added
	 * or removed through this wrapper are therefore the ones later returned by getParameter,
	 * getParameterValues and getParameterNames.
	 */
	private WpsStrutsPortletRequestWrapper m_wpsStrutsPortletRequestWrapper;
	
	public WpsStrutsTranscodingRequestWrapper(
		PortletRequest portletrequest,
		String markup,
		String contentType)
	{
		// Java requires the superclass call first. The delegate is built only afterwards, on the
		// same portlet request.
		super(portletrequest, markup, contentType);

		m_wpsStrutsPortletRequestWrapper =
			new WpsStrutsPortletRequestWrapper(portletrequest);
	}
	
	public String getParameter(String name)
	{
		return m_wpsStrutsPortletRequestWrapper.getParameter(name);
	}

	public String[] getParameterValues(String name)
	{
		return m_wpsStrutsPortletRequestWrapper.getParameterValues(name);
	}

	public void addParameter(String name, String value)
	{
		m_wpsStrutsPortletRequestWrapper.addParameter(name, value);
	}

	public void addParameters(String name, String[] values)
	{
		m_wpsStrutsPortletRequestWrapper.addParameters(name, values);
	}

	public Enumeration getParameterNames()
	{
		return m_wpsStrutsPortletRequestWrapper.getParameterNames();
	}

	public void removeParameter(String name, String value)
	{
		m_wpsStrutsPortletRequestWrapper.removeParameter(name, value);
	}

	public void removeParameters(String name, String[] values)
	{
		m_wpsStrutsPortletRequestWrapper.removeParameters(name, values);
	}

	public void removeParameter(String name)
	{
		m_wpsStrutsPortletRequestWrapper.removeParameter(name);
	}

	public Map getAttributeParameterMap()
	{
		return m_wpsStrutsPortletRequestWrapper.getAttributeParameterMap();
	}

	public void setAttributeParameterMap(Map parmMap)
	{
		m_wpsStrutsPortletRequestWrapper.setAttributeParameterMap(parmMap);
	}

	public String getPathInfo()
	{
		return m_wpsStrutsPortletRequestWrapper.getPathInfo();
	}

	public void setUseHttpSession(boolean useHttpSession)
	{
		m_wpsStrutsPortletRequestWrapper.setUseHttpSession(useHttpSession);
	}

	public boolean getUseHttpSession()
	{
		return m_wpsStrutsPortletRequestWrapper.getUseHttpSession();
	}

	/**
	 * Both getSession overloads and setUseHttpSession reach the same delegate. Any link between
	 * that flag and the returned session is kept by the delegate.
	 */
	public HttpSession getSession(boolean create)
	{
		return m_wpsStrutsPortletRequestWrapper.getSession(create);
	}

	public HttpSession getSession()
	{
		return m_wpsStrutsPortletRequestWrapper.getSession();
	}

	public void setProcessingPhase(int phase)
	{
		m_wpsStrutsPortletRequestWrapper.setProcessingPhase(phase);
	}

	public void resetParameters()
	{
		m_wpsStrutsPortletRequestWrapper.resetParameters();
	}

	public void setRedirected(boolean redirected)
	{
		m_wpsStrutsPortletRequestWrapper.setRedirected(redirected);
	}

	public boolean getRedirected()
	{
		return m_wpsStrutsPortletRequestWrapper.getRedirected();
	}

    /**
     * The content type comes from the delegate, not from the contentType argument that the
     * constructor passes to the superclass.
     */
    public String getContentType()
    {
        return m_wpsStrutsPortletRequestWrapper.getContentType();
    }

	public void setSecurityCssProtection(boolean value)
	{
		m_wpsStrutsPortletRequestWrapper.setSecurityCssProtection(value);
	}
	
	public boolean getSecurityCssProtection()
	{
		return m_wpsStrutsPortletRequestWrapper.getSecurityCssProtection();
	}
} //-- end WpsStrutsTranscodingRequestWrapper
