package com.ibm.portal.resolver.helper.eclipse;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/************************************************************************
* Portal Platform Helper class.
*
* This is a helper class for the portal that contains platform
* related convenience methods.
*
* Applications may not directly instantiate or subclass this class.
************************************************************************/
/**
 Helper class for Eclipse Platform API specific objects.
 */
public abstract class Platform
{
   protected final static String   COPYRIGHT          = "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleCo Corp. 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

   /**
    * Names of the public static String fields that createInstance(Class) reads from the passed
    * class, giving the extension point ID, the default extension ID and the attribute that names
    * the class to create.
    */
   public static final String     FIELD_ATTR_CLASS     = "ATTR_CLASS";
   public static final String     FIELD_DEFAULT_EXTENSION_ID       = "DEFAULT_EXTENSION_ID";
   public static final String     FIELD_EXTENSION_POINT_ID         = "EXTENSION_POINT_ID";
   
   /************************************************************************
    * Class name for logging.
    ************************************************************************/
   private final static String LOG_CLASS = Platform.class.getName();

   /************************************************************************
    * Logging level.
    ************************************************************************/
   private final static Level LOG_LEVEL = Level.FINER;
   
   /************************************************************************
    * Logger instance.
    ************************************************************************/
   private final static Logger LOGGER = Logger.getLogger( LOG_CLASS );

   /************************************************************************
    * Singleton instance of the extension registry.
    ************************************************************************/
   private final static IExtensionRegistry SINGLETON = loadExtensionRegistry();

   /************************************************************************
    * Prevents instantiation.
    ************************************************************************/
   private Platform()
   {
      // nothing to do
   }
      
   /************************************************************************
    * Disposes an object if it implements the {@link Disposable} interface.
    ************************************************************************/
   public static Object disposeObject( Object obj )
   {
      // if the passed object implements disposable then dispose
      if ( obj instanceof Disposable )
      {
         // Null and objects that are not Disposable fail the instanceof test and are left
         // untouched.
         Disposable disp = (Disposable) obj;
         disp.dispose();
      }
      // Always returns null, also for a Disposable, so the result can be assigned back to clear
      // the caller's reference.
      return null;
   }

   /************************************************************************
    * Creates an extension object based on the members of the extension ID.
    * The class passed in must contain the fields
    * <ul>
    * <li>{@link #FIELD_EXTENSION_POINT_ID}</li>
    * <li>{@link #FIELD_DEFAULT_EXTENSION_ID}</li>
    * <li>{@link #FIELD_ATTR_CLASS}</li>
    * </ul>
    * which provide the core information about the passed class.
    * @param <T> the class.
    * @param aClass the class to use to create the instance.
    * @return the created instance.
    * @throws IOException Thrown if the instance cannot be loaded.
    ************************************************************************/
   @SuppressWarnings("unchecked")
   public static <T> T createInstance( Class<T> aClass ) throws IOException
   {
      // Uses the registry fetched once at class initialization.
      return createInstance( aClass, getExtensionRegistry() );
   }
   
   /************************************************************************
    * Creates an extension object based on the members of the extension ID.
    * The class passed in must contain the fields {@link #FIELD_EXTENSION_POINT_ID},
    * {@link #FIELD_DEFAULT_EXTENSION_ID} and {@link #FIELD_ATTR_CLASS} that
    * provide the core information about the passed class.
    * @param <T> the class.
    * @param aClass the class to use to create the instance.
    * @param extReg the extension registry for retrieving extensions.
    * @return the created instance.
    * @throws IOException Thrown if the instance cannot be loaded.
    ************************************************************************/
   @SuppressWarnings("unchecked")
   public static <T> T createInstance( Class<T> aClass, IExtensionRegistry extReg ) throws IOException
   {
      // Checked only when assertions are enabled; otherwise a null class fails with a
      // NullPointerException at getField.
      assert( aClass != null );
      assert( extReg != null );
      
      try
      {
        // getField finds only public fields, including inherited ones, so a non-public field ends
        // in NoSuchFieldException and then a LocalizedIOException.
        Field extensionPointField = aClass.getField( FIELD_EXTENSION_POINT_ID );
        Field defaultExtensionIDField = aClass.getField( FIELD_DEFAULT_EXTENSION_ID );
        Field attrClassField = aClass.getField( FIELD_ATTR_CLASS );
        
        assert( extensionPointField != null );
        assert( defaultExtensionIDField != null );
        assert( attrClassField != null );
        
        // Each field is read with a null receiver, so it must be static, and its value must be a
        // String, or a ClassCastException escapes unwrapped. The cast to T is unchecked here, so a
        // created object of the wrong type only fails where the caller uses it.
        return (T) createInstance( (String) extensionPointField.get( null ), (String) defaultExtensionIDField.get( null ), (String) attrClassField.get( null ) );
      }
      catch( NoSuchFieldException ex )
      {
         // Thrown when the class lacks one of the three public fields.
         throw new LocalizedIOException( ex );
      }
      catch( IllegalAccessException ex )
      {
         // Thrown when a field exists but cannot be read reflectively.
         throw new LocalizedIOException( ex );
      }
   }

   /************************************************************************
    * Creates an extension based on the given extension point ID and
    * property. 
    * @param extPointId the extension point ID.
    * @param extId the ID for the extension.
    * @param propertyName the name of the property.
    ************************************************************************/
   public static Object createInstance( String extPointId, String extId, String propertyName ) throws IOException
   {
      // Uses the registry fetched once at class initialization.
      return createInstance( extPointId, extId, propertyName, getExtensionRegistry() );
   }

   /************************************************************************
    * Creates an extension based on the given extension point ID and
    * property. The extension registry is used to retrieve extensions.
    * @param extPointId the extension point ID.
    * @param extId the ID for the extension.
    * @param propertyName the name of the property.
    * @param extReg the extension registry.
    ************************************************************************/
   public static Object createInstance( String extPointId, String extId, String propertyName, IExtensionRegistry extReg ) throws IOException
   {
      // Checked only when assertions are enabled; otherwise a null registry fails with a
      // NullPointerException at the lookup, not an IOException.
      assert( extReg != null );
      final String LOG_METHOD = "createInstance(extPointId, extId, propertyName, extReg)";

      // indicate if anyone is listening
      boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
      
      // indicate entering the method
      if( bIsLogging )
      {
         // Guarded by the flag read once on entry, so the argument array is built only when FINER
         // is enabled.
         LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "extPointID = [{0}], extID = [{1}], property = [{2}].", new Object[]{ extPointId, extId, propertyName } );
      }

      // A missing extension point, a missing extension and an extension with no configuration
      // elements all end in the same ServiceNotFoundException for extId. The cause is logged only
      // at FINER.
      try
      {
         // find the extension point
         IExtensionPoint extPoint = extReg.getExtensionPoint( extPointId );

         // check if the extension point is present
         if ( extPoint != null )
         {
            // find the extension by its ID
            IExtension ext = extPoint.getExtension( extId );
            
            // check if the extension is present
            if ( ext != null )
            {
               // then obtain the configuration elements
               IConfigurationElement[] cfgElems = ext.getConfigurationElements();
               
               // assume the first setting
               if( cfgElems != null && cfgElems.length > 0 )
               {
                  // Only the first configuration element is used; any further elements in the
                  // extension are ignored.
                  IConfigurationElement cfgElem = cfgElems[ 0 ];
                  // Instantiates the class named by the attribute propertyName of that element; a
                  // CoreException from this call is wrapped below.
                  return cfgElem.createExecutableExtension( propertyName );
               }
               else if( bIsLogging )
               {
                  LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Configuration elements for ext = [{0}], ID = [{1}] not found.", new Object[]{ ext, extId } );
               }
            }
            else if( bIsLogging )
            {
               LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Extension for extension point = [{0}], ID = [{1}] not found.", new Object[]{ extPoint, extPointId } );
            }
         }
         else if( bIsLogging )
         {
           LOGGER.logp( LOG_LEVEL, LOG_CLASS, LOG_METHOD, "xtension point [{0}] not found.", new Object[]{ extPointId } );
         }
         
         // not found message
         throw new LocalizedIOException( new ServiceNotFoundException( extId ) );
      }
      catch( CoreException ex )
      {
         // Callers see only IOException, whether the lookup missed or creating the executable
         // extension failed.
         throw new LocalizedIOException( ex );
      }
   }
   
   /************************************************************************
    * Obtains the extension registry.
    * @return the extension registry instance.
    ************************************************************************/ 
   public final static IExtensionRegistry getExtensionRegistry()
   {
      // Fixed when the class is initialized; a registry made available later is not picked up.
      return SINGLETON;
   }

   /************************************************************************
    * Obtains the {@link IExtensionRegistry} from the Eclipse platform.
    * @return the registry instance.
    ************************************************************************/
   private final static IExtensionRegistry loadExtensionRegistry()
   {
      // debug information
      final String LOG_METHOD = "";
      
      // indicate if anyone is listening
      LOGGER.isLoggable( LOG_LEVEL );

      // simply invoke the function
      return org.eclipse.core.runtime.Platform.getExtensionRegistry();
   }
}
