package com.ibm.wps.struts.base;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The WpsStrutsPortletRequestWrapper is a wrapper for the Portlet Request and has been enhanced
 * to handle multi-valued String parameters. Parameters can be added or removed with
 * addParameter, addParameters, removeParameter and removeParameters; they are kept in a map
 * that is stored as a request attribute. If a parameter name is found in that map, its values
 * are returned by getParameter() and getParameterValues(). Otherwise the original request
 * parameters are used, unless a redirect has occurred.
 * addParameter and addParameters always add the values to the current set,
 * removeParameter removes the value specified and resetParameters clears the map.
 *		
 * <dl>
 * 	<dt><b>Portlet Application Guidelines</b></dt>
 * 	<dd>During the render phase getContentType returns null if the real request contains
 *	multipart content, so applications that use this class must process the multipart stream themselves.
 *	The IStrutsPortletRequestWrapper.getUseHttpSession method tells whether getSession
 *	uses the actual HttpSession or the PortletSession.
 *	The IStrutsPortletRequestWrapper.getSecurityCssProtection method returns if the CSS security prevention should be performed in the
 *	getParameter() and getParameterValues() methods.
 * </dd>
 * </dl>
 */
public class WpsStrutsPortletRequestWrapper extends PortletRequestWrapper
									implements IStrutsPortletRequestWrapper {

	// name of the request attribute that holds the parameter map
	private static final String REQUEST_PARAMETERS = "spf_RequestParameterMap";

	// include attribute names as defined by javax.servlet.RequestDispatcher
	private static final String INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
	private static final String INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
	private static final String INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
	private static final String INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
	private static final String INCLUDE_QUERY_STRING = "javax.servlet.include.query_string";
	
	private static final String MULTIPART = "multipart/";
	// a flag that tells the portlet whether to use the Http Session or Portlet Session
	private boolean m_useHttpSession = false;
	// the processing phase: 2 is the request phase, 1 the render phase
	private int m_phase = 2;
	// used to flag if a redirect has occurred. By using this flag,
	// we ignore the real parameters which are stale already. 
	// They will be persisted inside the action form/structs re-population
	private boolean  m_redirected = false;
	// overrides the CSS protection for this portlet (null means use the portal setting)
	private Boolean m_securityCssProtection = null;
	
	/**
	 * Read once when the class loads. The flag defaults to true when the portal configuration does
	 * not set "security.css.protection".
	 */
	private static boolean s_portalSecurityCssProtection = Config.getParameters().getBoolean("security.css.protection", true);
	
	private static BaseTraceLogger s_traceLogger = new BaseTraceLogger (WpsStrutsPortletRequestWrapper.class);

	
	/** 
	 * constructs request wrapper 
	 * @param portletRequest the portlet request 
	 */ 	
    public WpsStrutsPortletRequestWrapper( PortletRequest portletRequest ){
        super( portletRequest );
        
        final String methodName = "Ctr";
        s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
        
        // create the ParameterMap and store in the request attribute if it has not already been added
        
        // initialize our values
        m_useHttpSession = false;
        m_phase = 2;
        m_redirected = false;
        
        // The map lives in a request attribute, not in this object, so every wrapper built around
        // the same request shares it. It is created only when missing, so parameters added through
        // an earlier wrapper survive a new one.
        Map map = getAttributeParameterMap(); 
    	if(map == null)
        {
        	s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "could not find parameter map, create one");
        	Map parmMap = new HashMap();
        	// store it
        	setAttributeParameterMap(parmMap);	
        }
        else
        {
        	s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "parameter map already exists");
        }
    	
        s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
    	
    }

	/** 
	 * gets a parameter from the request. If there are multiple values for
	 * the parameter passed in, then this method will always
	 * return the first parameter of the array.
	 * For example
	 * user = getParameter("loginId")
	 * @param  String  name the name of the parameter
	 * @return String the value for the parameter. Will return null if it is not
	 * in the Map or real request
	 */ 	
	public String getParameter( final String name ){
		final String methodName = "getParameter";
		s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
		
		String value = null;
		// try and get the parameters values
		
		String [] values = getParameterValues(name);
		if (values != null)
		{
    		s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "return first value, length is " + values.length); 
			// just return the first value if it exists
			if (values.length > 0)
			{
				value = values[0];
			}
		}
		
		// A name mapped to a zero-length array gives no first value, so this still falls back to
		// the real request. getParameterValues instead returns the empty array for such a name.
		if (value == null)
		{
			// don't use the real request if a redirect has occurred.
			// The structs framework will populate from the ActionForm
			if (getRedirected() == false)
			{
				// parameter not found in map, if it is in the real parms
				// then return that
	    		s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "parameter " + name + " not found use super.getParameter"); 
				value = super.getParameter(name);
				// filter out any CSS string
				value = filter(value);
			}
			else
			{
	    		s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "getRedirected returned true");
	    		
			}
		}
		
		s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "getParameter(" + name + ")=" + value);    	
    	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
	    	    		
		return value;
	 
	 }
	
	/** 
	 * gets a parameter list for the name passed in.
	 * The values are taken from the parameter map first. If the name is not
	 * in the map and no redirect has occurred, the values of the original
	 * request are returned. Each value is passed through the CSS filter.
	 * 
	 * For example, if the following call is made
	 * addParameter("test","Hello World!");
	 * then...
	 * String [] test = getParameterValues("test")
	 * returns test []{"Hello World!"}
	 * If the real parameter test also existed, it is ignored.
	 * 
	 * @param  String  name the name of the parameter
	 * @return String[] the values for the parameter.  returns null if it is not
	 * in the Map or real request
	 */ 	
	public String[] getParameterValues(String name){
	 	
	 	final String methodName = "getParameterValues";
		s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);

		
		String [] values = null;
		
		// first check the map, if the key is found, then return
		// the values
		Map parmMap = getAttributeParameterMap(); 
	    if (parmMap !=  null)
	    {
	    	// Map entries win over real parameters of the same name. The real request is used only
	    	// when the map has no usable entry: the name is absent, or is mapped to null or to
	    	// something other than a String or String[].
	    	values = getParameterValuesFromMap(name, parmMap);
	    	if (values == null)
	    	{
	    		// After a redirect the real parameters are stale. A name missing from the map then
	    		// returns null even if the real request carries it.
	    		if (getRedirected() == false)
	    		{
	    			// requested parameter not found in the attibutemap, check
	    			// the real request attributes
	    	        String str = "parameter " + name + " " + "not found use super.getParameterValues";
					s_traceLogger.text(BaseTraceLogger.TRACE, methodName, str);
					values = super.getParameterValues(name);

	    		}
	    		else
	    		{
					s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "getRedirected returned true");
	    		}
	    	}
	    }
	    else
	    {
			s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "the parmMap is null");
	    }
	    
	    // filter out any strings
	    if (values != null)
	    {
	    	values = values.clone();
	    	for (int i=0;i < values.length;i++)
	    	{
	    		values[i] = filter(values[i]);
	    	}
	    }
	    
	    // trace the results of a successful request
	    if (s_traceLogger.isLogging(BaseTraceLogger.TRACE) )
	    {
			if (values != null)
			{
					String temp="";
					// trace the results
		    		for (int i=0;i < values.length;i++)
		    		{
		    			if (i>0)
		    			{
		    				temp += ",";
		    			}
		    			temp += values[i];
		    		}
		        	s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "getParameters(" + name + ")=" + temp);    	
			}
	    }

	    s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
	    return values;		    		    		   		   		
	 	
	 	
	 }

	
	
	/** 
	 * gets the parameter names first from the map, then also from the super class
	 * if no redirect has occurred. Each name is returned only once.
	 * @return Enumeration of parameters as String values
	 */ 	
	public Enumeration getParameterNames(){
	 	final String methodName = "getParameterValues";
	 	
	    	    	    	    
	    // add the map to the hashtable first
		Hashtable portlet_parameters = new Hashtable();
		
	    Map parmMap = getAttributeParameterMap(); 
	    Iterator parmIterator = parmMap.keySet().iterator();
    	if(!parmMap.isEmpty())                         
    	{
    		while(parmIterator.hasNext())
    		{
    			String name = (String)parmIterator.next();
    			portlet_parameters.put(name,name);
    		}
    	}
	    
	    // only obtain the real parameters if there has not been a redirect
	    // ignore them otherwise
	    if (getRedirected() == false)
	    {
		    Enumeration parameterNames = super.getParameterNames();
		    while (parameterNames.hasMoreElements())
		    {
		    	String name = (String) parameterNames.nextElement();
		    	// added this check so if the map contains the key AND the real request,
		    	// that way only add it once, for each parameter name
		    	if (!portlet_parameters.containsKey(name))
		    	{
		    		portlet_parameters.put(name, name);
		    	}
		    }                
	    }
	    else
	    {
			s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "getRedirected returned true, don't add the real parameters");
	    }
	    
	    return portlet_parameters.elements();	    
	}
	
	
	/** 
	 * Adds a name-value parameter to the current parameters.
	 * Note, it accesses the AttributeParameterNames in order to 
	 * retrieve the Map. If the name being added already exists, then
	 * another value is added to the parameter
	 * @param String name
	 * @param String value
	 */ 	
	public void addParameter(final String name, final String value){
	 			
		final String methodName = "addParameter";
		s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);	
		s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "addParameter(" + name + "," + value+ ")");
	 	
	    Map parmMap = getAttributeParameterMap(); 
	    if (parmMap !=  null)
	    {
	    	// now add to the map
	    	String[] currentValue = getParameterValuesFromMap(name, parmMap);
	    	
	    	// Each addition builds a new array one element longer, e.g. {"a"} plus "b" gives
	    	// {"a","b"}. The previous array is not changed, so arrays returned earlier do not see
	    	// the new value.
	    	if (currentValue == null)
	    	{
	    		// just add the value
		    	String [] newValues = new String[]{value};	    		    	
		    	parmMap.put(name,newValues);
	    	}
	    	else
	    	{
	    		String [] newValues = new String[currentValue.length + 1];
	    		for (int i = 0; i < currentValue.length; i++)
	    		{
	    			newValues[i] = currentValue[i];
	    		}

	    		newValues[newValues.length-1] = value;
	    		
	    		parmMap.put(name,newValues);
	    	}
	    	// cleanup
			currentValue=null;			
	    	
			// store back in the attribute
	    	setAttributeParameterMap(parmMap);
	    	 
	    }
	    else
	    {
			s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "the parmMap is null");
	    }
	    
		s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
		
	}
	
	/** 
	 * Adds a name-values parameter to the Map.
	 * Note, it accesses the AttributeParameterNames in order to 
	 * retrieve the Map. If the name being added already exists, then
	 * the values are added to the parameter
	 * @param String name
	 * @param String[] values
	 * 
	 */ 	
	public void addParameters(final String name, final String[] values){
	 	
	 	final String methodName = "addParameters";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
	    	 	
	    Map parmMap = getAttributeParameterMap(); 
	    if (parmMap !=  null)
	    {
	    	// now add to the map
	    	String[] currentValues = getParameterValuesFromMap(name, parmMap);
	    	
	    	// When the name is new, the caller's array is stored as is, not copied, so later
	    	// changes to that array show through the map. A null array stored here reads back as
	    	// absent. When the name already exists, values must not be null.
	    	if (currentValues == null)
	    	{
	    		// just add the values
		    	parmMap.put(name,values); 
	    	}
	    	else
	    	{
	    		// Existing values come first, then the new ones: {"a"} plus {"b","c"} gives
	    		// {"a","b","c"}.
	    		String [] newValues = new String[currentValues.length + (values.length)];
	    		for (int i = 0; i < currentValues.length; i++)
	    		{
	    			newValues[i] = currentValues[i];
	    		}
	    		
	    		// now add the new values
	    		for (int i = 0; i < values.length; i++)
	    		{
	    			newValues[i + currentValues.length] = values[i];
	    		}
	    		
	    		// now add
	    		parmMap.put(name,newValues);
	    	}
	    	// cleanup
	    	currentValues=null;
	    	
			// store back in the attribute
			setAttributeParameterMap(parmMap);
			   	
		    	 
	    }
	    else
	    {
			s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "the parmMap is null");
	    }
	    
	    
	    s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
	}
	
	/** 
	 * removes a value from the parameters list. If the value does not
	 * exist, or the name is incorrect, then nothing gets done. Unlike
	 * removeParameter(name), which removes the whole parameter, this method
	 * only removes the value.
	 * @param String name
	 * @param String value
	 */ 	
	public void removeParameter(final String name, final String value) {
		final String methodName = "removeParameter";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);		
		
	 	// create an String[] array with the one value
	 	String [] temp = new String[] {value};
		// Delegates with a one-element array, so only the first matching value is removed.
		removeParameters(name, temp);
	 	

	 	
	 	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
	}
	
	/** 
	 * removes a list of values from the same name parameter. If the values do not
	 * exist, or the name is incorrect, then nothing gets done. Unlike
	 * removeParameter(name), which removes the whole parameter, this method
	 * only removes the values.
	 * @param String name
	 * @param String[] values
	 */ 	
	public void removeParameters(final String name, final String[] values) {
		final String methodName = "removeParameter";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
	 	
	    // check and see if we can read from the map first

	    Map parmMap = getAttributeParameterMap(); 
	    if (parmMap !=  null)
	    {
	    	String[] currentValues = getParameterValuesFromMap(name, parmMap);
	    	if (currentValues != null)
	    	{
	    		
	    		// found it in the Map, update it. remove the array and add
	    		// to the arraylist
	    		ArrayList list = new ArrayList();
	    	
	    		for (int i = 0; i < currentValues.length; i++)
	    		{
	    			list.add(currentValues[i]);
	    		}

	    		// now remove the objects
	    		for (int i = 0; i < values.length; i++)
	    		{
	    			// ArrayList.remove(Object) drops only the first equal element, so removing "a"
	    			// from {"a","a","b"} leaves {"a","b"}. Values that are not present are
	    			// ignored.
	    			list.remove(values[i]);
	    		}
	    		
	    		// convert back to array and add
	    		String [] newValues  = (String[])list.toArray(new String[list.size()]);
	    		// An entry emptied this way stays in the map as a zero-length array rather than
	    		// being removed. Use removeParameter(name) to drop the name itself.
	    		parmMap.put(name,newValues);
    	    	// store back in attribute
				setAttributeParameterMap(parmMap);
	    		 
	    	}		
	    }
	    else
	    {
			s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "could not find attribute parameter map");
	    }
	    
	    	
	 	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
	}
	
	
	/** 
	 * removes a parameter
	 * @param String name
	 */ 	
	public void removeParameter(final String name){
	 					
		final String methodName = "removeParameter";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
	 			 	

		Map parmMap = getAttributeParameterMap(); 
	    if (parmMap !=  null)
	    {
	    	// Removing the name lets lookups fall back to the real request again, unless a
	    	// redirect has been flagged.
	    	parmMap.remove(name);
	    	
	    	// store back in the attribute
			setAttributeParameterMap(parmMap);
	    }
		else
		{
			s_traceLogger.text (BaseTraceLogger.TRACE, methodName, "could not find attribute parameter map");
		}
		
	 	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);	    	
	}	
	
	/** 
	 * gets the parameter Map which contains all of the name=value[] pairs
	 * @return Map of all of the parameters
	 */ 	
	public Map getAttributeParameterMap(){
	 	
	 	final String methodName = "getAttributeParameterMap";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);

	 	Map parmMap = null;	          
		// null if the attribute was never set or was removed. Callers check for that before using
		// the map.
		parmMap = (Map)getAttribute(REQUEST_PARAMETERS);		
		
	 	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);

	 	return parmMap;
	 }
	 
/** 
	 * sets the parameter Map which is stored in the Request attribute
	 * 
	 */ 	
	public void setAttributeParameterMap(Map parmMap){
	 	final String methodName = "setAttributeParameterMap";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
	    	 	    
	    
	 	//** add back as a map
	 	setAttribute(REQUEST_PARAMETERS,parmMap);	    
		
	    // Every store also traces the whole map through printMap.
	    printMap();
	    
	 	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
	 }
	 
	protected void printMap()
	{
       	final String methodName = "printMap";
	 	Map map = getAttributeParameterMap();
	 	if (map != null)
	 	{
		    Iterator parmIterator = map.keySet().iterator();
	    	while(parmIterator.hasNext())                         
	    	{
		    	String parmName = (String)parmIterator.next();
		    	Object objectValue = map.get(parmName);
		    	// Entries may be String or String[]; any other type is skipped by the trace.
		    	if (objectValue != null)
		    	{
		    		String[] parmValues=null;
		    		if (objectValue instanceof String [])
		    		{
		    			String values = "";
		    			String [] temp = (String [])objectValue;
		    			for (int i=0;i<temp.length;i++)
		    			{
		    				if (i > 0)
		    					values += ", ";		    				
		    					values +=temp[i];
		    			}
			    	    s_traceLogger.text (BaseTraceLogger.TRACE, methodName, 
			    	    						"printMap - name " + parmName + " values are " + values);
		    					
		    		}
		    		else if (objectValue instanceof String)
		    		{
		    			
				    	s_traceLogger.text (BaseTraceLogger.TRACE,methodName, 
			    	    						"printMap - name " + parmName + " value is " + (String)objectValue);
					}		    		
		    	}

	    	}
		}
	}
	
	/** 
	 * gets the String[] array from the map for the parameter name passed in.
	 * handles the conversion for cases where the map has a String or a String[]
	 * @param String name
	 * @param Map parmMap
	 * @return String[] of values
	 */ 	
	protected String [] getParameterValuesFromMap(String name, Map parmMap)
	{
   		String[] paramValues=null;
    	final String methodName = "getParameterValuesFromMap";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
	 	
    	if (parmMap != null)
    	{
    		// get an iterator to return all of the String keys
	    	Iterator parmIterator = parmMap.keySet().iterator();
	    	// Keys are compared with name.equals, so a null name throws once the map holds a key.
	    	// The scan stops at the first match. A single String entry is wrapped, e.g. "x"
	    	// becomes {"x"}.
	    	while(parmIterator.hasNext() && paramValues == null)                         
	    	{
	    		String parmName = (String)parmIterator.next();
	    		if (name.equals(parmName))
	    		{
	    			// found it, use it
	    			Object objectValue = parmMap.get(parmName);
	    			if (objectValue != null)
	    			{
	    				if (objectValue instanceof String [])
	    				{
	    					paramValues = (String[])objectValue;
	    				}
	    				else if (objectValue instanceof String)
	    				{
	    					// create the String[] array
	    					String tempParmValues[] = new String[]{(String)objectValue};
	    					paramValues = tempParmValues;
	    				}
	    			}		    		    		
	    		}
	    	}
    	}
    	
	 	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
	 	return paramValues;
	}
	
	
	/** 
	 * reset the parameters. Clear previous ones and reset the parameterMap
	 */ 	
	public void resetParameters()
	{
		final String methodName = "resetParameters";
	 	s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);

		// clear all of the parameters and reset the Map
		removeAttribute(REQUEST_PARAMETERS);
	 	
	 	// now add the new parameter map but store in the
		// request using REQUEST_PARAMETERS
		Map parmMap = new HashMap();
		// A fresh map replaces the old one, so a Map obtained earlier from
		// getAttributeParameterMap no longer affects lookups.
		setAttributeParameterMap(parmMap);
		
	 	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);		    	
	}
	
	
	//** returns the path info of the current include
	public String getPathInfo(){
		final String methodName = "getPathInfo";
		s_traceLogger.entry (BaseTraceLogger.TRACE, methodName);
		// Get the java.servlet.include path info attribute
        String pathInfo = (String) getAttribute( INCLUDE_PATH_INFO );
        s_traceLogger.text (BaseTraceLogger.TRACE, methodName,"pathInfo is " + pathInfo);       	    	
    	s_traceLogger.exit (BaseTraceLogger.TRACE, methodName);
		return pathInfo;
		
		
	}

	/** 
	 * Will return a javax.servlet.http.HttpSession that corresponds to the
	 * PortletSession or HttpSession depending on the value of
	 * IStrutsPortletRequestWrapper.setUseHttpSession 
	 * @param boolean create
	 * @return javax.servlet.http.HttpSession
	 */
	public HttpSession getSession( boolean create )
	{
		HttpSession session = null;
		if (m_useHttpSession)
		{
			// With the flag set, the session of the underlying servlet request is returned instead
			// of the portlet session. The create flag is passed through unchanged.
			session = BaseImplUtil.getHttpServletRequest(super.getPortletRequest()).getSession(create);
		}
		else
		{
			session = super.getSession(create);	
		}
		return session;
	}
	

	/** 
	 * Will return a javax.servlet.http.HttpSession that corresponds to the
	 * PortletSession or HttpSession depending on the value of
	 * IStrutsPortletRequestWrapper.setUseHttpSession 
	 * @return javax.servlet.http.HttpSession
	 */
	public HttpSession getSession()
	{
		HttpSession session = null;
		if (m_useHttpSession)
		{
			session = BaseImplUtil.getHttpServletRequest(super.getPortletRequest()).getSession();
		}
		else
		{
			session = super.getSession();	
		}
		return session;
	}
	
	// methods from IStrutsPortletRequestWrapper
	
	public void setProcessingPhase(int phase)
	{
		m_phase = phase;	
	}
	
	/** 
	 * flags that a redirect has occurred. While set, the parameters of
	 * the real request are ignored.
	 * @param boolean redirected
	 */
	public void setRedirected( boolean redirected )
	{
		m_redirected = redirected;
	}

	public boolean getRedirected()
	{
		return m_redirected;		
	}
	
	private boolean isRequestPhase()
	{
		boolean result = false;
		if (m_phase == 2)
		{
			result = true;
		}
		return result;		
	}

	private boolean isRenderPhase()
	{
		boolean result = false;
		if (m_phase == 1)
		{
			result = true;
		}
		return result;		
	}

	public String getContentType()
	{
		String contentType = super.getContentType();
		//** check if it is multipart, if so return null, otherwise return the value
		//** only return null in the render phase
		if (contentType != null && contentType.startsWith(MULTIPART))
		{
			if (isRenderPhase())
			{
				contentType = null;	
			}
		}
		return contentType;  
	}
	
	/** 
	 * if set, the wrapper will use the HttpSession instead of the PortletSession
	 * for all calls to getSession
	 * @param boolean a flag of whether to use the HttpSession
	 */
	public void setUseHttpSession( boolean useHttpSession )
	{
		m_useHttpSession = useHttpSession;	
	}

	/** 
	 * used to obtain if the getSession method should use the Http Session or Portlet Session
	 * @return boolean a flag of whether to use the HttpSession or Portlet Session
	 */
	public boolean getUseHttpSession()
	{
		return m_useHttpSession;
	}
	

    /**
     * Sets if the CSS security protection should occur for this portlet,
     * overriding the portal setting. If the portal does not escape parameters,
     * setting it to true escapes markup characters in getParameter and
     * getParameterValues; if the portal escapes them, setting it to false
     * turns the escaping back.
     * 
     * @param value, boolean value to set for CSS prevention
     */
	public void setSecurityCssProtection( boolean value )
	{
		m_securityCssProtection = new Boolean(value);	
	}
	
	/** 
	 * Returns a flag if the getParameter and getParameterValues methods should
	 * escape markup characters. If no value was set for this portlet,
	 * the portal setting is returned.
	 * @return true if markup characters are escaped
	 */
	public boolean getSecurityCssProtection( )
	{
		// null means no override was set for this portlet, so the portal setting applies.
		if (m_securityCssProtection == null)
		{
			return s_portalSecurityCssProtection;
		}
		return m_securityCssProtection.booleanValue();
	}	
    
    protected String filter(String value)
    {
    	String result = value;
    	
    	if (result != null)
    	{
    		// Only two cases change the value. The portal not escaping plus an override of true
    		// escapes it. The portal escaping plus an override of false unescapes it. With no
    		// override set, or an override matching the portal setting, the value is returned as
    		// is.
    		if (!s_portalSecurityCssProtection)
    		{
		    	// if the portal is not escaping by default, then
		    	// provide technique to escape
		    	if (m_securityCssProtection != null && m_securityCssProtection.booleanValue())
		    	{
					
					int length = value.length();
				    char[] content = new char[length];
				    value.getChars(0, value.length(), content, 0);
				    // The extra 50 is only initial capacity for the longer entities; the buffer
				    // grows as needed.
				    StringBuffer temp = new StringBuffer(content.length + 50);
				    // A single pass escapes '&' like the other characters, so "a<b & c" becomes
				    // "a&lt;b &amp; c". Text that already holds entities is escaped again, e.g.
				    // "&lt;" becomes "&amp;lt;".
				    for (int i = 0; i < content.length; ++i) {
				      switch (content[i]) {
				      case '<':
				        temp.append("&lt;");
				        break;
				      case '>':
				        temp.append("&gt;");
				        break;
				      case '&':
				        temp.append("&amp;");
				        break;
				      case '"':
				        temp.append("&quot;");
				        break;
				      case '\'':
				        temp.append("&#39;");
				        break;
				      default:
				        temp.append(content[i]);
				      }
				    }
				    result = temp.toString();
		    	}    			
    		}
			else
			{
				// if the portal is escaping, then provide a mechanism to turn it off
				if ((m_securityCssProtection != null) && (m_securityCssProtection.booleanValue()== false))
				{
					// now if the escape sequence of any kind is found, turn it off for this
					// portlet
					
					String [] escapedStrings = {"&lt;","&gt;","&amp;","&quot;","&#39;"};  
					// Parallel to escapedStrings: index i of one array maps to index i of the
					// other, so both must stay the same length and order.
					String [] unescapedStrings = {"<",">","&","\"","'"};  
					
					// check each escaped value
					for (int escapedIndex=0; escapedIndex<escapedStrings.length; escapedIndex++)
					{
						// "&amp;" is decoded after "&lt;" and "&gt;". So "&amp;lt;" becomes
						// "&lt;", not "<". Keep this order when adding entries.
						String escapedString = escapedStrings[escapedIndex];
						// found it, replace it with the unescaped string						
						int i = result.indexOf(escapedString);
						if (i != -1)
						{
							String unescapedString = unescapedStrings[escapedIndex];
							
							// do it while there is at least one still in our string
							while (i != -1)
							{
								result = result.substring(0, i) +  unescapedString + (result.substring(i + escapedString.length()));
								i = result.indexOf(escapedString, i + unescapedString.length());
							}

						}
						
					}
				}				
			}
    	}
    	
    	return result;
    }
}
