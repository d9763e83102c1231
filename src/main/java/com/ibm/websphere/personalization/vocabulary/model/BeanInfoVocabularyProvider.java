package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.util.WASUtils;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * This provider provides IProperty interfaces over the properties
 * types exposed by the BeanInfo for a given Java Bean class.
 */
public class BeanInfoVocabularyProvider implements IVocabularyProvider
{
  private static final Logger log = LogFactory.getLog( BeanInfoVocabularyProvider.class );
  private String _resourceClassName;

  // cached copy of the resource class
  private Class _resourceClass;

  // an overall flag for whether all the properties in the collection are multi-valued
  private boolean _areAllPropertiesMV = false;
  
  // if non-empty, the parent prop of all properties in this vocab.
  // if not specified, the vocab props will be parentless
  private String _parentPropertyName;
  
  public void init( String resourcePath,
                    String resourceClassName,
                    Properties configProperties )
  {
    // The path and config properties are ignored; the class is resolved only on the first
    // getResourceClass() call.
    _resourceClassName = resourceClassName;
  }

  public void init( Class resourceClass, String parentPropertyName )
  {
    _resourceClass = resourceClass;
    // resourceClass must not be null, because getName() is called on it here.
    _resourceClassName = resourceClass.getName();
    _parentPropertyName = parentPropertyName;
  }

  public IProperty[] getProperties( final PznContext context )
  {
     // The context is not used; the result depends only on the bean class.
     return getProperties();
  }

  protected IProperty[] getProperties()
  {
    final String methodName = "getProperties";
    
    if ( log.isEntryExitEnabled() ) log.entering( BeanInfoVocabularyProvider.class.getName(), methodName );

    List properties = new ArrayList();

    try
    {
      if ( log.isDebugEnabled() ) log.debug( methodName, "getResourceClass()", getResourceClass() );

      BeanInfo resourceInfo = Introspector.getBeanInfo( getResourceClass() );
      PropertyDescriptor[] pds = resourceInfo.getPropertyDescriptors();
      for ( int i = 0; i < pds.length; i++ )
      {
        // skip the implicit "class" property
        if( !"class".equals(pds[i].getName()) )
        {
          // make a personalization property descriptor
          BeanInfoProperty pzdesc = new BeanInfoProperty( pds[i], _parentPropertyName );
          properties.add( pzdesc );
        }
      }

    }
    catch ( IntrospectionException e1 )
    {
      log.error( BeanInfoVocabularyProvider.class.getName(), methodName,
                 "can't introspect the collection type", e1 );
    } catch (ClassNotFoundException e) {
      if (log.isDebugEnabled()) log.debug(methodName, "unable to find the class", e.getMessage());
    }
    
    if ( log.isEntryExitEnabled() ) log.exiting( BeanInfoVocabularyProvider.class.getName(), methodName, properties );
    // Never null. If the class cannot be found or introspected, the list is still empty here and
    // an empty array is returned.
    return (IProperty[]) properties.toArray( new IProperty[properties.size()] );
  }

  public boolean supportsDynamicProperties()
  {
    return false;
  }
  
  public String[] getSupportedDynamicPropertyTypeNames()
  {
    return new String[0];
  }


  public void setMultiValue( boolean areAllPropertiesMV )
  {
    // Only stored and reported back; the properties built here never read it.
    this._areAllPropertiesMV = areAllPropertiesMV;
  }

  public boolean isMultiValue()
  {
    return this._areAllPropertiesMV;
  }


  /**
   * retrieve the class imputed by the resource collection
   * @return the class defined by the resource collection
   * @throws ClassNotFoundException
   */
  protected Class getResourceClass() throws ClassNotFoundException
  {
    if (_resourceClass == null) {
      // Loaded once and cached; init(Class, String) pre-fills the cache so no lookup happens. A
      // ClassNotFoundException leaves the field null, so every later call tries the load again.
      _resourceClass = Class.forName( _resourceClassName, true, WASUtils.getResourceClassLoader() );
    }
    return _resourceClass;
  }

  public boolean isQueryable()
  {
    boolean queryable = true;
    try
    {
      // Loads the class on its own instead of using the cached field. A missing class or failed
      // introspection leaves the result at true.
      BeanInfo beanInfo = Introspector.getBeanInfo(  Class.forName(_resourceClassName, true, WASUtils.getResourceClassLoader()) );
      BeanDescriptor descriptor = beanInfo.getBeanDescriptor();
      // Only an explicit "isQueryable" attribute changes the default of true. Any value other than
      // Boolean.TRUE, such as the string "true", counts as false.
      if ( descriptor.getValue( "isQueryable" ) != null )
      {
        queryable = Boolean.TRUE.equals( descriptor.getValue( "isQueryable" ) );
      }
    }
    catch ( ClassNotFoundException e )
    {
      if ( log.isDebugEnabled() ) log.debug( "isQueryable", "Could not find bean class", _resourceClassName );
    }
    catch ( IntrospectionException e )
    {
      if ( log.isDebugEnabled() ) log.debug( "isQueryable", "Could not get bean info object" );
    }
    return queryable;
  }
  
}
