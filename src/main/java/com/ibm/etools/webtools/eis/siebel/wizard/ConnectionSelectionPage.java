/*
 * Specializes the generic connection selection page for Siebel by supplying its tree label
 * provider, discovery agent, dialog settings, a fixed page size and an icon legend under the tree.
 * When existing data is being edited, selectExistingTargetObject finds the business object and
 * business component named in the current mediator metadata, selects that component and records it
 * in existingTargetComponent. isExistingTargetObject then compares the user's later choice against
 * that recorded component, so it relies on the selection step having run and succeeded first.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

import com.ibm.etools.webtools.eis.codebehind.model.NamingConventionForEntities;
import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.pagedataview.ui.internal.SingleObjectStructuredSelection;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConnectionSelectionPage extends EISConnectionSelectionPage
{

  public ConnectionSelectionPage(String pageName, String title, ImageDescriptor image)
  {
    super(pageName, title, image);
  }

  public ConnectionSelectionPage(String pageName)
  {
    super(pageName);
  }

  /**
   * The page always asks for 500 by 500, whatever its content.
   */
  protected Point getPageDimension()
  {
    return new Point(500, 500);
  }

  protected void createAreaBelowTree(Composite parent)
  {
    // Five columns hold the legend caption followed by two image and text pairs, one for business
    // objects and one for business components; the panel spans three columns of the parent's
    // layout.
    Composite panel = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.numColumns = 5;
    panel.setLayout(layout);
    GridData gd = new GridData();
    gd.horizontalSpan = 3;
    panel.setLayoutData(gd);

    Label legendLabel = new Label(panel, SWT.NULL);
    legendLabel.setText(UIResourceHandler.getString("ConnectionSelectionPage.UI_legend"));

    Label bizObjLabel = new Label(panel, SWT.NULL);
    bizObjLabel.setImage(SiebelPlugin.getDefault().getImage("obj16/sblbizobj_obj"));

    Label bizObjDescLabel = new Label(panel, SWT.NULL);
    bizObjDescLabel.setText(UIResourceHandler.getString("ConnectionSelectionPage.UI_object"));

    Label bcLabel = new Label(panel, SWT.NULL);
    bcLabel.setImage(SiebelPlugin.getDefault().getImage("obj16/sblbizcomp_obj"));

    Label bcDescLabel = new Label(panel, SWT.NULL);
    bcDescLabel.setText(UIResourceHandler.getString("ConnectionSelectionPage.UI_component"));
  }

  /**
   * Method getTreeLabelProvider.
   * 
   * @return ILabelProvider
   */
  protected ILabelProvider getTreeLabelProvider()
  {
    return new SiebelTreeLabelProvider();
  }

  /**
   * @see EISConnectionSelectionPage#getPluginSpecificDialogSettings()
   */
  protected IDialogSettings getPluginSpecificDialogSettings()
  {
    return SiebelPlugin.getDefault().getDialogSettings();
  }

  /**
   * Method getEISDiscoveryAgent.
   * 
   * @return IEISDiscoveryAgent
   */
  protected IEISDiscoveryAgent getEISDiscoveryAgent()
  {
    return new SiebelEISDiscoveryAgent();
  }

  /**
   * Set only when selectExistingTargetObject succeeds; it holds the same DiscoveryObject instance
   * the tree uses, which isExistingTargetObject compares by identity.
   */
  private DiscoveryObject existingTargetComponent = null;

  /**
   * Returns true only when both names from the mediator metadata are found: the business object
   * among the top-level items, then the component among that item's children. The first item whose
   * name matches wins, and any miss returns false without changing the selection.
   */
  protected boolean selectExistingTargetObject(TreeViewer treeViewer)
  {
    TreeItem[] rns = treeViewer.getTree().getItems();
    TreeItem busObjItem = null;
    TreeItem compItem = null;
    RegionDataContrib rdc = (RegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
    SiebelMediatorMetaData mmd = (SiebelMediatorMetaData) rdc.getMediatorMetaData();

    if (rns != null && rns.length > 0)
    {
      for (int i = 0; i < rns.length; i++)
      {
        if (((DiscoveryObject) rns[i].getData()).getName().equals(mmd.getBusinessObjectName()))
        {
          busObjItem = rns[i];
          break;
        }
      }
      if (busObjItem == null)
        return false;
      // Expanding one level makes the viewer create the child TreeItems, which getItems reads
      // next.
      treeViewer.expandToLevel(busObjItem.getData(), 1);

      TreeItem[] componentItems = busObjItem.getItems();
      if (componentItems != null && componentItems.length > 0)
      {
        for (int i = 0; i < componentItems.length; i++)
        {
          if (((DiscoveryObject) componentItems[i].getData()).getName().equals(
              mmd.getBusinessComponentMetaData().getName()))
          {
            compItem = componentItems[i];
            break;
          }
        }
        if (compItem == null)
          return false;
        treeViewer.setSelection(new SingleObjectStructuredSelection(compItem.getData()));
        existingTargetComponent = (DiscoveryObject) compItem.getData();
        return true;
      }
      else
        return false;
    }
    else
      return false;
  }

  /**
   * @see EISConnectionSelectionPage#isExistingTargetObject(DiscoveryObject)
   */
  protected boolean isExistingTargetObject(DiscoveryObject selected)
  {
    // A business object passes only if its name matches the parent of the remembered component,
    // and a component passes only if it is that very instance. Each branch sets or clears the page
    // error message, while items of any other type pass without touching it.
    if (selected.getType().equals("busObj"))
    {
      if (!existingTargetComponent.getParent().getName().equals(selected.getName()))
      {
        setErrorMessage(UIResourceHandler.getString("ConnectionSelectionPage.UI_E_wrongBusinessObject"));
        return false;
      }
      else
      {
        setErrorMessage(null);
      }
    }
    else if (selected.getType().equals("discovery.object"))
    {
      if (existingTargetComponent != selected)
      {
        setErrorMessage(UIResourceHandler.getString("ConnectionSelectionPage.UI_E_wrongBusinessComponent"));
        return false;
      }
      else
      {
        setErrorMessage(null);
      }
    }
    return true;
  }

  public void createControl(Composite parent)
  {
    super.createControl(parent);

    // The help id is attached after the base class builds the control, because getControl has
    // nothing to return before that.
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.webtools.eis.siebel.siebelConnectSelect");
  }

  protected String getMediatorGetterName(String objectName)
  {
    // The getter name comes entirely from the entity naming convention built from the object name.
    NamingConventionForEntities conv = new NamingConventionForEntities(objectName);
    return conv.mediatorGetterName();
  }
}
