package com.ibm.wps.portlet.filters;

import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Hands a portlet request the settings a transcoding filter reads: a base URL, two exclude pattern
 * lists, the URL correlation map and an ITranscodingFilterEnabler, all stored as request
 * attributes.
 */
public class TranscodingFilterConfigurator
{
	//
	// Instance variables.
	//
	private PortletContext m_portletContext;
	private ITranscodingFilterEnabler m_transcodingFilterEnabler;
	private ArrayList m_excludePatterns;
	private ArrayList m_excludeNewWindowPatterns;
	private HashMap m_urlCorrelationMap;

	//
	// Name of the request parameter carrying the URL hash code.
	//
	private static final String URL_HASH_CODE_PARAMETER_NAME = "clippingurl";
	
	//
	// Shared empty list, used whenever no exclude patterns are given.
	//
	private static ArrayList EMPTY_LIST = new ArrayList();
	/**
	 * One default enabler instance is shared by every configurator built with the one-argument
	 * constructor.
	 */
	private static ITranscodingFilterEnabler s_defaultTranscodingFilterEnabler = new DefaultTranscodingFilterEnabler();

	private static BaseTraceLogger logger = new BaseTraceLogger(TranscodingFilterConfigurator.class);
	/**
	 * Constructor.
	 * 
	 * @param portletContext The PortletContext object.
	 */
	public TranscodingFilterConfigurator(PortletContext portletContext)
	{
		this(portletContext, s_defaultTranscodingFilterEnabler);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param portletContext The PortletContext object.
	 * @param transcodingFilterEnabler An ITranscodingFilterEnabler implementation.
	 */
	public TranscodingFilterConfigurator(PortletContext portletContext,
			ITranscodingFilterEnabler transcodingFilterEnabler)
	{
		if (isDebugOn())
		{
			logger.entry(BaseTraceLogger.TRACE, "<init>");
		}
		
		m_portletContext = portletContext;
		m_transcodingFilterEnabler = transcodingFilterEnabler;

		// Until a setter is called, both pattern lists point at the shared EMPTY_LIST.
		m_excludePatterns = EMPTY_LIST;
		m_excludeNewWindowPatterns = EMPTY_LIST;
		m_urlCorrelationMap = new HashMap();
	}

	/**
	 * Set the exclude URL pattern list.  The value is used by
	 * configureFilter(request, uri).
	 * 
	 * @param excludePatterns A List of ExcludePatternDefinition objects.
	 */
	public void setExcludePatterns(List excludePatterns)
	{
		// An ArrayList argument is kept by reference, so later changes made by the caller show
		// through. Any other List is copied. A null argument throws from the ArrayList
		// constructor.
		if (excludePatterns instanceof ArrayList)
		{
			m_excludePatterns = (ArrayList) excludePatterns;
		}
		else
		{
			m_excludePatterns = new ArrayList(excludePatterns);
		}
	}
	
	/**
	 * Get the exclude URL pattern List, as set programmatically
	 * by the call to setExcludePatterns.
	 * @return the List of ExcludePatternDefinition objects
	 */
	public List getExcludePatterns()
	{
		return m_excludePatterns;
	}
	
	/**
	 * Set the "exclude new window" URL pattern list.  The value is used by
	 * configureFilter(request, uri).
	 * 
	 * @param excludeNewWindowPatterns A List of ExcludePatternDefinition
	 * objects.
	 */
	public void setExcludeNewWindowPatterns(List excludeNewWindowPatterns)
	{
		// Same rule as setExcludePatterns: an ArrayList is kept by reference and other lists are
		// copied.
		if (excludeNewWindowPatterns instanceof ArrayList)
		{
			m_excludeNewWindowPatterns = (ArrayList) excludeNewWindowPatterns;
		}
		else
		{
			m_excludeNewWindowPatterns =
				new ArrayList(excludeNewWindowPatterns);
		}
	}
	
	/**
	 * Get the "exclude new window" exclude URL pattern List, as set
	 * programmatically by the call to setExcludeNewWindowPatterns.
	 * 
	 * @return the List of ExcludePatternDefinition objects.
	 */
	public List getExcludeNewWindowPatterns()
	{
		return m_excludeNewWindowPatterns;
	}
	
	/**
	 * Get the HashMap used to correlate hash codes with the original
	 * URLs they correlate to.
	 * @return The HashMap.
	 */
	public HashMap getUrlCorrelationMap()
	{
		if (isDebugOn())
		{
			logger.entry(BaseTraceLogger.TRACE,"getUrlCorrelationMap");
		}		
		
		return m_urlCorrelationMap;
	}

	/**
	 * Set the Correlation map used to correlate hash codes
	 * with the original URLs they correlates to.
	 * @param map The map to be used.
	 */
	public void setUrlCorrelationMap(HashMap map)
	{
		if (isDebugOn())
		{
			logger.entry(BaseTraceLogger.TRACE,"setUrlCorrelationMap");
		}				
		
		// The map is stored as given; null is accepted here but makes getOriginalUrl throw once a
		// clippingurl parameter is present.
		this.m_urlCorrelationMap = map;
	}
	
	/**
	 * Get the original URL associated with this request.
	 * 
	 * @param request The PortletRequest resulting from a click on a link.
	 * @return The origial URL.
	 */
	public String getOriginalUrl(PortletRequest request)
	{
		return getOriginalUrl(request, m_urlCorrelationMap);
	}
	
	/**
	 * Get the original URL associated with this request.
	 * 
	 * @param request The PortletRequest resulting from a click on a link.
	 * @param urlCorrelationMap The map to use.
	 * @return The origial URL.
	 */
	public String getOriginalUrl(PortletRequest request, HashMap urlCorrelationMap)
	{
		//
		// Look up the hash code in the given map first, then fall back
		// to the correlation map stored in the portlet session.
		//
		String url = null;
		// Without this parameter the method returns null and neither map is consulted.
		String hashCode = request.getParameter("clippingurl");		
		if (isDebugOn())
		{
			trace("getOriginalUrl", "hashCode is " + hashCode);
		}
		if (hashCode != null)
		{
			url = (String) urlCorrelationMap.get(hashCode);
			if (isDebugOn())
			{
				trace("getOriginalUrl", "url from local map is " + url);
			}
			// The session map is read only when the given map has no entry for the hash code. A
			// missing session attribute leaves the result null.
			if (url == null)
			{
				Map map = (Map) request.getPortletSession().getAttribute("TranscodingFilterCorrelationMap");
				if (map != null)
				{
					url = (String) map.get(hashCode);
				}
				if (isDebugOn())
				{
					trace("getOriginalUrl", "url from session map is " + url);
				}
			}
		}

		return url;
	}
	
	/**
	 * Configure the filter for a request with custom exclude URL
	 * pattern values.
	 * 
	 * @param request The PortletRequest object.
	 * @param uri The URI from which to obtain the base URI for transcoding. 
	 * @param excludePatterns URL pattern list for exclusion.
	 * @param excludeNewWindowPatterns "Open new window" URL pattern list for
	 * exclusion.
	 */
	public void configureFilter(PortletRequest request, String uri,
			List excludePatterns, List excludeNewWindowPatterns)
	{
		// uri must not be null. Only values starting with "http:" are used as given; anything else
		// is resolved through getRealPath.
		String baseURL = uri;
		
		if (baseURL.startsWith("http:") == false)
		{
			baseURL = m_portletContext.getRealPath(uri);
		}
		
		// Backslashes are normalized so the slash search below also works on Windows file paths.
		baseURL = baseURL.replace('\\', '/');	// change "\" to "/"
		int i = baseURL.lastIndexOf('/');
		int j = baseURL.lastIndexOf('.');
		
		// A trailing file name is dropped only when the last dot comes after the last slash. For
		// example, "/a/b.jsp" gives "/a/", while "/a.b/c" is kept whole.
		if (i >= 0 && j >= 0 && j > i)
		{
			baseURL = baseURL.substring(0,i+1);
		}
		request.setAttribute("TranscodingFilterBaseURL",baseURL);
		
		//-------------------------------------------------------------------
		// exclude patterns passed in.
		//-------------------------------------------------------------------
		ArrayList useExcludePatterns;
		// A null list becomes the shared empty list. A non-ArrayList is copied. An ArrayList is
		// passed on by reference.
		if (excludePatterns == null)
		{
			useExcludePatterns = EMPTY_LIST;
		}
		else if (!(excludePatterns instanceof ArrayList))
		{
			useExcludePatterns = new ArrayList(excludePatterns);
		}
		else
		{
			useExcludePatterns = (ArrayList) excludePatterns;
		}

		request.setAttribute("TranscodingFilterExcludePatterns",
			useExcludePatterns);

		//-------------------------------------------------------------------
		// exclude new window patterns passed in.
		//-------------------------------------------------------------------
		ArrayList useExcludeNewWindowPatterns;
		if (excludeNewWindowPatterns == null)
		{
			useExcludeNewWindowPatterns = EMPTY_LIST;
		}
		else if (!(excludeNewWindowPatterns instanceof ArrayList))
		{
			useExcludeNewWindowPatterns =
				new ArrayList(excludeNewWindowPatterns);
		}
		else
		{
			useExcludeNewWindowPatterns = (ArrayList) excludeNewWindowPatterns;
		}
		
		request.setAttribute("TranscodingFilterExcludeNewWindowPatterns",
			useExcludeNewWindowPatterns);

		// Every configured request receives this same map instance, not a copy.
		request.setAttribute("TranscodingFilterCorrelationMap", getUrlCorrelationMap());
		
		request.setAttribute("ITranscodingFilterEnabler",
			m_transcodingFilterEnabler);
	}
	
	/**
	 * Configure the filter for a request.  This particular API
	 * uses the programmatically set exclude patterns in each call to
	 * configureFilter().
	 * 
	 * @param request The PortletRequest object.
	 * @param uri The URI from which to obtain the base URI for transcoding. 
	 */
	public void configureFilter(PortletRequest request, String uri)
	{
		configureFilter(request, uri,
			m_excludePatterns, m_excludeNewWindowPatterns);
	}
	
	/**
	 * Trace stuff out to the logger associated with this class.
	 * 
	 * @param method The method name.
	 * @param message The trace message.
	 */
	protected void trace(String method, String message)
	{
		logger.text(BaseTraceLogger.TRACE, method, message);
	}

	/**
	 * Determine if the logger associated with this class
	 * is TRACE level logging.
	 * @return true if logging is set to TRACE level.
	 */
	protected boolean isDebugOn(){
		return logger.isLogging(BaseTraceLogger.TRACE);
	}

}
