package com.ibm.portal.struts.example.commandmanager;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.plugins.CommandManagerFactory;

import java.util.Date;

import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a very simple implementation of
 * com.ibm.portal.struts.plugins.CommandManagerFactory which adds a new render 
 * parameter (ExampleCommandManagerFactory.KEY) which contains a timestamp to
 * identify the user who has started the portlet like this.
 * 
 * // portlet calls the action.. forward with init
 * [action]&ExampleCommandManagerFactory.KEY=123 --- this uses the command with
 *                                prefix << init and uses the key << 123 >>
 * jsp 'submit' link               
 * [action]&forward=<path to jsp>&ExampleCommandManagerFactory.KEY=123 
 *                                --- this uses the command with the
 *                                command prefix of the request
 *                                to perform its functions and reuses the
 *                                key << 123 >>
 * 
 * This example uses this timestamp as part of the key that identifies 
 * commands in memory.
 * 
 * You can use anything you like as part of this key and use it in the
 * ExampleCommandManagerFactory class to identify commands in memory (or
 * in a database).
 * 
 */
public class ExampleCommandManagerFactory extends CommandManagerFactory
{
    private Log log = LogFactory.getLog(getClass());
    		
    private static String PORTLET_KEY = "ExampleCommandManagerFactory.KEY";
        
    // this is our backend memory persistence service
    private CommandStorageService m_storageService;

    /**
     * This counter is shared by every session served by this factory. Each action bumps it, so
     * successive actions get distinct keys, e.g. "123init0", then "123init1".
     */
    private int m_count;
    
    public ExampleCommandManagerFactory()
    {
    	super();
        m_storageService = new CommandStorageService(); 
        m_count = 0;
    }

   
	public IViewCommand getCommand(PortletRequest request, PortletResponse response)
    throws PortletException
	{
        String prefix = getCommandPrefix(request); 
	    return getCommand(request, response, prefix);	    
	}

	public IViewCommand getCommand(PortletRequest request, PortletResponse response, String prefix)
	    throws PortletException
	{
        String key = getKey(request, response, prefix);
        // This returns null when nothing was stored under the key or the entry has expired from
        // the storage.
        IViewCommand cmd = m_storageService.getCommand(getStorageKey(request, key));
        return(cmd);
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand cmd)
		throws PortletException
	{
		String methodName = "setCommand";
	    String prefix = getCommandPrefix(request); 
	    setCommand(request, response, cmd, prefix);		
	}

	public void setCommand(PortletRequest request, PortletResponse response, IViewCommand cmd, String prefix)
		throws PortletException
	{
		String key = getKey(request, response, prefix);
		m_storageService.setCommand(getStorageKey(request, key), cmd);		
	}

    public void removeCommand(PortletRequest request, PortletResponse response, String prefix)
    	throws PortletException
    {
        String key = getKey(request, response, prefix);
        m_storageService.removeCommand(getStorageKey(request, key));
    	
    }

    // commands are kept per portlet session
    private String getStorageKey(PortletRequest request, String key)
    {
        // The storage map is static and shared across sessions, so the session id keeps users
        // apart, e.g. session "S1" with key "123init0" gives "S1.123init0".
        return request.getPortletSession().getId() + "." + key;
    }

    /**
     * A key sent as a render parameter wins as is. Otherwise the key is the session's timestamp
     * plus the prefix, and in the action phase the counter is appended. Getting and setting a
     * command in one request must therefore see the same parameter to hit the same entry.
     */
    protected String getKey(PortletRequest request, PortletResponse response, String prefix)
    {
        String anotherKey = "";
        String key = request.getParameter(PORTLET_KEY);
        
		if (key == null)
		{
			log.debug("key is not in session");

			PortletSession session = request.getPortletSession();
			// if there is a key, retrieve it
			String strippedKey = (String)session.getAttribute(PORTLET_KEY);
			if (strippedKey == null)
			{
				// there is no key.. generate a key
				log.debug("could not find key, create one");
				// The key is in milliseconds, created once per session and reused on later
				// requests.
				strippedKey = Long.toString((new Date()).getTime());
				session.setAttribute(PORTLET_KEY, strippedKey);
			}
			else
			{
				log.debug("key is already set for this portlet");
			}
			anotherKey = strippedKey + prefix;
			
			// Only an ActionResponse can set render parameters. In a render without the parameter,
			// the key has no counter suffix.
			if (response instanceof ActionResponse)
			{
				// add a render parameter
				synchronized (this)
				{
					anotherKey += m_count++;
				}
				((ActionResponse)response).setRenderParameter(PORTLET_KEY, anotherKey);
			}
		}
		else
		{
			// we found the key as a render parameter
			log.debug("found key as a render parameter");
			anotherKey = key;
		}
		
		log.debug("getKey is " + anotherKey);
		
		return(anotherKey);
    }
    
    
}
