package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.preview.PreviewDynamicPropertiesSharedObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.PreviewObjectCreator;
import com.ibm.websphere.personalization.resources.Resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A class that provides an already configured Application Object Scoped 
 * Vocabulary on the Request, Session, Portlet Attributes and Shared Data.
 */
public class DynamicPropertiesSharedObject 
	extends DynamicApplicationObject 
		implements SelfInitializingApplicationObject, PreviewObjectCreator
{
	private static final long serialVersionUID = 1L;
	private static final Logger log = LogFactory.getLog( DynamicPropertiesSharedObject.class );
	private static final String className = DynamicPropertiesSharedObject.class.getName();

	// default lookup order for known lookup scopes. this is ONLY USED when user have removed the 
	//dynamicPropertiesLookupOrder key:value pair from the PersonalizationService.properties file.
	String[] defaultLookup =  {"request", "session", "portletAttributes", "sharedData"};
	
	/**
	 * The base init runs first, and then this instance is registered as the portlet attribute
	 * "pzn.IntrinsicDynamicProperties" so it can be fetched later in the same request.
	 */
	public void init(RequestContext context)
	{	
		super.init(context);
		context.setPortletAttribute("pzn.IntrinsicDynamicProperties", this);
	}

	/**
	 * Returns the first non-null value found while walking the scopes in the configured order. A
	 * scope that holds the key with a null value counts as missing, and null is returned when no
	 * scope has the key.
	 */
	public Object get(String key)
	{
		if (log.isEntryExitEnabled())
			log.entering(DynamicPropertiesSharedObject.class.getName(), "get", new Object[]{key});
        
		Object value = null;
        
        //set the order in which to search for the object key.
		String[] lookup = setOrderOfObjectLookup();
		
		//try and find the key by going through the lookup order.
		for(int i = 0; i < lookup.length; i++)
		{
			// The lookup order is reread from the bundle on every get call.
			value = getKey(lookup[i], key);
			if (value != null)
			{
				// Returning here skips the exit trace below.
				return value;
			}
		}
	
		if (value == null)
			log.debug("get", "Attribute '"+key+"' not found in "+context.getRequestInfo()); 
		
		if (log.isEntryExitEnabled())
			log.exiting(DynamicPropertiesSharedObject.class.getName(), "get", value);
		
		return value;
	}

	/**
	 * Writes are only traced; nothing is stored through this object.
	 */
	public void put (String key, Object value)
	{
		if (log.isEntryExitEnabled())
			log.entering(DynamicPropertiesSharedObject.class.getName(), "put", new Object[]{key, value});

		if (log.isEntryExitEnabled())
			log.exiting(DynamicPropertiesSharedObject.class.getName(), "put");
	}
	
	/**
	 * Removal is only traced; no scope is changed.
	 */
	public void remove (String key)
	{
		if (log.isEntryExitEnabled())
			log.entering(DynamicPropertiesSharedObject.class.getName(), "remove", new Object[]{key});
		
		if (log.isEntryExitEnabled())
			log.exiting(DynamicPropertiesSharedObject.class.getName(), "remove", "");
	}
	
	/**
	 * Preview gets a separate PreviewDynamicPropertiesSharedObject initialised with the supplied
	 * context. The resource ID is not used.
	 */
	public Resource createProfileObject(String resourceObjectID,	RequestContext ctx)
	{
		PreviewDynamicPropertiesSharedObject pr = new PreviewDynamicPropertiesSharedObject();
		pr.init(ctx);
		return pr;
	}
    
    /**
     * Gets the order that the Vocabulary properties are to be searched
     * @return String array value
     */
    private String[] setOrderOfObjectLookup()
    {
    	if (log.isEntryExitEnabled())
			log.entering(DynamicPropertiesSharedObject.class.getName(), "setOrderOfObjectLookup");
    	
		String[] lookup = null;
		
		String zzlookup = null;
		String dom = "config.services.PersonalizationService";
		ResourceBundle persConfigBundle = ResourceBundle.getBundle(dom);
		
		//if the 'dynamicPropertiesLookupOrder' has been found in the properties file
		//we will use that one.  If not, use the PRE SET one.
		if (persConfigBundle != null)
		{
			try {
				// A missing key throws MissingResourceException. It is swallowed so the default
				// order applies.
				zzlookup = persConfigBundle.getString("dynamicPropertiesLookupOrder");
			} 
			catch (MissingResourceException e) {/*ignore!*/} 
		}
		
		if (zzlookup != null)
		{
			log.debug("setOrderOfObjectLookup", "got dynamicPropertiesLookupOrder from config", zzlookup);
			// Entries are split on commas, and spaces around each entry are dropped. An empty value
			// yields one empty entry, so every get returns null.
			lookup = zzlookup.trim().split("\\s*,\\s*");
		}
		else if (lookup == null){
			// The same default array is returned on every call; get only reads it.
			lookup = defaultLookup;
			log.debug("setOrderOfObjectLookup", "using default dynamicPropertiesLookupOrder");
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(DynamicPropertiesSharedObject.class.getName(), "setOrderOfObjectLookup");
		
		return lookup;
    }
    
    /**
     * Returns the Object value given the Object key and the scope in which to look
     * @param objScope the String value of the Object scope.
     * @param objKey the String value of the Object key
     * @return Object the value of the object key
     */
    private Object getKey(String objScope, String objKey)
    {
    	if (log.isEntryExitEnabled())
			log.entering(DynamicPropertiesSharedObject.class.getName(), "getKey", new Object[]{objScope, objKey});
    	
    	RequestApplicationObject r;
    	SessionAttributeApplicationObject ses;
    	PortletAttributeApplicationObject pa;
    	SharedDataApplicationObject shv;
    	Object retVal = null;
    	
    	// Scope names are compared case-insensitively, so "Session" matches. Any other name falls
    	// through all branches and returns null.
    	if (objScope.toLowerCase().equals("request"))
		{
			// Reuses an object already stored as a portlet attribute under its class name;
			// otherwise a new one is built and initialised for this lookup.
			r = (RequestApplicationObject)context.getPortletAttribute(RequestApplicationObject.class.getName());
			if (r == null)
			{
				r = new RequestApplicationObject();
				r.init(context);
			}
			retVal = r.get(objKey);
			if (retVal != null)
				return retVal;
		}
    	else if (objScope.toLowerCase().equals("session"))
		{
			ses = (SessionAttributeApplicationObject)context.getPortletAttribute(SessionAttributeApplicationObject.class.getName());
			if (ses == null)
			{
				ses = new SessionAttributeApplicationObject();
				ses.init(context);
			}
			retVal = ses.get(objKey);
			if (retVal != null)
				return retVal;
		}
    	else if (objScope.toLowerCase().equals("portletattributes"))
		{
			// The portlet-attribute object is looked up among request attributes. The other three
			// scopes look theirs up among portlet attributes.
			pa = (PortletAttributeApplicationObject)context.getRequestAttribute(PortletAttributeApplicationObject.class.getName());
			if (pa == null)
			{
				pa = new PortletAttributeApplicationObject();
				pa.init(context);
			}
			retVal = pa.get(objKey);
			if (retVal != null)
				return retVal;
		}
    	else if (objScope.toLowerCase().equals("shareddata"))
		{
			shv = (SharedDataApplicationObject)context.getPortletAttribute(SharedDataApplicationObject.class.getName());
			if (shv == null)
			{
				shv = new SharedDataApplicationObject();
				shv.init(context);
			}
			retVal = shv.get(objKey);
			if (retVal != null)
				return retVal;
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(DynamicPropertiesSharedObject.class.getName(), "getKey", retVal);
		
    	// Reached only when the scope name is unknown or the scope holds no value for the key.
    	return null;
    }
}
