/*
 * Builds vocabulary properties from dynamic property definitions stored as content resources under
 * a configured path. A caller first calls init to record that path. getProperties then asks a
 * PznDynamicPropertiesManager for every resource there, wraps each one in a DynamicProperty and
 * turns it into a PropertyImpl flagged as dynamic. The other methods report fixed capabilities:
 * dynamic properties and queries are supported, and the allowed type names are the twelve class
 * names in the constant array.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.PznDynamicPropertiesManager;
import com.ibm.websphere.personalization.ui.resources.model.DynamicProperty;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class DynamicVocabularyProvider implements IVocabularyProvider {

	private static final Logger log=LogFactory.getLog(DynamicVocabularyProvider.class);

	/**
	 * Fully qualified class names returned by getSupportedDynamicPropertyTypeNames; besides five
	 * java.lang and java.util types, the list holds the beanmr date and time part classes.
	 */
	public final static String ALL_SUPPORTED_DYNAMIC_PROPERTY_TYPES[] = { String.class.getName(),
		Vector.class.getName(),
		Integer.class.getName(),
		Float.class.getName(),
		Boolean.class.getName(),
		com.ibm.websphere.personalization.ui.beanmr.Timestamp.class.getName(),
		com.ibm.websphere.personalization.ui.beanmr.Date.class.getName(),
		com.ibm.websphere.personalization.ui.beanmr.Time.class.getName(),
		com.ibm.websphere.personalization.ui.beanmr.Weekday.class.getName(),
		com.ibm.websphere.personalization.ui.beanmr.Day.class.getName(),
		com.ibm.websphere.personalization.ui.beanmr.Year.class.getName(),
		com.ibm.websphere.personalization.ui.beanmr.Month.class.getName()
		};

	private String _resourcePath;
	private Properties _config;

	/**
	 * Must run before getProperties, which reads _resourcePath; the resource class name argument
	 * is not kept.
	 */
	public void init(String resourcePath,String resourceClassName, Properties config){
		_resourcePath=resourcePath;
		_config=config;
	}

	public IProperty[] getProperties(PznContext context){
		if(log.isEntryExitEnabled()) {
			log.entering(DynamicVocabularyProvider.class.getName(), "getDynamicProperties", new Object[]{context});
		}
		
		// find the dynamic property definitions under the resource path
		PznDynamicPropertiesManager manager = new PznDynamicPropertiesManager(context,_resourcePath);
		Enumeration properties = manager.findAllResources(context.getRequestContext());		

		// instantiate properties
		List propertyList = new ArrayList();
		// A null enumeration from the manager is treated like an empty one, so getProperties then
		// returns a zero-length array.
		while(properties!=null && properties.hasMoreElements()) {
			DynamicProperty dynProp = new DynamicProperty((CmResource)properties.nextElement(),context);
			try {
				// instantiate properties dynamically
				PropertyImpl dynamicProperty = new PropertyImpl(dynProp.getPropertyName());
				// The stored type name is resolved with Class.forName. A name with no loadable
				// class throws ClassNotFoundException, so that definition is left out of the
				// result and the loop goes on to the next one.
				dynamicProperty.setPropertyType(Class.forName(dynProp.getPropertyType()));
				// the display name comes from the dynamic property definition
				dynamicProperty.setDisplayName(dynProp.getPropertyDisplayName());
				dynamicProperty.setDynamicProperty(true);
				propertyList.add(dynamicProperty);
			} catch (ClassNotFoundException cnfe) {
				if(log.isDebugEnabled()) {
					log.debug("getDynamicProperties", "can't create property with type", dynProp.getPropertyType());
				}
				log.debug("getDynamicProperties", "Invalid property definition", cnfe);
			}
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(DynamicVocabularyProvider.class.getName(),
					"getDynamicProperties", propertyList);
		}

		return (IProperty[])propertyList.toArray(new IProperty[propertyList.size()]);
	}

	public boolean supportsDynamicProperties() {
		return true;
	}

	public String[] getSupportedDynamicPropertyTypeNames() {
		// Returns the constant array itself, so every caller gets the same instance.
		return ALL_SUPPORTED_DYNAMIC_PROPERTY_TYPES;
	}

	public boolean isQueryable() {
		return true;
	}
}
