/*
 * Represents a presentation template whose HTML lives in the design of an underlying Style object.
 * A WCM_ArrayComponentDelegate is kept pointed at that design as a rich text component, and it
 * receives the workspace whenever this template does, so HTML reads and writes go through it.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.presentation.Style;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * Presentation template backed by a Pluto Style.
 */
class WCM_PresentationTemplate 
    extends WCM_AEditableWorkflowDocument 
    implements PresentationTemplate
{
    void setControllable(Controllable p_controllable)
        throws IllegalTypeChangeException
    {
        // Call super
        super.setControllable(p_controllable);
        
        // Get presentation wrapper style object
        Style presentationTemplate = (Style)p_controllable;
        
        // Initialise the style rich text design component delegate
        m_designDelegate.setWorkspace(getWorkspace());
        // The design is wrapped with the rich text document type so the delegate treats it as rich
        // text; the workspace is set just before so the delegate has one before any HTML access.
        m_designDelegate.getControllableWrapper().setControllable(
                presentationTemplate.getDesign(), WCM_DocumentType.WCM_RichTextComponent);
    }
    
    void setWorkspace(WCM_Workspace workspace)
    {
        super.setWorkspace(workspace);
        
        // Pass workspace to delegate
        m_designDelegate.setWorkspace(workspace);
    }
    
    //-------------------------------------------------------------------------
    // Method : getHTML
    //-------------------------------------------------------------------------
    public String getHTML()
    {
        return m_designDelegate.getHTML(null);
    }
    
    //-------------------------------------------------------------------------
    // Method : setHTML
    //-------------------------------------------------------------------------
    public void setHTML(String html)
        throws OperationFailedException
    {
        m_designDelegate.setHTML(html);
        // Marking the document changed only after the delegate succeeds means a failed setHTML
        // leaves no change recorded.
        setChanged();
    }
    
    private WCM_ArrayComponentDelegate m_designDelegate = new WCM_ArrayComponentDelegate();	
}
