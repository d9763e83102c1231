/*
 * Converts values between portal-side objects and their wire forms for command invocation:
 * CommandInvoker runs incoming method arguments through unmarshall before invoking them
 * reflectively, and runs result-getter values and the isReadyToCallExecute Boolean through
 * marshall before adding them to a WireResponse. Both directions recurse through collections and
 * pass strings, numbers, booleans and characters through unchanged. Object-ID conversion is
 * delegated to ServerMarshall. A value with no conversion raises a ServerException naming its
 * class.
 */
package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.cmdifce.portlets.PortletSettingsBean;
import com.ibm.wps.scripting.wire.LocalizedData;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireSettingsBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * marshalling / unmarshalling at the command level
 */
final class CommandServerMarshall
{
    /**
     * Marshalls element by element and keeps positions, so argument i of the result corresponds to
     * argument i of the input; a null array yields null rather than an empty array.
     */
    public static final Object[] marshall(Object[] args)
      throws Exception
    {
        if (args == null)
            return null;
        
        List array = new ArrayList();
        Object rvalue = null;
        
        for (int i=0;i<args.length;i++)
        {
            rvalue = marshall(args[i]);
            array.add(rvalue);
        }
        return array.toArray();
    }
    
    public static final Object marshall(Object arg) throws Exception {
        if (arg == null)
            return null;
        
        Object retObj = null;
        
        // Wrapper and String values are already serializable wire values and are returned as the
        // same instance.
        if (arg.getClass().isPrimitive() ||
            arg instanceof Number ||
            arg instanceof Boolean ||
            arg instanceof Character ||
            arg instanceof String) {
            retObj = arg;
        } else {            
            // Collections are checked before the ID types; for example, an ArrayList of two
            // ObjectIDs becomes a HashSet holding the two written IDs.
            if (Collection.class.isAssignableFrom(arg.getClass())) {
                retObj = marshallCollection((Collection)arg);
            } else if (ObjectKey.class.isAssignableFrom(arg.getClass())) {
                // An ObjectKey is sent as its ObjectID, so the receiver gets the same form as for
                // a bare ObjectID.
                retObj = ServerMarshall.writeObjectID(((ObjectKey)arg).getObjectID());
            } else if (ObjectID.class.isAssignableFrom(arg.getClass())) {
                retObj = ServerMarshall.writeObjectID((ObjectID)arg);
            }
        }
        
        // Reached for every unsupported type, such as a Map or Locale, which only the unmarshall
        // direction accepts. It is also reached if ServerMarshall returns null.
        if (retObj == null) {
            throw new ServerException(ServerMessages.ERROR_NO_MARSHALL_1, new Object[]{arg.getClass().getName()});
        }
        
        return retObj;
    }
    
    /**
     * Keeps argument order so the unmarshalled array lines up with the parameter types used by
     * Method.invoke in CommandInvoker.
     */
    public static final Object[] unmarshall(Object[] args)
      throws ServerException
    {
        List array = new ArrayList();
        Object rvalue = null;
        
        for (int i=0;i<args.length;i++)
        {
            rvalue = unmarshall(args[i]);
            array.add(rvalue);
        }
        return array.toArray();
    }
    
    public static final Object unmarshall(Object arg) throws ServerException {
        if (arg == null)
            return null;
        
        Object retObj = null;
        
        // Unlike marshall, Locale passes through unchanged, since the wire form sends it directly.
        if (arg.getClass().isPrimitive() ||
            arg instanceof Number ||
            arg instanceof Boolean ||
            arg instanceof Character ||
            arg instanceof String ||
            arg instanceof Locale) {
            retObj = arg;
        } else {        
            if (Collection.class.isAssignableFrom(arg.getClass())) {
                retObj = unmarshallCollection((Collection)arg);
            } else if (Map.class.isAssignableFrom(arg.getClass())) {
                retObj = unmarshallMap((Map)arg);
            } else if (arg instanceof ObjectIDWrapper) {
                retObj = ServerMarshall.readObjectID((ObjectIDWrapper)arg);
            } else if (arg instanceof WireSettingsBean) {
            	// unmarshall into portal specific settings bean
            	// the LocalizedData extracted from the WireSettingsBean
            	// is used to set the title, description, etc.
            	retObj = unmarshallWireSettingsBean((WireSettingsBean)arg);
            }
        }
        
        // An unknown WireSettingsBean type also ends here, because unmarshallWireSettingsBean
        // returns null for it.
        if (retObj == null) {
            throw new ServerException(ServerMessages.ERROR_NO_UNMARSHALL_1, new Object[]{arg.getClass().getName()});
        }
        
        return retObj;
    }

    /**
     * The result is always a HashSet, whatever the input collection type, so order is lost and
     * elements that marshall to equal values collapse into one.
     */
    private static Collection marshallCollection(Collection c)
      throws Exception
    {
        Collection theCollection = new HashSet();
        Iterator itObjects = c.iterator();
        Object obj = null;
        
        while (itObjects.hasNext())
        {
            obj = itObjects.next();
            theCollection.add(marshall(obj));
        }

        return theCollection;
    }

    /**
     * unmarshalls all elements of the collection.
     */
    private static Collection unmarshallCollection(Collection c)
      throws ServerException
    {
        // As in marshallCollection, lists arrive as a HashSet, so duplicates and order are not
        // preserved.
        Collection theCollection = new HashSet();
        Iterator itObjects = c.iterator();
        Object obj = null;
        
        while (itObjects.hasNext())
        {
            obj = itObjects.next();
            theCollection.add(unmarshall(obj));
        }

        return theCollection;
    }

	private static Map unmarshallMap(Map m) throws ServerException
	{
		Map theMap = new HashMap();
		Iterator itKeys = m.keySet().iterator();
		Object key = null;

		while (itKeys.hasNext())
		{
			key = itKeys.next();
			// Keys and values are both unmarshalled; if two keys unmarshall to equal objects, the
			// entry iterated later replaces the earlier one.
			theMap.put(unmarshall(key), unmarshall(m.get(key)));
		}

		return theMap;
	}

	private static Object unmarshallWireSettingsBean(WireSettingsBean bean)
	{
		// The bean type is matched against fully qualified class names, and an unmatched type
		// yields null.
		String beanType = bean.getBeanType();
		Object theSettingObject = null;

		if (beanType.equals("com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean"))
		{
			// The composition locale bean takes only locale, title and description; the portlet
			// and application variants below also copy the short title and keywords.
			LocalizedData data = bean.getLocalizedData();
			LocaleSettingsBean portalBean = new LocaleSettingsBean();
			portalBean.setLocale(bean.getLocale());
			portalBean.setTitle(data.getTitle());
			portalBean.setDescription(data.getDescription());

			theSettingObject = portalBean;
		}
		else if (beanType.equals("com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean"))
		{
			LocalizedData data = bean.getLocalizedData();
			com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean portalBean = 
				new com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean();
			portalBean.setLocale(bean.getLocale());
			portalBean.setTitle(data.getTitle());
			portalBean.setShortTitle(data.getShortTitle());
			portalBean.setDescription(data.getDescription());
			portalBean.setKeywords(data.getKeywords());

			theSettingObject = portalBean;
		}
		else if (beanType.equals("com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean"))
		{
			LocalizedData data = bean.getLocalizedData();
			com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean portalBean = 
				new com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean();
			portalBean.setLocale(bean.getLocale());
			portalBean.setTitle(data.getTitle());
			portalBean.setShortTitle(data.getShortTitle());
			portalBean.setDescription(data.getDescription());
			portalBean.setKeywords(data.getKeywords());

			theSettingObject = portalBean;
		}
		else if (beanType.equals("com.ibm.wps.scripting.cmdifce.portlets.PortletSettingsBean"))
		{
			PortletSettingsBean portalBean = 
				new PortletSettingsBean();
			
			// Every settings key and value is cast to String, so a non-String entry fails with a
			// ClassCastException instead of a ServerException.
			Map settings = bean.getSettings();
			Iterator iSettings = settings.keySet().iterator();
			while (iSettings.hasNext())
			{
				String key = (String)iSettings.next();
				portalBean.add(key, (String)settings.get(key));
			}
			
			theSettingObject = portalBean;
		}
		
		return theSettingObject;
	}

}
