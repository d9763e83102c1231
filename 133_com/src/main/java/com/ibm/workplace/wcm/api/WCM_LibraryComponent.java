package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 *  A LibraryComponent is a document which can be included into another document.
 */
class WCM_LibraryComponent extends WCM_AEditableWorkflowDocument
implements LibraryComponent
{
    /**
     * The delegate must share this document's controllable wrapper and workspace. setControllable
     * and setWorkspace push both after the superclass call.
     */
    private WCM_ComponentDelegate m_componentDelegate;


    /**
     * Each instance starts with its own plain WCM_ComponentDelegate.
     */
    WCM_LibraryComponent()
    {
        m_componentDelegate = new WCM_ComponentDelegate();
    }

    /**
     *  Set the controllable.
     * 
     *  @param controllable the set of controllable objects
     * 
     *  @throws IllegalTypeChangeException
     */
    void setControllable(Controllable controllable) throws IllegalTypeChangeException
    {
        // Invoke parent method
        super.setControllable(controllable);

        // Extra functionality needed by LibraryComponent class
        getComponentDelegate().setControllableWrapper(getControllableWrapper());
    }
    /**
     *  Sets the workspace - not public on <code>Workspace</code> interface
     *
     *  @param workspace the current WCM_Workspace instance
     */
    void setWorkspace(WCM_Workspace workspace)
    {
        // Set the workspace in the parent class
        super.setWorkspace(workspace);

        // Set the workspace in the component delegate
        m_componentDelegate.setWorkspace(workspace);
    }

    /**
     *  Retrieve a reference to the LibraryComponent component delegate.
     *
     *  @return the component delegate
     */
    WCM_ComponentDelegate getComponentDelegate()
    {
        return m_componentDelegate;
    }

    /**
     *  Set a new instance of LibraryComponent component delegate.
     *
     *  @param componentDelegate the component delegate
     */
    void setComponentDelegate(WCM_ComponentDelegate componentDelegate)
    {
        // A delegate set after setControllable or setWorkspace has no wrapper or workspace until
        // those are called again.
        m_componentDelegate = componentDelegate;
    }
}
