package com.ibm.struts.taglib.bean;

import com.ibm.wps.portlets.struts.WpsStrutsUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.RequestUtils;

/**
 * Custom tag for including the response from a dynamic application request
 * processing into the current page. Relative URLs are read from the file
 * system, full URLs are opened as a connection.
 * 
 */
public class IncludeTag extends org.apache.struts.taglib.bean.IncludeTag
{
	protected static Log log = LogFactory.getLog(IncludeTag.class);

	// =========================================================== Public Methods

	/**
	 * Process the start of this tag.
	 * 
	 * @exception JspException if a JSP exception has occurred
	 */
	public int doStartTag() throws JspException
	{
		// Compute the parameters to our underlying URL
		Map params = RequestUtils.computeParameters(pageContext, null, null,
				null, null, null, null, null, transaction);

		// Compute the underlying URL
		URL url = null;
		String path = null;
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		String urlString = null;
		try
		{
			// Compute the underlying URL
			urlString = RequestUtils.computeURL(pageContext, super.forward,
					super.href, super.page, params, super.anchor, false);
			log.debug("urlString is " + urlString);
			if (urlString.indexOf(':') < 0)
			{
				/* get a file system path for a relative URL */
				path = WpsStrutsUtil.getRealPath(urlString, request);
				log.debug("path is " + path);
			}
			else
			// create a URL object only if urlString is a full URL
			{
				url = new URL(urlString);
			}
		}
		catch (MalformedURLException e)
		{
			// computeURL and the URL constructor can both throw this. Either way the exception is
			// saved in the page context and rethrown as a JspException.
			log.debug("***** Error creating URL");
			RequestUtils.saveException(pageContext, e);
			throw new JspException(messages.getMessage("include.url", e
					.toString()));
		}

		// Retrieve an input stream to our dynamic application response
		InputStream is = null;
		if (url != null)
		{
			log.debug("url object is " + url.toString());
			URLConnection conn = null;
			try
			{
				conn = url.openConnection();
				conn.setAllowUserInteraction(false);
				conn.setDoInput(true);
				conn.setDoOutput(false);
				/*
				 * Forward jsessionid if local to the portlet context and this
				 * app uses sessions and cookies
				 */
				if ((conn instanceof HttpURLConnection)
						&& (urlString.startsWith(request.getContextPath())))
				{
					// The session id is sent only when the client supplied it in a cookie. It
					// becomes a header such as "Cookie: JSESSIONID=abc123" and replaces any Cookie
					// property set before.
					if (request.getRequestedSessionId() != null
							&& request.isRequestedSessionIdFromCookie())
					{
						StringBuffer sb = new StringBuffer("JSESSIONID=");
						sb.append(request.getRequestedSessionId());
						conn.setRequestProperty("Cookie", sb.toString());
					}
				}
				// Both connect and getInputStream are inside this try, so a failure in either is
				// reported under the include.open message.
				conn.connect();
				is = conn.getInputStream();
			}
			catch (Exception e)
			{
				log.debug("*****Error connecting");
				RequestUtils.saveException(pageContext, e);
				throw new JspException(messages.getMessage("include.open", url
						.toString(), e.toString()));
			}
		}
		else
		/* read a relative URL from the file system */
		{
			try
			{
				log.debug("create file input stream for " + path);
				is = new FileInputStream(path);
			}
			catch (Exception e)
			{
				log.debug("exception for creating FileInputStream is "
						+ e.toString());
				RequestUtils.saveException(pageContext, e);
				throw new JspException(messages.getMessage("include.open", path,
						e.toString()));
			}
		}

		/* if I can create an inputstream */
		if (is != null)
		{
			// Cache the retrieved content
			StringBuffer sb = new StringBuffer();
			try
			{
				BufferedInputStream bis = new BufferedInputStream(is);
				// With no charset given, the bytes are decoded with the platform default encoding.
				InputStreamReader in = new InputStreamReader(bis);
				char buffer[] = new char[256];
				int n = 0;
				while (true)
				{
					n = in.read(buffer);
					// With a 256-char buffer, read returns -1 only at end of stream, so n < 1
					// means the end. The reader is closed here; on an error the stream is closed below.
					if (n < 1)
					{
						in.close();
						break;
					}
					sb.append(buffer, 0, n);
				}
			}
			catch (Exception e)
			{
				log.debug("Error reading input stream " + e.toString());
				try
				{
					is.close();
				}
				catch (Exception ce)
				{
				}
				RequestUtils.saveException(pageContext, e);
				// For a file include this reports the relative URL, not the file path.
				throw new JspException(messages.getMessage("include.read",
						urlString, e.toString()));
			}

			// Expose the retrieved content as a page scope attribute
			pageContext.setAttribute(id, sb.toString());
		} /* end-if is not null */
		else
		{
			log.debug("Input stream is null");
		} /* end-else input stream is null */

		// Continue processing this page
		return (SKIP_BODY);
	}

	/**
	 * Release all allocated resources.
	 */
	public void release()
	{
		super.release();
	}
}
