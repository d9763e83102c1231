/*
 * Lists vocabulary properties by introspecting a bean class with java.beans.Introspector and
 * wrapping each descriptor except "class" in a BeanInfoProperty. The class is given either by name
 * through the three-argument init or directly, with a parent property prefix, through the
 * two-argument init; one of them must run before getProperties or isQueryable, since a null class
 * name makes Class.forName throw. getResourceClass loads the class lazily and caches it. Load and
 * introspection failures are logged and leave an empty property array. The multivalue flag is only
 * stored and reported.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * This vocabulary provider is used to populate vocabulary properties based on an
 * external JavaBean class, with the introspected properties counting as the
 * properties on which tests may be performed and data may be collected.
 * 
 * A single flag marks whether all properties of the collection are multivalue.
 * 
 */

public class BeanInfoVocabularyProvider implements IVocabularyProvider {
    private static final Logger log = LogFactory.getLog(BeanInfoVocabularyProvider.class);

    /**
     * Kept for both init forms because isQueryable loads the class from this name instead of using
     * the cached class.
     */
    private String _resourceClassName;
    private Class _resourceClass;
    private boolean _areAllPropertiesMV = false;
    /**
     * Stays null after the name-based init, so property names then have no prefix.
     */
    private String _parentPropertyName;

    public BeanInfoVocabularyProvider() {
        // This space is intentionally left blank
    }

    /**
     * Only the name is stored; the class is not loaded until getResourceClass needs it.
     */
    public void init(String id, String resourceClassName, Properties config) {
        _resourceClassName = resourceClassName;
    }

    public void init(Class resourceClass, String parentPropertyName) {
        _resourceClass = resourceClass;
        _resourceClassName = resourceClass.getName();
        _parentPropertyName = parentPropertyName;
    }

    /**
     * Delegates without consulting the context, so every context sees the same properties.
     */
    public IProperty[] getProperties(PznContext context) {
        return getProperties();
    }

    /**
     * Builds new BeanInfoProperty objects on every call, so their lazily resolved types are not
     * shared between calls.
     */
    protected IProperty[] getProperties() {
        String methodName = "getProperties";
        if (log.isEntryExitEnabled()) {
            log.entering(BeanInfoVocabularyProvider.class.getName(),
                         methodName);
        }

        List propertyList = new ArrayList();

        try {
            if (log.isDebugEnabled())
                log.debug(methodName, "getResourceClass()", getResourceClass());
            BeanInfo beanInfo = Introspector.getBeanInfo(getResourceClass());
            PropertyDescriptor[] propertyDescriptors =
                beanInfo.getPropertyDescriptors();
            for (int i = 0; i < propertyDescriptors.length; i++) {
                // Each remaining descriptor gets the parent name as prefix, so with parent
                // "address" a "city" property becomes "address.city".
                if (!"class".equals(propertyDescriptors[i].getName())) { // do not include "class" property -- it is not meaningful as a vocabulary property
                    propertyList.add(new BeanInfoProperty(propertyDescriptors[i], _parentPropertyName));
                }
            }
        } catch (IntrospectionException e) {
            log.error(BeanInfoVocabularyProvider.class.getName(),
                      methodName,
                      "can't introspect the collection type",
                      e);
        } catch (ClassNotFoundException e) {
            // A missing class is logged only at debug level and yields an empty array, as an
            // introspection failure does.
            if (log.isDebugEnabled())
                log.debug(methodName, "unable to find the class", e.getMessage());
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(BeanInfoVocabularyProvider.class.getName(),
                        methodName,
                        propertyList);
        }

        return (IProperty[])propertyList.toArray(new IProperty[propertyList.size()]);
    }

    public boolean supportsDynamicProperties() {
        return false;
    }

    public String[] getSupportedDynamicPropertyTypeNames() {
        return new String[] {  };
    }

    public void setMultiValue(boolean areAllPropertiesMV) {
        _areAllPropertiesMV = areAllPropertiesMV;
    }

    public boolean isMultiValue() {
        return _areAllPropertiesMV;
    }

    /**
     * A successful load is cached; a failed one leaves the field null, so the next call tries
     * again and throws again.
     */
    protected Class getResourceClass() throws ClassNotFoundException {
        if (_resourceClass == null) {
            _resourceClass = Class.forName(_resourceClassName);
        }

        return _resourceClass;
    }

    /**
     * Reads the "isQueryable" attribute of the bean descriptor; defaults to true when absent.
     */
    public boolean isQueryable() {
    	// Defaults to true; a failed load or introspection keeps that default.
    	boolean isQueryable = true;
		try {
			BeanInfo beanInfo = Introspector.getBeanInfo(Class.forName(_resourceClassName));
			BeanDescriptor beanDescriptor = beanInfo.getBeanDescriptor();
			if(beanDescriptor.getValue("isQueryable") != null) {
				// Any non-null value other than Boolean.TRUE, such as the String "true", gives
				// false.
				isQueryable = Boolean.TRUE.equals(beanDescriptor.getValue("isQueryable"));
			}
		} catch (ClassNotFoundException e) {
			if (log.isDebugEnabled()) log.debug("isQueryable","Could not find bean class",_resourceClassName);
		} catch (IntrospectionException e) {
			if (log.isDebugEnabled()) log.debug("isQueryable","Could not get bean info object");
		}
    	return isQueryable;
    }
}
