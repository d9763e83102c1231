/*
 * Builds a render-phase portlet request that merges into the portlet's parameter map any
 * parameters the app server has gained since construction. The constructor snapshots the innermost
 * servlet request's parameter map. Later, tweakParameterMap re-reads that map and compares each
 * key with the snapshot. It passes wholly new keys, or the extra leading values of keys that grew,
 * to addParameterValues, which prepends them. getAppServerParameters supplies both maps by
 * unwrapping any HttpServletRequestWrapper chain.
 */
package org.apache.pluto.core.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.Constants;
import org.apache.pluto.om.window.PortletWindow;

public class RenderRequestImpl
    extends PortletRequestImpl
    implements RenderRequest
{
    /**
     * The logger is named after PortletRequestImpl; its Class is loaded on first use through
     * loadClass and cached in portletRequestImplClass.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(RenderRequestImpl.portletRequestImplClass == null ? (portletRequestImplClass = loadClass("org.apache.pluto.core.impl.PortletRequestImpl")) : RenderRequestImpl.portletRequestImplClass);
    private Map originalParameterMap;
    
    /**
     * Constructor.
     *
     * @param portletWindow    the portlet window
     * @param request          the servlet request
     * @param response         the servlet response
     */
    public RenderRequestImpl(PortletWindow portletWindow,
                             HttpServletRequest request,
                             HttpServletResponse response)
    {
        super(portletWindow, request, response);
        // Copying into a new HashMap fixes the snapshot's key set even if the server's map changes
        // later; the value arrays themselves are shared, not copied.
        this.originalParameterMap = 
            new HashMap(this.getAppServerParameters(request));
    }
  
    public PortletPreferences getPreferences()
    {
        return super.getPreferences(Constants.METHOD_RENDER);
    }
    
    protected void tweakParameterMap(Map parameters)
    {
        boolean isLogging = logger.isLogging(112);

        Map newParameterMap = this.getAppServerParameters(this.getHttpServletRequest());  
        if(isLogging) 
        {
            logger.text(112, "tweakParameterMap", "new      parameters: " + newParameterMap);
            logger.text(112, "tweakParameterMap", "original parameters: " + this.originalParameterMap);
        }
        for (Iterator iter = newParameterMap.entrySet().iterator();
              iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)iter.next();
            String[] values = (String[])entry.getValue();
            if (values == null)
            {
                //move to next key/values
                continue;
            }
            // A key absent from the snapshot counts as wholly new, so all its values are merged.
            String[] oriValues = (String[])this.originalParameterMap.get(entry.getKey());
            if (oriValues == null) //not in the original map
            {
                this.addParameterValues(parameters, entry.getKey(), values);
            }
            else if (values.length > oriValues.length)
            {
                // Only the leading extra values are taken as added: original ["a"], now ["b","a"]
                // gives temp ["b"]. A key whose value count stayed equal or shrank adds nothing.
                String[] temp = new String[values.length - oriValues.length];
                
                System.arraycopy(values, 0, temp, 0, temp.length);
                this.addParameterValues(parameters, entry.getKey(), temp);
            }
        }
    }
    
    
    private void addParameterValues(Map parameters, Object key, String[] values)
    {
        // Merged values go in front of existing ones: existing ["x"] plus ["y"] becomes ["y","x"];
        // with no existing entry the given array is stored as is.
        String[] oldValues = (String[])parameters.get(key);
        if (oldValues == null)
        {
            parameters.put(key, values);
        }
        else
        {
            String[] temp = new String[values.length + oldValues.length];
            System.arraycopy(values, 0, temp, 0, values.length);
            System.arraycopy(oldValues, 0, temp, values.length, oldValues.length);
            parameters.put(key, temp);
        }   
    }
    
    
    private Map getAppServerParameters(HttpServletRequest request)
    {
        HttpServletRequest originalReq = request;
        // Unwraps every wrapper layer so parameters come from the app server's own request rather
        // than from a wrapper's view.
        while (originalReq instanceof HttpServletRequestWrapper)
        {
            originalReq = (HttpServletRequest)((HttpServletRequestWrapper)originalReq).getRequest();
        }
        return originalReq.getParameterMap();
    }
    

    static Class loadClass(String className)
    {
    	try 
        {
    		return Class.forName(className);
    	}
    	catch (ClassNotFoundException e) 
    	{
    		// A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException
    		// kept as its cause.
    		throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    	}
    }
    static Class portletRequestImplClass;
}
