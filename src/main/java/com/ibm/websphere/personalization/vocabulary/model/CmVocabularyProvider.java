package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.CmResourceManager;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.beanmr.NodeReference;
import com.ibm.websphere.personalization.ui.beanmr.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.NodeTypeManager;
import javax.jcr.nodetype.PropertyDef;

/**
 * Properties provider for content repository.
 * Provide dynamic properties supported by the node by introspecting the node type.
 */
public class CmVocabularyProvider extends DefaultVocabularyProvider
{
  private static final Logger log =
     LogFactory.getLog( CmVocabularyProvider.class );

  protected static final Map PROPERTY_NAME_MAP = new HashMap();
  /**
   * Read once at class load. Only the value "true", in any case, enables the fallback names.
   */
  private static final boolean ntProps = PersConfig.getString("cm.untranslatedProperties", "false").equalsIgnoreCase("true");
  private static final Map ntPropsMap = new HashMap();
  
  static
  {
    PROPERTY_NAME_MAP.put("ibmcontentwcm:authoringTemplateUuid", "ibmcontentwcm:templateID");
    PROPERTY_NAME_MAP.put("ibmcontentwcm:keywords", "ibmcontentwcm:profileKeywords");
    
    ntPropsMap.put("ibmcontentwcm:position", "Position");
  }

  /** A set of JCR property names that are user names, and will have a data type of Person */
  protected static final List USER_PROPERTIES = new ArrayList();
  static
  {
    USER_PROPERTIES.add( "icm:creator" );
    USER_PROPERTIES.add( "icm:lastModifier" );
  }

  /** a list of JCR props that will be removed after the introspection */
  protected static final List HIDDEN_PROPERTIES = new ArrayList();
  /**
   * Comma-separated list; StringTokenizer drops empty tokens. A RuntimeException while reading
   * config is only printed, so the list may be empty or partly filled.
   */
  static
  {
    try
    {
      final String generalHiddenPropertiesString =
        PersConfig.getString( "cm.property.hide" );
      StringTokenizer st = new StringTokenizer( generalHiddenPropertiesString, ",", false );
      while( st.hasMoreTokens() )
      {
        HIDDEN_PROPERTIES.add( st.nextToken() );
      }
    }
    catch ( RuntimeException e )
    {
      e.printStackTrace();
    }
  }

  private List hiddenProperties = null;



  /**
   * get the list of properties to be hidden
   */
  protected List getHiddenProperties()
  {
    // Built once per instance from the global list plus the per-type list. Later config changes or
    // a different node type are not picked up.
    if (hiddenProperties==null)
    {
      hiddenProperties = new ArrayList( HIDDEN_PROPERTIES );
      
      final String hiddenPropertiesString =
        PersConfig.getString( "cm.property.hide." + getCmNodeType(), "" );
      StringTokenizer st = new StringTokenizer( hiddenPropertiesString, ",", false );
      while( st.hasMoreTokens() )
      {
        hiddenProperties.add( st.nextToken() );
      }
      
      // Unless "cm.filter.disable" is "true" in any case, name and classification are always
      // hidden. The contains checks stop duplicates when the config already lists them.
      if (!PersConfig.getString("cm.filter.disable", "false").equalsIgnoreCase("true"))
      {
        // add properties hidden from filtering if we haven't disable filtering
        if (! hiddenProperties.contains("ibmcontentwcm:name")) {
          hiddenProperties.add("ibmcontentwcm:name");
        }
        if (! hiddenProperties.contains("ibmcontentwcm:classification")) {
          hiddenProperties.add("ibmcontentwcm:classification");
        }
      }
    }
    return hiddenProperties;
  }

  /**
   * Indicates if a jcr property name represents a user.
   * @param propertyName
   */
  protected boolean isUserProperty( String propertyName )
  {
    return USER_PROPERTIES.contains( propertyName );
  }

  /**
   * Looks up the JCR node type definition and returns a list of properties that will be supported
   * by this collection of resources.
   *
   * Includes the properties provided by the super class.
   * @param context
   * @return list of properties defined on the node type.
   */
  public IProperty[] getProperties( PznContext context )
  {
    if ( log.isEntryExitEnabled() ) log.entering( CmVocabularyProvider.class.getName(), "getProperties", new Object[]{ getBeanClass(), context } );
    // Bean-class properties come first. If an exception is caught below, only these and any JCR
    // properties added before the failure are returned.
    List propList = new ArrayList( Arrays.asList( super.getProperties( context ) ) );
    try
    {
      NodeTypeManager nodeTypeManager = context.getWorkspace().getNodeTypeManager();
      String cmNodeType = getCmNodeType();
      if (log.isDebugEnabled()) log.debug("getProperties", "cmNodeType", cmNodeType);
      // A blank node type throws, and the catch below only logs it. The caller then gets the
      // inherited properties without the text search entry.
      if ( cmNodeType == null || cmNodeType.trim().length() == 0 )
      {
        String[] msgArgs = new String[]{ getBeanClass() };
        throw new PersonalizationAuthoringException( "ERR_UNKNOWN", msgArgs, context.getLocale() );
      }
      NodeType _cmNodeType = nodeTypeManager.getNodeType( cmNodeType );

      // localized properties names
      RepositoryProperties bundle = new RepositoryProperties( context.getLocale() );
      PropertyDef[] pdefs = _cmNodeType.getPropertyDefs();
      if (log.isDebugEnabled()) log.debug("getProperties", "JCR PropertyDefs", pdefs);
      for( int i = 0; i < pdefs.length; i++ )
      {
        if (pdefs[i] == null || pdefs[i].getName() == null ||
            pdefs[i].getName().trim().length() == 0)
        {
          continue;
        }
        String propertyName = pdefs[i].getName();
        
        final String lookupPropertyName; 
        // The mapped name is used only for the display-name lookup. The hidden-list check and the
        // property id keep the raw JCR name: "ibmcontentwcm:keywords" is shown with the label for
        // "ibmcontentwcm:profileKeywords", but is hidden only if "ibmcontentwcm:keywords" itself
        // is listed.
        if (PROPERTY_NAME_MAP.containsKey(propertyName)) {
          lookupPropertyName = (String)PROPERTY_NAME_MAP.get(propertyName);
        } else {
          lookupPropertyName = propertyName;
        }

        String propDisplayName = bundle.getPropertyName(lookupPropertyName, false);
        
        // If don't have a translated property, check if fallback to NT names was enabled and, if so, use NT name
        if (propDisplayName == null && ntProps) {
          propDisplayName = (String) ntPropsMap.get(lookupPropertyName);
        }

        if (propDisplayName == null || getHiddenProperties().contains( propertyName ))
        {
          // skip the property that has no human readable name
          continue;
        }

        PropertyImpl pd = new PropertyImpl( propertyName );
        pd.setImplied( true ); // JCR properties are optional vs the objects
        pd.setType( getPropertyTypeClass( pdefs[i] ) );
        pd.setReadOnly( pdefs[i].isReadOnly() );
        pd.setDisplayName( propDisplayName );
        pd.setDynamic( true );
        if ( isUserProperty( propertyName ) ) //set the property type to user so that add property action will work for creator and last modified user.
        {
          // This replaces the type derived from the JCR definition above.
          pd.setType( Person.class );
        }
        propList.add( pd );
      }

      // text search property, not a real JCR property
       PropertyImpl newProp = new PropertyImpl( "icm:textSearch", String.class );
       newProp.setDisplayName( bundle.getPropertyName( newProp.getName(), true ) );
       newProp.setDynamic( true );
       propList.add( newProp );
    }
    catch ( NoSuchNodeTypeException e )
    {
      log.error( CmVocabularyProvider.class.getName(), "getProperties",
                 "the type for this resource collection no longer exists", e );
    }
    catch ( PersonalizationAuthoringException e )
    {
      log.error( CmVocabularyProvider.class.getName(), "getProperties",
                 "caught unexpected error", e );
    }
    if ( log.isEntryExitEnabled() ) log.exiting( CmVocabularyProvider.class.getName(), "getProperties", propList );
    return (IProperty[]) propList.toArray( new IProperty[propList.size()] );
  }

  /**
   * Gets the node type associated with this resource collection.
   */
  protected String getCmNodeType()
  {
   if ( log.isEntryExitEnabled() ) log.entering( CmVocabularyProvider.class.getName(), "getCmNodeType" );

    String cmNodeType = getConfig().getProperty( "pzn/cmNodeType" );
    
    
    // Applied in one step only; the mapped type is not looked up again in the map.
    if (CmResourceManager.getNodeTypeEquivalenceMap().containsKey(cmNodeType)) {
      final String newType = (String)CmResourceManager.getNodeTypeEquivalenceMap().get(cmNodeType); 
      if (log.isDebugEnabled()) log.debug("getCmNodeType", "mapping node type using legacy equivalence map", new Object[] {cmNodeType, newType });
      cmNodeType = newType;
    }
    
    if ( log.isEntryExitEnabled() ) log.exiting( CmVocabularyProvider.class.getName(), "getCmNodeType", cmNodeType );
    return cmNodeType;
  }


  // maps the JCR required property type code to a Java class
  protected Class getPropertyTypeClass( final PropertyDef propertyDef )
  {
    // Codes 1 and 7 both map to String; any code not listed maps to Object.
    switch ( propertyDef.getRequiredType() )
    {
      case 1:
      case 7:
        return String.class;

      case 2:
        return byte[].class;

      case 3:
        return Long.class;

      case 4:
        return Double.class;

      case 5:
        return java.util.Date.class;

      case 6:
        return Boolean.class;

      case 8:
        return NodeReference.class;

      default:
        return Object.class;
    }
  }

  /**
   * Returns details of the vocabulary property provider.
   * @return details including, cm node type, available dynamic property type names, and whether static properties from the bean class are available,
   * and whether dynamic properties are available from the CM node type.
   */
  public String toString ()
  {
    // Calls getCmNodeType() and isQueryable(), so it reads config, logs, and loads and introspects
    // the bean class on every call.
    return new StringBuffer( "[CmVocabularyProvider@")
      .append( hashCode() )
      .append( " cmNodeType: " )
      .append( getCmNodeType() )
      .append( " supportedDynamicPropertyTypeNames:" )
      .append( Arrays.toString( getSupportedDynamicPropertyTypeNames() ) )
      .append( " isQueryable:" )
      .append( isQueryable() )
      .append( " supportsDynamicProperties:" )
      .append( supportsDynamicProperties() )
      .append( " ]" )
      .toString();
  }
}
