/*
 * Merges two vocabulary providers into one: a bean-info provider and a dynamic provider. init
 * keeps the bean class and config and passes the same three arguments to both delegates, so it
 * must run before the other methods give useful answers. getProperties returns the bean properties
 * first and the dynamic properties after them. Dynamic support is decided by loading the bean
 * class and checking that it is a Resource, while queryability comes only from the bean-info
 * delegate.
 */
package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.util.WASUtils;

import java.util.Arrays;
import java.util.Properties;

/**
 *  The default IVocabularyProvider implemented for the vocabulary service.
 *  Composes a BeanInfo with Dynamic Property support.
 *  Composes a static provider with a dynamic provider.
 */
public class DefaultVocabularyProvider implements IVocabularyProvider {

    private static final Logger log = LogFactory.getLog(DefaultVocabularyProvider.class);


    /**
     * Both delegates are created with the instance and live as long as it does; init configures
     * them but never replaces them.
     */
    private IVocabularyProvider _beanInfoProvider = new BeanInfoVocabularyProvider();
    private IVocabularyProvider _dynamicProvider = new DynamicVocabularyProvider();

    private String _beanClass;
    private Properties _configProperties;

    public void init(String resourcePath, String beanClass, Properties configProperties) {
        _beanClass = beanClass;
        _configProperties = configProperties;
        _beanInfoProvider.init(resourcePath, beanClass, configProperties);
        _dynamicProvider.init(resourcePath, beanClass, configProperties);
    }

    public IProperty[] getProperties(PznContext context) {

        final String methodName = "getProperties";
        if ( log.isEntryExitEnabled() )
            log.entering( DefaultVocabularyProvider.class.getName(), methodName, context );

        // the bean properties followed by the dynamic properties
        IProperty[] beanProperties = _beanInfoProvider.getProperties(context);
        IProperty[] dynamicProperties = _dynamicProvider.getProperties(context);

        // Each delegate must return a non-null array. For example, 3 bean and 2 dynamic properties
        // give an array of length 5, with the dynamic ones copied from index 3 onward.
        IProperty[] properties = new IProperty[beanProperties.length+dynamicProperties.length];
        System.arraycopy(beanProperties,0,properties,0,beanProperties.length);
        System.arraycopy(dynamicProperties,0,properties,beanProperties.length,dynamicProperties.length);

        if ( log.isEntryExitEnabled() )
            log.exiting( DefaultVocabularyProvider.class.getName(), methodName, properties );

        return properties;

    }

    public boolean supportsDynamicProperties() {
        boolean supports = false;
        // A null or empty bean class gives false without trying to load anything.
        if ( _beanClass != null && _beanClass.length() > 0 )
        {
            try {
                // The class is loaded and initialized through the resource class loader, so its
                // static initializers run on the first check.
                supports = Resource.class.isAssignableFrom(Class.forName(_beanClass,true,WASUtils.getResourceClassLoader()));
            } catch (ClassNotFoundException e) {
                // A class that cannot be found is logged and counted as having no dynamic support.
                log.error(DefaultVocabularyProvider.class.getName(),
                             "supportsDynamicProperties",
                          "Could not load class to check for dynamic property support",e);
            }

        }
        return supports;
    }

     /**
  	*  return a list of DynamicProperty type names (elements are java class names) that this provider supports
  	*/
    public String[] getSupportedDynamicPropertyTypeNames()
    {
        // The dynamic delegate hands back its shared static array, so a caller that changes an
        // element changes it for every caller.
        return _dynamicProvider.getSupportedDynamicPropertyTypeNames();
    }

    protected Properties getConfig() {
        return _configProperties;
    }

    protected String getBeanClass() {
        return _beanClass;
    }

    /**
     * Only the bean-info delegate's answer counts; the dynamic delegate is not asked.
     */
    public boolean isQueryable(){
        boolean isQueryable = true;
        if(_beanInfoProvider != null){
            isQueryable = _beanInfoProvider.isQueryable();
        }
        return isQueryable;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[DefaultVocabularyProvider@").append(hashCode());
        sb.append(" supportedDynamicPropertyTypeNames:").append(Arrays.toString(getSupportedDynamicPropertyTypeNames()));
        sb.append(" isQueryable:").append(isQueryable());
        // Each toString call may load the bean class again and log an error when it is missing.
        sb.append(" supportsDynamicProperties:").append(supportsDynamicProperties());
        sb.append(" ]");
        return sb.toString();
    }
}
