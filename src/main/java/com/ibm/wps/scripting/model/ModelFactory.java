/*
 * Static front to ModelObjectCache for the shell's portal models. Each getter names a model by a
 * ModelIDWrapper and, for single objects, converts an ObjectID to an ObjectIDWrapper before asking
 * the cache. Singleton models use the fixed keys below, while composition and per-portal model
 * keys are built from a node's id. Most getters declare Exception; getSilently logs failures and
 * rethrows them unchecked. The remove and revalidate methods let callers drop or reload cached
 * models.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.wps.scripting.model.cache.ModelObjectCache;
import com.ibm.wps.scripting.modelx.RepositoryModel;
import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * Shell API Model Factory for portal model objects.
 * The ModelFactory provides public access to model objects by ModelIDWrapper and ObjectIDWrapper keys.
 * It holds fixed ModelIDWrapper keys for the singleton models.
 */
public final class ModelFactory
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
					"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
					"Contract with IBM Corp.";

  /**
   * Keys for singleton models carry a null object-id array, unlike the keys built by
   * createCompositionMID and createVirtualPortalMID.
   */
  public static final ModelIDWrapper MID_CONTENT = new ModelIDWrapper( 1, null);
  public static final ModelIDWrapper MID_REPOSITORY = new ModelIDWrapper( 726, null);
  public static final ModelIDWrapper MID_THEMES = new ModelIDWrapper( 5, null);
  public static final ModelIDWrapper MID_SKINS = new ModelIDWrapper( 4, null);
  public static final ModelIDWrapper MID_LANGUAGES = new ModelIDWrapper( 10, null);
  public static final ModelIDWrapper MID_VIRTUALPORTALS = new ModelIDWrapper( 11, null);

  private ModelFactory()
  {
    // no instances
  }


  //  Initialize method.

  public static final void initialize() throws Exception
  {
     ModelObjectCache.getSingleton(); // cause this (static) object to initialize
  }


	/**
	 * Create Model ID wrappers for the Composition Model supporting the specified ContentPage
	 *
	 */
  public static final ModelIDWrapper createCompositionMID( final ContentPage node)
  {
    // The key holds a one-element array with the page's wrapper, so each page gets its own
    // composition model key, all sharing model number 2.
    ObjectIDWrapper oiwa[] = new ObjectIDWrapper[]{ObjectIdentifier.toWrapper( node)};
    return new ModelIDWrapper( 2, oiwa);
  }


   // Specific getter methods for well-known model objects

  public static final RuntimeContentModel getContentModel() throws Exception
  {
    // The cast assumes the cache keeps a RuntimeContentModel under MID_CONTENT; any other type
    // would throw ClassCastException here, and the other model getters cast the same way.
    return (RuntimeContentModel)ModelObjectCache.getCache().getModel( MID_CONTENT, true);
  }


  public static final ContentNode getContentObject( ObjectID oid, boolean required)
         throws Exception
  {
    // The required flag is passed unchanged to the cache lookup. An ObjectIdentifier contributes
    // its own wrapper, while any other ObjectID is copied into a new one.
    return (ContentNode)getModelObject( MID_CONTENT, ObjectIdentifier.toWrapper( oid), required);
  }


  public static final RuntimeAdminLayoutModel getLayoutModel( ModelIDWrapper miw)
         throws Exception
  {
    // Unlike the other model getters, the key comes from the caller, such as one built by
    // createCompositionMID.
    return (RuntimeAdminLayoutModel)ModelObjectCache.getCache().getModel( miw, true);
  }

  public static final LayoutNode getLayoutObject( ModelIDWrapper miw, ObjectID oid, boolean required)
         throws Exception
  {
    return (LayoutNode)getModelObject( miw, ObjectIdentifier.toWrapper( oid), required);
  }


  public static final RepositoryModel getRepositoryModel() throws Exception
  {
    return (RepositoryModel)ModelObjectCache.getCache().getModel( MID_REPOSITORY, true);
  }


  public static final RepositoryNode getRepositoryObject( ObjectID oid, boolean required)
         throws Exception
  {
    return (RepositoryNode)getModelObject( MID_REPOSITORY, ObjectIdentifier.toWrapper( oid), required);
  }


  public static final ThemeList getThemeList() throws Exception
  {
    return (ThemeList)ModelObjectCache.getCache().getModel( MID_THEMES, true);
  }


  public static final SkinList getSkinList() throws Exception
  {
    return (SkinList)ModelObjectCache.getCache().getModel( MID_SKINS, true);
  }
  

  public static final LanguageList getLanguageList() throws Exception
  {
    return (LanguageList)ModelObjectCache.getCache().getModel( MID_LANGUAGES, true);
  }
  

  public static final VirtualPortalList getVirtualPortalList() throws Exception
  {
    return (VirtualPortalList)ModelObjectCache.getCache().getModel( MID_VIRTUALPORTALS, true);
  }

    public static final VirtualPortal getVirtualPortalObject( ObjectID oid, boolean required)
         throws Exception
  {
    return (VirtualPortal)getModelObject( MID_VIRTUALPORTALS, ObjectIdentifier.toWrapper( oid), required);
  }

  public static final ModelIDWrapper createVirtualPortalMID( final VirtualPortal node)
  {
    ObjectIDWrapper oiwa[] = new ObjectIDWrapper[]{ObjectIdentifier.toWrapper( node)};
    // Same model number as MID_VIRTUALPORTALS, but with the portal's wrapper as the single object
    // id instead of a null array.
    return new ModelIDWrapper( 11, oiwa);
  }

  //  The primary Getter of model objects. Works from wrappers for modelID and objectID. Simplifies the
  // logic in the specific getter methods.
  static final Object getModelObject( ModelIDWrapper miw, ObjectIDWrapper oiw, boolean required)
         throws Exception
  {
    return ModelObjectCache.getCache().getObject( miw, oiw, required);
  }

  /**
   * Get a model object, logging any exception. RuntimeExceptions are rethrown as they are,
   * checked exceptions are wrapped in an UndeclaredThrowableException.
   */
  static final Object getSilently( ModelIDWrapper miw, ObjectIDWrapper oiw, boolean required)
              throws RuntimeException
  {
    Object result = null;
    try
    {
      // The RuntimeException catch has to come before the Exception catch; in the reverse order it
      // would be unreachable and the class would not compile.
      result = getModelObject( miw, oiw, required);
    }
    catch( RuntimeException rtx)
    {
      TraceHelper.logException( rtx);
      throw rtx;
    }
    catch( Exception x)
    {
      TraceHelper.logException( x);
       throw new UndeclaredThrowableException( x);
    }
    return result;
  }


  // Revalidation methods.

  /**
   *  Drastic revalidation. Remove the model object from the cache.
   */
  public static final void removeModel( ModelIDWrapper miw)
  {
    // Removes only the entry for this key. removeModels clears the whole cache, and
    // revalidateModel reloads the model instead of removing it.
    ModelObjectCache.getCache().removeById( miw);
  }

  /**
   * Revalidation by reloading the model object.
   */
  public static final void revalidateModel( ModelIDWrapper miw)
          throws Exception
  {
    ModelObjectCache.getCache().reloadModel( miw);
  }

  public static final void removeModels()
  {
     ModelObjectCache.getCache().removeAll();
  }

}
