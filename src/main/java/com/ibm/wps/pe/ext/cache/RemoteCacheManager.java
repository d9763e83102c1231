/*
 * Builds one page-level RemoteCacheInfo from the remote cache settings of individual portlets,
 * working on the object passed to the constructor in place. Work happens only while that object
 * exists and reports itself cacheable. Each step passes a portlet's scope or expiry to cacheInfo's
 * minScope or minExpiry. setStaticCacheInfoStd takes these values from each portlet definition.
 * setCacheInfoStd takes them from each portlet's response properties and falls back to the
 * definition. setCacheInfoLegacy applies the global defaults, and filterDynamicPortlets reduces a
 * collection to the standard portlets flagged as dynamic. getRemoteCacheInfo hands back the same
 * object, with everything the earlier calls did to it.
 */
package com.ibm.wps.pe.ext.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.util.RemoteCacheInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.property.PropertyManagerService;

public class RemoteCacheManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(RemoteCacheManager.class);
    // Remote cache info determing the scope and the expiry of the portlets.
    private RemoteCacheInfo cacheInfo = null;
    
    /**
     * A null info is accepted; isCachingRequired then returns false, so the collection-based
     * methods do nothing.
     */
    public RemoteCacheManager (RemoteCacheInfo info)
    {
        // The level is checked once and reused for both log statements.
        boolean isLogging = logger.isLogging(112);
        cacheInfo = info;
        if (isLogging)
        {
            logger.text(112, "<init>", "Entering container cache info proccesing with cache info " + cacheInfo);
            if ( cacheInfo != null)
            {
                logger.text(112, "<init>", "Cacheable = " + cacheInfo.isCacheable() +
                    ", expiry = " + cacheInfo.getExpiry());
            }
        }
    }
    
    /**
     * Returns <tt>true</tt> if caching is required on any portlets inside a page,
     * <tt>false</tt> otherwise.
     * 
     * @return <tt>true</tt> if caching is required, <tt>false</tt> otherwise
     */
    public boolean isCachingRequired()
    {
        // A missing info counts as no caching, so callers can test this before touching cacheInfo.
        return (cacheInfo == null) ? false : cacheInfo.isCacheable();
    }
    
    /**
     * Sets the cache scope and the expiry time to be non cacheable
     */
    public void setUncacheable()
    {
        // Calls cacheInfo directly without a null check, so it needs an info from the constructor.
        cacheInfo.minScope(RemoteCacheInfo.Scope.NON_SHARED);
        cacheInfo.minExpiry(0);
    }
    
    /**
     * Returns the remote cache information in the form of an RemoteCacheInfo object
     * 
     * @return RemoteCacheInfo object
     */
    public RemoteCacheInfo getRemoteCacheInfo()
    {
        return cacheInfo;
    }

    /**
     * If caching is required and the collection of legacy portlet windows
     * is not empty, limits the expiry and the scope to the global defaults.
     * 
     * @param portletWindows
     */
    public void setCacheInfoLegacy(Collection portletWindows)
    {
        boolean isLogging = logger.isLogging(112);
        
        // A null or empty collection leaves cacheInfo unchanged, just as a non-cacheable info
        // does.
        if (isCachingRequired() && portletWindows != null
                && !portletWindows.isEmpty())
        {
            if (isLogging)
                logger.text(112, "setStaticCacheInfoLegacy",
                        "Legacy portlets found, setting minGlobalValues");
            // The windows themselves are never read; any non-empty collection triggers both
            // global-default calls exactly once.
            cacheInfo.minGlobalDefaultExpiry();
            cacheInfo.minGlobalDefaultScope();
        }
        else if (isLogging)
        {
            logger.text(112, "setStaticCacheInfoLegacy",
                    "Either caching is not required, or no portlets are provided");
        }
        return;
    }

    /**
     * Looks at the configuration of each portlet inside the <tt>portletWindows</tt>
     * collection and calculates the overall cache scope and the expiry for the entire
     * page collection based on the individual remote cache information of each portlet
     * window.
     * 
     * @param portletWindows <tt>Collection</tt> of portlet windows 
     */
    public void setStaticCacheInfoStd(Collection portletWindows)
    {
        boolean isLogging = logger.isLogging(112);

        if (isLogging)
        {
            logger.entry(112, "setStaticCacheInfoStd", portletWindows);
        }

        // Same guard as the legacy method: no info, not cacheable, or no windows means only the
        // log lines run.
        if (isCachingRequired() && portletWindows != null && !portletWindows.isEmpty())
        {
            Iterator it = portletWindows.iterator();
            while (it.hasNext())
            {
                PortletWindow portletWindow = (PortletWindow) it.next();
                // Each window must have an entity with a definition, because both are dereferenced
                // without checks.
                PortletDefinition pDef = portletWindow.getPortletEntity().getPortletDefinition();
                // A null scope is only logged; the expiration below is applied to every visited
                // portlet whether or not it has a scope.
                RemoteCacheInfo.Scope scope = pDef.getRemoteCacheScope();
                if ( scope != null)
                {
                    if (isLogging)
                    {
                        logger.text(112, "setStaticCacheInfoStd", 
                            "Portlet " + pDef.getName() + " has provided the scope " + scope);
                    }
                    addScope(scope);
                }
                else
                {
                    if (isLogging)
                    {
                        logger.text(112, "setStaticCacheInfoStd", 
                            "Portlet " + pDef.getName() + " has not provided a scope value");
                    }
                
                }
                
                addExpiration(pDef.getCacheExpiration());
                // Checked after every portlet, so the first portlet that makes the info
                // uncacheable ends the loop and the remaining windows are not read.
                if (!cacheInfo.isCacheable())
                {
                    if (isLogging)
                    {
                        logger.text(112, "setStaticCacheInfoStd",
                                "Uncacheable, skipping rest of processing");
                    }
                    break;
                }
            }
            if (isLogging)
            {
                logger.exit(112, "setStaticCacheInfoStd");
            }
        }
        else if (isLogging)
        {
            logger.text(112, "setStaticCacheInfoStd", "No processing required");
            logger.exit(112, "setStaticCacheInfoStd");
            return;
        }
    }
    
    /**
     * For standard portlets whose state is determined dynamically parses each
     * response to obtain the cache scope and the expiry to be returned.
     * 
     * @param portletWindows
     * @param request
     * @param propertyManager
     */
    public void setCacheInfoStd
        (
            Collection portletWindows,
            HttpServletRequest request, 
            PropertyManagerService propertyManager
        )
    {
        boolean isLogging = logger.isLogging(112);
        
        if (isLogging)
        {
            logger.entry(112, "setDynamicCacheInfo", portletWindows);
        }
        // Only the guarded branch iterates; otherwise processing is skipped and just logged.
        if (isCachingRequired() && portletWindows != null && !portletWindows.isEmpty())
        {
            Iterator it = portletWindows.iterator();
            // isCachingRequired is tested again before each window, so the loop stops as soon as a
            // processed portlet leaves the info uncacheable.
            while (it.hasNext() && isCachingRequired())
            {
                PortletWindow window = (PortletWindow) it.next();
                
                // Properties are fetched for each window with the current request; a null map is
                // handled in processResponseProperties.
                Map properties = 
                    propertyManager.getResponseProperties(window, request);
                processResponseProperties(window,properties);
            }
            if ( isLogging)
            {
                logger.exit(112, "setDynamicCacheInfo");
            }
        }
        else if (isLogging)
        {
            logger.text(112, "setDynamicCacheInfo", "No processing required");
            logger.exit(112, "setDynamicCacheInfo");
        }
            
    }
    
    /**
     * Filters out the dynamic standard portlet windows from the collection.
     * 
     * @param portlets
     */
    public void filterDynamicPortlets(Collection portlets)
    {
        boolean isLogging = logger.isLogging(112);
        
        if (isLogging)
        {
            logger.entry(112, "filterDynamicPortlets", portlets);
        }
        // A null collection is left alone; otherwise windows are removed through the iterator, so
        // the collection must support removal.
        if (portlets != null)
        {
            Iterator portletIter = portlets.iterator();

            while (portletIter.hasNext())
            {
                PortletWindow window = (PortletWindow) portletIter.next();
                // Keeps only windows for which checkDynamicFlag is true, which means standard
                // portlets whose definition has the dynamic flag set.
                if (!checkDynamicFlag(window))
                {
                    portletIter.remove();
                }
            }
        }

        if (isLogging)
        {
            logger.exit(112, "filterDynamicPortlets", portlets);
        }
    }

    /**
     * Processing of the response properties returned for a portlet window.
     * 
     * @param window
     * @param properties
     */
    private void processResponseProperties
        (
            PortletWindow window, 
            Map properties
        )
    {
        boolean isLogging = logger.isLogging(112);
        
        if ( isLogging)
        {
            logger.entry(112, "processResponseProperties");
        }
        
        
        String scopeString = null;
        String expString = null;
        
        // With a null map both strings stay null, so both scope and expiry come from the portlet
        // definition.
        if (properties != null)
        {
            // Values are expected as String arrays; only the first element is used, and a missing
            // or empty array counts as not provided.
            String[] scopeProps = (String[]) properties.get("portlet.remote-cache-scope");
            if (scopeProps != null && scopeProps.length > 0)
            {
                scopeString = scopeProps[0];
            }
            String[] expProps = (String[]) properties.get("portlet.expiration-cache");
            if (expProps != null && expProps.length > 0)
            {
                expString = expProps[0];
            }
        }
        
        if (scopeString != null)
        {
            if (isLogging)
            {
                logger.text(112,
                    "processResponseProperties", "Portlet " + window +
                        ": Dynamic ScopeString is " + scopeString);
            }
            // The converted scope goes through addScope, which ignores null, so a string that
            // getScopeValueOf maps to null changes nothing.
            addScope(RemoteCacheInfo.getScopeValueOf(scopeString));
        }
        else
        {
            // There is no dynamic scope provided, so get the static values
            RemoteCacheInfo.Scope staticScope = getStaticScope(window);
            if (isLogging)
            {
                logger.text(112,
                "processResponseProperties", "Portlet " + window
                    + " does not provide a dynamic scope, static scope is " + staticScope);
            }
            // The static fallback can also be null, in which case the scope stays as it is.
            if (staticScope != null)
            {
                addScope(staticScope);
            }
        }
        
        if (expString != null)
        {
            if (isLogging)
            {
                logger.text(112, 
                    "processResponseProperties",
                    "Portlet " + window + ": Dynamic Expiration is " + expString);
            }
            try
            {
                // Example: "300" passes 300 to minExpiry; "abc" throws NumberFormatException,
                // which is logged with the value and the portlet class, and no expiry is applied
                // for this portlet.
                addExpiration(Integer.parseInt(expString));
            }
            catch (NumberFormatException nfex)
            {
                String portlet = window.getPortletEntity().getPortletDefinition().getClassName();
                logger.message(100, "processResponseProperties",
                        					PortletContainerMessages.INVALID_EXPIRY_VALUE_2, new Object[]{expString, portlet});
            }
        }
        else
        {
            // The static expiration is used only when no dynamic string exists, not when a dynamic
            // string fails to parse.
            int staticExpiration = getStaticExpiration(window); 
            if (isLogging)
            {
                logger.text(112, 
                    "processResponseProperties",
                    "Portlet " + window + " does not provide a dynamic expiration value, static value is " 
                        + staticExpiration);
            }
            addExpiration(staticExpiration);
        }

        if (isLogging)
        {
            logger.exit(112, "processResponseProperties");
       }
    }
    

    /**
     * Adds the scope of a portlet to the overall cache scope of the 
     * object.
     * @param scope
     */
    private void addScope(RemoteCacheInfo.Scope scope)
    {
        // A null scope is skipped so that minScope is never passed null.
        if (scope != null)
        {
            cacheInfo.minScope(scope);
        }
    }
    
    /**
     * Adds the expiry time of the portlet to the overall cache expiry
     * time of the object.
     * @param expiry
     */
    private void addExpiration(int expiry)
    {
        // Every int is passed through unchanged, including 0 and negative values.
        cacheInfo.minExpiry(expiry);
    }
    
    private boolean checkDynamicFlag(PortletWindow window)
    {
        boolean isLogging = logger.isLogging(112);
        
        PortletDefinition def = window.getPortletEntity().getPortletDefinition();
        // A non-standard portlet returns false before its dynamic flag is read, so
        // filterDynamicPortlets always drops it.
        if (!def.isStandard())
        {
            if (isLogging)
            {
                logger.text(112, "checkDynamicFlag",
                    "Portlet " + def.getName() + " is not a standard portlet");
            }
            return false;
        }
        boolean dynamic = def.getRemoteCacheDynamic();
        
        if( isLogging)
        {
            logger.text(112, "checkDynamicFlag",
                "Portlet " + def.getName() + " is a standard portlet, remote cache dynamic is " + dynamic);
        }
        return dynamic;   
    }
    
    /**
     * Supplies the definition's expiration as the fallback when the response gives no expiration
     * property.
     */
    private int getStaticExpiration(PortletWindow window)
    {
        PortletDefinition pDef = window
        .getPortletEntity().getPortletDefinition();
        
        return pDef.getCacheExpiration();
        
    }
    
    /**
     * Supplies the definition's scope as the fallback; the result may be null.
     */
    private RemoteCacheInfo.Scope getStaticScope(PortletWindow window)
    {
        PortletDefinition pDef = window
        .getPortletEntity().getPortletDefinition();
        
        return pDef.getRemoteCacheScope();
    }
}
