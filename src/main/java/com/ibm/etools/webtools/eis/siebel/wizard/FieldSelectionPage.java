/*
 * Siebel field selection page that builds mediator metadata for the chosen business component and
 * adds a view mode choice. createMediatorMetaData reads the action, view mode, search expression,
 * sort spec and selected fields from the shared region data contributor, and turns them into
 * Siebel metadata with the chosen fields marked active. The view mode combo writes its choice back
 * into that contributor, and when existing data is first shown, setVisible copies the stored view
 * mode and sort spec back into the page. Before finishing, performPreFinish registers extra
 * metadata files for the pick lists of selected fields.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.etools.webtools.eis.siebel.ISiebelConstants;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.siebel.wizard.model.SiebelRegionDataContrib;
import com.ibm.etools.webtools.eis.ui.SearchExpressionDialog;
import com.ibm.etools.webtools.eis.wizard.EISBusinessObjectFieldSelectionPage;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.webtools.eis.wizard.model.AuxiliaryMediatorMetaDataInfo;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.siebel.SortSpec;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Field selection page that also lets the user choose the Siebel view mode.
 */
public class FieldSelectionPage extends EISBusinessObjectFieldSelectionPage
{
  // control values to show view modes
  private Combo viewmodeCombo;
  private String[] viewModeNames;
  private boolean synchronizedFromMetadata = false;

  public FieldSelectionPage(String pageName, String title, ImageDescriptor image)
  {
    super(pageName, title, image);
  }

  public FieldSelectionPage(String pageName)
  {
    super(pageName);
  }

  /**
   * The action comes from the translated action code, a missing view mode name falls back to the
   * all view mode, and a missing namespace falls back to the Siebel mediator package name. An
   * unknown action code is logged, but the build goes on.
   */
  protected CommandMediatorMetaData createMediatorMetaData(String connectionId) throws MediatorException
  {
    SiebelRegionDataContrib regionData = (SiebelRegionDataContrib) getRegionData().getCurrentCodeGenModel()
        .getRegion_data_contrib();
    Action action = Action.get(regionData.getTranslatedAction());
    if (action == null)
    {
      EISToolsPlugin.getDefault().getMsgLogger().write(
          UIResourceHandler.getString("FieldSelectionPage.UI_E_value",
              new String[] { Integer.toString(regionData.getTranslatedAction()) }));
    }
    String viewModeName = regionData.getViewMode();
    ViewMode viewMode = ViewMode.ALL_LITERAL;
    if (viewModeName != null)
      viewMode = ViewMode.get(viewModeName);
    // The target is the component node, and its parent supplies the business object name passed
    // below.
    BusCompDiscoveryAgent bcAgent = getBusCompDiscoveryAgent(getRContrib().getTargetBusinessObject());
    String metadataNamespace = getMetadataNamespace();
    SiebelMediatorMetaData mmd = SiebelMediatorMetaDataHelper.INSTANCE.createSiebelMediatorMetaData(connectionId,
        metadataNamespace == null ? "com.ibm.wps.wpai.mediator.siebel" : metadataNamespace, action,
        regionData.getTargetBusinessObject().getParent().getName(), viewMode, bcAgent, false);
    BusinessComponentMetaData bcMetaData = mmd.getBusinessComponentMetaData();

    // The search expression and the default sort spec are copied only when each is set and the
    // action code is not 1, while the view mode is applied in every case.
    if (regionData.getSearchExpression() != null && regionData.getAction() != 1)
    {
      bcMetaData.setSearchExpression(regionData.getSearchExpression().getSearchExpressionInSQL());
    }
    if (regionData.getSortSpec() != null && regionData.getAction() != 1)
    {
      bcMetaData.setDefaultSortSpec(SortSpec.parse(regionData.getSortSpec().getAsString()));
    }
    bcMetaData.setViewMode(viewMode);
    // Marks active each returned field whose name equals any previously selected field; the other
    // fields keep their default flag, and duplicate selections just set the flag again. For
    // example, with returned fields Name, Phone and Email and selections Name and Email, only Name
    // and Email become active.
    List returnedFields = bcMetaData.getFieldMetaData();
    // now mark the fields active for every node which
    // was previously checked.
    DiscoveryObject[] selFields = regionData.getSelectedBusinessObjectFields();
    for (int i = 0; i < returnedFields.size(); i++)
    {
      FieldMetaData fmd = (FieldMetaData) returnedFields.get(i);
      String newName = fmd.getFieldName();
      for (int j = 0; j < selFields.length; j++)
      {
        if (selFields[j].getName().equals(newName))
        {
          fmd.setActive(true);
        }
      }
    }
    return mmd;
  }

  /**
   * Walks three levels of discovery agents: the agent registered under the selected connection's
   * name, then the business object agent named by the node's parent, then the component agent
   * named by the node itself. The cast assumes the connection's agent is a Siebel discovery agent.
   */
  private BusCompDiscoveryAgent getBusCompDiscoveryAgent(DiscoveryObject businessObject) throws MediatorException
  {
    String bizObjName = businessObject.getParent().getName();
    SiebelDiscoveryAgent agent = (SiebelDiscoveryAgent) DiscoveryAgentsManager.getInstance().getAgentForConnection(
        getRContrib().getSelectedConnection().getName());
    return agent.getBusObjDiscoveryAgent(bizObjName).getBusCompDiscoveryAgent(businessObject.getName());
  }

  protected List getFilterFieldsForBusinessObject(DiscoveryObject businessObject) throws MediatorException
  {
    return getBusCompDiscoveryAgent(businessObject).getFields();
  }

  /**
   * @see EISBusinessObjectFieldSelectionPage#getBusinessObjectDiscoveryAgent()
   */
  protected IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent()
  {
    return new SiebelBusinessObjectDiscoveryAgent();
  }

  /**
   * @see EISBusinessObjectFieldSelectionPage#getTreeLabelProvider()
   */
  protected ILabelProvider getTreeLabelProvider()
  {
    return new SiebelTreeLabelProvider();
  }

  public void createControl(Composite parent)
  {
    super.createControl(parent);
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.webtools.eis.siebel.siebelFieldSelect");
  }

  protected void createPageControl(Composite parent)
  {
    super.createPageControl(parent);

    // Adds a row below the base controls with a label and a combo listing every view mode name,
    // filling horizontally across three columns.
    Composite panel = new Composite(parent, SWT.NULL);
    GridLayout panelLayout = new GridLayout(2, false);
    panel.setLayout(panelLayout);
    GridData gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    gd.grabExcessHorizontalSpace = true;
    gd.horizontalSpan = 3;
    panel.setLayoutData(gd);

    Label viewmodeLabel = new Label(panel, SWT.NULL);
    viewmodeLabel.setText(UIResourceHandler.getString("FieldSelectionPage.viewmode"));
    viewmodeCombo = new Combo(panel, SWT.BORDER);
    String removedItems[] = getViewModeNames();
    viewmodeCombo.setItems(removedItems);
    // Starts on the all view mode, which matches the default used when the contributor holds no
    // view mode name; index 3 is used only if that name is not in the list.
    int defaultIndex = java.util.Arrays.asList(removedItems).indexOf(ViewMode.ALL_LITERAL.getName());
    viewmodeCombo.select(defaultIndex >= 0 ? defaultIndex : 3);
    viewmodeCombo.addListener(SWT.Selection, this);
  }

  public String[] getViewModeNames()
  {
    // Names are built once and cached in ViewMode.VALUES order, so a combo index maps directly to
    // the same position in this array.
    if (viewModeNames == null)
    {
      List viewModes = ViewMode.VALUES;
      viewModeNames = new String[viewModes.size()];
      for (int i = 0; i < viewModes.size(); i++)
      {
        viewModeNames[i] = ((ViewMode) viewModes.get(i)).getName();
      }
    }
    return viewModeNames;
  }

  public void handleEvent(Event event)
  {
    // The combo is handled first, then every event, combo events included, goes on to the base
    // handler.
    if (event.widget == viewmodeCombo)
      handleViewModeSelected();
    super.handleEvent(event);
  }

  protected void handleViewModeSelected()
  {
    // A negative index means nothing is selected, and the contributor is then left unchanged.
    int selIndex = viewmodeCombo.getSelectionIndex();
    if (selIndex >= 0)
    {
      String viewModeName = getViewModeNames()[selIndex];
      ((SiebelRegionDataContrib) getRContrib()).setViewMode(viewModeName);
    }
  }

  public void performPreFinish(IProgressMonitor monitor) throws InterruptedException
  {
    super.performPreFinish(monitor);

    // No pick list metadata is added when an existing SDO from scope is reused, or when the action
    // code is 2 or 4.
    if (((ISDOData) getRegionData()).isUseExistingSDOFromScope())
      return;

    RegionDataContrib contrib = getRContrib();
    if (contrib.getAction() == 2
        || contrib.getAction() == 4)
      return;

    DiscoveryObject[] selFields = contrib.getSelectedBusinessObjectFields();

    // create mmds for picklists
    List allPickMMds = SiebelMediatorMetaDataHelper.INSTANCE.createAllPickListMediatorMetaData((SiebelMediatorMetaData) contrib
        .getMediatorMetaData());
    EISSDOToolsFactory sdoFactory = contrib.getMainSDOToolsFactory();
    String sdoFileName = sdoFactory.getMetadataFileName();
    // Strips the extension, so Accounts.xml becomes Accounts; a name with no dot, or whose last
    // dot is its first character, ends the method with nothing added.
    int index = sdoFileName.lastIndexOf(".");
    if (index <= 0)
      return;
    sdoFileName = sdoFileName.substring(0, index);

    if (allPickMMds == null || allPickMMds.size() <= 0)
      return;

    // now build name list of selected business object fields
    List siebBzFieldNames = new ArrayList(selFields.length);
    for (int i = 0; i < selFields.length; i++)
    {
      siebBzFieldNames.add(selFields[i].getName());
    }
    // Only pick lists whose first field is one of the selected fields are kept, and each becomes
    // auxiliary metadata that shares the main SDO factory and is saved beside the main file. For
    // example, base name Accounts and a pick list on field Status give Accounts_PL_, then the name
    // returned by fixupFieldName for Status, then .xml.
    for (int i = 0; i < allPickMMds.size(); i++)
    {
      // save each as a separate mmd and sdo
      SiebelMediatorMetaData cmmd = (SiebelMediatorMetaData) allPickMMds.get(i);
      FieldMetaData fmd = (FieldMetaData) cmmd.getBusinessComponentMetaData().getFieldMetaData().get(0);
      if (siebBzFieldNames.contains(fmd.getFieldName()))
      {
        AuxiliaryMediatorMetaDataInfo info = new AuxiliaryMediatorMetaDataInfo();
        info.metadata = cmmd;
        info.sdoToolsFactory = sdoFactory;
        StringBuffer newDataFileName = new StringBuffer(sdoFileName);
        newDataFileName.append("_PL_");
        newDataFileName.append(CBModelUtil.fixupFieldName(fmd.getFieldName()));
        newDataFileName.append(".xml");
        info.metaDataFilePath = newDataFileName.toString();
        contrib.addAuxiliaryMediatorMetaDataInfo(info);
      }
    }
  }

  /**
   * @see EISBusinessObjectFieldSelectionPage#checkExistingBusinessFields(CheckboxTreeViewer)
   */
  protected void checkExistingBusinessFields(CheckboxTreeViewer treeViewer)
  {
    // Re-checks the fields that are active in the stored metadata, and returns early when there is
    // no metadata or no component metadata.
    Object rdc = getRContrib();
    SiebelMediatorMetaData mmd = (SiebelMediatorMetaData) ((RegionDataContrib) rdc).getMediatorMetaData();
    if (mmd == null)
      return;
    BusinessComponentMetaData thisEf = mmd.getBusinessComponentMetaData();
    if (thisEf == null)
      return;
    EList eFields = thisEf.getFieldMetaData();
    Object el = null;
    // Batch mode stays on while checks are replayed, and page completion is validated once at the
    // end. Only top-level tree items are compared, and each item stops at its first matching
    // active field.
    setInBatchMode(true);
    List activeFields = getActiveFields(eFields);
    int numActive = activeFields.size();
    TreeItem[] dos = treeViewer.getTree().getItems();
    for (int i = 0; i < dos.length; i++)
    {
      DiscoveryObject discObj = (DiscoveryObject) dos[i].getData();
      for (int j = 0; j < numActive; j++)
      {
        FieldMetaData fmd = (FieldMetaData) activeFields.get(j);
        if (fmd.getFieldName().equals(discObj.getName()))
        {
          // Firing the check event routes the item through the base page's checkStateChanged
          // handling, and setChecked then updates the visible checkbox.
          this.checkStateChanged(new CheckStateChangedEvent(treeViewer, discObj, true));
          treeViewer.setChecked(discObj, true);
          break;
        }
      }
    }
    setInBatchMode(false);
    setPageComplete(validatePage());
  }

  /**
   * Method getRContrib.
   * 
   * @return RegionDataContrib
   */
  private RegionDataContrib getRContrib()
  {
    // Looks up the contributor from the current code generation model on each call instead of
    // caching it.
    return (RegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
  }

  private List getActiveFields(List fmds)
  {
    // Keeps the input order, and an empty input returns an empty list.
    List activeFields = new ArrayList(0);
    int numFields = fmds.size();
    for (int i = 0; i < numFields; i++)
    {
      FieldMetaData fmd = (FieldMetaData) fmds.get(i);
      if (fmd.isActive())
      {
        activeFields.add(fmd);
      }
    }
    return activeFields;
  }

  protected SearchExpression parseSearchExpression()
  {
    SiebelMediatorMetaData mdo = (SiebelMediatorMetaData) getRContrib().getMediatorMetaData();
    if (mdo.getBusinessComponentMetaData().getSearchExpression() != null)
    {
    }
    return null;
  }

  public void setVisible(boolean flag)
  {
    super.setVisible(flag);
    // Runs on a showing where existing data or an existing file is being configured: the combo is
    // set to the stored view mode, and the stored sort spec is copied into the contributor as
    // text. The flag is set only in that case, so for new data the check repeats on each showing.
    if (flag && !synchronizedFromMetadata)
    {
      // initialize the page from the existing metadata the first time it is shown
      EISRegionData data = getRegionData();
      if (data.isConfigureExistingData() || data.isUseExistingFile())
      {
        SiebelMediatorMetaData mdo = (SiebelMediatorMetaData) getRContrib().getMediatorMetaData();
        String viewModeName = mdo.getBusinessComponentMetaData().getViewMode().getName();
        List viewModeNames = java.util.Arrays.asList(getViewModeNames());
        this.viewmodeCombo.select(viewModeNames.indexOf(viewModeName));
        SortSpec sortSpec = mdo.getBusinessComponentMetaData().getDefaultSortSpec();
        if(sortSpec != null)
          getRContrib().setSortSpec(new com.ibm.etools.webtools.eis.metadata.SortSpec(sortSpec.toString()));
        synchronizedFromMetadata = true;
      }
    }
  }

  protected SearchExpressionDialog createFilterConfigurationDialog(List fields, String connectionId)
  {
    // The filter dialog offers only the Siebel comparison operators.
    return new SearchExpressionDialog(getShell(), connectionId, fields, true,
        ISiebelConstants.SEARCH__COMPARISON_OPERATORS);
  }
}
