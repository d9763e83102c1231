/*
 * Combines two property sources behind one provider. init forwards the same resource path, bean
 * class and config to a bean-info provider and a dynamic provider, and also records the bean class
 * and config for subclasses. getProperties concatenates the two results with the bean-info
 * properties first. getBeanClass and getConfig return null until init has run.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Arrays;
import java.util.Properties;

/**
 * The DefaultVocabularyProvider combines the capabilities of the {@link BeanInfoVocabularyProvider} and the
 * {@link DynamicVocabularyProvider}.
 */

public class DefaultVocabularyProvider implements IVocabularyProvider {

    private static final Logger log = LogFactory.getLog(DefaultVocabularyProvider.class);
    
    /**
     * Each instance owns its own pair of delegates, so init on one provider does not configure
     * another.
     */
    private IVocabularyProvider _beanInfoProvider = new BeanInfoVocabularyProvider();
    private IVocabularyProvider _dynamicProvider = new DynamicVocabularyProvider();

    private String _beanClass;
    private Properties _configProperties;
    
    public void init(String resourcePath, String beanClass, Properties config) {
        _beanClass = beanClass;
        _configProperties = config;

        _beanInfoProvider.init(resourcePath, beanClass, config);
        _dynamicProvider.init(resourcePath, beanClass, config);    
    }
    
    public IProperty[] getProperties(PznContext context) {
        String methodName = "getProperties";        
        if (log.isEntryExitEnabled())
            log.entering(DefaultVocabularyProvider.class.getName(), methodName, context);
        
        IProperty[] fixedProperties = _beanInfoProvider.getProperties(context);
        IProperty[] dynamicProperties = _dynamicProvider.getProperties(context);

        // With 3 fixed and 2 dynamic properties the result has length 5: fixed entries at indexes
        // 0–2 and dynamic ones at 3–4.
        IProperty[] properties  = new IProperty[fixedProperties.length + dynamicProperties.length];
        System.arraycopy(fixedProperties, 0, properties, 0, fixedProperties.length);
        System.arraycopy(dynamicProperties, 0, properties, fixedProperties.length, dynamicProperties.length);
        
        if (log.isEntryExitEnabled())
            log.exiting(DefaultVocabularyProvider.class.getName(), methodName, properties);
        
        return properties;
    }
    
    /**
     * True only when the bean class name is non-empty, loads through Class.forName and is a
     * Resource subtype; an unloadable class is logged and reported as false.
     */
    public boolean supportsDynamicProperties() {
        boolean supportsDynamicProperties = false;
        
        if (_beanClass != null && _beanClass.length() > 0) {
            try {
                supportsDynamicProperties = Resource.class.isAssignableFrom(Class.forName(_beanClass));
            }
            catch (ClassNotFoundException e) {
                log.error(DefaultVocabularyProvider.class.getName(), "supportsDynamicProperties", "Could not load class to check for dynamic property support", e);
            }
        }      
        
        return supportsDynamicProperties;
    }

    public String[] getSupportedDynamicPropertyTypeNames() {
        return _dynamicProvider.getSupportedDynamicPropertyTypeNames();
    }

    protected Properties getConfig() {
        return _configProperties;
    }

    protected String getBeanClass() {
        return _beanClass;
    }

    @Override
    public boolean isQueryable() {
        // The true default applies only if the delegate is null; otherwise the bean-info
        // provider's answer is used.
        boolean queryable = true;
        if(_beanInfoProvider != null){
            queryable = _beanInfoProvider.isQueryable();
        }
        return queryable;
    }
    
    public String toString(){
        return "[DefaultVocabularyProvider@" + hashCode() + " supportedDynamicPropertyTypeNames:" + Arrays.toString(getSupportedDynamicPropertyTypeNames()) + " isQueryable:" + isQueryable() + " supportsDynamicProperties:" + supportsDynamicProperties() + " ]";
    }
}
