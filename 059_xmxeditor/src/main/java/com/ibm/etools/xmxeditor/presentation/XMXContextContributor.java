/*
 * Builds the editor's mapping actions and places them on the workbench toolbar, in a top-level
 * mapping menu and in the context menu. Eclipse calls init first, which creates every action
 * before the base class asks for the menu and toolbar contributions. setActiveEditor then keeps
 * the actions bound to whichever editor is active. It moves the eight define/delete actions as
 * selection listeners from the previous XMXEditor to the new one. The actions receive this
 * contributor and can reach the current editor through getEditorPart or getXMXEditor. refresh lets
 * callers recompute the define/delete actions' state without a new selection event.
 */
package com.ibm.etools.xmxeditor.presentation;

import com.ibm.etools.xmxeditor.XMXEditorPlugin;
import com.ibm.etools.xmxeditor.XMXResource;
import com.ibm.etools.xmxeditor.action.AddSourceFilesAction;
import com.ibm.etools.xmxeditor.action.DefineGroupByAction;
import com.ibm.etools.xmxeditor.action.DefineXSLChooseAction;
import com.ibm.etools.xmxeditor.action.DefineXSLFunctionAction;
import com.ibm.etools.xmxeditor.action.DefineXSLSortAction;
import com.ibm.etools.xmxeditor.action.DeleteGroupByAction;
import com.ibm.etools.xmxeditor.action.DeleteXSLChooseAction;
import com.ibm.etools.xmxeditor.action.DeleteXSLFunctionAction;
import com.ibm.etools.xmxeditor.action.DeleteXSLSortAction;
import com.ibm.etools.xmxeditor.action.GenerateJavaOrXSLAction;
import com.ibm.etools.xmxeditor.action.XMXCreateMappingAction;
import com.ibm.etools.xmxeditor.action.XMXNameMatchMappingAction;
import com.ibm.etools.xmxeditor.action.XMXRemoveMappingAction;

import org.eclipse.emf.edit.ui.action.DelegatingCommandAction;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;

public class XMXContextContributor extends EditingDomainActionBarContributor
{
   public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

   /**
    * Last part given to setActiveEditor, kept so its listeners can be removed on the next switch;
    * may be a non-XMXEditor part or null.
    */
   IEditorPart editorPart;

   /**
    * The three DelegatingCommandAction fields wrap command-based actions and need setActiveEditor
    * to learn the current editor.
    */
   protected DelegatingCommandAction removeMappingAction;

   protected DelegatingCommandAction createMappingAction;

   protected DelegatingCommandAction nameMatchMappingAction;

   DefineXSLFunctionAction defineXSLFunctionAction;

   DeleteXSLFunctionAction deleteXSLFunctionAction;

   DefineGroupByAction defineGroupByAction;

   DeleteGroupByAction deleteGroupByAction;

   DefineXSLSortAction defineSortAction;

   DeleteXSLSortAction deleteSortAction;

   DefineXSLChooseAction defineChooseAction;

   DeleteXSLChooseAction deleteChooseAction;

   GenerateJavaOrXSLAction generateJavaOrXSLAction;

   AddSourceFilesAction addSourceFilesAction;
   
   /**
    * Menu bar manager saved by contributeToMenu and read by addMenuAction; it stays null until
    * contributeToMenu has run.
    */
   IMenuManager menuManager;

   // needed so we don't add menu actions multiple times  
   boolean contributedToMenu = false;

   /**
    * Every action field is set here, so this must run before anything adds the fields to a menu or
    * toolbar, or those calls would receive null.
    */
   private void createActions()
   {
      removeMappingAction = new DelegatingCommandAction(new XMXRemoveMappingAction());

      createMappingAction = new DelegatingCommandAction(new XMXCreateMappingAction());

      nameMatchMappingAction = new DelegatingCommandAction(new XMXNameMatchMappingAction());

      // Each custom action gets this contributor as its second argument, giving it access to the
      // active editor after later editor switches.
      generateJavaOrXSLAction = new GenerateJavaOrXSLAction(XMXEditorPlugin.getXMXString("_UI_ACTION_GENERATE_XSLT"),
         this);
      // createFromFile resolves the XMXResource path relative to the plugin class's package, so
      // the icon files must sit there on the classpath.
      generateJavaOrXSLAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.GENERATE));
      generateJavaOrXSLAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_GENERATE_XSLT"));

      defineXSLFunctionAction = new DefineXSLFunctionAction(XMXEditorPlugin.getXMXString("_UI_ACTION_DEFINE_XSLFUNCTION"),
         this);
      defineXSLFunctionAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.DEFINE_FUNCTION));
      defineXSLFunctionAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_DEFINE_XSL_FUNCTION"));

      deleteXSLFunctionAction = new DeleteXSLFunctionAction(XMXEditorPlugin.getXMXString("_UI_ACTION_DELETE_XSLFUNCTION"),
         this);
      deleteXSLFunctionAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.REMOVE_FUNCTION));
      deleteXSLFunctionAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_DELETE_XSL_FUNCTION"));

      defineGroupByAction = new DefineGroupByAction(XMXEditorPlugin.getXMXString("_UI_ACTION_GROUPBY"), this);
      defineGroupByAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.DEFINE_GROUPBY));
      defineGroupByAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_GROUPBY"));

      deleteGroupByAction = new DeleteGroupByAction(XMXEditorPlugin.getXMXString("_UI_ACTION_DELETE_GROUPBY"), this);
      deleteGroupByAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.REMOVE_GROUPBY));
      deleteGroupByAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_DELETE_GROUPBY"));

      defineSortAction = new DefineXSLSortAction(XMXEditorPlugin.getXMXString("_UI_ACTION_SORT"), this);
      defineSortAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.DEFINE_SORT));
      defineSortAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_SORT"));

      deleteSortAction = new DeleteXSLSortAction(XMXEditorPlugin.getXMXString("_UI_ACTION_DELETE_SORT"), this);
      deleteSortAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.REMOVE_SORT));
      deleteSortAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_DELETE_SORT"));

      defineChooseAction = new DefineXSLChooseAction(XMXEditorPlugin.getXMXString("_UI_ACTION_CHOOSE"), this);
      defineChooseAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.DEFINE_CHOOSE));
      defineChooseAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_CHOOSE"));

      deleteChooseAction = new DeleteXSLChooseAction(XMXEditorPlugin.getXMXString("_UI_ACTION_DELETE_CHOOSE"), this);
      deleteChooseAction.setImageDescriptor(ImageDescriptor.createFromFile(XMXEditorPlugin.instance().getClass(),
         XMXResource.REMOVE_CHOOSE));
      deleteChooseAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP_DELETE_CHOOSE"));

      // Unlike the other custom actions, this one gets no image descriptor, only a label and
      // tooltip.
      addSourceFilesAction = new AddSourceFilesAction(XMXEditorPlugin.getXMXString("_UI_ACTION_ADD_SOURCE_FILES"), this);
      addSourceFilesAction.setToolTipText(XMXEditorPlugin.getXMXString("_UI_TOOLTIP__ADD_SOURCE_FILES"));
   }

   /**
    * Override base method to add menu actions
    * @see org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor#contributeToMenu(org.eclipse.jface.action.IMenuManager)
    */
   public void contributeToMenu(IMenuManager menuManager)
   {
      super.contributeToMenu(menuManager);
      // Stored before addMenuAction runs, since that method looks the new menu up through this
      // field.
      this.menuManager = menuManager;
      // The same string is the menu's id and the path addMenuAction searches with; the two must
      // stay equal or no items get added.
      String mappingMenuID = "com.ibm.etools.xmxeditor.presentation.mappingMenuID";

      IMenuManager mappingMenu = new MenuManager(XMXEditorPlugin.getXMXString("_UI_MENU_XMXEDITOR_NAME"), mappingMenuID);

      // JFace's insertAfter needs an "additions" group in the menu bar and throws
      // IllegalArgumentException if none exists.
      menuManager.insertAfter("additions", mappingMenu);

      // Add additional groups
      mappingMenu.add(new Separator("settings"));
      mappingMenu.add(new Separator("actions"));
      mappingMenu.add(new Separator("additions"));
      mappingMenu.add(new Separator("additions-end"));

      addMenuAction(mappingMenuID);
   }
   
   /**
    * @see org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
    */
   public void contributeToToolBar(IToolBarManager tbm)
   {
      // Own items go in first, so they come before anything the base class adds in the super call
      // at the end.
      tbm.add(new Separator("XMXEditor.0"));
      tbm.add(generateJavaOrXSLAction);
      tbm.add(new Separator("XMXEditor.1"));
      tbm.add(createMappingAction);
      tbm.add(removeMappingAction);
      tbm.add(nameMatchMappingAction);

      tbm.add(new Separator("XMXEditor.2"));
      tbm.add(defineXSLFunctionAction);
      tbm.add(deleteXSLFunctionAction);

      tbm.add(new Separator("XMXEditor.3"));
      tbm.add(defineGroupByAction);
      tbm.add(deleteGroupByAction);

      tbm.add(new Separator("XMXEditor.4"));
      tbm.add(defineSortAction);
      tbm.add(deleteSortAction);

      tbm.add(new Separator("XMXEditor.5"));
      tbm.add(defineChooseAction);
      tbm.add(deleteChooseAction);

      super.contributeToToolBar(tbm);
   }
   
   /**
    * @see org.eclipse.ui.IEditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
    */
   public void setActiveEditor(IEditorPart part)
   {
      // The base call runs first; the rest assumes createActions has already set every action
      // field.
      super.setActiveEditor(part);

      // editor changed, so we need to change the active editor
      // on the actions. 
      removeMappingAction.setActiveEditor(part);
      createMappingAction.setActiveEditor(part);
      nameMatchMappingAction.setActiveEditor(part);

      // Listeners are taken off the previous editor before editorPart is overwritten, so no action
      // keeps following an editor that is no longer active. For example, switching from editor A
      // to editor B unregisters the actions from A, then registers them on B.
      if (editorPart instanceof XMXEditor)
      {
         ((XMXEditor) editorPart).removeSelectionChangedListener(defineXSLFunctionAction);
         ((XMXEditor) editorPart).removeSelectionChangedListener(deleteXSLFunctionAction);

         ((XMXEditor) editorPart).removeSelectionChangedListener(defineGroupByAction);
         ((XMXEditor) editorPart).removeSelectionChangedListener(deleteGroupByAction);

         ((XMXEditor) editorPart).removeSelectionChangedListener(defineSortAction);
         ((XMXEditor) editorPart).removeSelectionChangedListener(deleteSortAction);

         ((XMXEditor) editorPart).removeSelectionChangedListener(defineChooseAction);
         ((XMXEditor) editorPart).removeSelectionChangedListener(deleteChooseAction);
      }

      // A part that is not an XMXEditor is still stored, but then no action listens to any
      // editor's selection.
      editorPart = part;
      if (editorPart instanceof XMXEditor)
      {
         ((XMXEditor) editorPart).addSelectionChangedListener(defineXSLFunctionAction);
         ((XMXEditor) editorPart).addSelectionChangedListener(deleteXSLFunctionAction);

         ((XMXEditor) editorPart).addSelectionChangedListener(defineGroupByAction);
         ((XMXEditor) editorPart).addSelectionChangedListener(deleteGroupByAction);

         ((XMXEditor) editorPart).addSelectionChangedListener(defineSortAction);
         ((XMXEditor) editorPart).addSelectionChangedListener(deleteSortAction);

         ((XMXEditor) editorPart).addSelectionChangedListener(defineChooseAction);
         ((XMXEditor) editorPart).addSelectionChangedListener(deleteChooseAction);

      }

   }

   /**
    * Fills the context menu without calling the base method. It creates the "additions", "edit"
    * and "additions-end" groups itself, with the actions in between, and unnamed separators split
    * them into pairs.
    */
   public void menuAboutToShow(IMenuManager menuManager)
   {
      menuManager.add(new Separator("additions"));
      menuManager.add(new Separator("edit"));

      menuManager.add(createMappingAction);
      menuManager.add(removeMappingAction);
      menuManager.add(nameMatchMappingAction);
      menuManager.add(new Separator());

      menuManager.add(defineXSLFunctionAction);
      menuManager.add(deleteXSLFunctionAction);
      menuManager.add(new Separator());

      menuManager.add(defineGroupByAction);
      menuManager.add(deleteGroupByAction);
      menuManager.add(new Separator());

      menuManager.add(defineSortAction);
      menuManager.add(deleteSortAction);
      menuManager.add(new Separator());

      menuManager.add(defineChooseAction);
      menuManager.add(deleteChooseAction);

      menuManager.add(new Separator("additions-end"));
   }

   /**
    * Adds the mapping actions to the menu found under the given path,
    * before its "additions-end" group. This is done only once.
    */
   private void addMenuAction(String group)
   {
      // The flag is set only after a successful insert, so a failed lookup leaves it false and a
      // later call can try again.
      if (!contributedToMenu)
      {
         // findMenuUsingPath looks for a submenu with this id directly under the saved menu bar
         // manager.
         IMenuManager mappingMenu = menuManager.findMenuUsingPath(group);
         if (mappingMenu == null)
         {
            XMXEditorPlugin.logText("Error...cannot add menu bar items....");
            return;
         }

         // Each insertBefore puts its item just ahead of "additions-end", so items end up in call
         // order. Example: after create then remove, the order is create, remove, additions-end.
         mappingMenu.insertBefore("additions-end", createMappingAction);
         mappingMenu.insertBefore("additions-end", removeMappingAction);
         mappingMenu.insertBefore("additions-end", nameMatchMappingAction);
         // Named separators XMXEditor.6 to .11 split the menu into pairs, continuing the toolbar's
         // numbering from .0 to .5.
         mappingMenu.insertBefore("additions-end", new Separator("XMXEditor.6"));

         mappingMenu.insertBefore("additions-end", defineXSLFunctionAction);
         mappingMenu.insertBefore("additions-end", deleteXSLFunctionAction);
         mappingMenu.insertBefore("additions-end", new Separator("XMXEditor.7"));

         mappingMenu.insertBefore("additions-end", defineGroupByAction);
         mappingMenu.insertBefore("additions-end", deleteGroupByAction);
         mappingMenu.insertBefore("additions-end", new Separator("XMXEditor.8"));

         mappingMenu.insertBefore("additions-end", defineSortAction);
         mappingMenu.insertBefore("additions-end", deleteSortAction);
         mappingMenu.insertBefore("additions-end", new Separator("XMXEditor.9"));

         mappingMenu.insertBefore("additions-end", defineChooseAction);
         mappingMenu.insertBefore("additions-end", deleteChooseAction);
         mappingMenu.insertBefore("additions-end", new Separator("XMXEditor.10"));

         // Generate and add-source-files are placed last; add-source-files appears only in this
         // menu, not on the toolbar or in the context menu.
         mappingMenu.insertBefore("additions-end", generateJavaOrXSLAction);
         mappingMenu.insertBefore("additions-end", new Separator("XMXEditor.11"));

         mappingMenu.insertBefore("additions-end", addSourceFilesAction);

         contributedToMenu = true;
      }
   }
   

   /**
    * @see org.eclipse.ui.IActionBarContributor#init(org.eclipse.ui.IActionBars)
    */
   public void init(IActionBars bars)
   {
      // The base init fills the menu and toolbar through contributeToMenu and contributeToToolBar,
      // which read the action fields, so those fields must exist before it runs.
      createActions();
      super.init(bars);
   }
   
   /**
    * Returns whatever part was last made active, which can be null before any editor is set.
    */
   public IEditorPart getEditorPart(){
         return editorPart;
    }
   
public XMXEditor getXMXEditor()
{
    // Returns null for a null part or any part that is not an XMXEditor, so callers must check the
    // result.
    if (editorPart instanceof XMXEditor)
    return (XMXEditor) editorPart;
    else
    {
        return null;
    }
}

   // Re-evaluates the selection-dependent actions against their current selection.
   public void refresh()
   {
      // Each action is given the selection it already holds, so its enabled state is recomputed
      // against the current model; generate and add-source-files are not refreshed here.
      defineXSLFunctionAction.selectionChanged(defineXSLFunctionAction.getStructuredSelection());
      deleteXSLFunctionAction.selectionChanged(deleteXSLFunctionAction.getStructuredSelection());

      defineGroupByAction.selectionChanged(defineGroupByAction.getStructuredSelection());
      deleteGroupByAction.selectionChanged(deleteGroupByAction.getStructuredSelection());

      defineSortAction.selectionChanged(defineSortAction.getStructuredSelection());
      deleteSortAction.selectionChanged(deleteSortAction.getStructuredSelection());

      defineChooseAction.selectionChanged(defineChooseAction.getStructuredSelection());
      deleteChooseAction.selectionChanged(deleteChooseAction.getStructuredSelection());
   }

}
