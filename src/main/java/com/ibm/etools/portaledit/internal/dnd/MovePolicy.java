package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.MoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.MoveContainerCommand;
import com.ibm.etools.portaledit.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.internal.utils.ElementRefUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Policy for drag and dropping models.
 */
public class MovePolicy {

    /* Constants indicating position in the list */
    public static final int POSITION_BEFORE = 1;
    public static final int POSITION_AFTER  = 2;
    public static final int POSITION_INSIDE = 3;

    /* Constant indicating maximum possible position */
    private static final int MAX_POSITION = POSITION_INSIDE;

    /* Constants indicating the model type */
    private static final int TYPE_NOTSUPPORTED      = -1;
    private static final int TYPE_WINDOW            = 0;
    private static final int TYPE_NAVIGATIONELEMENT = 1;
    private static final int TYPE_CONTAINER         = 2;
    private static final int TYPE_ROOT              = 3;

    /**
     * Created on first call to getDefault and reused afterwards.
     */
    private static MovePolicy instance;

    /**
     * Returns the default instance.  Creates it if not available.
     * 
     * @return MovePolicy instance
     */
    public static MovePolicy getDefault() {
        if (instance == null) {
            instance = new MovePolicy();
        }
        return instance;
    }

    /**
     * Returns true if the selected element can be moved to the given position at the target element.
     * 
     * @param element Source element
     * @param target Target element
     * @param position Position
     * @return true if model can be dropped at the given position
     */
    public boolean canDrop( EObject element, EObject target, final int position ) {
        // Only 1..MAX_POSITION are valid, and a null element or target is never droppable. This
        // range check depends on POSITION_INSIDE being the highest position constant.
        if (element == null || target == null || position <= 0 || position > MAX_POSITION) {
            return false;
        }

        switch (checkType(element)) {
        case TYPE_WINDOW:
            return canDropWindow(element, target, position);

        case TYPE_NAVIGATIONELEMENT:
            return canDropNavigationElement(element, target, position);

        case TYPE_CONTAINER:
            return canDropContainer(element, target, position);

        case TYPE_NOTSUPPORTED:
        // The topology root and unknown types cannot be dragged.
        case TYPE_ROOT:
        default:
            return false;
        }
    }

    /**
     * Returns Command object for move operation based on the given position at the target element.
     * 
     * @param element Source element
     * @param target Target element
     * @param position Position
     * @return Command object
     */
    public Command getCommand( EObject element, EObject target, int position ) {
        // Uses the same validation as canDrop, but returns null instead of false.
        if (element == null || target == null || position <= 0 || position > MAX_POSITION) {
            return null;
        }

        switch (checkType(element)) {
        case TYPE_WINDOW:
            return getCommandWindow(element, target, position);

        case TYPE_NAVIGATIONELEMENT:
            return getCommandNavigationElement(element, target, position);

        case TYPE_CONTAINER:
            return getCommandContainer(element, target, position);

        case TYPE_NOTSUPPORTED:
        case TYPE_ROOT:
        default:
            return null;
        }
    }

    /**
     * Returns the model type.
     * 
     * @param element Model element
     * @return Model type
     */
    private int checkType( final EObject element ) {

        // The first matching type wins, so the order of these checks decides the result for an
        // object matching more than one.
        if (element instanceof Window) {
            return TYPE_WINDOW;

        } else if( element instanceof NavigationElement ) {
            return TYPE_NAVIGATIONELEMENT;

        } else if( element instanceof Container ) {
            return TYPE_CONTAINER;

        } else if( element instanceof IbmPortalTopology ) {
            return TYPE_ROOT;
        }

        return TYPE_NOTSUPPORTED;
    }

    /**
     * Returns true if the container can be moved to the container's position inside the target.
     * 
     * @param source Source container
     * @param target Target element
     * @param position Position
     * @return true if the container can be dropped
     */
    private boolean canDropContainer( final EObject source, final EObject target, final int position ) {

        EObject targetParent = null;

        if (checkType(target) == TYPE_CONTAINER) {
            // A container held directly by a LayoutElement cannot be moved.
            if (source.eContainer() instanceof LayoutElement) {
                return false;

            } else if (position == POSITION_INSIDE) {
                // Dropping a container into its current parent is rejected as a no-op.
                if (source.eContainer() == target)
                    return false;

                targetParent = target;

            } else {
                targetParent = target.eContainer();
                // Containers may only sit beside containers whose parent is itself a Container, so
                // the page level is excluded and the cast below holds.
                if (targetParent instanceof LayoutElement) {
                    return false;
                }

                if (isSamePosition(source,
                                   target,
                                   ((Container) targetParent).getContainer(),
                                   position)) {
                    return false;
                }

                targetParent = target.eContainer();
            }

            // A container whose window list is not empty cannot also receive child containers.
            if (!((Container) targetParent).getWindow().isEmpty()) {
                /* Portlets are in the target parent area */
                return false;
            }

            // A container cannot be placed directly under a parent of the same type, so types must
            // differ between parent and child.
            if (((Container) source).getType().equals(
                ((Container) targetParent).getType())) {
                return false;
            }

            // Walks from the new parent up to the root. This rejects dropping a container into
            // itself or into one of its own descendants, which would make a cycle.
            EObject obj = targetParent;
            while (obj != null) {
                if (source == obj) {
                    return false;
                }
                obj = obj.eContainer();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns Command object for moving the container.<br>
     * Queries confirmation dialog for moving from one page to another. If the user select OK, confirmed flag is set true.
     * 
     * @param source Source container
     * @param target Target element
     * @param position Position
     * @return Command object
     */
    private Command getCommandContainer( final EObject source, final EObject target, final int position ) {

        Command command = null;
        boolean confirmed = false;

        // Source elements with an object id ask for confirmation before a cross-page move.
        // Cancelling returns null, so no command is run.
        String objectId = getObjectid(source);
        if (objectId != null ) {
        	if (objectId.length() > 0) {
                if (! isSamePage(source, target)) {
                	// moving applicationelement to different page
                	String title = Messages.getString("_UI_MovePolicy.14"); //$NON-NLS-1$
                	String message = Messages.getString("_UI_MovePolicy.15") + " " + Messages.getString("_UI_MovePolicy.16") + " " + 
                			Messages.getString("_UI_MovePolicy.17") + "\n\n" + //$NON-NLS-1$ //$NON-NLS-2$
                			Messages.getString("_UI_MovePolicy.18"); //$NON-NLS-1$
                	Shell shell = Display.getDefault().getActiveShell();
                	if (MessageDialog.openQuestion(shell, title, message)) {
                		confirmed = true;
                	} else {
                		// user canceled
                		return null;
                	}
                }
        	}
        }        

        // The confirmation above is asked before the target type is checked. A non-container
        // target still returns null after the dialog.
        int targetType = checkType(target);

        if (targetType == TYPE_CONTAINER) {

            EditingDomain domain = ActionUtil.getActivePortalDesigner().getEditingDomain();

            EObject newTarget;
            int newPosition;

            if (position == POSITION_INSIDE) {
                newTarget = target;
                // POSITION_INSIDE appends the container after the target's existing child
                // containers.
                newPosition = ((Container) target).getContainer().size(); // add
                // to
                // the
                // end
            } else {
                newTarget = target.eContainer();
                // BEFORE and AFTER place the container among the target's siblings, with the index
                // adjusted for source's removal.
                newPosition = findNewPostition(source,
                                               target,
                                               ((Container) target
                                                                  .eContainer()).getContainer(),
                                               position);
            }

            // The current parent is passed as the old owner, and confirmed records whether the
            // cross-page dialog was accepted.
            command = MoveContainerCommand.create(domain,
                                                  (Container) source
                                                                    .eContainer(),
                                                  (Container) source,
                                                  (Container) newTarget,
                                                  newPosition,
                                                  confirmed);
        }
        return command;
    }

    /**
     * Returns true if the portlet can be moved to the window's position inside the target.
     * 
     * @param source Source window
     * @param target Target element
     * @param position Position
     * @return true if the portlet can be dropped
     */
    private boolean canDropWindow( final EObject source, final EObject target, final int position ) {

        int targetType = checkType(target);

        // A portlet may only leave its page if its window refers to an application element. A
        // null, empty or "undefined" reference blocks the drop.
        if (! isSamePage(source, target)) {
            /* The portlet is moved to another page */
            String elementRef = ((Window) source).getApplicationElementRef();
            if (elementRef == null 
            			|| elementRef.length() == 0 
            			|| "undefined".equals(elementRef)) { //$NON-NLS-1$
                return false;
            }
        }

        switch (targetType) {

        case TYPE_WINDOW:
            // Windows cannot be nested inside other windows; they can only go before or after
            // them.
            if (position == POSITION_INSIDE) {
                return false;
            }

            return !isSamePosition(source,
                                   target,
                                   ((Container) ((Window) target)
                                                                     .eContainer()).getWindow(), position);
        case TYPE_CONTAINER:
            if (position == POSITION_INSIDE) {
                // Dropping into the window's current parent is rejected as a no-op.
                if (source.eContainer() == target) {
                    return false;
                }

                // Windows may only go into containers that have no child containers.
                return ((Container) target).getContainer().isEmpty();
            }
            return false;

        default:
            return false;
        }
    }

    /**
     * Returns Command object for moving the window.<br>
     * Queries confirmation dialog for moving from one page to another. If the user select OK, confirmed flag is set true.
     * 
     * @param source Source window
     * @param target Target element
     * @param position Position
     * @return Command object
     */
    private Command getCommandWindow( final EObject source, final EObject target, final int position ) {

        Command command = null;
        boolean confirmed = false;

        // A cross-page move of a window with an object id needs user confirmation first.
        String objectId = getObjectid(source);
        if (objectId != null ) {
        	if (objectId.length() > 0) {
                if (! isSamePage(source, target)) {
                	// moving applicationelement to different page
                	String title = Messages.getString("_UI_MovePolicy.19"); //$NON-NLS-1$
                	String message = Messages.getString("_UI_MovePolicy.20") + " " + Messages.getString("_UI_MovePolicy.21") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                			Messages.getString("_UI_MovePolicy.22") + "\n\n" + //$NON-NLS-1$ //$NON-NLS-2$
                			Messages.getString("_UI_MovePolicy.23"); //$NON-NLS-1$
                	Shell shell = Display.getDefault().getActiveShell();
                	if (MessageDialog.openQuestion(shell, title, message)) {
                		confirmed = true;
                	} else {
                		// user canceled
                		return null;
                	}
                }
        	}
        }        

        int targetType = checkType(target);
        EditingDomain domain = ActionUtil.getActivePortalDesigner().
                                                                               getEditingDomain();

        EObject newTarget;
        int newPosition = -1;
        
        switch (targetType) {
        case TYPE_WINDOW:
            // This mirrors canDropWindow: no INSIDE drop onto a window.
            if (position == POSITION_INSIDE) {
                return null;
            }
            // The new parent is the container that holds the target window.
            newTarget = target.eContainer();
            newPosition = findNewPostition(source,
                                           target,
                                           ((Container) target
                                                              .eContainer()).getWindow(), position);
            command = MovePortletCommand.create(domain,
                                                  (Container) source
                                                                    .eContainer(),
                                                  (Window) source,
                                                  (Container) newTarget,
                                                  newPosition,
                                                  confirmed);
            break;
            
        case TYPE_CONTAINER:
            if (position != POSITION_INSIDE) {
                return null;
            }
            
            // A container that already has child containers gets no command, so null is returned.
            if (((Container) target).getContainer().isEmpty()) {
                newTarget = target;
                // Appends the window after the existing windows.
                newPosition = ((Container) target).getWindow().size(); // add to the end
                command = MovePortletCommand.create(domain,
                                                    (Container) source.eContainer(),
                                                    (Window) source,
                                                    (Container) newTarget,
                                                    newPosition,
                                                    confirmed);
            }
            break;
        }
        
        return command;
    }

    /**
     * Returns true if the navigation element can be moved to the element's position inside the target.
     * 
     * @param source Source navigation element
     * @param target Target element
     * @param position Position
     * @return true if the navigation element can be dropped
     */
    private boolean canDropNavigationElement( EObject source,
                                             EObject target, 
                                             int position ) {

        int targetType = checkType(target);
        EObject targetParent = null;

        switch (targetType) {

        case TYPE_NAVIGATIONELEMENT:
            // Elements at levels 0 and 1 are fixed in the navigation tree.
            if (TopologyModelUtil.getLevel((NavigationElement) source) < 2) {
            	// navigation elements at level 0 / 1 can not be moved
            	return false;
            }
        	
            if( position == POSITION_INSIDE ) {
                // Dropping inside is only allowed when the target links to a label application
                // element or to a LayoutElement.
                EObject targetLinkedElement = ElementRefUtil.getLinkedElement((NavigationElement) target);
                if (targetLinkedElement instanceof ApplicationElement) {
                    ApplicationElementType targetApplicationElementType = 
                        ((ApplicationElement) targetLinkedElement).getType();
                    
                    if (! ApplicationElementType.LABEL_LITERAL.equals(targetApplicationElementType)) {
                        // label is the only application element that we can drop into
                        return false;
                    }
                } else if (!(targetLinkedElement instanceof LayoutElement)) {
                    // otherwise only a page can be dropped into
                    return false;
                }
                if (source.eContainer().equals(target)) {
                	// source is already one of target's child
                	return false;
                }
                targetParent = target;

            } else {
            	targetParent = target.eContainer();

            }
            // The new parent must itself be a navigation element at level 1 or deeper. Any other
            // parent, including the topology root, gives false.
            targetType = checkType(targetParent);

            switch (targetType) {

            case TYPE_NAVIGATIONELEMENT:
                if (TopologyModelUtil.getLevel((NavigationElement) targetParent) < 1) {
                	// navigation element at level 0 can not be a parent
                	return false;
                }
                
                // Rejects drops that would leave the element in its current place.
                return 	!isSamePosition(source,
                                               target,
                                               ((NavigationElement) targetParent)
                                                   .getNavigationElement(),
                                               position);
            }
            break;
        }
        return false;
    }

    /**
     * Returns Command object for moving the navigation element.<br>
     * Queries confirmation dialog for moving link or label into the different category. If the user select OK, confirmed flag is set true.
     * 
     * @param source Source navigation element
     * @param target Target element
     * @param position Position
     * @return Command object
     */
    private Command getCommandNavigationElement( final EObject source, 
                                                final EObject target, 
                                                final int position ) {

        int targetType = checkType(target);

        Command command = null;
        EditingDomain domain = ActionUtil.getActivePortalDesigner().
                                                                               getEditingDomain();

        EObject newTarget = null;
        EList siblings2 = null;
        EObject linkedElement = null;
        int newPosition = -1;

        boolean confirmed = false;

        switch (targetType) {

        case TYPE_NAVIGATIONELEMENT:
            if (position == POSITION_INSIDE) {
                newTarget = target;
            } else {
                newTarget = target.eContainer();
            }

            int newTargetType = checkType(newTarget);

            switch (newTargetType) {
            case TYPE_NAVIGATIONELEMENT:
                String objectId = this.getObjectid(source);
                if (objectId != null && objectId.length() > 0) {
                	// The dialog is shown only when the element has an object id,
                	// ProjectUtil.isPortalVersion502x holds for the target, and the parent
                	// actually changes. The version check uses target, not newTarget.
                	if (! this.canChangeParent((NavigationElement)target)) {
                		if (! ((NavigationElement)source).eContainer().equals(newTarget)) {
                			linkedElement = source;
                			if (linkedElement instanceof NavigationElement) {
                				// The dialog chosen depends on what the navigation element links
                				// to: a layout element, a label, or a URL link.
                				linkedElement = ElementRefUtil.getLinkedElement((NavigationElement)linkedElement);
                			}

                			if (linkedElement instanceof LayoutElement) {
                				// moving layout element into different category
                				String title = Messages.getString("_UI_MovePolicy.0"); //$NON-NLS-1$

                				String message = Messages.getString("_UI_MovePolicy.1") + " " + Messages.getString("_UI_MovePolicy.2") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                				Messages.getString("_UI_MovePolicy.3") + "\n\n" + //$NON-NLS-1$ //$NON-NLS-2$
                				Messages.getString("_UI_MovePolicy.4"); //$NON-NLS-1$
                				Shell shell = Display.getDefault().getActiveShell();
                				if (MessageDialog.openQuestion(shell, title, message)) {
                					confirmed = true;
                				} else {
                					// user canceled
                					return null;
                				}

                			} else if (linkedElement instanceof ApplicationElement) {
                				ApplicationElementType applicationElementType = ((ApplicationElement)linkedElement).getType();                                      
                				if (ApplicationElementType.LABEL_LITERAL.equals(
                						applicationElementType)) {
                					// moving label into different category
                					String title = Messages.getString("_UI_MovePolicy.5"); //$NON-NLS-1$
                					String message = Messages.getString("_UI_MovePolicy.6") + " " + Messages.getString("_UI_MovePolicy.7") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                					Messages.getString("_UI_MovePolicy.8") + "\n\n" + //$NON-NLS-1$ //$NON-NLS-2$
                					Messages.getString("_UI_MovePolicy.9"); //$NON-NLS-1$
                					Shell shell = Display.getDefault().getActiveShell();
                					if (MessageDialog.openQuestion(shell, title, message)) {
                						confirmed = true;
                					} else {
                						// user canceled
                						return null;
                					}
                				} else if (ApplicationElementType.URL_LINK_LITERAL.equals(
                						applicationElementType)) {
                					// moving link into different category
                					String title = Messages.getString("_UI_MovePolicy.10"); //$NON-NLS-1$
                					String message = Messages.getString("_UI_MovePolicy.11") + " " + Messages.getString("_UI_MovePolicy.12") + "\n\n" + //$NON-NLS-1$ //$NON-NLS-2$
                					Messages.getString("_UI_MovePolicy.13"); //$NON-NLS-1$
                					Shell shell = Display.getDefault().getActiveShell();
                					if (MessageDialog.openQuestion(shell, title, message)) {
                						confirmed = true;
                					} else {
                						// user canceled
                						return null;
                					}

                				}                                     
                			}
                		}
                	}
                }
                siblings2 = ((NavigationElement) newTarget)
                        .getNavigationElement();
                break;

            // A root parent takes its siblings from the topology's top-level navigation list.
            case TYPE_ROOT:
                siblings2 = ((IbmPortalTopology) newTarget)
                        .getNavigationElement();
                break;

            default:
                return null;
            }

            if (position == POSITION_INSIDE) {
                // POSITION_INSIDE appends the element after the new parent's existing children.
                newPosition = siblings2.size(); // add to the end
            } else {
                newPosition = findNewPostition( source, target, siblings2,
                		position);
            }

            // The current parent is passed as the old owner, and confirmed is true only if a
            // dialog was accepted.
            command = MoveCommand.create( domain, source
                            .eContainer(), source, newTarget, newPosition,
                            confirmed);
            break;
        }

        return command;
    }

    /**
     * Returns the position of the element located after applying the source's movement.
     * 
     * @param source Source element
     * @param target Target element
     * @param list List
     * @param position Position
     * @return the newly calculated position of the element
     */
    private int findNewPostition( final EObject source, 
                                  final EObject target,
                                  final EList list, 
                                  int position ) {

        int index = 0;

        // Counts target's index as if source had already been taken out of the list, because the
        // move command inserts after removing. For example, with [A, S, B, T], source S and target
        // T, A counts 1, S adds nothing, B counts 2, so BEFORE gives 2, which is T's index in [A,
        // B, T].
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);

            if (target.equals(o)) {
                return (position == POSITION_BEFORE) ? index : index + 1;
            }

            if (source.equals(o)) {
                index--;
            }

            ++index;
        }
        // If target is not in the list, the element is placed at the start.
        return 0;
    }

    /**
     * Returns true if the source matches the element in the specified position. 
     * 
     * @param source Source element
     * @param target Target element
     * @param list List 
     * @param position Position
     * @return true if the element is in the given position
     */
    private boolean isSamePosition( EObject source, EObject target, EList list, final int position ) {
        // Dropping an element onto itself is treated as a no-op move.
        if (source == target) {
            return true;
        }

        // The order can only stay unchanged when source already shares this list with target.
        // POSITION_INSIDE falls to the default and never counts as the same position.
        if (list.contains(source)) {
            int index = list.indexOf(target);
            switch (position) {
            case POSITION_BEFORE:
                // BEFORE target changes nothing when source is already the element right before
                // target.
                return (index > 0 && source == list.get(index - 1));

            case POSITION_AFTER:
                // AFTER target changes nothing when source is already the element right after
                // target.
                return ((index < list.size() - 1) && source == list
                        .get(index + 1));

            default:
                break;
            }
        }

        return false;
    }

    /**
     * Returns true if specified source and target lives in the same page
     * 
     * @param source Source
     * @param target Target
     * @return true if specified source and target lives in the same page
     */
    private boolean isSamePage( EObject source, EObject target ) {

        EObject sourceObj = source;
        EObject targetObj = target;

        // find ancestor Page
        while( !(sourceObj instanceof LayoutElement)) {
            sourceObj = sourceObj.eContainer();
            if (sourceObj == null) {
                return false;
            }
        }

        // find ancestor Page
        while( !(targetObj instanceof LayoutElement)) {
            targetObj = targetObj.eContainer();
            if (targetObj == null) {
                return false;
            }
        }
        // return true if the two ancestors are the same
        return sourceObj.equals(targetObj);
    }

    /**
     * Returns true if the parent of the given element can be changed, that is, if the portal version is not 5.0.2.x.
     * 
     * @param topologyObject Navigation element
     * @return true if the element's parent can be changed
     */
    private boolean canChangeParent(NavigationElement topologyObject) {
    	// Parent changes are treated as not allowed when the element belongs to a project for
    	// which ProjectUtil.isPortalVersion502x is true.
    	return !ProjectUtil.isPortalVersion502x(topologyObject);
    }
    
    /**
     * Returns objctid.<br>
     * If the given object is NavigationElement, use ElementRefUtil to get the ApplicationElement. 
     * @param portalObject Object
     * @return objectid
     */
    private String getObjectid(EObject portalObject) {
    	EObject targetObject = portalObject;
        if (targetObject instanceof NavigationElement) {
            // A navigation element takes its object id from the element it links to, not from
            // itself.
            targetObject = ElementRefUtil.getLinkedElement((NavigationElement)portalObject);
        } 
        
        return ModelUtil.getObjectId(targetObject);
        
    }
    
}
