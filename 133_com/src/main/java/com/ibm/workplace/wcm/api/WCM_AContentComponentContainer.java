/*
 * Gives a workflow document a named set of content components, stored in its controllable as a
 * CmpntMapper keyed by component name. Presence checks go through hasComponent, which wraps the
 * map lookup in a JCR login and logout on the workspace; getComponent then wraps a clone of the
 * stored Cmpnt, while getComponentByReference wraps the stored one. Each mutating method checks
 * presence or absence first, writes into the map, and calls setChanged so the document records the
 * modification.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.pluto.cmpnt.CmpntMap;
import com.aptrix.pluto.cmpnt.CmpntMapper;
import com.aptrix.pluto.util.PlutoUtils;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateComponentException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract class WCM_AContentComponentContainer extends WCM_AEditableWorkflowDocument implements ContentComponentContainer
{
  private static Logger s_log = WCMLogger.getLogger(WCM_AContentComponentContainer.class);
  
  public ContentComponentIterator componentIterator()
  {
    WCM_Workspace wksp = getWorkspace();
    try
    {
      // Login happens before the map is read and the finally block logs out even when an exception
      // escapes, keeping the calls paired.
      WCM_Utils.doJCRLogin(wksp);
      
      List cmpnts = new ArrayList();
      Iterator iterator = ((CmpntMapper)getControllable()).cmpntIterator();
      while (iterator.hasNext())
      {
        CmpntMap.Entry entry = (CmpntMap.Entry)iterator.next();
        String cmpntName = entry.getKey().toString();
        try
        {
          // Each component is fetched through getComponent, so the iterator holds wrappers of
          // cloned components.
          cmpnts.add(getComponent(cmpntName));
        }
        catch (com.ibm.workplace.wcm.api.exceptions.UnsupportedComponentTypeException e)
        {
          // Components with no supported document type, or that fail to be wrapped, are logged and
          // left out, so the iterator can be shorter than getComponentNames.
          s_log.warning(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "COULDNT_FIND_CMPNT_TO_ADD_1", new Object[] {cmpntName}));
        }
        catch (ComponentNotFoundException e)
        {
          s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "COULDNT_FIND_CMPNT_TO_ADD_1", new Object[] {cmpntName}), e);
        }
      }
  
      return (new WCM_ContentComponentIterator(cmpnts));
    }
    finally
    {
      WCM_Utils.doJCRLogout(wksp);
    }
  }



  public boolean hasComponent(String name)
  {
    // A null name is rejected before any login happens.
    CodeIntegrityUtils.checkNotNull("name", name);
    WCM_Workspace wksp = getWorkspace();
    try
    {
      WCM_Utils.doJCRLogin(wksp);
      return (((CmpntMapper)getControllable()).containsCmpnt(name));
    }
    finally
    {
      WCM_Utils.doJCRLogout(wksp);
    }
  }

  public ContentComponent getComponent(String name) throws com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException
  {
    CodeIntegrityUtils.checkNotNull("name", name);
    if (!hasComponent(name))
    {
      throw new com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CONTAINER_DOESNT_CONTAIN_CMPNT_2", new Object[] {getName(), name}));
    }

    // The stored Cmpnt is cloned before wrapping; setComponent is how a changed component is
    // written back into the map.
    Cmpnt cmpnt = (Cmpnt)PlutoUtils.cloneControllableOnly(((CmpntMapper)getControllable()).getCmpnt(name));
    ContentComponent cmpntWrapper = null;
    
    WCM_DocumentType objType = WCM_DocumentType.getTypeForContentComponentClass(cmpnt.getClass());
    // A Cmpnt class with no matching document type is reported as
    // UnsupportedComponentTypeException rather than wrapped.
    if(objType==null)
      throw new com.ibm.workplace.wcm.api.exceptions.UnsupportedComponentTypeException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_TYPE_FOR_CLASS_1", new Object[] {cmpnt.getClass()}));
    
    try
    {
      cmpntWrapper = WCM_ContentComponentContainerHelper.createComponentWrapper(getWorkspace(),this,cmpnt,name);
    }
    catch(DocumentCreationException e)
    {
      // Wrapping failures are rethrown as ComponentNotFoundException with the original as cause,
      // so callers handle one checked exception.
      throw new com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException(e.getMessage(), e);
    }
    
    return(cmpntWrapper);
  }

  //Same as get component but does not clone Cmpnt
  public ContentComponent getComponentByReference(String name) throws com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException
  {
    CodeIntegrityUtils.checkNotNull("name", name);
    
    if (!hasComponent(name))
    {
      throw new com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CONTAINER_DOESNT_CONTAIN_CMPNT_2", new Object[] {getName(), name}));
    }

    // The Cmpnt taken straight from the map is handed to the wrapper; unlike getComponent, no
    // document type check is made first.
    Cmpnt cmpnt = ((CmpntMapper)getControllable()).getCmpnt(name);

    ContentComponent cmpntWrapper = null;
    //create component wrapper with no clone
    try
    {
      cmpntWrapper = WCM_ContentComponentContainerHelper.createComponentWrapper(getWorkspace(),this,cmpnt,name);
    }
    catch(DocumentCreationException e)
    {
      throw new com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException(e.getMessage(), e);
    }
    
    return(cmpntWrapper);
    
  }
  
  public void setComponent(String name, ContentComponent component) throws com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException,
  										IllegalTypeChangeException
                                                {
    CodeIntegrityUtils.checkNotNull("name", name);
    CodeIntegrityUtils.checkNotNull("component", component);
    WCM_Workspace wksp = getWorkspace();
    try
    {
      WCM_Utils.doJCRLogin(wksp);
      if (!hasComponent(name))
      {
        throw new com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CONTAINER_DOESNT_CONTAIN_CMPNT_2", new Object[] {getName(), name}));
      }
      // Classes must match exactly: replacing a component with one whose Cmpnt is of another
      // class, even a subclass, throws IllegalTypeChangeException and leaves the map untouched.
      if (((WCM_AContentComponent)getComponentByReference(name)).getSourceComponent().getClass() != ((WCM_AContentComponent)component).getSourceComponent().getClass())
      {
        throw new IllegalTypeChangeException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "TYPE_CHANGE_NOT_ALLOWED_2", new Object[] {((WCM_AContentComponent)getComponent(name)).getSourceComponent().getClass(), ((WCM_AContentComponent)component).getSourceComponent().getClass()}));
      }
      ((CmpntMapper)getControllable()).putCmpnt(name, ((WCM_AContentComponent)component).getSourceComponent(),((WCM_AContentComponent)component).getSourceComponent().getCmpntTitle());
      // Marked changed only after the put; if either check throws, nothing is written and the
      // document is not flagged.
      setChanged();
    }
    finally
    {
      WCM_Utils.doJCRLogout(wksp);
    }
  }

  public void addComponent(String name, ContentComponent component) throws DuplicateComponentException
  {
    CodeIntegrityUtils.checkNotNull("name", name);
    CodeIntegrityUtils.checkNotNull("component", component);
    // An existing name throws DuplicateComponentException instead of being overwritten; replacing
    // an entry goes through setComponent.
    if (hasComponent(name))
    {
      throw new DuplicateComponentException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CONTAINER_ALREADY_CONTAINS_CMPNT_2", new Object[] {getName(), name}));
    }
    ((CmpntMapper)getControllable()).putCmpnt(name, ((WCM_AContentComponent)component).getSourceComponent());
    // Unlike setComponent, the put here passes no component title and no class check is made on
    // the component.
    setChanged();
  }

  public ContentComponent createComponent(String name, DocumentType componentType) throws DuplicateComponentException, IllegalDocumentTypeException, DocumentCreationException
  {
    CodeIntegrityUtils.checkNotNull("name", name);
    CodeIntegrityUtils.checkNotNull("componentType", componentType);
    
    if (hasComponent(name))
    {
      throw new DuplicateComponentException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CONTAINER_ALREADY_CONTAINS_CMPNT_2", new Object[] {getName(), name}));
    }
    
    // Only document types flagged as content components may be created here; others throw
    // IllegalDocumentTypeException before anything is instantiated.
    if (!((WCM_DocumentType)componentType).isContentComponent())
    {
      throw new com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "UNSUPPORTED_DOCUMENTTYPE_SPECIFIED_1", new Object[] {componentType}));
    }
    
    WCM_Workspace workspace = getWorkspace();
    
    Cmpnt contentCmpnt;
    try
    {
      // Instantiates through the no-argument constructor of the type's controllable class; an
      // access or instantiation failure leaves contentCmpnt null, which becomes the
      // DocumentCreationException below.
      contentCmpnt = (Cmpnt)(((WCM_DocumentType)componentType).getControllableClass().newInstance());
    }
    catch (IllegalAccessException iae)
    {
      contentCmpnt = null;
    }
    catch (InstantiationException ie)
    {
      contentCmpnt = null;
    }
    
    if (contentCmpnt != null)
    {
      // The Cmpnt's own name is set to the map key before it is stored, so the two agree.
      contentCmpnt.setName(name);
      ((CmpntMapper)getControllable()).putCmpnt(name, contentCmpnt);
      setChanged();
      // The returned wrapper wraps the same Cmpnt just stored, not a clone.
      return(WCM_ContentComponentContainerHelper.createComponentWrapper(workspace,this,contentCmpnt,name));
    }
    else
    {
      throw new DocumentCreationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "COULDNT_CREATE_CMPNT_1", new Object[] {componentType}));
    }
  }

  public void removeComponent(String name) throws ComponentNotFoundException
  {
    CodeIntegrityUtils.checkNotNull("name", name);
    if (!hasComponent(name))
    {
      throw new ComponentNotFoundException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "CONTAINER_DOESNT_CONTAIN_CMPNT_2", new Object[] {getName(), name}));
    }
    ((CmpntMapper)getControllable()).removeCmpnt(name);
    // Flags the change only once the entry has been removed.
    setChanged();
  }

  public String[] getComponentNames()
  {
    List cmpntNames = new ArrayList();
    // Lists every key in the map's iteration order, including components that componentIterator
    // would skip; an empty map gives an empty array.
    Iterator iterator = ((CmpntMapper)getControllable()).cmpntIterator();
    while (iterator.hasNext())
    {
      CmpntMap.Entry entry = (CmpntMap.Entry)iterator.next();
      cmpntNames.add(entry.getKey().toString());
    }
    
    return ((String[])cmpntNames.toArray(new String[cmpntNames.size()]));
  }
  
  abstract String getContainerSourceType();
}
