/*
 * Builds the portal designer's workbench menus and global edit actions, and keeps those actions'
 * enabled state in step with the editor's selection. init registers Save, Copy, Cut, Delete and
 * Paste as global handlers, and contributeToMenu adds join and edit items to the Edit menu plus a
 * new Insert menu. Every action fetched through getAction is cached in menuActions. When the
 * active editor changes, the contributor moves its selection listener to that editor's provider.
 * Each selection change then calls update on the cached actions and refreshes the active
 * designer's action bars.
 */
package com.ibm.etools.portaledit.internal.editor;

import com.ibm.etools.portaledit.internal.actions.ActionProvider;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.actions.CopyAction;
import com.ibm.etools.portaledit.internal.actions.CutAction;
import com.ibm.etools.portaledit.internal.actions.DeleteAction;
import com.ibm.etools.portaledit.internal.actions.PasteAction;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.PartEventAction;
import org.eclipse.ui.texteditor.IUpdate;

public class PortalDesignerActionBarContributor extends EditingDomainActionBarContributor implements ISelectionChangedListener {
	/**
	 * Selection provider of the current editor site that this contributor listens to; null when
	 * there is no active editor.
	 */
	protected ISelectionProvider selectionProvider;
	protected IMenuManager editMenu;
	protected IMenuManager insertMenu;
	protected IMenuManager joinRowMenu;
	protected IMenuManager joinColumnMenu;
	protected IMenuManager insertPageMenu;
	protected IMenuManager insertLabelMenu;
	protected IMenuManager insertURLMenu;
	protected IMenuManager insertRowMenu;
	protected IMenuManager insertColumnMenu;
	protected IMenuManager insertPortletMenu;
			
	/**
	 * Caches all menu actions.  Internally used for updating action states.
	 */
	protected Collection menuActions = new LinkedList();

	/**
	 * Workbench Save action created in init; dispose releases it and clears it back to null.
	 */
	private IWorkbenchAction saveAction;
	/**
	 * Window whose part service the save action was registered with, kept so dispose removes the
	 * listener from that same window.
	 */
	private IWorkbenchWindow saveWindow;

	/**
	 * This sets up the action bar contributor with the global actions, like Save,
	 * Revert, Copy, Cut, Paste and Delete.
	 */
	public void init(IActionBars actionBars) {
		super.init(actionBars);
		
		//initialize actions
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		// The save action is bound to whichever workbench window is active when init runs.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		saveAction = ActionFactory.SAVE.create(window);
		saveWindow = window;
		actionBars.setGlobalActionHandler(ActionFactory.SAVE.getId(), saveAction);
		// The save action tracks part activation so its enablement follows the active part;
		// dispose undoes this registration.
		window.getPartService().addPartListener((PartEventAction)saveAction);
		IAction copyProjectAction = getAction("copy");
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyProjectAction);
		IAction undoAction = getAction("revert");
		actionBars.setGlobalActionHandler(ActionFactory.REVERT.getId(), undoAction);
		// copyAction, cutAction, deleteAction and pasteAction are fields inherited from the EMF
		// contributor, so assigning them here makes the base class use these instances.
		copyAction = new CopyAction();
		copyAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		cutAction = new CutAction();
		cutAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
		deleteAction = new DeleteAction();
		deleteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		pasteAction = new PasteAction();
		pasteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		// Refreshes the bars so the newly registered global handlers take effect.
		actionBars.updateActionBars();
	}

	public void dispose() {
		// The null check makes a second dispose, or a dispose without init, skip the listener
		// removal and the action disposal.
		if (saveAction != null) {
			saveWindow.getPartService().removePartListener((PartEventAction)saveAction);
			saveAction.dispose();
			saveAction = null;
			saveWindow = null;
		}
		super.dispose();
	}
	
		
	/**
	 * The base toolbar contribution is not called; only two named separators are added, and other
	 * contributions can refer to them by id.
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		toolBarManager.add(new Separator("content-settings"));
		toolBarManager.add(new Separator("content-additions"));
	}
	
	
	/**
	 * This populates the menu manager with the designer's edit and insert
	 * menu items.
	 * 
	 * @param menuManager the menu manager to be populated
	 */
	public void contributeToMenu(IMenuManager menuManager) {
		// The base menus are added first, because addEditMenuItems looks up the Edit menu inside
		// menuManager.
		super.contributeToMenu(menuManager);
		setDesignActions(menuManager);
	}

	/**
	 * This adds the designer actions to the "Edit" menu and adds the "Insert"
	 * menu after it.
	 * 
	 * @param menuManager the menu manager to be populated
	 */
	private void setDesignActions(IMenuManager menuManager) {	
		addEditMenuItems(menuManager);	
		addInsertMenuItems(menuManager);	
	}
	private void addEditMenuItems(IMenuManager menuManager) {
		// The Edit menu must already exist under the workbench edit path, since the following
		// calls use it directly.
		editMenu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);

		IAction joinAboveAction = getAction("joinrow.above");
		IAction joinBelowAction = getAction("joinrow.below");
		IAction joinLeftAction = getAction("joincolumn.left");
		IAction joinRightAction = getAction("joincolumn.right");
		
		// A separator whose id is this contributor's toString value serves as an anchor, so the
		// join submenus land right after Select All.
		editMenu.insertAfter(ActionFactory.SELECT_ALL.getId(), new Separator(this.toString()));
		//join row
		joinRowMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.12"), "group.joinrow"); //$NON-NLS-1$
		// Chained anchors set the order: separator, then the join-row menu (id group.joinrow),
		// then the join-column menu inserted after that id.
		editMenu.insertAfter(this.toString(),joinRowMenu);	
		// getAction returns null for ids the provider does not supply, and those items are left
		// out of the menu.
		if (joinAboveAction != null) {			
			joinRowMenu.add(joinAboveAction);
		}
		if (joinBelowAction != null) {			
			joinRowMenu.add(joinBelowAction);
		}
		//join column
		joinColumnMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.13"), "group.joincolumn"); //$NON-NLS-1$
		editMenu.insertAfter("group.joinrow", joinColumnMenu);
		if (joinLeftAction != null) {
			joinColumnMenu.add(joinLeftAction);
		}
		if (joinRightAction != null) {			
			joinColumnMenu.add(joinRightAction);
		}
		//edit style			
		IAction editStyleAction = getAction("editstyle");
		IAction editThemeAction = getAction("edittheme");
		IAction editPortletAction = getAction("editportlet");
		// Separates the style, theme and portlet edit items from the join submenus above them.
		editMenu.add(new Separator());
		if (editStyleAction != null) {
			editMenu.add(editStyleAction);
		}	
		if (editThemeAction != null) {
			editMenu.add(editThemeAction);
		}		
		if (editPortletAction != null) {
			editMenu.add(editPortletAction);
		}	
		//properties
		IAction propertiesAction = getAction("properties");
		// The separator is added only together with the properties item, so no trailing separator
		// is left when that action is absent.
		if (propertiesAction != null) {
			editMenu.add(new Separator());
			editMenu.add(propertiesAction);
		}		
	}
	
	private void addInsertMenuItems(IMenuManager menuManager) {
		insertMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.14"), "group.insert"); //$NON-NLS-1$
		// The Insert menu is placed directly after the workbench Edit menu in the menu bar.
		menuManager.insertAfter(IWorkbenchActionConstants.M_EDIT, insertMenu);
		
		IAction insertPageChildAction = getAction("insertpage.child");
		IAction insertPageBeforeAction = getAction("insertpage.before");
		IAction insertPageAfterAction = getAction("insertpage.after");
		
		IAction insertLabelChildAction = getAction("insertlabel.child");
		IAction insertLabelBeforeAction = getAction("insertlabel.before");
		IAction insertLabelAfterAction = getAction("insertlabel.after");
		
		IAction insertURLChildAction = getAction("inserturl.child");
		IAction insertURLBeforeAction = getAction("inserturl.before");
		IAction insertURLAfterAction = getAction("inserturl.after");
		
		// insert page		
		insertPageMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.15"), "group.insertpage"); //$NON-NLS-1$
		// Submenus appear in the order they are added: page, label and URL, then row and column,
		// then portlet.
		insertMenu.add(insertPageMenu);
		if (insertPageChildAction != null) {
			insertPageMenu.add(insertPageChildAction);
		}	
		if (insertPageBeforeAction != null) {
			insertPageMenu.add(insertPageBeforeAction);
		}
		if (insertPageAfterAction != null) {
			insertPageMenu.add(insertPageAfterAction);
		}			
		// insert label		
		insertLabelMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.16"), "group.insertlabel"); //$NON-NLS-1$
		insertMenu.add(insertLabelMenu);
		if (insertLabelChildAction != null) {
			insertLabelMenu.add(insertLabelChildAction);
		}	
		if (insertLabelBeforeAction != null) {
			insertLabelMenu.add(insertLabelBeforeAction);
		}
		if (insertLabelAfterAction != null) {
			insertLabelMenu.add(insertLabelAfterAction);
		}		
		// insert URL		
		insertURLMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.17"), "group.inserturl"); //$NON-NLS-1$
		insertMenu.add(insertURLMenu);
		if (insertURLChildAction != null) {
			insertURLMenu.add(insertURLChildAction);
		}	
		if (insertURLBeforeAction != null) {
			insertURLMenu.add(insertURLBeforeAction);
		}
		if (insertURLAfterAction != null) {
			insertURLMenu.add(insertURLAfterAction);
		}	
		// insert row column	
		IAction insertRowChildAction = getAction("insertrow.child");
		IAction insertRowAboveAction = getAction("insertrow.above");
		IAction insertRowBelowAction = getAction("insertrow.below");
		
		IAction insertColumnChildAction = getAction("insertcolumn.child");
		IAction insertColumnLeftAction = getAction("insertcolumn.left");
		IAction insertColumnRightAction = getAction("insertcolumn.right");
		
		// Separators split the Insert menu into three groups: navigation items, layout rows and
		// columns, and portlets.
		insertMenu.add(new Separator());
		// insert row		
		insertRowMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.18"), "group.insertrow"); //$NON-NLS-1$
		insertMenu.add(insertRowMenu);
		if (insertRowChildAction != null) {
			insertRowMenu.add(insertRowChildAction);
		}	
		if (insertRowAboveAction != null) {
			insertRowMenu.add(insertRowAboveAction);
		}
		if (insertRowBelowAction != null) {
			insertRowMenu.add(insertRowBelowAction);
		}	
		// insert column		
		insertColumnMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.19"), "group.insertcolumn"); //$NON-NLS-1$
		insertMenu.add(insertColumnMenu);
		if (insertColumnChildAction != null) {
			insertColumnMenu.add(insertColumnChildAction);
		}	
		if (insertColumnLeftAction != null) {
			insertColumnMenu.add(insertColumnLeftAction);
		}
		if (insertColumnRightAction != null) {
			insertColumnMenu.add(insertColumnRightAction);
		}	
		
		// insert portlet	
		IAction insertPortletAction = getAction("insertportlet.portlet");
		IAction insertPortletBeforeAction = getAction("insertportlet.before");
		IAction insertPortletAfterAction = getAction("insertportlet.after");
		
		insertMenu.add(new Separator());
		// insert portlet		
		insertPortletMenu = new MenuManager(Messages.getString("_UI_PortalDesignerActionBarContributor.20"), "group.insertportlet"); //$NON-NLS-1$
		insertMenu.add(insertPortletMenu);
		if (insertPortletAction != null) {
			insertPortletMenu.add(insertPortletAction);
		}	
		if (insertPortletBeforeAction != null) {
			insertPortletMenu.add(insertPortletBeforeAction);
		}
		if (insertPortletAfterAction != null) {
			insertPortletMenu.add(insertPortletAfterAction);
		}	
	}
	
	protected IAction getAction(String actionId) {
		// Actions come from a shared provider, so several contributors can receive the same action
		// instance.
		IAction action = ActionProvider.getInstance().getAction(actionId);
		// Only non-null actions are cached, and the contains check keeps one entry per action even
		// when it is fetched again.
		if (action != null && !menuActions.contains(action)) {
			menuActions.add(action);
		}
		return action;
	}
	
	/**
	 * Fetches the action through getAction, which also caches it for updates, and adds it only
	 * when the id resolves.
	 */
	protected void addAction(IMenuManager menuManager, String actionId) {
		IAction action = getAction(actionId);
		if (action != null)  {
			menuManager.add(action);
		}
	}
	
	/**
	 * This updates all menu actions.
	 */
	protected void updateActions() {		
		// update all menu actions
		for (Iterator it = menuActions.iterator(); it.hasNext(); ) {
			Object obj = it.next();
			// Only actions that implement IUpdate can recompute their state; the rest are left as
			// they are.
			if (obj instanceof IUpdate) {
				((IUpdate)obj).update();
			}
		}
		// update retarget actions of the action bar contributor in the active editor
		PortalDesignerActionBarContributor contributor = (PortalDesignerActionBarContributor)ActionUtil.getActivePortalDesigner().getEditorSite().getActionBarContributor();
		contributor.getActionBars().updateActionBars();
	}

	/**
	 * This sets the active editor of the action bar contributor to the given editor
	 * and listens to the selection changes of its site.
	 */
	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);

		// The listener is detached from the previous provider first, so an old editor's selection
		// changes stop triggering updates.
		if (selectionProvider != null) {
			selectionProvider.removeSelectionChangedListener(this);
		}
		// A null part means no editor is active, so nothing is listened to until the next editor
		// is set.
		if (part == null) {
			selectionProvider = null;
		}
		else {
			selectionProvider = part.getSite().getSelectionProvider();
			selectionProvider.addSelectionChangedListener(this);
			// Runs an update immediately so the action states match the new editor's current
			// selection without waiting for it to change.
			if (selectionProvider.getSelection() != null) {
				selectionChanged(new SelectionChangedEvent(selectionProvider, selectionProvider.getSelection()));
			}
		}
	}
	
	public void selectionChanged(SelectionChangedEvent event) {
		// Any selection change, whatever its content, leads to a full refresh of all cached
		// actions.
		updateActions();		
	}
}
