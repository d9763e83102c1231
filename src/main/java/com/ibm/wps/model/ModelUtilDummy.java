/*
 * Supplies a ModelUtil whose models hold no data: most getters return one shared dynamic proxy
 * that implements every interface in cInterfaces, and the rest return empty constants. The proxy's
 * Delegator answers each call by the method's return type: zero or false for the mapped primitive
 * types, the proxy itself for any listed interface, and null for everything else. Because the
 * proxy returns itself, chains such as getting a model, then its locator, then an iterator stay on
 * the same object and end in empty results. The constructor must build the proxy before
 * Delegator.init can register it as the answer for those interfaces.
 */
package com.ibm.wps.model;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.DerivationModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.model.impl.TreeModelHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * An empty model util implementation.
 */
public class ModelUtilDummy extends ModelUtil {
  
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  private static ModelUtil cInstance = null;

  /**
   * Holds Object.toString so Delegator.invoke can recognise toString calls on the proxy; it stays
   * null if the lookup in the static block fails, and then toString on the proxy falls through to
   * the type table and yields null.
   */
  private static final Method toStringMethod;
  /**
   * Every interface the proxy implements; Delegator.init also maps each one to the proxy, so a
   * proxied method returning one of these types returns the proxy. A getter that casts iDelegator
   * needs its type listed here, or the cast throws ClassCastException.
   */
  private static Class[] cInterfaces = new Class[] {    
    ClientList.class,
    MarkupList.class,
    ThemeList.class, 
    NavigationSelectionModel.class,
    VirtualPortalList.class,
    ContentModel.class,
    CompositionModel.class,
    DerivationModel.class, 
    VirtualResourceTreeModel.class,
    NavigationModel.class, 
    Iterator.class,
    Locator.class
  };

  static {
    Method tmpToStringMethod = null;
    try {
      tmpToStringMethod = Object.class.getMethod("toString", (Class[])null);
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } finally {
      // Assigning in finally gives the final field exactly one value on every path, including when
      // getMethod throws.
      toStringMethod = tmpToStringMethod;
    }
  }  

  /**
   * Creates the instance on the first call and returns that same object on later calls.
   */
  public static ModelUtil getInstance()
  {
    if(cInstance == null)
    {
      cInstance = new ModelUtilDummy();
    }
    return cInstance;
  }

  /**
   * The shared proxy; every casting getter below returns this one object.
   */
  private final Object iDelegator;

  private ModelUtilDummy() 
  {
    final Delegator delegator = new Delegator();
    iDelegator = Proxy.newProxyInstance(ModelUtilDummy.class.getClassLoader(), cInterfaces, delegator);
    // Registers the proxy as the return value for the listed interfaces. This needs the finished
    // proxy, so it cannot happen in the Delegator constructor, and calls made before it would
    // return null for those types.
    delegator.init(iDelegator);
  }
  
  public String toString() {
    return "ModelUtilDummy";
  }

  public ClientList getClientList() throws ModelException
  {    
    return (ClientList)iDelegator;
  }

  public CompositionModel getCompositionModel(ObjectID aContextID) throws ModelException
  {
    return (CompositionModel)iDelegator;
  }

  public ContentModel getContentModel() throws ModelException
  {
    return (ContentModel)iDelegator;
  }
  
  public DerivationModel getDerivationModel(ObjectID id) throws ModelException {
    return (DerivationModel)iDelegator;
  }

  /**
   * Uses a shared empty tree constant rather than the proxy.
   */
  public TreeModel getFilteredNavigationModel() throws ModelException {
    return TreeModelHelper.EMPTY_TREE;
  }

  public LanguageList getLanguageList() throws ModelException {
    return LanguageListImpl.EMPTY;
  }

  public MarkupList getMarkupList() throws ModelException
  {
    return (MarkupList)iDelegator;
  }
  
  public ModelContext getModelContext() {
    return ModelContextImpl.EMPTY;
  }

  public NavigationModel getNavigationModel() throws ModelException
  {
    return (NavigationModel)iDelegator;
  }

  public NavigationSelectionModel getNavigationSelectionModel() throws ModelException
  {
    return (NavigationSelectionModel)iDelegator;
  }

  public SkinList getSkinList() throws ModelException
  {
    return SkinListImpl.EMPTY;
  }

  public ThemeList getThemeList() throws ModelException
  {
    return (ThemeList)iDelegator;
  }

  public TreeModel getURLMappingModel() throws ModelException {
    return TreeModelHelper.EMPTY_TREE;
  }
    
  /**
   * Ignores the principal and the action set; every caller gets the same proxy.
   */
  public VirtualResourceTreeModel getVirtualContentModel(ACPrincipal aACPrincipal, ActionSet actionSet) throws ModelException
  {    
    return (VirtualResourceTreeModel)iDelegator;
  }

  public VirtualPortalList getVirtualPortalList() throws ModelException
  {
    return (VirtualPortalList)iDelegator;
  }

  public VirtualResourceTreeModel getVirtualURLMappingModel() throws ModelException {
    return (VirtualResourceTreeModel)iDelegator;
  }

  /**
   * LanguageList with no entries: lookups return null, and iteration and location go to
   * SkinListImpl.EMPTY, so its locator finds nothing either.
   */
  private static class LanguageListImpl implements LanguageList {

    public static LanguageList EMPTY = new LanguageListImpl();

    public Language getLanguage(Locale locale) throws ModelException, DataException, ObjectNotFoundException {
      return null;
    }

    public Language getDefault() throws ModelException, DataException {
      return null;
    }

    public Iterator iterator() throws ModelException {
      return SkinListImpl.EMPTY.iterator();
    }

    public Locator getLocator() {
      return SkinListImpl.EMPTY.getLocator();
    }

  }

  /**
   * Empty SkinList that is also its own Locator; lookups give null, invalidation does nothing, and
   * the list queries all return the empty type list from getTypes.
   */
  private static class SkinListImpl implements SkinList, Locator {

    public static SkinList EMPTY = new SkinListImpl();

    public Skin getDefault() throws ModelException, DataException {
      return null;
    }

    public Skin getSkin(ObjectID skinID) throws ModelException, DataException, ObjectNotFoundException {
      return null;      
    }

    public ListModel getTypes() throws DataException {
      return ListModelHelper.EMPTY_LIST;
    }

    public Iterator iterator() throws ModelException {
      return Collections.EMPTY_LIST.iterator();
    }

    public Locator getLocator() {
      return this;
    }
    
    public void invalidate() {}

    public void invalidate(ObjectID id, InvalidationType invalidationType) {}

    /**
     * Ignores skinType and reuses getTypes, so every argument yields the same empty list.
     */
    public ListModel getAllOfType(SkinType skinType) throws ModelException, DataException {
      return getTypes();
    }

    public ListModel getAllInTheme(Theme theme) throws ModelException, DataException {
      return getTypes();
    }

    public ListModel getAllInThemes(Iterator themes) throws ModelException, DataException {
      return getTypes();
    }

    public Skin getDefaultForTheme(Theme theme) throws ModelException, DataException {
      return null;
    }

    public Object findByID(ObjectID id) {
      return null;
    }

    public Object findByUniqueName(String name) {
      return null;
    }
    
  }

  /**
   * Answers every call on the proxy from a table keyed by the called method's return type.
   */
  private static class Delegator implements InvocationHandler {

    /**
     * Maps a return type, either a primitive class or a listed interface, to the value returned
     * for it.
     */
    private final Map iReturnValues = new HashMap();

    private Delegator() {
      // Initialize the defaults
      iReturnValues.put(Integer.TYPE, new Integer(0));
      // Boxed zeros for int, long, float and double and FALSE for boolean; so hashCode on the
      // proxy returns 0 and equals returns false.
      iReturnValues.put(Long.TYPE, new Long(0));
      iReturnValues.put(Float.TYPE, new Float(0));
      iReturnValues.put(Double.TYPE, new Double(0));
      iReturnValues.put(Boolean.TYPE,Boolean.FALSE);
    }

    public void init(Object proxy) {
      for (int i=0; i<cInterfaces.length; i++) {
        iReturnValues.put(cInterfaces[i], proxy);
      }
    }

    public String toString() {
      return "ModelUtilDummy:EmptyModelDelegator";
    }
    
    /**
     * Example: hasNext on the proxy as an Iterator has return type boolean and gives FALSE; next
     * returns Object, which has no entry, so it gives null; getLocator returns Locator and gives
     * the proxy itself.
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      // For toString calls the proxy passes the Method declared by Object, so comparing with
      // toStringMethod matches them.
      if (method.equals(toStringMethod)) {
        return toString();
      }
      // For void methods this is void.class, which has no entry, so they return null.
      Class c = method.getReturnType();
      Object result = null;
      if (c != null) {
        result = iReturnValues.get(c);      
      }
      return result;
    }
    
  }   
}
