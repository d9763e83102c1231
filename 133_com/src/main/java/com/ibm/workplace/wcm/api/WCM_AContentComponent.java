/*
 * Base for content components held in a container: it keeps the owning workspace, container and
 * name, and reaches the underlying Cmpnt through a component delegate's controllable wrapper. The
 * workspace and container must be set before their getters are used, or those getters throw
 * IllegalStateException.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

abstract class WCM_AContentComponent implements ContentComponent
{
  private ContentComponentContainer m_container;
  private WCM_ComponentDelegate m_componentDelegate;
  private WCM_Workspace m_workspace = null;
  private String m_name = null;
  
  WCM_AContentComponent()
  {
    m_componentDelegate = new WCM_ComponentDelegate();
  }
  
  WCM_Workspace getWorkspace()
  {
    if (m_workspace == null)
    {
      throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_WORKSPACE_SET"));
    }
    return (m_workspace);
  }
  
  void setWorkspace(WCM_Workspace workspace)
  {
    m_workspace = workspace;
    // Forwards the workspace to the current delegate; a delegate installed later through
    // setComponentDelegate only gets it if this runs again.
    m_componentDelegate.setWorkspace(workspace);
  }
  
  Cmpnt getSourceComponent()
  {
    return((Cmpnt)getComponentDelegate().getControllableWrapper().getControllable());
  }
  
  void setSourceComponent(Cmpnt cmpnt) throws IllegalTypeChangeException
  {
    // Passes this component's document type along with the new Cmpnt; an
    // IllegalTypeChangeException from the wrapper propagates to the caller.
    getComponentDelegate().getControllableWrapper().setControllable(cmpnt, getDocumentType());
  }
  
  abstract WCM_DocumentType getDocumentType();
  
  public ContentComponentContainer getContainer()
  {
    if (m_container == null)
    {
      throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_CONTAINER_SET"));
    }
    return(m_container);
  }
  
  void setContainer(ContentComponentContainer container)
  {
    m_container = container;
  }
  
  public String getName()
  {
    // Null until setName is called; unlike the workspace and container getters, this one does not
    // throw.
    return (m_name);
  }
  
  void setName(String name)
  {
    m_name = name;
  }
  
  WCM_ControllableWrapper getControllableWrapper()
  {
    return (getComponentDelegate().getControllableWrapper());
  }

  /**
   * @return Returns the m_componentDelegate.
   */
  WCM_ComponentDelegate getComponentDelegate()
  {
    return m_componentDelegate;
  }
  /**
   * @param componentDelegate The m_componentDelegate to set.
   */
  void setComponentDelegate(WCM_ComponentDelegate componentDelegate)
  {
    m_componentDelegate = componentDelegate;
  }
}
