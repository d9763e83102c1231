package com.ibm.wps.struts.pluto.base;

import java.util.Enumeration;

import javax.portlet.PortletContext;
import javax.portlet.PortletSession;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
  * This class wraps an implementation specific PortletSession object and
  * exposes it as both a PortletSession and an HttpSession.
  */
public class WpsStrutsPortletSessionWrapper implements PortletSession, javax.servlet.http.HttpSession
{
	/**
	 * Every PortletSession method and the HttpSession attribute and lifecycle methods go to this
	 * object. m_session is used only by the value and session-context methods further down.
	 */
	private PortletSession m_portletSession                                                        ;
	/**
	 * May be null. The methods that use it return null or do nothing in that case, so they fail
	 * silently instead of throwing.
	 */
	private HttpSession    m_session                                                               ; 

    
    /**
	 * @param p_session The portlet session to wrap
	 */
	public WpsStrutsPortletSessionWrapper(PortletSession p_session)
	{
       // The HttpSession is looked up once here and kept. It is not looked up again if it was null
       // at construction.
       m_portletSession=p_session;

       //Always get the HttpSession
       m_session=BaseImplUtil.getHttpSession(p_session);

	}

	/**
	 * Get an attribute from the portlet session
	 *
	 * @param p_key The key to the attribute state
	 * @return The attribute object
	 */          
    public Object getAttribute(String p_key)
    {
      // This goes to the portlet session's unscoped getAttribute. HttpSession callers therefore
      // see the portlet session's default scope, not m_session.
      return m_portletSession.getAttribute(p_key);
    }

	/**
	 * Get an attribute from the portlet session
	 *
	 * @param key The key to the attribute state
	 * @param scope the scope of the session
	 * @return The attribute object
	 */
    public Object getAttribute(String key, int scope)
    {
      return m_portletSession.getAttribute(key, scope);
    }
 
	/**
	 * Get the names of the attributes in the portlet session
	 *
	 * @return The enmerated names of the Atttributes in the Portlet Session
	 */           
    public Enumeration getAttributeNames()
    {
      return  m_portletSession.getAttributeNames();
    }

	/**
	 * Get the names of the attributes in the portlet session
	 *
	 * @param scope the scope of the session
	 * @return The enmerated names of the Atttributes in the Portlet Session
	 */
    public Enumeration getAttributeNames(int scope)
    {
      return  m_portletSession.getAttributeNames(scope);
    }
          
    /**
	 * Get the creation time of the portlet session
	 *
	 * @return The creation time of the the portlet session
	 */                
    public long getCreationTime()
    {
      return m_portletSession.getCreationTime();
    }

	/**
	 * Get the id of the session object
	 *
	 * @return The id of the session
	 */                              
    public String getId()
    {
      return m_portletSession.getId();
    }

 	/**
	 * Get the last accessed time of the portlet session
	 *
	 * @return The last accessed time of the portlet session
	 */         
    public long getLastAccessedTime()
    {
      return m_portletSession.getLastAccessedTime();
    }

 	/**
	 * Get the max inactive interval of the portlet session
	 *
	 * @return The max inactive interval of the portlet session
	 */
    public int getMaxInactiveInterval()
    {
      return m_portletSession.getMaxInactiveInterval();
    }    
 
   /**
	 * Invalidate the portlet session
	*/ 
    public void invalidate()
    {
      // Only the portlet session is invalidated directly. m_session is not touched here.
      m_portletSession.invalidate();
    } 

 
 	/**
	 * Determine if the portlet session is new
    *
	* @return The check to see if the portlet session is new
	 */     
    public boolean isNew()
    {
      return m_portletSession.isNew();
    } 
 	/**
	 * Remove an attribute from the portlet session
	 *
	 * @param key The key of the attribute object
	 */
    public void removeAttribute(String key)
    {
      m_portletSession.removeAttribute(key);
    }

  	/**
	 * Remove an attribute from the portlet session
	 *
	 * @param key The key of the attribute object
	 * @param scope The scope of the attribute object
	 */   
    public void removeAttribute(String key, int scope)
    {
      m_portletSession.removeAttribute(key, scope);
    }           
  	/**
	 * Set an attribute from the portlet session
	 *
	 * @param key The key of the attribute object
	 * @param object The object for storage.
	 */
    public void setAttribute(String key, Object object)
    {
      m_portletSession.setAttribute(key,object);
    }
 
  	/**
	 * Set an attribute from the portlet session
	 *
	 * @param key The key of the attribute object
	 * @param object The object for storage.
	 * @param scope The scope of the session
	 */               
    public void setAttribute(String key, Object object, int scope)
    {
      m_portletSession.setAttribute(key,object, scope);
    }         
 
  	/**
	 * Set the max inactive interval
	 *
	 * @param interval This is the interval that the PortletSession is
	 * checked for validity
	 */ 
    public void setMaxInactiveInterval(int interval)
    {
      m_portletSession.setMaxInactiveInterval(interval);
    }
 
  	/**
	 * Get the portlet context for this session
	 *
	 * @return The portlet context for this session
	 */ 
    public PortletContext getPortletContext()
    {
      return m_portletSession.getPortletContext();
    }

  	/**
	 * Get the servlet context for this session
	 *
	 * @return The servlet context for this session
	 */    
    public ServletContext getServletContext()
    {
    	 
       //Always get the PortletContext
       PortletContext portletContext= m_portletSession.getPortletContext();
       
       //Use the BaseImplUtil convenience method to convert the portlet context
       //to a servlet context.
       return BaseImplUtil.getServletContext(portletContext);
    }
   
  	/**
	* The HttpSessionContext instance
	* see the {@link javax.servlet.http.HttpSession#getSessionContext} 
	***/  
	public HttpSessionContext getSessionContext()
	{
		HttpSessionContext sessionContext=null;
		
		// Without an HttpSession the context is null.
		if (this.m_session!=null)
		{
			sessionContext=this.m_session.getSessionContext();
		}
		
		return sessionContext;
	}

  	/**
	* The value instance
	* see the {@link javax.servlet.http.HttpSession#getValue} 
	***/   
	public Object getValue(String name)
	{
		Object result=null;
		
		// This reads through the HttpSession, not the portlet session used by getAttribute. It
		// returns null when no HttpSession was found.
		if (this.m_session!=null)
		{
		  result=this.m_session.getValue(name);
		}
		
		return result;
	}
	
	
  	/**
	* The value names 
	* see the {@link javax.servlet.http.HttpSession#getValueNames} 
	***/  
	public String[] getValueNames()
	{
	  String[] result=null;
	  
	  // With no HttpSession this returns null rather than an empty array, so callers must check
	  // for null.
	  if (this.m_session!=null)
	  {
		 result=this.m_session.getValueNames();
	  }
	  
	  return result;
	}
	
  	/**
	* Put the value into the session
	* see the {@link javax.servlet.http.HttpSession#putValue} 
	***/	
	public void putValue(String key, Object value)
	{
	   // Without an HttpSession the value is dropped and no error is raised.
	   if (this.m_session!=null)
	   {
		 this.m_session.putValue(key,value);
	   }
	}
	/**
	* Remove the value
	*
	***/   
	public void removeValue(String key)
	{
	  // Does nothing when there is no HttpSession.
	  if (this.m_session!=null)
	  {
		this.m_session.removeValue(key);
	  }
	}   
       

    public java.util.Map getAttributeMap()
    {
      return m_portletSession.getAttributeMap();
    }

    public java.util.Map getAttributeMap(int scope)
    {
      return m_portletSession.getAttributeMap(scope);
    }
}
