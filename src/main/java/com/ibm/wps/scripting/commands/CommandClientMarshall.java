package com.ibm.wps.scripting.commands;

import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.cmdifce.portlets.PortletSettingsBean;
import com.ibm.wps.scripting.model.ObjectIdentifier;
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
import com.ibm.portal.ObjectID;

/**
 * Marshall the command arguments and unmarshall the results on the client-side.
 * Please note that the classes java.lang.Boolean, java.lang.String, etc. are natively serializable
 * and do not need any process of marshalling.
 */
final class CommandClientMarshall {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    
    
    /**
     * Marshall the given array of the command
     * @param args array of the arguments of a method of the command being called
     * @return the array of marshalled objects
     */
    public static final Object[] marshall(Object[] args) {
        List array = new ArrayList();
        // Elements are marshalled one by one; a single unsupported element aborts the whole array
        // with UnsupportedOperationException.
        for (int i=0; i<args.length; i++ )
            array.add(marshall(args[i]));
        return array.toArray();
    }
    
    /**
     * @param arg the object to be marshalled
     * @return the marshalled argument object
     */
    public static final Object marshall(Object arg) {
        if (arg == null)
            return null;
        Object retObj = null;
        
        // getClass() of an object is never a primitive type, so boxed values are matched by the
        // wrapper checks that follow. These types, and Locale, are sent unchanged.
        if (arg.getClass().isPrimitive() ||
            arg instanceof Number ||
            arg instanceof Boolean ||
            arg instanceof Character ||
            arg instanceof String ||
            arg instanceof Locale) {
            retObj = arg;
        }
        else if( Collection.class.isAssignableFrom(arg.getClass()) ) {
            retObj = marshallCollection((Collection)arg);
        }
        else if( Map.class.isAssignableFrom(arg.getClass()) ) {
            retObj = marshallMap((Map)arg);            
        }
        else if( ObjectID.class.isAssignableFrom(arg.getClass())
                && arg instanceof ObjectIdentifier ) {
            retObj = marshallObjectID((ObjectIdentifier)arg);
        }
        else if (arg instanceof LocaleSettingsBean) {
            retObj = marshallCompLocaleSettingsBean((LocaleSettingsBean)arg);
        }
        else if (arg instanceof com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean) {
            retObj = marshallAppLocaleSettingsBean((com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean)arg);
        }
        else if (arg instanceof com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean) {
            retObj = marshallPortLocaleSettingsBean((com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean)arg);
        }
        else if (arg instanceof PortletSettingsBean) {
            retObj = marshallPortConfigSettingsBean((PortletSettingsBean)arg);
        }
            
        // Any class not matched above ends here. Null was already returned as null.
        if( retObj == null ) 
            throw new UnsupportedOperationException("No marshalling process defined on client-side for class "+arg.getClass().getName());
        
        return retObj;
    }

    /**
     * Unmarshall the given array of the command
     * @param args array of marshalled objects
     * @return the array of unmarshalled objects
     */
    public static final Object[] unmarshall(Object[] args) {
        // A null result array passes through as null.
        if (args == null)
            return null;
        
        List array = new ArrayList();
        for (int i=0; i<args.length; i++ )
            array.add(unmarshall(args[i]));
        return array.toArray();
    }
    
    /**
     * @param arg the marshalled object
     * @return unmarshalled object
     */    
    public static final Object unmarshall(Object arg) {
        if (arg == null)
            return null;
        Object retObj = null;
        
        // Accepted here are wrapper types, String, collections and ObjectIDWrapper; any other
        // class, including Locale and Map, throws.
        if (arg.getClass().isPrimitive() ||
            arg instanceof Number ||
            arg instanceof Boolean ||
            arg instanceof Character ||
            arg instanceof String) {
            retObj = arg;
        }    
        else if( Collection.class.isAssignableFrom(arg.getClass()) ) {
            retObj = unmarshallCollection((Collection)arg);
        }
        else if (arg instanceof ObjectIDWrapper) {
            retObj = new ObjectIdentifier((ObjectIDWrapper)arg);
        }
            
        if( retObj == null ) 
            throw new UnsupportedOperationException("No unmarshalling process defined on client-side for class "+arg.getClass().getName());
        
        return retObj;
    }
    
    /**
     * Marshall a collection and all of its contained objects.
     */
    private static Collection marshallCollection(Collection c) {
        // The result is always a HashSet, so order is lost and elements that are equal after
        // marshalling collapse, e.g. a list of three items with two equal becomes a set of two.
        Collection marshalled = new HashSet();
        
        for (Iterator it=c.iterator(); it.hasNext();) {
            marshalled.add(marshall(it.next()));
        }
        return marshalled;
    }
    
    /**
     * Marshall a map and all of its contained objects
     */
    private static Map marshallMap(Map m) {
        Map marshalled = new HashMap();
        
        Object key = null;
        // Keys are marshalled too; when two keys marshall to equal objects, the later entry
        // overwrites the earlier one.
        for (Iterator itKeys = m.keySet().iterator(); itKeys.hasNext();) {
            key = itKeys.next();
            marshalled.put(marshall(key),marshall(m.get(key)));
        }
        return marshalled;
    }
    
    /**
     * Marshall ObjectIdentifier
     * @param oid ObjectIdentifier
     */       
    private static ObjectIDWrapper marshallObjectID(ObjectIdentifier oid) {
        // Sends the string form, an empty second field and the resource type as an int; a null
        // resource type throws NullPointerException here.
        return new ObjectIDWrapper(oid.toString(), "", oid.getResourceType().intValue());
    }
    
    /**
     * Marshall LocaleSettingsBean from the composition package
     * @param bean the bean
     */
    private static WireSettingsBean marshallCompLocaleSettingsBean(LocaleSettingsBean bean) {
        // The source bean's class name is stored as a string, so the three LocaleSettingsBean
        // types stay apart once flattened into WireSettingsBean. Each bean contributes exactly one
        // locale entry.
        WireSettingsBean marshalled = new WireSettingsBean("com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean");
        marshalled.addLocalizedData(bean.getLocale(), new LocalizedData(bean.getTitle(), bean.getDescription()));
        return marshalled;
    }

    /**
     * Marshall LocaleSettingsBean from the applications package
     * @param bean the bean
     */
    private static WireSettingsBean marshallAppLocaleSettingsBean(com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean bean) {
        WireSettingsBean marshalled = new WireSettingsBean("com.ibm.wps.scripting.cmdifce.applications.LocaleSettingsBean");
        // The applications and portlets variants also carry short title and keywords; the
        // composition variant carries only title and description.
        marshalled.addLocalizedData(bean.getLocale(), new LocalizedData(bean.getTitle(), bean.getShortTitle(), bean.getDescription(), bean.getKeywords()));
        return marshalled;
    }

    /**
     * Marshall LocaleSettingsBean from the portlets package
     * @param bean the bean
     */
    private static WireSettingsBean marshallPortLocaleSettingsBean(com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean bean) {
        WireSettingsBean marshalled = new WireSettingsBean("com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean");
        marshalled.addLocalizedData(bean.getLocale(), new LocalizedData(bean.getTitle(), bean.getShortTitle(), bean.getDescription(), bean.getKeywords()));
        return marshalled;
    }
    
    /**
     * Marshall PortletSettingsBean
     * @param bean the bean
     */
    private static WireSettingsBean marshallPortConfigSettingsBean(PortletSettingsBean bean) {
        WireSettingsBean marshalled = new WireSettingsBean("com.ibm.wps.scripting.cmdifce.portlets.PortletSettingsBean");
        Map settings = new HashMap();
        
        for (Iterator keys=bean.keys(); keys.hasNext();) {
            // Keys are cast to String; any other key type throws ClassCastException.
            String key = (String)keys.next();            
            settings.put(key, bean.getValue(key));
        }
        
        return marshalled;
    }
    
    /**
     * Unmarshall a collection and all of its contained objects.
     */
    private static Collection unmarshallCollection(Collection c) {
        // Like marshallCollection, this yields a HashSet, so duplicates and order are not kept.
        Collection unmarshalled = new HashSet();
        
        for (Iterator it=c.iterator(); it.hasNext();) {
            unmarshalled.add(unmarshall(it.next()));
        }
        return unmarshalled;
    }
    
}
