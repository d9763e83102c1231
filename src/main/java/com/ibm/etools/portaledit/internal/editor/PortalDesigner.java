/*
 * A multi-page workbench editor that shows a portal topology model, held in the project's edit
 * model, in a design pane page and in an outline tree; the property sheet, palette and context
 * manager are reached through getAdapter. init gets the edit model from the project nature and
 * builds an adapter-factory editing domain over that model's command stack. createPages then loads
 * into the design pane the theme JSP chosen for the initial navigation element. Each executed
 * command goes to commandLaunched, which sorts it and posts a delayed DesignPaneUpdater; a newer
 * updater cancels a pending one and takes over its work, so only the last one runs. Workspace
 * deltas and edit model events set removed, changed and saved flags, and handleResourceChanged
 * acts on them while the editor is active.
 */
package com.ibm.etools.portaledit.internal.editor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.PortalAdapterFactoryContentProvider;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.attrview.PortalEditPropertySheetPage;
import com.ibm.etools.portaledit.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portaledit.internal.commands.AddPortletInPortletProjectCommand;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditCommandStack;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.map.TopologyNodeMapper;
import com.ibm.etools.portaledit.internal.map.TopologyNodeMapperAdapterFactory;
import com.ibm.etools.portaledit.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.base.provider.BaseItemProviderAdapterFactory;
import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddWireCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.MoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.MoveContainerCommand;
import com.ibm.etools.portaledit.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveWireCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetNlsStringCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.model.topology.impl.ApplicationTreeImpl;
import com.ibm.etools.portaledit.internal.model.topology.provider.TopologyItemProviderAdapterFactory;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManager;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManagerData;
import com.ibm.etools.portaledit.internal.palette.view.PortalPalettePage;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.project.ValidateEditUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelection;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManager;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.internal.ui.commands.RevertCommand;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.wtp.emf.workbench.edit.EditModelEvent;
import com.ibm.wtp.emf.workbench.edit.EditModelListener;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.command.CutToClipboardCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.KeyHandler;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;

public class PortalDesigner extends MultiPageEditorPart implements
      IEditingDomainProvider, ISelectionProvider, IMenuListener,
      ITabbedPropertySheetPageContributor, EditModelListener {

   /**
    * The pending delayed update. setDesignPaneUpdater replaces it, and DesignPaneUpdater.run
    * clears it only when the running updater is still this one, so earlier timer callbacks that
    * fire later do nothing.
    */
   protected DesignPaneUpdater designPaneUpdater;

   /**
    * Delay in milliseconds passed to timerExec before a posted updater runs. Commands that arrive
    * within this window are merged into one design pane update.
    */
   protected int delayMSecs = 300;

   /**
    * Built in initEditingDomain on the edit model's command stack. Its resource set uses the J2EE
    * resource factory registry.
    */
   protected AdapterFactoryEditingDomain editingDomain;

   /**
    * Composes the resource, topology, base and topology-mapper item providers. The outline's
    * content and label providers use it, and so does the status line text for a single selected
    * object.
    */
   protected ComposedAdapterFactory adapterFactory;

   /**
    * Created lazily by getContentOutlinePage. partListener compares the outline view's current
    * page with it to tell whether that view is showing this editor.
    */
   protected IContentOutlinePage contentOutlinePage;

   /**
    * Captured in makeContributions so that status messages go to the outline's status line while
    * the outline is the current viewer.
    */
   protected IStatusLineManager contentOutlineStatusLineManager;

   /**
    * Assigned only when the workbench creates the outline page control, so it stays null until
    * then.
    */
   protected TreeViewer contentOutlineViewer;

   protected AttributesViewTabbedPropertySheetPage propertySheetPage;

   /**
    * The viewer whose selection this editor follows; setCurrentViewer moves
    * selectionChangedListener onto it.
    */
   protected Viewer currentViewer;

   protected DesignPaneImpl designPane;

   /**
    * Index returned by addPage. Theme reloads and design pane updates happen only while this is
    * the active page.
    */
   protected int designPaneIndex;

   /**
    * Created on first use in setCurrentViewer. It forwards the current viewer's selection changes
    * to setSelection.
    */
   protected ISelectionChangedListener selectionChangedListener;

   /**
    * Notified in order by setSelection. ArrayList keeps duplicates, so a listener added twice is
    * notified twice.
    */
   protected Collection selectionChangedListeners = new ArrayList();

   /**
    * The last selection passed to setSelection. getSelection returns it only while the selection
    * manager's selection belongs to a topology.
    */
   protected ISelection editorSelection;

   private EditDomain fDomain;

   private KeyHandler sharedKeyHandler;

   /**
    * Built in the constructor with the shared mapper and this editor. Its project is set later, in
    * init.
    */
   protected PortalSelectionManagerImpl selectionManager;

   /**
    * One instance shared by the selection manager and the TopologyNodeMapperAdapterFactory in the
    * adapter factory.
    */
   private TopologyNodeMapper topologyMapper = new TopologyNodeMapper();

   private PortalEditorContextManager editorContextManager;

   /**
    * Obtained for write from the project nature in initEditModel. It is null when the project has
    * no portal nature and after dispose.
    */
   protected PortalEditModel editModel;

   /**
    * Set first in dispose. After that getAdapter answers null and edit model event 5 no longer
    * schedules a close.
    */
   protected boolean hasDisposed = false;

   /**
    * Activating the outline or property sheet view counts as activating this editor only when that
    * view shows this editor's page. In that case the action bar contributor is pointed back at
    * this editor.
    */
   protected IPartListener partListener = new IPartListener() {

      public void partActivated(IWorkbenchPart p) {
         if (p instanceof ContentOutline) {
            if (((ContentOutline) p).getCurrentPage() == contentOutlinePage) {
               getActionBarContributor().setActiveEditor(
                     PortalDesigner.this);
               // Outline activation makes the outline tree the selection source, which also
               // switches status messages to the outline's status line.
               setCurrentViewer(contentOutlineViewer);
            }
         } else if (p instanceof PropertySheet) {
            if (((PropertySheet) p).getCurrentPage() == propertySheetPage) {
               getActionBarContributor().setActiveEditor(
                     PortalDesigner.this);
               // Property sheet activation runs the same pending-resource check and outline reveal
               // as activating the editor itself.
               handleActivate();
            }
         } else if (p == PortalDesigner.this) {
            handleActivate();
         }
      }

      public void partBroughtToTop(IWorkbenchPart p) {
         // Ignore.
      }

      public void partClosed(IWorkbenchPart p) {
         // Ignore.
      }

      public void partDeactivated(IWorkbenchPart p) {
         // Ignore.
      }

      public void partOpened(IWorkbenchPart p) {
         // Ignore.
      }
   };

   /**
    * Set from workspace deltas when the edited file is removed. It stays true across later deltas
    * until handleResourceChanged clears it.
    */
   protected boolean isResourceRemoved;

   /**
    * Set from workspace deltas when the edited file's content changes; handleResourceChanged
    * consumes it.
    */
   protected boolean isResourceChanged;

   /**
    * Set by doSave and by edit model event code 1. It makes the next change notice count as this
    * editor's own write, so no reload follows.
    */
   protected boolean isResourceSaved;

   protected IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {

      // Runs for each POST_CHANGE workspace event. It walks the delta for the edited file, merges
      // the result into the editor's flags and handles the flags at once only when this editor is
      // the active part.
      public void resourceChanged(IResourceChangeEvent event) {
         IResourceDelta delta = event.getDelta();
         try {
            class ResourceDeltaVisitor implements IResourceDeltaVisitor {

               /**
                * Read when the visitor is created; the visit logic below does not use it.
                */
               protected ResourceSet resourceSet = editingDomain
                     .getResourceSet();

               protected boolean isChanged;

               protected boolean isRemoved;

               /**
                * Only the file equal to the editor input is recorded. For that file a REMOVED
                * delta sets isRemoved and any other matching delta sets isChanged.
                */
               public boolean visit(IResourceDelta delta) {
                  IResource resource = delta.getResource();
                  switch (resource.getType()) {
                     case IResource.FILE:
                        // Bit mask test: the delta kind must include CHANGED or REMOVED. A plain
                        // ADDED delta for the file is ignored.
                        if ((delta.getKind() & (IResourceDelta.CHANGED | IResourceDelta.REMOVED)) != 0) {
                           IEditorInput editorInput = getEditorInput();
                           if (editorInput instanceof IFileEditorInput
                                 && resource
                                       .equals(((IFileEditorInput) editorInput)
                                             .getFile())) {
                              if ((delta.getKind() & IResourceDelta.REMOVED) != 0) {
                                 isRemoved = true;
                              } else {
                                 isChanged = true;
                              }
                           }
                        }
                        break;

                     case IResource.PROJECT:
                        // Returning false for any project other than the editor's project stops
                        // the walk from descending into that project.
                        return resource.equals(getProject());
                  }
                  // Folders, the workspace root and files all return true so the walk goes on.
                  return true;
               }

               public boolean isChanged() {
                  return isChanged;
               }

               public boolean isRemoved() {
                  return isRemoved;
               }
            }

            ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
            delta.accept(visitor);

            // Only ever turns the flag on, so a later delta without a removal cannot hide an
            // earlier removal that has not yet been handled.
            if (!isResourceRemoved)
               isResourceRemoved = visitor.isRemoved();

            // With no unsaved edits a removed file closes the editor without asking. The close is
            // posted to the display thread because resource listeners can run outside the UI
            // thread.
            if (isResourceRemoved && !isDirty())
               getSite().getShell().getDisplay().asyncExec(new Runnable() {

                  public void run() {
                     getSite().getPage().closeEditor(PortalDesigner.this,
                           false);
                     dispose();
                  }
               });

            if (!isResourceChanged)
               isResourceChanged = visitor.isChanged();

            // When another part is active, the flags stay set and handleActivate acts on them once
            // this editor is activated again.
            if (ActionUtil.getActiveEditorPart() == PortalDesigner.this)
               handleResourceChanged();

         } catch (CoreException exception) {
            UiPlugin.getDefault().log(exception);
         }
      }
   };

   /**
    * Removal takes precedence over change. On removal the user is asked; yes closes the editor,
    * and no clears all three flags and keeps the in-memory model open. On a change, a set saved
    * flag means the change came from this editor's own save, so the flag is consumed instead of
    * reloading.
    */
   protected void handleResourceChanged() {
      if (PortalDesigner.this.isResourceRemoved) {
         if (handleDirtyConflict()) {
            getSite().getPage().closeEditor(PortalDesigner.this, false);
            dispose();
         } else {
            PortalDesigner.this.isResourceRemoved = false;
            PortalDesigner.this.isResourceChanged = false;
            PortalDesigner.this.isResourceSaved = false;
         }
      } else if (PortalDesigner.this.isResourceChanged) {
         if (PortalDesigner.this.isResourceSaved)
            PortalDesigner.this.isResourceSaved = false;
         else
            handleChangedResources();
         PortalDesigner.this.isResourceChanged = false;
      }
   }

   protected void handleActivate() {
      // Pending workspace changes are handled before the outline is shown, so the outline shows
      // the reloaded model.
      handleResourceChanged();
      // Finds the outline view on the page, opens it if it is missing and brings it to the top. An
      // open failure is logged and the editor stays usable.
      IViewPart contentOutline = getEditorSite()
            .getPage()
            .findView(
                  IPageLayout.ID_OUTLINE);
      //show outliner on editor active 
      if (null == contentOutline)
         try {
            contentOutline = getEditorSite()
                  .getPage()
                  .showView(
                        IPageLayout.ID_OUTLINE);
         } catch (PartInitException pie) {
            UiPlugin.getDefault().log(pie);
         }
      if (null != contentOutline)
         getEditorSite().getPage().bringToTop(contentOutline);
   }

   /**
    * Registered with the adapter factory in initEditingDomain and removed in dispose; it ignores
    * every notification.
    */
   protected INotifyChangedListener notifyChangedListener = new INotifyChangedListener() {

      public void notifyChanged(Notification notification) {
      }
   };

   /**
    * Reloads the model after the edited file changed in the workspace.
    */
   protected void handleChangedResources() {
      // A loaded resource with in-memory changes is reloaded only if the user agrees; a refusal
      // keeps the unsaved model as it is. Otherwise the resource is unloaded, which makes later
      // topology access load it again from disk.
      Resource portalXmiResource = editModel
            .getPortalXmiResource();
      if (portalXmiResource.isModified() && portalXmiResource.isLoaded()
            && !handleDirtyConflict()) {
         return;
      }
      if (portalXmiResource.isLoaded()) {
         portalXmiResource.unload();
      }
      // After the unload the dirty state may differ, so the workbench is told to query isDirty
      // again.
      firePropertyChange(IEditorPart.PROP_DIRTY);
      selectionManager.resetNavigationElements();
      // updateTheme returns true when it has reloaded a different theme JSP. Only when it did not
      // is the design pane refreshed for the whole topology with a full view update.
      if (!updateTheme(selectionManager
            .getActiveNavigationElementLeaf()))
         updateDesignPane(true, editModel
               .getIbmPortalTopology());
      reloadOutlineViewer();
   }

   /**
    * Returns true when the user answers yes to the conflict question.
    */
   protected boolean handleDirtyConflict() {
      return MessageDialog.openQuestion(getSite().getShell(),
            Messages.getString("_UI_PortalDesigner.0"),
            Messages.getString("_UI_PortalDesigner.1"));
   }

   public PortalDesigner() {
      // The selection manager is created here, before init, because createPages, getSelection and
      // the command handlers all use it. It gets its project only later, in init.
      super();
      selectionManager = new PortalSelectionManagerImpl(
            topologyMapper, this);
   }

   public IbmPortalTopology getIbmPortalTopology() {
      return (editModel == null) ? null : editModel
            .getIbmPortalTopology();
   }

   /**
    * Swaps the model held by the current topology's resource for the container of the given
    * topology, then redraws the pane and the outline. It does nothing when the argument is null or
    * no topology is loaded yet.
    */
   public void setIbmPortalTopology(
         IbmPortalTopology ibmPortalTopology) {
      if (ibmPortalTopology != null) {
         IbmPortalTopology topology = getIbmPortalTopology();
         if (topology != null) {
            Resource topologyTres = topology.eResource();
            if (topologyTres != null) {
               topologyTres.getContents().clear();
               topologyTres.getContents().add(
                     ibmPortalTopology.eContainer());
            }
            updateDesignPane(true, ibmPortalTopology);
            reloadOutlineViewer();
         }
      }
   }

   /**
    * See if Save As... is allowed.
    */
   public boolean isSaveAsAllowed() {
      return false;
   }

   /**
    * Sets focus to a part in the page.
    */
   public void setFocus() {
      // designPane is null before createPages and after dispose; focus then goes nowhere.
      if (designPane != null) {
         getControl(getActivePage()).setFocus();
      }
   }

   /**
    * @see IEditorPart#doSaveAs()
    */
   public void doSaveAs() {
      // nothing to do
   }

   /**
    * @see IEditorPart#setInput(org.eclipse.ui.IEditorInput)
    */
   protected void setInput(IEditorInput input) {
      super.setInput(input);
   }

   /**
    * Cached class objects used by getAdapter.
    */
   static Class palettePageClass;

   protected void firePropertyChange(int one) {
      // Overridden only to delegate; the inner classes below call it to report dirty changes.
      super.firePropertyChange(one);
   }

   /**
    * This sets the selection into whichever viewer is active.
    */
   public void setSelectionToViewer(final Collection theSelection) {
      // A null or empty collection leaves the current viewer's selection unchanged.
      if ((theSelection == null) || (theSelection.isEmpty()))
         return;

      // The runnable is run at once on the caller's thread, not posted to the display.
      Runnable runnable = new Runnable() {

         public void run() {
            // Try to select to corresponding object in the current viewer
            //
            if (currentViewer != null) {
               // The second argument asks the viewer to reveal the newly selected items.
               currentViewer.setSelection(new StructuredSelection(
                     theSelection.toArray()), true);
            }
         }
      };
      runnable.run();
   }

   /*
    * (non-Javadoc) Method declared on IEditingDomainProvider.
    */
   public EditingDomain getEditingDomain() {
      return editingDomain;
   }

   /**
    * Makes the given viewer the current one and follows its selection.
    * 
    */
   public void setCurrentViewer(Viewer viewer) {
      // Passing the viewer that is already current does nothing, so no duplicate listener is
      // added.
      if (currentViewer != viewer) {
         if (selectionChangedListener == null) {
            // Create the listener on demand.
            //
            selectionChangedListener = new ISelectionChangedListener() {

               // This just notifies those things that are affected by the section.
               //
               public void selectionChanged(
                     SelectionChangedEvent selectionChangedEvent) {
                  setSelection(selectionChangedEvent.getSelection());
               }
            };
         }

         // Stop listening to the old one.
         //
         if (currentViewer != null) {
            currentViewer
                  .removeSelectionChangedListener(selectionChangedListener);
         }

         // Start listening to the new one.
         //
         if (viewer != null) {
            viewer.addSelectionChangedListener(selectionChangedListener);
         }

         // Remember it.
         //
         currentViewer = viewer;
         // Pushes the new viewer's selection, or an empty one when the viewer is null, through
         // setSelection so that listeners and the status line follow the switch.
         setSelection(currentViewer == null ? StructuredSelection.EMPTY
               : currentViewer.getSelection());
      }
   }

   /**
    * This creates a context menu for the viewer and adds a listener as well
    * registering the menu for extension.
    */
   protected void createContextMenuFor(StructuredViewer viewer) {
      MenuManager contextMenu = new MenuManager("#PopUp");
      contextMenu.add(new Separator("additions"));
      // The menu is emptied before each showing, and menuAboutToShow fills it again from a fresh
      // PortalContextMenuProvider.
      contextMenu.setRemoveAllWhenShown(true);
      contextMenu.addMenuListener(this);
      Menu menu = contextMenu.createContextMenu(viewer.getControl());
      viewer.getControl().setMenu(menu);

      // Enable dragging and dropping of model objects in the viewer.
      //
      int dndOperations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
      // One local transfer type serves both directions. Drag offers copy, move and link, while the
      // drop adapter accepts only move.
      Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };
      viewer.addDragSupport(dndOperations, transfers,
            new ViewerDragAdapter(viewer));
      viewer.addDropSupport(DND.DROP_MOVE, transfers, new PortalEditingDomainViewerDropAdapter(
            editingDomain, viewer));
   }

   /**
    * Returns JSP file path.
    * 
    * @return IPath the JSP path.
    */
   protected IPath getThemePath(
         IbmPortalTopology ibmPortalTopology,
         NavigationElement selected) {

      // Picks the theme in fallback order: the theme found for the selected navigation element,
      // then the topology's default theme, then the first theme element. It returns null when
      // there is no topology or no file project, and the design pane then keeps or leaves out its
      // JSP.
      if (ibmPortalTopology == null)
         return null;
      ApplicationElement theme = TopologyModelUtil
            .getThemeForNavigationElement(ibmPortalTopology,
                  selected);
      if (theme == null)
         theme = ModelUtil
               .getDefaultThemeElement(ibmPortalTopology);
      if (theme == null)
         theme = (ApplicationElement) ModelUtil
               .getThemeElements(ibmPortalTopology).get(0);
      IProject project = getProject();
      if (project == null)
         return null;
      return ProjectUtil.getThemeJSPPath(project, theme);
   }

   /**
    * This creates a page for the canvas.
    */
   public void createPages() {

      // The editor is registered with ActionUtil before any pane exists, and dispose removes it
      // through ActionUtil.disposePortalDesigner.
      ActionUtil.activatePortalDesigner(this);
      ViewForm artwork = new ViewForm(getContainer(), SWT.NONE);
      designPane = new DesignPaneImpl(this, selectionManager);
      designPane.createPane(artwork);
      IPath themePath_ = null;
      IbmPortalTopology ibmPortalTopology = getIbmPortalTopology();
      // The selection manager chooses the initial navigation element. Its theme JSP is loaded only
      // when a path can be resolved; otherwise the pane is created without content.
      NavigationElement selected = selectionManager
            .getInitialNavigationElement(ibmPortalTopology);
      themePath_ = getThemePath(ibmPortalTopology, selected);
      if (themePath_ != null)
         designPane.load(themePath_);
      // The design pane control is cast to Canvas here.
      artwork.setContent((Canvas) designPane.getControl());

      // Shell setting for command stack.
      ((PortalEditCommandStack) editModel
            .getCommandStack()).setShell(getContainer()
            .getShell());

      // The design pane is the only page added here, which lets hideTabs remove the tab strip.
      designPaneIndex = addPage(artwork);

      setPageText(designPaneIndex,
            Messages.getString("_UI_PortalDesigner.4"));
      setActivePage(designPaneIndex);
      // If the outline page was built before any topology was available it has no input, so the
      // topology is set here.
      if (contentOutlineViewer != null
            && contentOutlineViewer.getInput() == null)
         contentOutlineViewer.setInput(ibmPortalTopology);
      // The initial navigation element is preferred and the topology root is the fallback. The
      // same selection goes to listeners and to the outline, revealed.
      Object destination = (selected != null) ? (Object) selected
            : (Object) ibmPortalTopology;
      if (destination != null) {
         StructuredSelection selection = new StructuredSelection(
               destination);
         setSelection(selection);
         if (contentOutlineViewer != null)
            contentOutlineViewer.setSelection(selection, true);
      }
      // hideTabs resizes the container, which raises another resize event. The guard flag stops
      // that nested event from calling hideTabs again.
      getContainer().addControlListener(new ControlAdapter() {

         boolean guard = false;

         public void controlResized(ControlEvent event) {
            if (!guard) {
               guard = true;
               hideTabs();
               guard = false;
            }
         }
      });
   }

   /**
    * Returns the design pane.
    */
   public DesignPane getDesignPane() {
      return designPane;
   }

   /**
    * If there is just one page in the multi-page editor part, this hides the
    * single tab at the bottom.
    */
   protected void hideTabs() {
      // With a single page the tab text is blanked, the tab height is set to 1 pixel and the
      // container is made 2 pixels taller.
      if (getPageCount() <= 1) {
         setPageText(0, "");
         ((CTabFolder) getContainer()).setTabHeight(1);
         Point point = getContainer().getSize();
         getContainer().setSize(
               point.x,
               point.y + 2);
      }
   }

   /**
    * Refreshes the newly activated page.
    */
   protected void pageChange(int pageIndex) {
      super.pageChange(pageIndex);
      // Runs after the superclass has switched pages, so getActivePage already returns the new
      // index.
      updateActivePage();
   }

   /**
    * On the design pane page the theme is re-derived from the active leaf navigation element
    * first, since selections made elsewhere may call for another JSP. The page control is then
    * shown and focused.
    */
   protected void updateActivePage() {
      int pageIndex = getActivePage();
      if (designPaneIndex == pageIndex) {
         updateTheme(selectionManager
               .getActiveNavigationElementLeaf());
      }
      Control control = getControl(pageIndex);
      if (control != null) {
         control.setVisible(true);
         control.setFocus();
      }
   }

   /**
    * This accesses a cached version of the content outliner.
    */
   public IContentOutlinePage getContentOutlinePage() {
      // The page is created only once. Its control is built later, when the workbench asks the
      // outline view to show it.
      if (contentOutlinePage == null) {
         // The content outline is just a tree.
         //
         class MyContentOutlinePage extends ContentOutlinePage implements
               IAdaptable {

            public void createControl(Composite parent) {
               super.createControl(parent);
               contentOutlineViewer = getTreeViewer();
               // The page listens to its own tree, so tree selections reach the page's listeners,
               // such as the outline view.
               contentOutlineViewer.addSelectionChangedListener(this);

               // Set up the tree viewer.
               //
               contentOutlineViewer
                     .setContentProvider(new PortalAdapterFactoryContentProvider(
                           adapterFactory));
               contentOutlineViewer
                     .setLabelProvider(new AdapterFactoryLabelProvider(
                           adapterFactory));
               IbmPortalTopology portalTopology = getIbmPortalTopology();
               if (portalTopology != null)
                  contentOutlineViewer.setInput(portalTopology);

               // Make sure our popups work.
               //
               createContextMenuFor(contentOutlineViewer);

               // Reuses the selection manager's current selection and falls back to the topology
               // root. StructuredSelection is then built from whichever is present.
               Object selection = (PortalDesigner.this.selectionManager != null) ? (Object) PortalDesigner.this.selectionManager
                     .getSelection()
                     : null;
               if (selection == null)
                  selection = portalTopology;
               contentOutlineViewer.setSelection(
                     new StructuredSelection(selection), true);
            }

            public void makeContributions(
                  IMenuManager menuManager,
                  IToolBarManager toolBarManager,
                  IStatusLineManager statusLineManager) {
               super.makeContributions(menuManager, toolBarManager,
                     statusLineManager);
               // Kept so setStatusLineManager can write to the outline's status line instead of
               // the editor's.
               contentOutlineStatusLineManager = statusLineManager;
            }

            public void setActionBars(IActionBars actionBars) {
               super.setActionBars(actionBars);
               // Lets the editor's global action handlers, such as undo and delete, work while the
               // outline view has focus.
               getActionBarContributor().shareGlobalActions(this,
                     actionBars);
            }

            /**
             * For convenience consolidating IAdaptable.getAdapter to interact
             * with the getAdapter method on the main editor.
             */
            public Object getAdapter(Class type) {
               // The outline page answers adapter requests with the editor's own adapters.
               return PortalDesigner.this.getAdapter(type);
            }
         }
         contentOutlinePage = new MyContentOutlinePage();
      }
      return contentOutlinePage;
   }

   /**
    * This accesses a cached version of the property sheet.
    */
   public IPropertySheetPage getPropertySheetPage() {
      // Created on first request and reused until dispose disposes it.
      if (propertySheetPage == null) {
         propertySheetPage = new PortalEditPropertySheetPage(this);

      }

      return propertySheetPage;
   }

   /**
    * This is how the framework determines which interfaces we implement.
    */
   public Object getAdapter(Class key) {
      if (hasDisposed) {
         return null;
      }
      // Nothing is adapted once the editor is disposed, so teardown code cannot reach released
      // pages.
      if (key
            .equals(IContentOutlinePage.class)) {
         return getContentOutlinePage();
      } else if (key
            .equals(IEditingDomainProvider.class)) {
         return this;
      } else if (key
            .equals(ISelectionProvider.class)) {
         return this;
      } else if (key
            .equals(IPropertySheetPage.class)) {
         return getPropertySheetPage();
      } else if (AVEditorContextProvider.class.equals(key)) {
         return getEditorContextManager();
      } else if ((palettePageClass == null ? (palettePageClass = loadClass(
            "org.eclipse.gef.ui.views.palette.PalettePage"))
            : palettePageClass).equals(key)) {
         // getPalettePage builds a new palette page on each such request.
         return getPalettePage();
      } else if (key
            .equals(FigureCanvas.class)) {
         // Answers with the top control of the design pane control's StackLayout. This relies on
         // that control being a Composite laid out by a StackLayout.
         return ((StackLayout) ((Composite) getDesignPane().getControl())
               .getLayout()).topControl;
      } else {
         return super.getAdapter(key);
      }
   }

   /**
    * This is for implementing {@link IEditorPart}and simply tests the command
    * stack.
    */
   public boolean isDirty() {
      // Without an edit model, before init or after dispose, the editor reports not dirty.
      boolean dirty = false;
      if (editModel != null)
         dirty = editModel.isDirty();
      return dirty;
   }

   /**
    * Saves the edit model in a workspace operation.
    */
   public void doSave(IProgressMonitor progressMonitor) {
      // The save runs in a workspace operation on the UI thread: run(false, false) neither forks
      // nor allows cancel. isResourceSaved is set before the model is written so that the
      // resulting resource change is taken as this editor's own save and not reloaded.
      final PortalDesigner portalDesigner = this;
      WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {

         protected void execute(IProgressMonitor monitor)
               throws CoreException {
            isResourceSaved = true;
            editModel.save(monitor, portalDesigner);
         }
      };
      try {
         new ProgressMonitorDialog(getSite().getShell()).run(false, false,
               operation);
      } catch (InvocationTargetException exception) {
         // A save failure is only logged; the command stack is still marked as saved below.
         UiPlugin.getDefault().log(exception);
      } catch (InterruptedException exception) {
         // Ignore.
      }
      ((BasicCommandStack) editingDomain.getCommandStack()).saveIsDone();
      firePropertyChange(IEditorPart.PROP_DIRTY);
   }

   public void gotoMarker(IMarker marker) {
   }

   /**
    * Only file inputs are accepted.
    */
   public void init(IEditorSite site, IEditorInput editorInput)
         throws PartInitException {
      // Only file inputs are accepted, because the edit model is found through the file's project.
      // The edit model must exist before initEditingDomain, which uses its command stack, and the
      // input must be set before getProject is called.
      if (!(editorInput instanceof IFileEditorInput))
         throw new PartInitException(
               Messages.getString("_UI_PortalDesigner.5"));
      initEditModel(((IFileEditorInput) editorInput).getFile()
            .getProject());
      initEditingDomain();
      setSite(site);
      setInput(editorInput);
      selectionManager.setProject(getProject());
      setPartName(Messages.getString("_UI_PortalDesigner.7"));
      site.setSelectionProvider(this);
      site.getPage().addPartListener(partListener);
      // Listens for POST_CHANGE deltas only; dispose removes this listener.
      ResourcesPlugin.getWorkspace().addResourceChangeListener(
            resourceChangeListener, IResourceChangeEvent.POST_CHANGE);
   }

   protected void initEditModel(IProject project) {
      // The edit model is acquired for write with this editor as accessor and as listener; dispose
      // removes the listener and releases that access.
      PortalProjectNature nature = PortalEditPlugin
            .getPortalProjectNature(project);
      if (nature != null) {
         editModel = nature.getPortalEditModelForWrite(this);
         editModel.addListener(this);
      }
   }

   /**
    * Creates the adapter factories and the editing domain on the command
    * stack of the edit model.
    */
   protected void initEditingDomain() {
      // Item providers for resources, topology, base model objects and the topology mapper are
      // combined; the mapper factory shares topologyMapper with the selection manager.
      List factories = new ArrayList();
      factories.add(new ResourceItemProviderAdapterFactory());
      factories.add(new TopologyItemProviderAdapterFactory());
      factories.add(new BaseItemProviderAdapterFactory());
      factories.add(new TopologyNodeMapperAdapterFactory(topologyMapper));
      adapterFactory = new ComposedAdapterFactory(factories);
      adapterFactory.addListener(notifyChangedListener);

      PortalEditCommandStack commandStack = (PortalEditCommandStack) editModel
            .getCommandStack();
      // Each command stack change is posted asynchronously to the UI thread. There it refreshes
      // the dirty state and passes the most recent command to commandLaunched, which chooses the
      // design pane update.
      commandStack.addCommandStackListener(new CommandStackListener() {

         public void commandStackChanged(final EventObject event) {
            getContainer().getDisplay().asyncExec(new Runnable() {

               public void run() {
                  firePropertyChange(IEditorPart.PROP_DIRTY);

                  // Update the design pane for the executed command.
                  //
                  Command mostRecentCommand = ((CommandStack) event
                        .getSource()).getMostRecentCommand();
                  if (mostRecentCommand != null) {
                     commandLaunched(mostRecentCommand);
                  }
               }
            });
         }
      });
      editingDomain = new AdapterFactoryEditingDomain(adapterFactory,
            commandStack);
      // Resources loaded through this editing domain are created by the J2EE resource factory
      // registry.
      editingDomain.getResourceSet().setResourceFactoryRegistry(
            J2EEResourceFactoryRegistry.INSTANCE);
   }

   /**
    * This implements {@link org.eclipse.jface.viewers.ISelectionProvider}.
    */
   public void addSelectionChangedListener(
         ISelectionChangedListener listener) {
      selectionChangedListeners.add(listener);
   }

   /**
    * This implements {@link org.eclipse.jface.viewers.ISelectionProvider}.
    */
   public void removeSelectionChangedListener(
         ISelectionChangedListener listener) {
      selectionChangedListeners.remove(listener);
   }

   /**
    * This implements {@link org.eclipse.jface.viewers.ISelectionProvider}to
    * return this editor's overall selection.
    */
   public ISelection getSelection() {
      // When the selection manager's selection is not part of a topology, for example nothing
      // selected or a detached object, the result is the root topology, or an empty selection when
      // there is no topology. Otherwise it is the last selection passed to setSelection.
      Object rootElement = TopologyModelUtil
            .getIbmPortalTopology(selectionManager.getSelection());
      if (rootElement == null) {
         IbmPortalTopology ibmPortalTopology = editModel
               .getIbmPortalTopology();
         if (ibmPortalTopology != null)
            return new StructuredSelection(ibmPortalTopology);
         else
            return new StructuredSelection();
      }
      return editorSelection;
   }

   /**
    * This implements {@link org.eclipse.jface.viewers.ISelectionProvider}to
    * set this editor's overall selection. Calling this result will notify the
    * listeners.
    */
   public void setSelection(ISelection selection) {
      // A PortalSelection is also shown in the outline and revealed there.
      if (selection instanceof PortalSelection) {
         contentOutlineViewer.setSelection(selection, true);
      }

      editorSelection = selection;
      // Each registered listener gets its own event with this editor as source, in registration
      // order; the status line is then updated.
      for (Iterator listeners = selectionChangedListeners.iterator(); listeners
            .hasNext();) {
         ISelectionChangedListener listener = (ISelectionChangedListener) listeners
               .next();
         listener
               .selectionChanged(new SelectionChangedEvent(this, selection));
      }
      setStatusLineManager(selection);
   }

   /**
    * 
    * Shows a message about the selection in the status line.
    */
   public void setStatusLineManager(ISelection selection) {
      // The editor's status line is used unless the outline is the current viewer. Example: three
      // selected objects give format _UI_PortalDesigner.6 with "3", one object gives
      // _UI_PortalDesigner.3 with its item label, and none gives _UI_PortalDesigner.2.
      IStatusLineManager statusLineManager = getActionBars()
            .getStatusLineManager();
      if (contentOutlineViewer != null
            && currentViewer == contentOutlineViewer)
         statusLineManager = contentOutlineStatusLineManager;

      if (statusLineManager != null) {
         if (selection instanceof IStructuredSelection) {
            Collection collection = ((IStructuredSelection) selection)
                  .toList();
            switch (collection.size()) {
               case 0: {
                  statusLineManager
                        .setMessage(Messages.getString("_UI_PortalDesigner.2"));
                  break;
               }
               case 1: {
                  String text = new AdapterFactoryItemDelegator(
                        adapterFactory)
                        .getText(collection.iterator().next());
                  statusLineManager.setMessage(MessageFormat.format(
                        Messages.getString("_UI_PortalDesigner.3"),
                        new Object[] { text }));
                  break;
               }
               default: {
                  statusLineManager
                        .setMessage(MessageFormat
                              .format(
                                    Messages.getString("_UI_PortalDesigner.6"),
                                    new Object[] { Integer.toString(
                                          collection.size()) }));
                  break;
               }
            }
         } else {
            // A selection that is not structured clears the message.
            statusLineManager.setMessage("");
         }
      }
   }

   public void menuAboutToShow(IMenuManager menuManager) {
      // Called each time the menu opens, because createContextMenuFor sets remove-all-when-shown;
      // a new provider fills the menu each time.
      new PortalContextMenuProvider(null).buildContextMenu(menuManager);
   }

   /**
    * This returns the action bar contributor of this editor.
    */
   public EditingDomainActionBarContributor getActionBarContributor() {
      return (EditingDomainActionBarContributor) getEditorSite()
            .getActionBarContributor();
   }

   /**
    * 
    * This returns the action bars of the action bar contributor.
    */
   public IActionBars getActionBars() {
      return getActionBarContributor().getActionBars();
   }

   /**
    * Returns null for any input that is not a file input; the callers here check for null.
    */
   protected IProject getProject() {
      IEditorInput editorInput = getEditorInput();
      if (!(editorInput instanceof IFileEditorInput))
         return null;
      return ((IFileEditorInput) editorInput).getFile().getProject();
   }

   /**
    * Checks the portal XMI resource through ValidateEditUtil with the true flag. It uses the
    * editor site's shell when no shell is given.
    */
   public IStatus validateEdit(Shell shell) {
      Resource portalXmiResource = editModel.getPortalXmiResource();
      if (shell == null)
         shell = getSite().getShell();
      return ValidateEditUtil.validateEdit(portalXmiResource, shell, true);
   }

   /**
    * The outline viewer is assigned only once its page control exists; this gives it the topology
    * again so it rebuilds from the current model.
    */
   public void reloadOutlineViewer() {
      IbmPortalTopology topology = getIbmPortalTopology();
      if (topology != null)
         contentOutlineViewer.setInput(topology);
   }

   public AdapterFactory getAdapterFactory() {
      return adapterFactory;
   }

   /**
    * This disposes all of the content adapters and all of the model adapters
    * that are in the cache.
    */
   public void dispose() {
      // hasDisposed is set first so that getAdapter answers null during the rest of the teardown.
      // Listeners are removed before the adapter factory is disposed.
      hasDisposed = true;

      ResourcesPlugin.getWorkspace().removeResourceChangeListener(
            resourceChangeListener);
      getSite().getPage().removePartListener(partListener);
      adapterFactory.removeListener(notifyChangedListener);

      adapterFactory.dispose();

      getActionBarContributor().setActiveEditor(null);

      if (propertySheetPage != null) {
         propertySheetPage.dispose();
      }

      if (contentOutlinePage != null) {
         contentOutlinePage.dispose();
      }

      // The command stack loses its shell, the listener is removed and write access is released.
      // editModel is then nulled, so isDirty reports false afterwards.
      if (editModel != null) {
         ((PortalEditCommandStack) editModel
               .getCommandStack()).setShell(null);
         editModel.removeListener(this);
         editModel.releaseAccess(this);
         editModel = null;
      }
      ActionUtil.disposePortalDesigner(this);
      if (designPane != null) {
         designPane.dispose();
         designPane = null;
      }

      super.dispose();
   }

   public EditDomain getDomain() {
      // Created on first use and kept; the palette page is built on this domain.
      if (fDomain == null) {
         fDomain = createEditDomain();
      }
      return fDomain;
   }

   /**
    * Creates the edit domain.
    * 
    * @return the edit domain
    */
   protected EditDomain createEditDomain() {
      return new DefaultEditDomain(this);
   }

   /**
    * lazily creates and returns the key handler for this editor
    * 
    * @return the key handler
    */
   protected KeyHandler getCommonKeyHandler() {
      // Created on first request and shared for the editor's lifetime.
      if (sharedKeyHandler == null) {
         sharedKeyHandler = new KeyHandler();
      }
      return sharedKeyHandler;
   }

   private AVEditorContextProvider getEditorContextManager() {

      // Created on first request with this editor passed as both constructor arguments.
      if (editorContextManager == null)
         editorContextManager = new PortalEditorContextManager(
               this, this);
      return editorContextManager;
   }

   protected Object getPalettePage() {
      return new PortalPalettePage(getDomain());
   }

   public String getContributorId() {
      // Contributor id the tabbed property sheet uses to find its tabs.
      return "com.ibm.etools.attrview";
   }

   public PortalSelectionManager getSelectionManager() {
      return selectionManager;
   }

   /**
    * Converts a missing class into NoClassDefFoundError, an unchecked error, so the getAdapter
    * expression needs no try block.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * 
    * Create reverse adapter content provider.
    */
   public static class ReverseAdapterFactoryContentProvider extends
         AdapterFactoryContentProvider {

      private final PortalDesigner designer;

      public ReverseAdapterFactoryContentProvider(
            PortalDesigner designer, AdapterFactory adapterFactory) {
         super(adapterFactory);
         this.designer = designer;
      }

      /**
       * Inverts the tree: the elements and children of an object are its single parent as given by
       * the superclass, and getParent is null. Example: an object whose parent is P yields [P]; an
       * object with no parent yields an empty array and hasChildren is false.
       */
      public Object[] getElements(Object object) {
         Object parent = super.getParent(object);
         return (parent == null ? Collections.EMPTY_SET : Collections
               .singleton(parent)).toArray();
      }

      public Object[] getChildren(Object object) {
         Object parent = super.getParent(object);
         return (parent == null ? Collections.EMPTY_SET : Collections
               .singleton(parent)).toArray();
      }

      public boolean hasChildren(Object object) {
         Object parent = super.getParent(object);
         return parent != null;
      }

      public Object getParent(Object object) {
         return null;
      }
   }

   /**
    * Resolves the theme JSP for the given element. Only when that path exists and differs from the
    * loaded one is the JSP reloaded under a busy cursor, and then true is returned. Otherwise
    * nothing is done and false is returned, and callers go on to their own update.
    */
   public boolean updateTheme(final NavigationElement selectedElement) {
      final IPath path_ = getThemePath(getIbmPortalTopology(),
            selectedElement);
      if (path_ != null && !path_.equals(designPane.getPath())) {
         BusyIndicator.showWhile(designPane.getControl()
               .getDisplay(), new Runnable() {

            public void run() {
               // Before the reload, the first navigation tag at start level 2 with a display start
               // id above 0 is remembered. After the reload, the first tag at that level gets the
               // remembered display window back when its max pages and by-next values match;
               // otherwise the selected element is revealed.
               int startLevel = 2;
               NavigationElement selected;
               selected = selectionManager
                     .getActiveNavigationElement(startLevel);
               NavigationTagManagerData previousAppData = null;
               NavigationTagManager navTagMgr_ = designPane
                     .getNavigationTagManager();
               List keyList = navTagMgr_.getKeyList();
               if ((keyList != null) && (selected != null))
                  for (Iterator iterator = keyList.iterator(); iterator
                        .hasNext();) {
                     NavigationTagManagerData navData = navTagMgr_
                           .getNavigationInfo((XMLNode) iterator.next());
                     if ((navData.getStartLevel() == startLevel)
                           && (navData.getDispStartId() > 0)) {
                        previousAppData = navData;
                        break;
                     }
                  }
               // Loading the JSP rebuilds the tag manager's keys, so the key list is read again
               // before the new tags are compared.
               designPane.load(path_);
               keyList = navTagMgr_.getKeyList();
               // Without navigation tags or an active element there is nothing to restore or
               // reveal.
               if ((keyList == null) || (selected == null))
                  return;
               for (Iterator iterator = keyList.iterator(); iterator
                     .hasNext();) {
                  NavigationTagManagerData navData = navTagMgr_
                        .getNavigationInfo((XMLNode) iterator.next());
                  // Only the first start-level-2 tag in the reloaded key list is examined; both
                  // branches return.
                  if (navData.getStartLevel() == startLevel)
                     if ((previousAppData != null)
                           && navData.getMaxPages() == previousAppData
                                 .getMaxPages()
                           && navData.getByNext() == previousAppData
                                 .getByNext()) {
                        navData.setDispStartId(previousAppData
                              .getDispStartId());
                        navData.setDispEndId(previousAppData.getDispEndId());
                        designPane
                              .updateView(true);
                        return;
                     } else {
                        designPane
                              .revealNavigationElement(selected);
                        return;
                     }
               }
            }
         });
         return true;
      }
      return false;
   }

   /**
    * @see com.ibm.wtp.emf.workbench.edit.EditModelListener#editModelChanged(com.ibm.wtp.emf.workbench.edit.EditModelEvent)
    */
   public void editModelChanged(EditModelEvent event) {
      // Code 1 sets the saved flag and then falls through to code 2; both refresh the dirty state.
      // Code 5 closes the editor unless it is already disposed. Any other code is ignored.
      switch (event.getEventCode()) {
         case 1 : {
            isResourceSaved = true;
         }
         //$FALL-THROUGH$
         case 2 : {
            // The property change is fired directly on the UI thread and posted there when the
            // event arrives on another thread.
            if (Display.getDefault() != Display.getCurrent())
               Display.getDefault().asyncExec(new Runnable() {

                  /**
                   * @see java.lang.Runnable#run()
                   */
                  public void run() {
                     firePropertyChange(IEditorPart.PROP_DIRTY);
                  }
               });
            else
               firePropertyChange(IEditorPart.PROP_DIRTY);
            break;
         }
         case 5 : {
            if (!hasDisposed) {
               // The close is always posted, so it runs after the current event handling, and the
               // editor is closed without saving.
               Display.getDefault().asyncExec(new Runnable() {

                  /**
                   * @see java.lang.Runnable#run()
                   */
                  public void run() {
                     getSite().getPage().closeEditor(
                           PortalDesigner.this, false);
                  }
               });
            }
            break;
         }
      }
   }

   /**
    * Routes an executed command to one kind of update. First, any command that does not change
    * navigation structure may cause a theme reload, and a reload makes every other update
    * unneeded. Then title changes, commands that need no update, skin default changes and screen
    * structure changes each take their own path. What is left picks a new selection and does a
    * navigation or a plain update.
    */
   protected void commandLaunched(Command command) {

      if (!isNavStructureChangeCommand(command)) {
         if (updateTheme(selectionManager
               .getActiveNavigationElementLeaf())) {
            return;
         }
      }

      // Only the first affected object is used, cast to Title, and only its title is redrawn.
      if ((command instanceof SetNlsStringCommand)) {
         Collection s = command.getAffectedObjects();
         if (s != null) {
            for (Iterator i = s.iterator(); i.hasNext();) {
               Title t = (Title) i.next();
               updateObjectTitle(t);
               break;
            }
         }
         return;
      }

      if (isNoUpdateCommand(command))
         return;

      if (isScreenUpdateCommand(command)) {
         updateDesignPane(false, findSelection(command));
         return;
      }

      if (isScreenStructureChangeCommand(command)) {
         updateDesignPaneScreenStructureChanged(findSelection(command));
         return;
      }

      // The view is fully updated unless every affected object is a screen update target.
      boolean updateView = !isScreenUpdateTarget(command);

      EObject newSelection = null;

      if ((command instanceof RemoveCommand)
            || (command instanceof CutToClipboardCommand)) {
         // Removing only skins or only portlets changes the screen layout, not the navigation.
         if (isSkinRemoved(command) || isPortletRemoved(command)) {
            updateDesignPaneScreenStructureChanged(findSelection(command));
            return;
         }
         EObject currentSelection = this.selectionManager.getSelection();
         // A selected navigation element that no longer belongs to any topology was removed, so
         // the selection manager supplies the element to select next.
         if (currentSelection instanceof NavigationElement
               && (TopologyModelUtil
                     .getIbmPortalTopology(currentSelection) == null)) {
            NavigationElement newElement = selectionManager
                  .getNewNavigationelement();
            if (newElement != null) {
               newSelection = newElement;
            }
         }
      } else if (command instanceof RevertCommand) {
         // Revert goes back to the initial navigation element, rebuilds the outline from the
         // restored model and forces a full view update.
         NavigationElement initialElement = this.selectionManager
               .getInitialNavigationelement();
         newSelection = initialElement;
         reloadOutlineViewer();
         updateView = true;
      } else if (command instanceof MoveCommand) {
         Object currentSelection = this.selectionManager.getSelection();
         // A move keeps the current selection, which is cast to EObject.
         newSelection = (EObject) currentSelection;
      }

      if (newSelection == null) {
         // Without a choice above, the first mappable affected object becomes the selection, or
         // null when there is none.
         newSelection = findSelection(command);
      }
      if (isNavStructureChangeCommand(command)) {
         updateDesignPaneNavStructureChanged(newSelection);
      } else {
         updateDesignPane(updateView, newSelection);
      }
   }

   /**
    * Wire and parameter add or remove commands never redraw the design pane, and a set-parameter
    * command skips redrawing only for the target kinds listed in isNoUpdateTargetForSetParameter.
    */
   private boolean isNoUpdateCommand(Command command) {

      if (command instanceof AddWireCommand
            || command instanceof RemoveWireCommand) {

         return true;
      }

      if (command instanceof AddParameterCommand
            || command instanceof RemoveParameterCommand) {
         return true;
      }

      if (command instanceof SetParameterCommand) {
         if (isNoUpdateTargetForSetParameter(command)) {
            return true;
         }
      }

      return false;
   }

   /**
    * True when the first affected object is a layout element, an application element whose type
    * value is 10, 8 or 7, or a container whose type value is 0.
    */
   private boolean isNoUpdateTargetForSetParameter(Command command) {
      EObject target = getTarget(command);
      if (target instanceof LayoutElement) {
         return true;
      }

      if (target instanceof ApplicationElement) {
         ApplicationElementType at = ((ApplicationElement) target)
               .getType();
         if (at.getValue() == 10
               || at.getValue() == 8
               || at.getValue() == 7) {
            return true;
         }
      }

      if (target instanceof Container) {
         if (((Container) target).getType().getValue() == 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Returns the first affected object, or null when the command has none.
    */
   private EObject getTarget(Command command) {
      EObject target = null;
      for (Iterator i = command.getAffectedObjects().iterator(); i.hasNext();) {
         target = (EObject) i.next();
         break;
      }
      return target;
   }

   /**
    * Adding columns, rows or portlets, moving portlets or containers, and setting a skin always
    * count as screen structure changes.
    */
   private boolean isScreenStructureChangeCommand(Command command) {

      if (command instanceof AddColumnCommand) {
         return true;
      }

      if (command instanceof AddRowCommand) {
         return true;
      }

      if (command instanceof AddPortletInPortletProjectCommand) {
         return true;
      }

      if (command instanceof AddPortletCommand) {
         return true;
      }

      if (command instanceof MovePortletCommand) {
         return true;
      }

      if (command instanceof MoveContainerCommand) {
         return true;
      }

      if (command instanceof SetSkinCommand) {
         return true;
      }

      // Compound, remove, cut, paste and set-parameter commands count only when every affected
      // object is a screen update target.
      if (isScreenUpdateTarget(command)) {

         if (command instanceof CompoundCommand) {
            return true;
         }

         if ((command instanceof RemoveCommand)
               || (command instanceof CutToClipboardCommand)
               || (command instanceof PasteFromClipboardCommand)) {
            return true;
         }

         if (command instanceof SetParameterCommand) {
            return true;
         }
      }
      return false;
   }

   private boolean isScreenUpdateCommand(Command command) {
      if (command instanceof ChangeDefaultSkinCommand) {
         return true;
      }
      return false;
   }

   /**
    * True only for a non-empty list in which every object is a Container, a Window or an
    * ApplicationElement with type value 5. Example: an empty list gives false, and one object of
    * any other kind gives false.
    */
   private boolean isScreenUpdateTarget(Command command) {
      Collection list = command.getAffectedObjects();
      if (list.size() == 0)
         return false;
      for (Iterator i = list.iterator(); i.hasNext();) {
         EObject object = (EObject) i.next();
         if (object instanceof Container)
            continue;
         if (object instanceof Window)
            continue;
         if (object instanceof ApplicationElement) {
            if (((ApplicationElement) object).getType().getValue() == 5)
               continue;

         }
         return false;
      }
      return true;
   }

   /**
    * True only for a non-empty list in which every object is a Window, an ApplicationElement with
    * type value 6, or an application tree named "wps.skin".
    */
   private boolean isSkinRemoved(Command command) {
      Collection list = command.getAffectedObjects();
      if (list.size() == 0)
         return false;
      for (Iterator i = list.iterator(); i.hasNext();) {
         EObject object = (EObject) i.next();
         if (object instanceof Window)
            continue;
         if (object instanceof ApplicationElement) {
            if (((ApplicationElement) object).getType().getValue() == 6)
               continue;
         }
         if (object instanceof ApplicationTreeImpl) {
            ApplicationTreeImpl tree = (ApplicationTreeImpl) object;
            if ("wps.skin".equals(tree.getUniqueName()))
               continue;
         }
         return false;
      }
      return true;
   }

   /**
    * True only for a non-empty list in which every object is a Container or an application tree
    * named "wps.portletentity".
    */
   private boolean isPortletRemoved(Command command) {
      Collection list = command.getAffectedObjects();
      if (list.size() == 0)
         return false;
      for (Iterator i = list.iterator(); i.hasNext();) {
         EObject object = (EObject) i.next();
         if (object instanceof Container)
            continue;

         if (object instanceof ApplicationTreeImpl) {
            ApplicationTreeImpl tree = (ApplicationTreeImpl) object;
            if ("wps.portletentity".equals(tree.getUniqueName()))
               continue;
         }
         return false;
      }
      return true;
   }

   /**
    * Adding labels, pages or URLs and reverting always count. A move counts only while a
    * navigation element is selected, and a remove or cut only when the selected navigation element
    * has left the topology.
    */
   private boolean isNavStructureChangeCommand(Command command) {
      if (command instanceof AddLabelCommand) {
         return true;
      }

      if (command instanceof AddPageWithRowAndColumnCommand) {
         return true;
      }

      if (command instanceof AddURLCommand) {
         return true;
      }

      if (command instanceof MoveCommand) {
         Object currentSelection = this.selectionManager.getSelection();
         if (currentSelection instanceof NavigationElement) {
            return true;
         }
      }

      if ((command instanceof RemoveCommand)
            || (command instanceof CutToClipboardCommand)) {
         EObject currentSelection = this.selectionManager.getSelection();
         if (currentSelection instanceof NavigationElement
               && (TopologyModelUtil
                     .getIbmPortalTopology(currentSelection) == null)) {
            return true;
         }
      }

      if (command instanceof RevertCommand) {
         return true;
      }

      return false;
   }

   /**
    * Move-portlet and move-container commands keep the current selection when it can be mapped;
    * otherwise the first mappable affected object is returned, or null if none can be mapped.
    */
   private EObject findSelection(Command command) {

      EObject newSelection = null;

      if ((command instanceof MovePortletCommand)
            || (command instanceof MoveContainerCommand)) {
         EObject currentSelection = this.selectionManager.getSelection();
         if (TopologyNodeMapperUtil.isMappable(currentSelection)) {
            return currentSelection;
         }
      }

      for (Iterator i = command.getAffectedObjects().iterator(); i.hasNext();) {
         EObject object = (EObject) i.next();
         if (TopologyNodeMapperUtil.isMappable(object)) {
            newSelection = object;
            return newSelection;
         }
      }

      return newSelection;
   }

   /**
    * Title redraws are posted only while the design pane page is active.
    */
   protected void updateObjectTitle(Title title) {
      int pageIndex = getActivePage();
      if (designPaneIndex == pageIndex) {
         setDesignPaneUpdater(new DesignPaneUpdater(title));
      }
   }

   /**
    * Like the other update methods, this drops the update when another page is active. A null
    * selection creates an updater that redraws without changing the selection.
    */
   protected void updateDesignPane(boolean updateView, EObject selection) {
      int pageIndex = getActivePage();
      if (designPaneIndex == pageIndex) {
         if (selection != null)
            setDesignPaneUpdater(new DesignPaneUpdater(updateView,
                  selection));
         else
            setDesignPaneUpdater(new DesignPaneUpdater(updateView));
      }
   }

   /**
    * The flag tells the updater to force the selection again after navigation has changed.
    */
   protected void updateDesignPaneNavStructureChanged(EObject selection) {
      int pageIndex = getActivePage();
      if (designPaneIndex == pageIndex) {
         DesignPaneUpdater updater = new DesignPaneUpdater(selection);
         updater.setNavigationStructureChanged();
         setDesignPaneUpdater(updater);
      }
   }

   /**
    * The flag tells the updater to force the selection again after the screen layout has changed.
    */
   protected void updateDesignPaneScreenStructureChanged(EObject selection) {
      int pageIndex = getActivePage();
      if (designPaneIndex == pageIndex) {
         DesignPaneUpdater updater = new DesignPaneUpdater(selection);
         updater.setScreenStructureChanged();
         setDesignPaneUpdater(updater);
      }
   }

   /**
    * Only callers on a UI thread post updates; elsewhere Display.getCurrent is null and the update
    * is dropped. Example: posts at 0 ms and 100 ms cancel the first, merge it into the second, and
    * only the second runs, at about 400 ms.
    */
   protected synchronized void setDesignPaneUpdater(
         DesignPaneUpdater poster) {
      if (Display.getCurrent() != null) {
         poster.merge(this.designPaneUpdater);
         this.designPaneUpdater = poster;
         Display.getCurrent().timerExec(delayMSecs, this.designPaneUpdater);
      }
   }

   /**
    * Changes the target of the pending updater, which then selects this object instead of its own.
    * With nothing pending the call is ignored.
    */
   public synchronized void updateDesignPaneSelection(EObject selection) {
      if (designPaneUpdater != null && selection != null) {
         designPaneUpdater.updateSelection(selection);
      }
   }

   /**
    * Delayed update of the design pane; only the most recently posted
    * updater runs, earlier ones are merged into it and canceled.
    */
   class DesignPaneUpdater implements Runnable {

      /**
       * When set, run marks navigation as changed and forces the selection, even if it equals the
       * current one.
       */
      boolean navigationStructureChanged;

      /**
       * When set, run marks the screen structure as changed and forces the selection.
       */
      boolean screenStructureChanged;

      /**
       * Chooses between designPane.updateView and designPane.updateScreen when no selection change
       * is needed.
       */
      boolean updateView = false;

      /**
       * Selection given at creation. A null value also makes updateView redraw everything.
       */
      EObject eSelection;

      /**
       * Set through updateSelection; it takes precedence over eSelection.
       */
      EObject eUpdatedSelection;

      Title title;

      /**
       * Set when a newer updater merges this one; the timer callback then does nothing.
       */
      boolean canceled = false;

      DesignPaneUpdater(boolean updateView, EObject selection) {
         this.updateView = updateView;
         this.eSelection = selection;
         this.eUpdatedSelection = null;
      }

      DesignPaneUpdater(EObject selection) {
         this.eSelection = selection;
      }

      DesignPaneUpdater(boolean updateView) {
         this.updateView = updateView;
         this.eUpdatedSelection = null;
      }

      /**
       * A null title means a full view update, while a real title starts as a title-only redraw.
       */
      DesignPaneUpdater(Title title) {
         this.title = title;
         this.updateView = (title == null);
         this.eUpdatedSelection = null;
      }

      public void run() {
         // A timer callback for an updater that has since been replaced does nothing, so only the
         // newest posted updater acts.
         if (designPaneUpdater == this) {
            designPaneUpdater = null;
            if (!canceled) {
               EObject selection = (eUpdatedSelection != null) ? eUpdatedSelection
                     : eSelection;
               // Structure flags force the selection. A differing selection is set normally. Only
               // when no selection change is due does the updater redraw the title, the view or
               // the screen.
               if (navigationStructureChanged && selection != null) {
                  selectionManager.getSelection();
                  selectionManager.setNavigationStructureChanged();
                  selectionManager.setSelectionForce(selection, null);
               } else if (screenStructureChanged && selection != null) {
                  selectionManager.setScreenStructureChanged();
                  selectionManager.setSelectionForce(selection, null);
               } else if (selection != null
                     && !selection.equals(selectionManager.getSelection())) {
                  selectionManager.setSelection(selection, null);
               } else {
                  if (title != null) {
                     designPane.updateTitle(title);
                  } else {
                     if (updateView) {
                        // True when the updater was built without a selection, asking for a full
                        // view redraw.
                        designPane.updateView(this.eSelection == null);
                     } else {
                        designPane.updateScreen();
                     }
                  }
               }
            }
         }
      }

      public void updateSelection(EObject selection) {
         this.eUpdatedSelection = selection;
      }

      public void cancel() {
         this.canceled = true;
      }

      /**
       * Cancels the given pending updater and takes over its view update.
       */
      public void merge(DesignPaneUpdater other) {
         // The other updater is always canceled. A pending full view update is taken over and this
         // updater's title is dropped. A title-only updater merged with a pending update that has
         // no title also drops its title. Example: a title updater merged with a pending
         // updateView updater ends with title null and updateView true.
         if (other != null) {
            other.cancel();
            if (!updateView) {
               if (other.updateView) {
                  title = null;
                  updateView = true;
               } else {
                  if (title != null) {
                     if (other.title == null) {
                        title = null;
                        updateView = false;
                     }
                  }
               }
            }
         }
      }

      public void setNavigationStructureChanged() {
         this.navigationStructureChanged = true;
      }

      public void setScreenStructureChanged() {
         this.screenStructureChanged = true;
      }
   }

}
