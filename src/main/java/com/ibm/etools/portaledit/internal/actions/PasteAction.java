/*
 * Extends the EMF edit paste action for a portal topology editor. createCommand accepts only a
 * single selected EObject, takes the original parent from a ClipboardInfo entry on the clipboard,
 * and resolves one shared owner for every navigation element, container or window on it. It then
 * builds a PasteFromClipboardCommand that pastes either inside the selection or just after it
 * among its siblings. The private validate methods decide for each item whether it can be moved or
 * only copied, and any forced copy clears the shared canMove flag. run reads that flag to ask for
 * confirmation before the superclass executes the prepared command, so createCommand must have run
 * first.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.ClipboardInfo;
import com.ibm.etools.portaledit.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.internal.utils.ElementRefUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;

public class PasteAction extends org.eclipse.emf.edit.ui.action.PasteAction {

    /**
     * Reset to true at the start of each createCommand and set to false when an item fails
     * validateMove but passes validateNew; passed negated to PasteFromClipboardCommand as its last
     * argument and read by run to decide whether confirmation dialogs appear.
     */
    private boolean canMove = true;
    
    /**
     * Refuses a container pasted into a layout element that already holds one or more containers,
     * and a navigation element pasted directly under the topology root or into a navigation
     * element whose getLevel result is below 1; every other combination passes, and oldParent is
     * not consulted.
     */
    private boolean validatePaste(EObject mainTable, EObject oldParent, EObject clipboardObject)  {
    	if ((clipboardObject instanceof Container) && (mainTable instanceof LayoutElement)) {
    		EList container = ((LayoutElement)mainTable).getContainer();
    		if ((container != null) && (container.size() > 0))
        		return false;
    	}
    	if (clipboardObject instanceof NavigationElement) {
    		if (mainTable instanceof IbmPortalTopology)
    			return false;
    		if (mainTable instanceof NavigationElement) {
    			// Navigation element @ level 0 na nesmí být vloena uvnit jiného navigation elementu (i když je uvnitø layout elementu)
    			int level = TopologyModelUtil.getLevel((NavigationElement)mainTable);
    			if (level < 1)
    				return false;
    		}
    	}
		return true;
    }
    
    /**
     * Decides whether an item may keep its identity and be moved rather than copied: containers
     * and windows must end up under the same enclosing layout element, and a navigation element
     * changing parent needs canChangeNavigationElementParent; one pasted back under its own parent
     * always passes.
     */
    private boolean validateMove(EObject new_parent, EObject old_parent, EObject clipboardObject) {
    	
    	// Nelze převést kontejner, nebo okno na jinou stranu
    	if (clipboardObject instanceof Container || clipboardObject instanceof Window) 
    		if (!isSamePage(new_parent, old_parent)) 
    			return false;

    	if (clipboardObject instanceof NavigationElement) {
    		if (!new_parent.equals(old_parent))	{	 		
    			if (!canChangeNavigationElementParent(old_parent))
    				return false;
    			}
    	}

    	return true;
    }
    /**
     * A window can only be created as a copy when it names an application element; a null, empty
     * or "undefined" reference refuses it, and every other item type passes.
     */
    private boolean validateNew(EObject new_parent, EObject old_parent, EObject clipboardObject) {
    	if (clipboardObject instanceof Window) {
    		String ref = ((Window)clipboardObject).getApplicationElementRef();
    		if ((ref == null) || (ref.length() == 0) || ("undefined".equals(ref))) //$NON-NLS-1$
    			return false;
    	}
    	return true;
    }
    
    /**
     * Returns the model id of what the item stands for; a navigation element is first resolved to
     * the element it links to in the old parent's topology, falling back to a matching element on
     * the clipboard, while any other item gives its own id.
     */
    private String getObjectid(EObject old_parent, EObject clipboardObject) {
    	EObject link = clipboardObject;
		if (link instanceof NavigationElement) {
			link = ElementRefUtil.getLinkedElement(ElementRefUtil.getIbmPortalTopology(old_parent), (NavigationElement)clipboardObject);
			if (link == null)
				link = getLinkedElementFromClipboard((NavigationElement)clipboardObject);
		}		
		return ModelUtil.getObjectId(link);		
    }
    
    /**
     * Finds the element a navigation element refers to among the clipboard contents; the reference
     * is its layout element ref, or else its only navigation content's application element ref,
     * then window ref, and zero or several contents or no ref at all give null.
     */
    private EObject getLinkedElementFromClipboard(NavigationElement navigationElement) {
        if (navigationElement == null)
            return null;
 
        String ref = navigationElement.getLayoutElementRef();
        if (ref == null) {
            EList navContents = navigationElement.getNavigationContent();
            if (navContents.size() != 1)
                return null;
            NavigationContent navContent = (NavigationContent)navContents.get(0);
            ref = navContent.getApplicationElementRef();
            if (ref == null)
                ref = navContent.getWindowRef();
        }
        if (ref == null)
            return null;
        
        
        // Compares the reference with the unique name of each layout or application element on the
        // clipboard and returns the first match; other clipboard objects are skipped.
        Collection selectionList = domain.getClipboard();
		if (selectionList != null) {
			List selection = new ArrayList(selectionList);
			for (int i = 0; i < selection.size(); i++) {
				Object o = selection.get(i);
				String elemRef = null;
				if (o instanceof LayoutElement)
					elemRef = ((LayoutElement) o).getUniqueName();
				else if (o instanceof ApplicationElement)
					elemRef = ((ApplicationElement) o).getUniqueName();
				if (elemRef != null && elemRef.equals(ref))
					return (EObject)o;
			}
		}
		return null;
    }
    
    
    /**
     * Climbs each object's eContainer chain to the nearest LayoutElement, stopping at once if the
     * object is one, and reports whether both reach the same one; a chain ending without a layout
     * element gives false, and validateMove passes the new parent first and the old parent second.
     */
    private boolean isSamePage(EObject clipboardObject, EObject principalObject) {
    	// pozicucjeme se na layout element clipboardObject
    	EObject temp = clipboardObject;
    	while (!(temp instanceof LayoutElement)) {
    		temp = temp.eContainer();
    		if (temp == null)
    			return false;
    	}
    	EObject source = temp;
    	
    	// pozicucjeme se na layout element principalObject
    	temp = principalObject;
    	while (!(temp instanceof LayoutElement)) {
    		temp = temp.eContainer();
    		if (temp == null)
    			return false;
    	}
    	EObject destination = temp;
    	
    	return source.equals(destination); 	
    }
    
    /**
     * Refuses any parent change when ProjectUtil.isPortalVersion502x is true for the old parent.
     */
    private boolean canChangeNavigationElementParent(EObject oldParent) {
        if (ProjectUtil.isPortalVersion502x(oldParent))
            return false; // tento re¾im nepodporujeme
        return true;
    }
    
    /**
     * A null clipboard, a null collection, a selection of zero or several items, or a selected
     * non-EObject each yield UnexecutableCommand, which leaves the action unexecutable.
     */
    public Command createCommand(Collection collection) {
		Collection clipboard = domain.getClipboard();
		if (clipboard == null)
		    return UnexecutableCommand.INSTANCE;
		if (collection == null)
		    return UnexecutableCommand.INSTANCE;

		List selection = new ArrayList(collection);
		if (selection.size() != 1)
		    return UnexecutableCommand.INSTANCE;

		Object first = selection.get(0);
		if (!(first instanceof EObject))
		    return UnexecutableCommand.INSTANCE;
		
		CompoundCommand result = new CompoundCommand(CompoundCommand.MERGE_COMMAND_ALL);
		result.setLabel(EMFEditUIPlugin.INSTANCE.getString("_UI_Paste_menu_item"));  //$NON-NLS-1$

		EObject mainTable = (EObject)first; 
		
		// The selection's container is tried first as owner, so items normally land as siblings of
		// the selection.
		EObject formParent = mainTable.eContainer();
		EObject clipboardOldParent = null;
		EObject clipboardNewParent = null;
		
		List list = new ArrayList(clipboard);
	
		// The field outlives each call, so it is reset here; otherwise a forced copy from an
		// earlier clipboard would keep applying.
		canMove = true;
		// If several ClipboardInfo entries exist the last one wins; with none, clipboardOldParent
		// stays null.
		for (int i = 0; i < list.size(); i++) {
		    Object data = list.get(i);
		    if (data instanceof ClipboardInfo) {
		        clipboardOldParent = ((ClipboardInfo)data).getParent();
		    }
		}
		
		for (int i = 0; i < list.size(); i++) {
		    Object data = list.get(i);

			// Only these three kinds are validated; any other clipboard entry, including
			// ClipboardInfo, is not checked here.
			if ((data instanceof NavigationElement) || (data instanceof Container) || (data instanceof Window)) {
				EObject owner = null;
				
				// nejdříve se zkusí jako paste na stejné úrovni jako je vybraný objekt 
				owner = TopologyModelUtil.getOwnerToAdd(formParent, (EObject)data);
				if ((owner != null) && !validatePaste(owner, clipboardOldParent, (EObject)data))
					owner = null;
				
				if (owner == null) {
					// A navigation element gets no second attempt: if it cannot go beside the
					// selection, the whole paste is refused.
					if (!(data instanceof Container) && !(data instanceof Window))
						return UnexecutableCommand.INSTANCE;
					// potom se zkusí jako paste dovnitř vybraného objektu
					owner = TopologyModelUtil.getOwnerToAdd(mainTable, (EObject)data);
					if ((owner == null) || !validatePaste(owner, clipboardOldParent, (EObject)data))
						return UnexecutableCommand.INSTANCE;
				}
				
				// The first checked item fixes the owner, and any later item resolving to a
				// different owner makes the whole paste unexecutable.
				if (clipboardNewParent == null) 
				    clipboardNewParent = owner;
				else
					if (clipboardNewParent != owner)
						return UnexecutableCommand.INSTANCE;
				
				// An item with a non-empty id is moved when validateMove allows it and otherwise
				// falls back to a copy, which must pass validateNew and switches the whole paste
				// to copying; an item without an id must pass validateNew.
				String oid = getObjectid(clipboardOldParent, (EObject)data);
				if (oid != null && oid.length() > 0) {
					if (!validateMove(owner, clipboardOldParent, (EObject)data)) {
						if (!validateNew(owner, clipboardOldParent, (EObject)data))
							return UnexecutableCommand.INSTANCE;
						else
							canMove = false;
					}
				} 
				else
					if (!validateNew(owner, clipboardOldParent, (EObject)data))
						return UnexecutableCommand.INSTANCE;
			}
		}


		// Pasting into the selection uses the index-less form; pasting beside it inserts after the
		// selection, so a selection at index 2 gives index 3, and an index of -1 uses the
		// index-less form instead; any other owner is refused.
		if (clipboardNewParent == mainTable)
			result.append(PasteFromClipboardCommand.create(domain, clipboardNewParent, null, !canMove));
		else if (clipboardNewParent == formParent) {
			int index = TopologyModelUtil.getCurrentIndex(mainTable);
			if (index == -1)
			    result.append(PasteFromClipboardCommand.create(domain, clipboardNewParent, null, !canMove));
			else	
			    result.append(PasteFromClipboardCommand.create(domain, clipboardNewParent, null, index + 1, !canMove));
		}
		else
			return UnexecutableCommand.INSTANCE;
		
        // unwrap hands back the single appended command itself instead of a one-element compound.
        return result.unwrap();
    }

    /**
     * Applies the superclass's enablement result directly as the action's enabled state as well as
     * returning it.
     */
    public boolean updateSelection(IStructuredSelection selection) {
        boolean enabled = super.updateSelection(selection);
        setEnabled(enabled);
        return enabled;
    }
    
    /**
     * Confirmation is only needed when the last createCommand had to switch to copying; otherwise
     * the command runs straight away.
     */
    public void run() {
		if (!canMove) {
			// zobrazíme varovná hlášení
			Collection clipboard = domain.getClipboard();
			if (clipboard == null)
			    return;

			List list = new ArrayList(clipboard);
			EObject oldParent = null;
			
			// Recovers the old parent exactly as createCommand does, since it is needed to resolve
			// navigation element links.
			for (int i = 0; i < list.size(); i++) {
			    Object data = list.get(i);
			    if (data instanceof ClipboardInfo) {
			        oldParent = ((ClipboardInfo)data).getParent();
			    }
			}
			
			
			// One flag per element kind, so several clipboard items of the same kind produce only
			// a single dialog.
			boolean layoutElemMsgAlreadyShow = false;
	    	boolean labelMsgAlreadyShow = false;
	    	boolean linkMsgAlreadyShow = false;
	    	boolean containerMsgAlreadyShow = false;
	    	boolean windowMsgAlreadyShow = false;
	    	
			for (int i = 0; i < list.size(); i++) {
			    Object data = list.get(i);
		
			    // NavigationElement představuje jeden prvek nebo i kontejner, ktery jsou obsaženy uvnitø navigation elementu 
			    if (data instanceof NavigationElement) {
			    	NavigationElement navigationElement = (NavigationElement)data;
			        EObject appElem = ElementRefUtil.getLinkedElement(ElementRefUtil.getIbmPortalTopology(oldParent), navigationElement);
			        if (appElem == null) {
			            appElem = getLinkedElementFromClipboard(navigationElement);
			        }
			        data = appElem;
			    }
		    			    			    
			    if (data instanceof LayoutElement && !layoutElemMsgAlreadyShow) {
			        // Each message joins its parts with spaces, then a blank line before the
			        // closing question.
			        StringBuffer buff = new StringBuffer();
			        buff.append(Messages.getString("_UI_PasteAction.1")); //$NON-NLS-1$
			        buff.append(' ');
			        buff.append(Messages.getString("_UI_PasteAction.2")); //$NON-NLS-1$
			        buff.append(' ');
			        buff.append(Messages.getString("_UI_PasteAction.3")); //$NON-NLS-1$
			        buff.append('\n').append('\n');
			        buff.append(Messages.getString("_UI_PasteAction.4")); //$NON-NLS-1$
			        boolean ret = MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages.getString("_UI_PasteAction.0"), buff.toString()); //$NON-NLS-1$
			        // Answering no returns before super.run, so nothing is pasted.
			        if (!ret)
			            return;
			        layoutElemMsgAlreadyShow = true;
			    }
	    		else if (data instanceof ApplicationElement) {
	    			// Only label and URL link application elements prompt; other types pass
	    			// without a dialog.
	    			ApplicationElementType type = ((ApplicationElement)data).getType();
	    			if (ApplicationElementType.LABEL_LITERAL.equals(type) && !labelMsgAlreadyShow) {            		
	    				StringBuffer buff = new StringBuffer();
				        buff.append(Messages.getString("_UI_PasteAction.6")); //$NON-NLS-1$
				        buff.append(' ');
				        buff.append(Messages.getString("_UI_PasteAction.7")); //$NON-NLS-1$
				        buff.append(' ');
				        buff.append(Messages.getString("_UI_PasteAction.8")); //$NON-NLS-1$
				        buff.append('\n').append('\n');
				        buff.append(Messages.getString("_UI_PasteAction.9")); //$NON-NLS-1$	            		
				        boolean ret = MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages.getString("_UI_PasteAction.5"), buff.toString()); //$NON-NLS-1$
				        if (!ret)
				            return;
				        labelMsgAlreadyShow = true;
	    			}
	    			else if (ApplicationElementType.URL_LINK_LITERAL.equals(type) && !linkMsgAlreadyShow) {
	    				StringBuffer buff = new StringBuffer();
				        buff.append(Messages.getString("_UI_PasteAction.11")); //$NON-NLS-1$
				        buff.append(' ');
				        buff.append(Messages.getString("_UI_PasteAction.12")); //$NON-NLS-1$
				        buff.append('\n').append('\n');
				        buff.append(Messages.getString("_UI_PasteAction.13")); //$NON-NLS-1$
				        boolean ret = MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages.getString("_UI_PasteAction.10"), buff.toString()); //$NON-NLS-1$
				        if (!ret)
				            return;
				        linkMsgAlreadyShow = true;
	    			}
	    		}
    			else if (data instanceof Container && !containerMsgAlreadyShow) {
            		StringBuffer buff = new StringBuffer();
			        buff.append(Messages.getString("_UI_PasteAction.15")); //$NON-NLS-1$
			        buff.append(' ');
			        buff.append(Messages.getString("_UI_PasteAction.16")); //$NON-NLS-1$
			        buff.append(' ');
			        buff.append(Messages.getString("_UI_PasteAction.17")); //$NON-NLS-1$
			        buff.append('\n').append('\n');
			        buff.append(Messages.getString("_UI_PasteAction.18")); //$NON-NLS-1$	            		
			        boolean ret = MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages.getString("_UI_PasteAction.14"), buff.toString()); //$NON-NLS-1$
			        if (!ret)
			            return;
			        containerMsgAlreadyShow = true;
    			}
    			else if (data instanceof Window && !windowMsgAlreadyShow) {
            		StringBuffer buff = new StringBuffer();
			        buff.append(Messages.getString("_UI_PasteAction.20")); //$NON-NLS-1$
			        buff.append(' ');
			        buff.append(Messages.getString("_UI_PasteAction.21")); //$NON-NLS-1$
			        buff.append(' ');
			        buff.append(Messages.getString("_UI_PasteAction.22")); //$NON-NLS-1$
			        buff.append('\n').append('\n');
			        buff.append(Messages.getString("_UI_PasteAction.23")); //$NON-NLS-1$	            		
			        boolean ret = MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages.getString("_UI_PasteAction.19"), buff.toString()); //$NON-NLS-1$
			        if (!ret)
			            return;
			        windowMsgAlreadyShow = true;
    			}
			}
		}
		// Executes the command that the superclass prepared from createCommand.
		super.run();
    }
}
