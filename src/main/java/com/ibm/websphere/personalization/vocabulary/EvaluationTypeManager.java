/*
 * Keeps a static registry of evaluation type descriptors and answers editor and display questions
 * about them. registerCollection reads entries whose names start with the evaluation type prefix,
 * first from the provider class's BeanInfo attributes and then from the collection properties. For
 * each entry it creates the named descriptor class and records two mappings: collection name plus
 * type name to descriptor class name in nameMap, and descriptor class name to descriptor instance
 * in descriptorMap. getEvaluationPropertyType turns a collection and type into that class name,
 * which the other lookups take as their evaluationType key; before registration they return only
 * their defaults.
 */
package com.ibm.websphere.personalization.vocabulary;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.util.WASUtils;
import com.ibm.websphere.personalization.vocabulary.model.IEvaluationTypeDescriptor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

public class EvaluationTypeManager  {
    private static final Logger log = LogFactory.getLog(EvaluationTypeManager.class);

    public static String[] EMPTY_STRING_ARRAY = new String[]{};
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
        + "(C) Copyright Example Corp. 2001, 2004 "
        + "- All Rights reserved. "
        + "US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with Example Corp.";

    /**
     * Attribute and property names must start with this prefix. The rest of the name becomes the
     * evaluation type's unique name, for example "ibmpzn.evaluationType.date" gives "date".
     */
    private static final String EVAL_TYPE_PREFIX = "ibmpzn.evaluationType.";
    
    /**
     * Tests descriptorMap keys, which are descriptor class names, not the unique type names stored
     * in nameMap.
     */
    public static boolean knownEvaluationType(String evalTypeName) {
    	if (evalTypeName != null && descriptorMap.containsKey(evalTypeName)) {
    		return true;
    	}
    	return false;
    }
    /**
     * Maps descriptor class name to its single descriptor instance. A later registration of the
     * same class replaces the earlier instance.
     */
    static Hashtable descriptorMap = new Hashtable();
    /**
     * Maps collection name joined directly to unique type name, with no separator, to the
     * descriptor class name. So collection "ab" with type "c" and collection "a" with type "bc"
     * share a key.
     */
    static Hashtable nameMap = new Hashtable();
    /**
     * Synchronized so that registrations run one at a time. Readers use the Hashtables' own
     * per-call locking.
     */
    public synchronized static void registerCollection(
    		String provider, 
    		String collName, 
    		Properties collProperties) {
    	if (log.isEntryExitEnabled()) {
    		log.entering(EvaluationTypeManager.class.getName(),
    				"registerCollection",
    				new Object[] {provider,collName,collProperties});
    	}
		try {
			// The provider is loaded through the resource class loader, but descriptor classes
			// below are loaded with the plain Class.forName, which uses this class's own loader.
			Class theClass = Class.forName(provider, true, WASUtils.getResourceClassLoader()); // will not enter this block if class does not exist
			BeanDescriptor bd = Introspector.getBeanInfo(theClass).getBeanDescriptor();
			Enumeration names = bd.attributeNames();
			while (names.hasMoreElements()) {
				String name = names.nextElement().toString();
    			String evalTypeUniqueName = null;
    			String descriptorClassName = null;
				// Each entry has its own catch of Throwable, so a missing class, a failed
				// constructor or a ClassCastException skips only that entry and the loop goes on.
				try {
					if (name.startsWith(EVAL_TYPE_PREFIX)) {
						evalTypeUniqueName = name.substring(EVAL_TYPE_PREFIX.length());
						descriptorClassName = (String) bd.getValue(name);
						if (log.isDebugEnabled()) {
							log.debug("registerCollection","Loading BeanInfo evaluation type descriptor", new Object[]{collName,evalTypeUniqueName,descriptorClassName});
						}
		    			// The instance is created before either put, so a failed entry leaves
		    			// neither map changed.
		    			IEvaluationTypeDescriptor descriptor = (IEvaluationTypeDescriptor) Class.forName(descriptorClassName).newInstance();
		    				nameMap.put(collName + evalTypeUniqueName, descriptorClassName);
		    				descriptorMap.put(descriptorClassName,descriptor);
					}
				} catch (Throwable t) {
					log.error(EvaluationTypeManager.class.getName(), 
			                "registerCollection", 
			                "Error loading BeanInfo evaluation type descriptor " + provider + " " + evalTypeUniqueName + " " + descriptorClassName,
			                t );
				}
				}
		} catch (ClassNotFoundException cnfe) {
			// A missing provider class is logged unless its name starts with this package prefix.
			// In either case the properties pass below still runs.
			if (!provider.startsWith("com.ibm.workplace.wcm.pzn")) {
				log.error(EvaluationTypeManager.class.getName(), "getBeanInfoProperty", "ClassNotFoundException looking for provider", cnfe);
			}
		} catch (NoClassDefFoundError ncdfe) {
			if (!provider.startsWith("com.ibm.workplace.wcm.pzn")) {
				log.error(EvaluationTypeManager.class.getName(), "getBeanInfoProperty", "ClassNotFoundException looking for provider", ncdfe);
			}
		} catch (IntrospectionException ie) {
			log.error(EvaluationTypeManager.class.getName(), "getBeanInfoProperty", "IntrospectionException looking for provider", ie);
		}
		// load evaluation types declared in the collection properties
		{
			// Runs after the BeanInfo pass, so a properties entry with the same type name
			// overwrites the BeanInfo mapping for this collection. For example,
			// "ibmpzn.evaluationType.date" mapped to "x.DateDescriptor" in collection "A" stores
			// "Adate" mapped to "x.DateDescriptor".
			Enumeration names = collProperties.keys();
			while (names.hasMoreElements()) {
				String name = names.nextElement().toString();
    			String evalTypeUniqueName = null;
    			String descriptorClassName = null;
				try {
					if (name.startsWith(EVAL_TYPE_PREFIX)) {
						evalTypeUniqueName = name.substring(EVAL_TYPE_PREFIX.length());
						descriptorClassName = (String) collProperties.get(name);
						if (log.isDebugEnabled()) {
							log.debug("registerCollection","Loading config evaluation type descriptor", new Object[]{collName,evalTypeUniqueName,descriptorClassName});
						}
		    			IEvaluationTypeDescriptor descriptor = (IEvaluationTypeDescriptor) Class.forName(descriptorClassName).newInstance();
		    				nameMap.put(collName + evalTypeUniqueName, descriptorClassName);
		    				descriptorMap.put(descriptorClassName,descriptor);
					}
				} catch (Throwable t) {
					log.error(EvaluationTypeManager.class.getName(), 
			                "registerCollection", 
			                "Error loading config evaluation type descriptor " + provider + " " + evalTypeUniqueName + " " + descriptorClassName,
			                t );
				}
				}

		}
		
    	if (log.isEntryExitEnabled()) {
    		log.exiting(EvaluationTypeManager.class.getName(),
    				"registerCollection");
    	}
    }
    
    /**
     * Returns null when the pair was never registered. The dbName argument is not used in the
     * lookup.
     */
    public static String getEvaluationPropertyType(String evaluationType, String dbName, String collName) {
    	if (log.isEntryExitEnabled()) {
    		log.entering(EvaluationTypeManager.class.getName(),
    				"getEvaluationPropertyTypeJava",
    				new Object[] {collName,evaluationType});
    	}

		String result = (String) nameMap.get(collName + evaluationType);
    	if (log.isEntryExitEnabled()) {
    		log.exiting(EvaluationTypeManager.class.getName(),
    				"getEvaluationPropertyTypeJava",
    				result);
    	}
		return result;
		
    }
    
 
    
    /**
     * Returns either "" or a string that starts with a comma, ready to be appended after existing
     * arguments. For example, "a,b" becomes ",a,b", and null, an unknown type or a blank string
     * all become "".
     */
    public static String getAdditionalParameters(String evaluationType, PznContext context) {
    	IEvaluationTypeDescriptor descriptor = null;
    	String additionalParams = null;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		additionalParams = descriptor.getEditorMethodParameters(context.getRequestContext());
    	}
    	if (additionalParams == null || additionalParams.trim().equals("")) {
    		additionalParams = "";
    	} else {
	    	if (!additionalParams.startsWith(",")) {
	    		additionalParams = "," + additionalParams;
	    	}
    	}
    	return additionalParams;
    }
    
    public static String getEditorMethod(String evaluationType, Locale locale) {
    	IEvaluationTypeDescriptor descriptor = null;
    	String result = null;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		result = descriptor.getEditorMethod(locale);
    	}
    	return result;
    }
    
    /**
     * Never returns null: an unknown type, or a descriptor returning null, gives the shared empty
     * array.
     */
    public static String[] getRequiredIncludes(String evaluationType, Locale locale) {
    	IEvaluationTypeDescriptor descriptor = null;
    	String[] result = null;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		result = descriptor.getRequiredIncludes(locale);
    	}
    	if (result == null) {
    		result = EMPTY_STRING_ARRAY;
    	}
    	return result;
    }

    public static String[] getOperators(String evaluationType) {
    	IEvaluationTypeDescriptor descriptor = null;
    	String[] result = null;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		result = descriptor.getOperators();
    	}
    	if (result == null) {
    		result = EMPTY_STRING_ARRAY;
    	}
    	return result;
    }
    
    /**
     * Falls back to the raw value when the type is unknown or the descriptor gives null, so
     * callers always have text to show unless value itself is null.
     */
    public static String getDisplayString(String evaluationType,String value, Locale locale) {
    	IEvaluationTypeDescriptor descriptor = null;
    	String result = null;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		result = descriptor.getDisplayString(locale,value);
    	}
    	if (result == null) {
    		result = value;
    	}
    	return result;
    }
    
    /**
     * Unknown or null types report false, so direct editing is only allowed when a registered
     * descriptor says so.
     */
    public static boolean isDirectEditAllowed(String evaluationType) {
    	IEvaluationTypeDescriptor descriptor = null;
    	boolean result = false;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		result = descriptor.isDirectEditAllowed();
    	}
    	return result;
    }
    
    /**
     * Unlike the array getters, this and getMenuItemString return null for unknown types rather
     * than a default.
     */
    public static String getUiType(String evaluationType) {
    	IEvaluationTypeDescriptor descriptor = null;
    	String result = null;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		result = descriptor.getUiType();
    	}
    	return result;
    }
    
    public static String getMenuItemString(String evaluationType,  Locale locale) {
    	IEvaluationTypeDescriptor descriptor = null;
    	String result = null;
    	if (evaluationType != null) {
    		descriptor = (IEvaluationTypeDescriptor) descriptorMap.get(evaluationType); 
    	}
    	if (descriptor!= null) {
    		result = descriptor.getMenuItemString(locale);
    	}
    	return result;
    }
}
