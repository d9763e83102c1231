/*
 * Caches the portal user management home, found through JNDI, and provides static helpers for
 * profiles, locators, controllers and the current user. It also formats stack traces and reads
 * user attributes. Two flags record setup: initDone for the no-request path and initDoneForContext
 * for the request-based helpers. Both init methods perform the same lookup and share ctx and
 * pumaHome. getAttributes and getAttribute together read attribute maps from the inherited profile
 * and reduce a multi-valued entry to its first value.
 */
package com.ibm.wkplc.people.common;

import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.wps.puma.util.PumaHelper;

import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;

public class PumaHandler extends PumaHelper
{
	private static Context ctx = null;
	private static PumaHome pumaHome = null;
	/**
	 * volatile so that the unsynchronized flag checks in the request helpers see the value once it
	 * is set.
	 */
	private static volatile boolean initDone = false;
	private static volatile boolean initDoneForContext = false;
	
	/**
	 * On a naming failure the flag stays false, so the next call retries the lookup.
	 */
	private static synchronized void init() throws Exception
	{
		try
		{
			ctx = new InitialContext();
			pumaHome = (PumaHome) ctx.lookup( "portal:service/usermanagement/Puma" );
			initDone = true;
		}
		catch ( NamingException ne )
		{
			ne.printStackTrace();
			// The exception is printed and then rethrown to the caller.
			throw ne;
		}
	}
	
	/**
	 * The lookup does not use the request, and this variant sets only initDoneForContext.
	 */
	private static synchronized void init(ServletRequest request) throws Exception
	{
		try
		{
			ctx = new InitialContext();
			pumaHome = (PumaHome) ctx.lookup( "portal:service/usermanagement/Puma" );
			initDoneForContext = true;
		}
		catch ( NamingException ne )
		{
			ne.printStackTrace();
			throw ne;
		}
	}
	
	/**
	 * Synchronized on the class together with both init methods, so concurrent first callers
	 * perform the lookup only once.
	 */
	public static synchronized PumaHome getPumaHome() throws Exception 
	{
		if(!initDone)
			init();
		return pumaHome;
	}

	
	public static PumaProfile getPumaProfileForContext(ServletRequest request) throws Exception
	{
		if(!initDoneForContext)
			init(request);
		
		PumaProfile pumaProfile = null;
		// The request-based helpers read pumaHome directly, so they rely on one of the init
		// methods having succeeded.
		pumaProfile = pumaHome.getProfile( request );
		pumaProfile = getPumaHome().getProfile(request);
		return pumaProfile;
	}
	
	
	public static PumaLocator getPumaLocatorForContext(ServletRequest request) throws Exception 
	{
		if(!initDoneForContext)
			init(request);
		
		PumaLocator pumaLocator = null;
		pumaLocator = pumaHome.getLocator( request );
		return pumaLocator;
	}
	
	public static PumaController getPumaControllerForContext(ServletRequest request) throws Exception 
	{
		if(!initDoneForContext)
			init(request);
		
		PumaController pumaController = null;
		pumaController = pumaHome.getController( request );
		
		return pumaController;
	}
	
	
	public static User getCurrentUser() throws Exception 
	{
		if(!initDone)
			init();
		// The profile comes from the inherited getPumaProfile, not from the cached home. init here
		// only ensures that the home lookup has run.
		return PumaHandler.getPumaProfile().getCurrentUser();
	}
	
	
	public static User getCurrentUserUsingContext(ServletRequest request) throws Exception 
	{
		if(!initDoneForContext)
			init(request);
		return PumaHandler.getPumaProfileForContext(request).getCurrentUser();
	}
	
	public static String getStackTraceElement(Exception e)
	{
		StackTraceElement[] stArray = e.getStackTrace();
		// The message is followed by the top frames. A null message appears as the text null.
		return e.getMessage() + getStackTraceElement(stArray);
	}
	
	public static String getStackTraceElement(Exception e, StackTraceElement[] stArray)
	{
		return e.getMessage() + getStackTraceElement(stArray);
	}
	
	public static String getStackTraceElement(StackTraceElement[] stArray)
	{
		StringBuffer resultMsg = new StringBuffer();
		// A null or empty array gives an empty string.
		if(stArray!=null && stArray.length!=0)
		{
			// only the top three frames are reported
			for(int i=0;i< stArray.length && i<3;i++)
			{
				if(i>0)
					resultMsg.append("\n");
				resultMsg.append(stArray[i].getClassName()+":");
				resultMsg.append(stArray[i].getMethodName()+":");
				resultMsg.append(stArray[i].getLineNumber());
				resultMsg.append(":"+stArray[i].getFileName());
			}
			return resultMsg.toString();
		}	
		return resultMsg.toString();
	}
	
	static public Map getAttributes(User user, List attrList)
	{
		Map resultMap = null;
		try
		{
			// Any exception, including one from getPumaProfile, is printed and null is returned,
			// so callers must handle a null map.
			resultMap = getPumaProfile().getAttributes(user, attrList);
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage()+":"+getStackTraceElement(e.getStackTrace()));
		}
		return resultMap;
	}
	
	static public String getAttribute(Map map, String attr)
	{
		String value = null;
		// A null map throws NullPointerException here, and a missing key gives null.
		Object mapEntryObj = map.get(attr);
		if(mapEntryObj!=null && mapEntryObj instanceof java.util.List)
		{
			java.util.List mapEntryList = (List)mapEntryObj;
			// For a list value the first element is cast to String. An empty list gives null, and
			// a non-String element throws ClassCastException.
			if(mapEntryList!=null && mapEntryList.size()>0)
				value = (String)mapEntryList.get(0);
		}
		else if(mapEntryObj!=null && mapEntryObj instanceof java.lang.String)
		{
			value = (String)mapEntryObj;
		}
		else if(mapEntryObj!=null)
		{
			// Any other value type is reduced to its toString text.
			value = mapEntryObj.toString();
		}
		return value;
	}
}
