package com.ibm.wps.command.puma;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for storing LDAP installation specific characteristics of LDAP attributes, meaning is the given
 * attribute multivalued or if it is settable.
 */
public class AttributeDefinitionHelper
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

   // behaviour variable constants
   private static final String REQUIRED_FOR_MEMBER = "requiredForMemberTypes";
   private static final String MULTIVALUED_ATTRIBUTE = "multiValued";
   private static final String READ_ONLY_ATTRIBUTE = "readOnly";

   private static final Logger cLogger = LogManager.getLogManager().getLogger(AttributeDefinitionHelper.class);
   // value storage
   private Map        iUserDefinitions = new HashMap();
   private Map        iGroupDefinitions = new HashMap();
   private List       iRequiredUserAttributes = new ArrayList();
   private boolean    iLoaded = false;

   // instance of helper
   private static AttributeDefinitionHelper cInstance = null;
   /**
    * This is a fresh String instance rather than a literal, so no other class can synchronize on
    * the same object. It serves only as the lock for building the singleton.
    */
   private static String initialized = new String();

   /**
    * Does the passed attribute exist as a user attribute
    *
    * @param aKey String containing the key of the attribute to check.
    * @return boolean indicating whether the attribute exists
    */
   protected boolean existsForUser( String aKey )
   {
      return iUserDefinitions.containsKey( aKey );
   }

   /**
    * Does the passed attribute exist as a group attribute
    *
    * @param aKey String containing the key of the attribute to check.
    * @return boolean indicating whether the attribute exists
    */
   protected boolean existsForGroup( String aKey )
   {
      return iGroupDefinitions.containsKey( aKey );
   }

   /**
    * Returns a List of user attributes which are required
    *
    * @return List of user attributes which are required
    */
   protected List getRequiredUserAttibutes()
   {
      // Callers get a copy, so changing the returned list never alters the cached one.
      return (List) ((ArrayList)iRequiredUserAttributes).clone();
   }

   /**
    * Is the user attribute with the passed key multivalued
    *
    * @param aKey String containing the key of the attribute to check for being multivalued
    * @return boolean indicating the truth of the question
    */
   protected boolean isUserAttributeMultiValued( String aKey )
   {
      return isAttributeMultiValued( aKey, iUserDefinitions );
   }

   /**
    * Is the group attribute with the passed key multivalued
    *
    * @param aKey String containing the key of the attribute to check for being multivalued
    * @return boolean indicating the truth of the question
    */
   protected boolean isGroupAttributeMultiValued( String aKey )
   {
      return isAttributeMultiValued( aKey, iGroupDefinitions );
   }

   /**
    * Is the user attribute with the passed key read-only
    *
    * @param aKey String containing the key of the attribute to check for being read-only
    * @return boolean indicating the truth of the question
    */
   protected boolean isUserAttributeReadOnly( String aKey )
   {
      return isAttributeReadOnly( aKey, iUserDefinitions );
   }

   /**
    * Is the group attribute with the passed key read-only
    *
    * @param aKey String containing the key of the attribute to check for being read-only
    * @return boolean indicating the truth of the question
    */
   protected boolean isGroupAttributeReadOnly( String aKey )
   {
      return isAttributeReadOnly( aKey, iGroupDefinitions );
   }

   /**
    * Internal method for determining whether an attribute is multivalued.
    *
    * @return Boolean indicating the truth of the being multivalued
    */
   private boolean isAttributeMultiValued( String aKey, Map aMap )
   {
      // An unknown key, or a null key, finds no entry and answers false.
      Object obj = aMap.get( aKey );
      if ( obj == null )
      {
         // not multivalued if it does not exist
         return false;
      }
      return ((AttributeWrapper)obj).isMultiValued();
   }

   /**
    * Internal method for determining whether an individual attribute is read-only.
    */
   private boolean isAttributeReadOnly( String aKey, Map aMap )
   {
      Object obj = aMap.get( aKey );
      if ( obj == null )
      {
         // not read-only if it does not exist
         return false;
      }
      return ((AttributeWrapper)obj).isReadOnly();
   }

   /**
    * Singleton instance access routine.
    */
   protected static AttributeDefinitionHelper getInstance()
   {
      // The check and creation happen under the lock, so the constructor runs once even when first
      // calls race. An instance whose loading failed is not cached, so a later call loads again.
      AttributeDefinitionHelper helper;
      synchronized( initialized )
      {
         helper = cInstance;
         if ( helper == null )
         {
            helper = new AttributeDefinitionHelper();
            if ( helper.iLoaded )
            {
               cInstance = helper;
            }
         }
      }
      return helper;
   }

   /**
    * Private constructor, used internally to initialize the single instance.
    * Initializes by retrieving user / group attribute definitions and
    * assembles two maps with the behaviour of every attribute from the
    * attribute definitions.  Also assembles a list of required user attributes.
    */
   private AttributeDefinitionHelper()
   {
      // If the backend fails, the maps keep whatever was loaded before the failure. Groups load
      // first, then users, then required attributes. Such an instance is not cached, so the next
      // getInstance call loads again; its own lookups for attributes never loaded answer false.
      if (cLogger.isLogging(110)) {
         cLogger.entry(110, "AttributeDefinitionHelper");
      }
      PumaService pumaService = (PumaService)ServiceManager.getService( PumaService.class, true );
      // get all attribute definitions and store them where we need instead
      try
      {
         processAttributeDefinitions( iGroupDefinitions, pumaService.getGroupAttributeDefinitions() );
         processAttributeDefinitions( iUserDefinitions, pumaService.getUserAttributeDefinitions() );
         // This fetches the user definitions a second time rather than reusing the set from the
         // line above.
         assembleRequiredAttributes( iRequiredUserAttributes, pumaService.getUserAttributeDefinitions() );
         iLoaded = true;
      }
      catch( DataBackendException exc )
      {
         // big problem getting / storing this data isn't loaded
         if (cLogger.isLogging(110)) {
            cLogger.text(110,
                         "AttributeDefinitionHelper", "Exception occurred during attribute retrieval" +
                          exc.getLocalizedMessage());
            cLogger.exit(110, "AttributeDefinitionHelper");
         }
      }
   }

   /**
    * Caches the definitions which we are interested in while cacheing definitions
    * for all attributes with objects which encapsulate the properties of the attributes.
    */
   private void processAttributeDefinitions( Map aMap, AttributeDefinitionSet aSet )
   {
      // Every definition gets a wrapper, even without either flag in its metadata, so
      // existsForUser and existsForGroup report it. A flag is set only when its value equals the
      // String "1". Any other value, for example "0" or "true", leaves it false. A value that is
      // not a String fails the cast with a ClassCastException.
      AttributeDefinitionIterator it = aSet.iterator();
      while( it.hasNext() )
      {
         AttributeWrapper wrapper = new AttributeWrapper();
         AttributeDefinition dev = it.next();
         Map map = dev.getMetaData();
         Object obj = map.get( MULTIVALUED_ATTRIBUTE );
         if ( obj != null )
         {
            // metadata contains info on multivalued, store for later retrieval
            if ( ((String)obj).equals( "1" ) )
            {
               wrapper.setMultiValued( true );
            }
         }
         obj = map.get( READ_ONLY_ATTRIBUTE );
         if ( obj != null )
         {
            // metadata contains info on read-only, store for later retrieval
            if ( ((String)obj).equals( "1" ) )
            {
               wrapper.setReadOnly( true );
            }
         }
         // A later definition with the same name replaces the earlier entry.
         aMap.put( dev.getName(), wrapper );
      }
   }

   /**
    * Assembles the list of user attributes which are required for a user to be created
    */
   private void assembleRequiredAttributes( List aList, AttributeDefinitionSet aSet )
   {
      AttributeDefinitionIterator it = aSet.iterator();
      while( it.hasNext() )
      {
         AttributeDefinition dev = it.next();
         Map map = dev.getMetaData();
         Object obj = map.get( REQUIRED_FOR_MEMBER );
         if ( obj != null )
         {
            // the member type is stored as a short array
            short tmp[] = (short[]) obj;
            // The break adds a name at most once, even when 0 occurs several times. For example,
            // {1, 0, 0} adds the name once.
            for ( int i = 0; i < tmp.length; i++ )
            {
               // 0 value indicates this is required to create a user
               if ( tmp[i] == 0 )
               {
                  aList.add( dev.getName() );
                  break;
               }
            }
         }
      }
   }

   /**
    * Class that wraps properties for a particular attribute
    */
   static class AttributeWrapper
   {
      private boolean iReadOnly;
      private boolean iMultiValue;

      protected AttributeWrapper()
      {
      }

      protected boolean isReadOnly()
      {
         return iReadOnly;
      }

      protected boolean isMultiValued()
      {
         return iMultiValue;
      }

      protected void setMultiValued( boolean aValue )
      {
         iMultiValue = aValue;
      }

      protected void setReadOnly( boolean aValue )
      {
         iReadOnly = aValue;
      }
   }
}
