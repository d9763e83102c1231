package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.beanmr.Date;
import com.ibm.websphere.personalization.ui.beanmr.Day;
import com.ibm.websphere.personalization.ui.beanmr.Group;
import com.ibm.websphere.personalization.ui.beanmr.Month;
import com.ibm.websphere.personalization.ui.beanmr.PdmTime;
import com.ibm.websphere.personalization.ui.beanmr.Person;
import com.ibm.websphere.personalization.ui.beanmr.Time;
import com.ibm.websphere.personalization.ui.beanmr.Timestamp;
import com.ibm.websphere.personalization.ui.beanmr.Weekday;
import com.ibm.websphere.personalization.ui.beanmr.Year;
import com.ibm.websphere.personalization.ui.managers.PznDynamicPropertiesManager;
import com.ibm.websphere.personalization.ui.resources.model.DynamicProperty;
import com.ibm.websphere.personalization.util.WASUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * <p>
 * The dynamic implementation of the IVocabularyProvider.
 * </p>
 * 
 * <p>
 * The dynamic provider reads Property definitions as content found at the
 * resourcePath. Each content gets mapped to a Property with a property
 * name, display name and type (type restricted set).
 * </p>
 * 
 * @see IFunction
 * @see IProperty
 */
public class DynamicVocabularyProvider implements IVocabularyProvider {

	/**
	 * Const to hold the supported dynamic property types
	 */
	public static final String[] ALL_SUPPORTED_DYNAMIC_PROPERTY_TYPES = {
				String.class.getName(),
				Vector.class.getName(),
				Integer.class.getName(), 
				Float.class.getName(), 
				Boolean.class.getName(),
				Timestamp.class.getName(),
				Date.class.getName(),
				Time.class.getName(),
				PdmTime.class.getName(),
				Weekday.class.getName(),
				Day.class.getName(),
				Year.class.getName(),
				Month.class.getName(),
				Person.class.getName(),
				Group.class.getName()};

	// the logger
	private static final Logger log = LogFactory.getLog(DynamicVocabularyProvider.class);

	/**
	 * Each content item at this path becomes one property.
	 */
	private String _resourcePath;
	private Properties _config;

	// our default no functions
	private static final IFunction[] FUNCTIONS = new IFunction[] {};

	/**
	 * The init.
	 * 
	 * @param resourcePath
	 *            the resource path
	 * @param resourceClassName
	 *            the resource class name, ignored here
	 * @param config
	 *            the config properties
	 */
	public void init(String resourcePath, String resourceClassName, Properties config) {

		// resourceClassName is ignored; only the path and config are kept.
		_resourcePath = resourcePath;
		_config = config;

	}

	/**
	 * The method getDynamicProperties.
	 * 
	 * Retrieves a list of resource instances.
	 * 
	 * @param context
	 *            the PznContext
	 * 
	 * @return IProperty[] properties as defined by the content managed resource instances found at the provided
	 *         resourcePath
	 */
	public IProperty[] getProperties(PznContext context) {

		if (log.isEntryExitEnabled())
			log.entering(DynamicVocabularyProvider.class.getName(), "getDynamicProperties",
                         new Object[]{context});

		// A new manager is built on every call, so the resources at the path are read again each
		// time.
		PznDynamicPropertiesManager pznDynamicPropertiesManager = new PznDynamicPropertiesManager(context,
                                                                                                  _resourcePath);
		Enumeration dynamicPropertyCmrs = pznDynamicPropertiesManager.findAllResources(context.getRequestContext());
		List dynamicProperties = new ArrayList();
		// A null enumeration is treated as empty, so the result is an empty array, never null.
		while (dynamicPropertyCmrs != null && dynamicPropertyCmrs.hasMoreElements()) {
			CmResource nextDynamicPropertyCmr = (CmResource) dynamicPropertyCmrs.nextElement();
			DynamicProperty nextBean = new DynamicProperty(nextDynamicPropertyCmr, context);

            try {
                PropertyImpl nextDynamicProperty = new PropertyImpl(nextBean.getPropertyName());
                // The type name is resolved through the resource class loader. Any class it finds
                // is accepted; ALL_SUPPORTED_DYNAMIC_PROPERTY_TYPES is not checked here.
                nextDynamicProperty.setType(Class.forName(nextBean.getPropertyType(),true,WASUtils.getResourceClassLoader()));
                nextDynamicProperty.setDisplayName(nextBean.getPropertyDisplayName());
                // This marks the property as coming from content rather than the bean class.
                nextDynamicProperty.setDynamic(true);
                dynamicProperties.add(nextDynamicProperty);
            } catch (ClassNotFoundException cnfe) {
                if ( log.isDebugEnabled() )
                    log.debug("getDynamicProperties",
                                         "can't create property with type",nextBean.getPropertyType());
                // a property of an unknown type is skipped
                log.debug("getDynamicProperties", "Invalid property definition",cnfe);
            }
		}

		if (log.isEntryExitEnabled())
			log.exiting(DynamicVocabularyProvider.class.getName(), "getDynamicProperties", dynamicProperties);

		return (IProperty[]) dynamicProperties.toArray(new IProperty[dynamicProperties
				.size()]);
	}

	/**
	 * The method supportsDynamicProperties.
	 * 
	 * @return true since this implementation supports dynamic properties.
	 */
	public boolean supportsDynamicProperties() {
		return true;
	}

	/**
	 * Returns a list of java type class names that our dynamic properties can construct.
	 * 
	 * @return array of strings holding java class names (e.g., java.lang.String)
	 */
	public String[] getSupportedDynamicPropertyTypeNames() {
		// This is the shared static array, so a caller that changes an element changes it for
		// every caller.
		return ALL_SUPPORTED_DYNAMIC_PROPERTY_TYPES;
	}

	/**
	 * The method isQueryable.
	 * 
	 * @return true.
	 */
	public boolean isQueryable() {
		return true;
	}
	
	/**
	 * @param context PznContext
	 * @return array of IFunction
	 */
	public IFunction[] getFunctions(PznContext context) {
		// This is a shared empty array; this provider offers no functions.
		return FUNCTIONS;
	}

}
