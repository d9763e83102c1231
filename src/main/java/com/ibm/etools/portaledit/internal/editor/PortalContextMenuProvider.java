package com.ibm.etools.portaledit.internal.editor;

import com.ibm.etools.portaledit.internal.actions.ActionProvider;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

/**
 * ContextMenuProvider for Portal Designer
 */
public class PortalContextMenuProvider extends ContextMenuProvider {
    /**
     * Insert page menu
     */
    protected IMenuManager insertPageMenu;

    /**
     * Insert label menu
     */
    protected IMenuManager insertLabelMenu;

    /**
     * Insert URL menu
     */
    protected IMenuManager insertURLMenu;

    /**
     * Insert row menu
     */
    protected IMenuManager insertRowMenu;

    /**
     * Insert column menu
     */
    protected IMenuManager insertColumnMenu;

    /**
     * Insert portlet menu
     */
    protected IMenuManager insertPortletMenu;

    /**
     * Join row menu
     */
    protected IMenuManager joinRowMenu;

    /**
     * Join column menu
     */
    protected IMenuManager joinColumnMenu;

    /**
     * Creates a context menu provider for the given viewer
     */
    public PortalContextMenuProvider(EditPartViewer viewer) {
        super(viewer);
    }

    /*
     * @see ContextMenuProvider#buildContextMenu
     */
    public void buildContextMenu(IMenuManager menuManager) {
        // Set actions
        setDesignActions(menuManager);
    }

    /**
     * Sets actions for design
     */
    private void setDesignActions(IMenuManager menuManager) {
        // File menu items
        addFileMenuItems(menuManager);

        // Edit menu items
        addEditMenuItems(menuManager);

        // Insert menu items
        addInsertMenuItems(menuManager);

        // Other menu items
        addOtherMenuItems(menuManager);
    }

    /**
     * Adds File menu items
     */
    private void addFileMenuItems(IMenuManager menuManager) {
        // Save
        IAction save = getAction(ActionFactory.SAVE.getId());

        // Revert
        IAction revert = getAction("revert"); //$NON-NLS-1$

        // Add actions
        menuManager.add(save);
        // Save and Revert are added whether enabled or not, as are the Edit items. Only the
        // insert, join, edit and properties groups depend on isEnabled.
        menuManager.add(revert);
        menuManager.add(new Separator());
    }

    /**
     * Adds Edit menu items
     */
    private void addEditMenuItems(IMenuManager menuManager) {
        // Cut
        IAction cut = getAction(ActionFactory.CUT.getId());

        // Copy
        IAction copy = getAction("copy"); //$NON-NLS-1$

        // Paste
        IAction paste = getAction(ActionFactory.PASTE.getId());

        // Delete
        IAction delete = getAction(ActionFactory.DELETE.getId());

        // Add actions
        menuManager.add(cut);
        menuManager.add(copy);
        menuManager.add(paste);
        menuManager.add(delete);
        menuManager.add(new Separator());
    }

    /**
     * Adds Insert menu items
     */
    private void addInsertMenuItems(IMenuManager menuManager) {
        // Insert Page as Child
        IAction insertPageAsChild = getAction("insertpage.child"); //$NON-NLS-1$

        // Insert Page as Before
        IAction insertPageAsBefore = getAction("insertpage.before"); //$NON-NLS-1$

        // Insert Page as After
        IAction insertPageAsAfter = getAction("insertpage.after"); //$NON-NLS-1$

        // Insert Label as Child
        IAction insertLabelAsChild = getAction("insertlabel.child"); //$NON-NLS-1$

        // Insert Label as Before
        IAction insertLabelAsBefore = getAction("insertlabel.before"); //$NON-NLS-1$

        // Insert Label as After
        IAction insertLabelAsAfter = getAction("insertlabel.after"); //$NON-NLS-1$

        // Insert URL as Child
        IAction insertURLAsChild = getAction("inserturl.child"); //$NON-NLS-1$

        // Insert URL as Before
        IAction insertURLAsBefore = getAction("inserturl.before"); //$NON-NLS-1$

        // Insert URL as After
        IAction insertURLAsAfter = getAction("inserturl.after"); //$NON-NLS-1$

        // The outer test is the OR of the three inner tests. Page, label and URL submenus get no
        // leading separator, unlike the later groups. Each submenu appears only when at least one
        // of its actions is enabled, but then all three are added, disabled ones included.
        if (insertPageAsChild.isEnabled() || insertPageAsBefore.isEnabled() || insertPageAsAfter.isEnabled() || insertLabelAsChild.isEnabled() || insertLabelAsBefore.isEnabled() || insertLabelAsAfter.isEnabled() || insertURLAsChild.isEnabled() || insertURLAsBefore.isEnabled()
                || insertURLAsAfter.isEnabled()) {
            if (insertPageAsChild.isEnabled() || insertPageAsBefore.isEnabled() || insertPageAsAfter.isEnabled()) {
                // The submenu fields are reassigned on each build. When a group is skipped, its
                // field keeps the menu from an earlier build. Missing message keys show as
                // "!key!".
                insertPageMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.11"), "group.insertpage"); //$NON-NLS-1$ //$NON-NLS-2$
                menuManager.add(insertPageMenu);
                insertPageMenu.add(insertPageAsChild);
                insertPageMenu.add(insertPageAsBefore);
                insertPageMenu.add(insertPageAsAfter);
            }

            if (insertLabelAsChild.isEnabled() || insertLabelAsBefore.isEnabled() || insertLabelAsAfter.isEnabled()) {
                insertLabelMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.12"), "group.insertlabel"); //$NON-NLS-1$ //$NON-NLS-2$
                menuManager.add(insertLabelMenu);
                insertLabelMenu.add(insertLabelAsChild);
                insertLabelMenu.add(insertLabelAsBefore);
                insertLabelMenu.add(insertLabelAsAfter);
            }

            if (insertURLAsChild.isEnabled() || insertURLAsBefore.isEnabled() || insertURLAsAfter.isEnabled()) {
                insertURLMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.13"), "group.inserturl"); //$NON-NLS-1$ //$NON-NLS-2$
                menuManager.add(insertURLMenu);
                insertURLMenu.add(insertURLAsChild);
                insertURLMenu.add(insertURLAsBefore);
                insertURLMenu.add(insertURLAsAfter);
            }
        }

        // Insert Row as Child
        IAction insertRowAsChild = getAction("insertrow.child"); //$NON-NLS-1$

        // Insert Row Above
        IAction insertRowAbove = getAction("insertrow.above"); //$NON-NLS-1$

        // Insert Row Below
        IAction insertRowBelow = getAction("insertrow.below"); //$NON-NLS-1$

        // Insert Column as Child
        IAction insertColumnAsChild = getAction("insertcolumn.child"); //$NON-NLS-1$

        // Insert Column Left
        IAction insertColumnLeft = getAction("insertcolumn.left"); //$NON-NLS-1$

        // Insert Column Right
        IAction insertColumnRight = getAction("insertcolumn.right"); //$NON-NLS-1$

        // The separator is added only when a row or column action is enabled, so it divides the
        // page/label/URL submenus from the layout submenus.
        if (insertRowAsChild.isEnabled() || insertRowAbove.isEnabled() || insertRowBelow.isEnabled() || insertColumnAsChild.isEnabled() || insertColumnLeft.isEnabled() || insertColumnRight.isEnabled()) {
            menuManager.add(new Separator());

            if (insertRowAsChild.isEnabled() || insertRowAbove.isEnabled() || insertRowBelow.isEnabled()) {
                insertRowMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.14"), "group.insertrow"); //$NON-NLS-1$ //$NON-NLS-2$
                menuManager.add(insertRowMenu);
                insertRowMenu.add(insertRowAsChild);
                insertRowMenu.add(insertRowAbove);
                insertRowMenu.add(insertRowBelow);
            }

            if (insertColumnAsChild.isEnabled() || insertColumnLeft.isEnabled() || insertColumnRight.isEnabled()) {
                insertColumnMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.15"), "group.insertcolumn"); //$NON-NLS-1$ //$NON-NLS-2$
                menuManager.add(insertColumnMenu);
                insertColumnMenu.add(insertColumnAsChild);
                insertColumnMenu.add(insertColumnLeft);
                insertColumnMenu.add(insertColumnRight);
            }
        }

        // Insert Portlet Portlet as
        IAction insertPortletAsPortlet = getAction("insertportlet.portlet"); //$NON-NLS-1$

        // Insert Portlet Before
        IAction insertPortletBefore = getAction("insertportlet.before"); //$NON-NLS-1$

        // Insert Portlet As After
        IAction insertPortletAfter = getAction("insertportlet.after"); //$NON-NLS-1$

        // The portlet submenu has its own separator and all three actions once any one of them is
        // enabled.
        if (insertPortletAsPortlet.isEnabled() || insertPortletBefore.isEnabled() || insertPortletAfter.isEnabled()) {
            menuManager.add(new Separator());
            insertPortletMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.16"), "group.insertportlet"); //$NON-NLS-1$ //$NON-NLS-2$
            menuManager.add(insertPortletMenu);
            insertPortletMenu.add(insertPortletAsPortlet);
            insertPortletMenu.add(insertPortletBefore);
            insertPortletMenu.add(insertPortletAfter);
        }
    }

    /**
     * Adds Other menu items
     */
    private void addOtherMenuItems(IMenuManager menuManager) {
        // Join Row Above
        IAction joinRowAbove = getAction("joinrow.above"); //$NON-NLS-1$

        // Join Row Below
        IAction joinRowBelow = getAction("joinrow.below"); //$NON-NLS-1$

        // Join Column Left
        IAction joinColumnLeft = getAction("joincolumn.left"); //$NON-NLS-1$

        // Join Column Right
        IAction joinColumnRight = getAction("joincolumn.right"); //$NON-NLS-1$

        // Row and column joins share one separator; each submenu lists both of its actions once
        // either is enabled.
        if (joinRowAbove.isEnabled() || joinRowBelow.isEnabled() || joinColumnLeft.isEnabled() || joinColumnRight.isEnabled()) {
            menuManager.add(new Separator());

            if (joinRowAbove.isEnabled() || joinRowBelow.isEnabled()) {
                joinRowMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.17"), "group.joinrow"); //$NON-NLS-1$ //$NON-NLS-2$
                menuManager.add(joinRowMenu);
                joinRowMenu.add(joinRowAbove);
                joinRowMenu.add(joinRowBelow);
            }

            if (joinColumnLeft.isEnabled() || joinColumnRight.isEnabled()) {
                joinColumnMenu = new MenuManager(Messages.getString("_UI_PortalContextMenuProvider.18"), "group.joincolumn"); //$NON-NLS-1$ //$NON-NLS-2$
                menuManager.add(joinColumnMenu);
                joinColumnMenu.add(joinColumnLeft);
                joinColumnMenu.add(joinColumnRight);
            }
        }

        // Edit Style
        IAction editStyle = getAction("editstyle"); //$NON-NLS-1$

        // Edit Theme
        IAction editTheme = getAction("edittheme"); //$NON-NLS-1$

        // Edit Portlet
        IAction editPortlet = getAction("editportlet"); //$NON-NLS-1$

        // Unlike the submenus, style, theme and portlet edits are added one by one, and only when
        // each is enabled.
        if (editStyle.isEnabled() || editTheme.isEnabled() || editPortlet.isEnabled()) {
            menuManager.add(new Separator());

            if (editStyle.isEnabled()) {
                menuManager.add(editStyle);
            }

            if (editTheme.isEnabled()) {
                menuManager.add(editTheme);
            }

            if (editPortlet.isEnabled()) {
                menuManager.add(editPortlet);
            }
        }

        // Properties
        IAction properties = getAction("properties"); //$NON-NLS-1$
        // Properties always comes last, behind its own separator, and only when enabled.
        if (properties.isEnabled()) {
            menuManager.add(new Separator());
            menuManager.add(properties);
        }
    }

    /**
     * Returns action by using action id
     */
    protected IAction getAction(String id) {
        // Lookup order: ActionProvider first, then the global handler on the active Portal
        // Designer's action bars. The cast requires that editor's contributor to be a
        // PortalDesignerActionBarContributor. When neither source knows the id, null is returned.
        // The menu builders call isEnabled on the result directly, so each id they use must
        // resolve.
        IAction action = ActionProvider.getInstance().getAction(id);
        if (action == null) {
            action = ((PortalDesignerActionBarContributor) ActionUtil.getActivePortalDesigner().getEditorSite().getActionBarContributor()).getActionBars().getGlobalActionHandler(id);
        }
        return action;
    }

    /**
     * Adds action by using action id
     */
    protected void addAction(IMenuManager menuManager, String actionId) {
        // Unlike the menu builders, this skips ids that resolve to no action.
        IAction action = getAction(actionId);
        if (action != null) {
            menuManager.add(action);
        }
    }
}
