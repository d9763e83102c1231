/*
 * A wizard page for choosing which parameters of a discovered SAP function become fields of the
 * generated mediator. The target function and the optional pre and post functions come from the
 * region data contribution of the current code-gen model, which every method reaches through
 * getRContrib. createMediatorMetaData opens a connection and builds metadata for the target. It
 * then attaches the pre and post functions and prunes the main function's import, export and table
 * parameters to the fields the user checked. checkExistingBusinessFields works the other way: it
 * re-checks tree items that match parameters in stored metadata, matching input items against
 * import parameters and output items against export and table parameters.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.etools.webtools.eis.sap.SAPUtil;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.ui.SearchExpressionDialog;
import com.ibm.etools.webtools.eis.wizard.EISBusinessObjectFieldSelectionPage;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class FieldSelectionPage extends EISBusinessObjectFieldSelectionPage {

  public FieldSelectionPage(String objectType) {
    super(objectType);
  }
  public FieldSelectionPage(String pageName, String title, ImageDescriptor titleImage) {
    super(pageName, title, titleImage);
  }
  
  /**
   * The cast assumes the contribution is an SAPRegionDataContrib; any other type throws
   * ClassCastException.
   */
  private SAPRegionDataContrib getRContrib() {
    return
      (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
  }
	/**
	 * The connection is held only for this call and is closed in finally whether or not building
	 * succeeds. ResourceException and CoreException are reported, not rethrown, and null is
	 * returned in that case.
	 */
	protected CommandMediatorMetaData createMediatorMetaData(String id)
		throws MediatorException {
		
		SAPMediatorMetaDataHelper helper =
			SAPMediatorMetaDataHelper.INSTANCE;
		SAPDiscoveryObject fieldObject =
			(SAPDiscoveryObject)getRContrib().getTargetBusinessObject();
		SAPConnection connection = (SAPConnection)getRContrib().getSelectedConnection();
		SAPConn conn = null;
		SAPMediatorMetaData mediatorMetaData = null;
			try {
				
				conn = SAPUtil.connectToSAP(connection);
				String targetNameSpace = getMetadataNamespace();
				// A null namespace from the page falls back to this fixed default.
				if(targetNameSpace==null)
					targetNameSpace = "com.ibm.etools.webtools.eis.sap";
				
				String type = fieldObject.getType();
				// A BAPI method needs its parent discovery node's business object as well as the
				// method itself, while an RFM function needs only its own function info; type
				// strings are compared exactly.
				if (type.equals("discovery.bapi.function")) {
					mediatorMetaData = helper.createSAPMediatorMetaData(conn, targetNameSpace,
						(SAPBusObjectInfo)((SAPDiscoveryObject)fieldObject.getParent()).getSAPObject(),
						(SAPBusObjectMethodInfo)fieldObject.getSAPObject());													
				}
				else if( type.equals("discovery.rfm.function")) {
					mediatorMetaData = helper.createSAPMediatorMetaData(conn, targetNameSpace,
						(SAPFunctionInfo)fieldObject.getSAPObject());
				}
				SAPCommandMetaData smmd = mediatorMetaData.getSAPCommandMetaData();	
				
				SAPDiscoveryObject preFunction = getRContrib().getPreFunction();
				SAPDiscoveryObject postFunction= getRContrib().getPostFunction();
					
				SAPCommandMetaDataHelper cmdhelper=SAPCommandMetaDataHelper.INSTANCE;

				// Pre and post functions are optional; each is attached to the same command
				// metadata, with the same BAPI/RFM dispatch as the main function.
				if(preFunction!=null) {
					type = preFunction.getType();					
					if( type.equals("discovery.bapi.function")) {
						cmdhelper.setPreFunction(conn,smmd,
								(SAPBusObjectInfo)((SAPDiscoveryObject)preFunction.getParent()).getSAPObject(),
								(SAPBusObjectMethodInfo)preFunction.getSAPObject());													
					}
					else if( type.equals("discovery.rfm.function")) {
						cmdhelper.setPreFunction(conn,smmd,
								(SAPFunctionInfo)preFunction.getSAPObject());
					}
				}
				
				if(postFunction!=null) {
					type = postFunction.getType();					
					if( type.equals("discovery.bapi.function")) {
						cmdhelper.setPostFunction(conn,smmd,
								(SAPBusObjectInfo)((SAPDiscoveryObject)postFunction.getParent()).getSAPObject(),
								(SAPBusObjectMethodInfo)postFunction.getSAPObject());													
					}
					else if( type.equals("discovery.rfm.function")) {
						cmdhelper.setPostFunction(conn,smmd,
							(SAPFunctionInfo)postFunction.getSAPObject());
					}
				}
				
				FunctionMetaData mainFunction = smmd.getMainFunctionMetaData();								
				EList all = mainFunction.getImportParams();			
								
				Iterator exportParams = mainFunction.getExportParams().iterator();
				Iterator tableParams = mainFunction.getTableParams().iterator();				
				
				// Each selected field must wrap a ParamMetaData, because filterParameterList casts
				// it to read the name.
				DiscoveryObject[] sParams = getRContrib().getSelectedBusinessObjectFields();
			
				// All three lists are pruned through their iterators' remove. Example: import
				// parameters A, B and C with fields B and X selected leave only B; an empty
				// selection removes every parameter.
				filterParameterList(all.iterator(), sParams);
				filterParameterList(exportParams, sParams);				
				filterParameterList(tableParams, sParams);								
											
			}
			
			catch (ResourceException e) {
				EISToolsPlugin.handleException(e);
				mediatorMetaData = null;
			}
			catch (CoreException e) {
				EISToolsPlugin.handleException(e);
				mediatorMetaData = null;
			}
			finally {
				// conn stays null if connectToSAP failed, so close is attempted only on an opened
				// connection; a close failure is only printed and leaves the result unchanged.
				if(conn!=null) {
					try {
						conn.close();
					} 
					catch (ResourceException e2) {
						e2.printStackTrace();
					}
				}
			}
	
		return mediatorMetaData;
	}
	
	/**
	 * Removes every parameter whose name is not among the selected fields.
	 */
	private void filterParameterList(
		Iterator params,
		DiscoveryObject[] sParams) {
		// Matching is by exact name, and every selected field is compared against each parameter,
		// so the cost grows with parameters times fields.
		while(params.hasNext()) {
			ParamMetaData param = (ParamMetaData)params.next();
			boolean bFound = false;
			for(int i=0;i<sParams.length;i++) {					
				String name = ((ParamMetaData)(((SAPDiscoveryObject)sParams[i]).getSAPObject())).getName();
				if (name.equals(param.getName()))
					bFound = true;
			}
			if (!bFound) {
				params.remove();
			}							
		}
	}

  protected ILabelProvider getTreeLabelProvider() {
    return new SAPTreeLabelProvider();
  }
  public void createControl(Composite parent) {
    super.createControl(parent);
    // Sets the page's context help id on the control that super.createControl creates, so it must
    // come after that call.
    WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.webtools.eis.sap.sapFieldSelect");
  }
  
  /**
   * Checks each tree item whose DiscoveryObject name equals the name of some parameter in params.
   * checkStateChanged is called with a synthetic checked event before the viewer's check is set,
   * so the page's own selection handling sees the item as checked; break stops at the first
   * matching parameter.
   */
  private void syncSelectionState(
    CheckboxTreeViewer viewer,
	TreeItem[] items,
	List params) {
	int sParamSize = params.size();
	for(int i=0;i<items.length;i++) {
	  DiscoveryObject sObj = (DiscoveryObject)items[i].getData();
		for(int j=0;j<sParamSize;j++) {
		  String name = ((ParamMetaData)params.get(j)).getName();
		  if (name.equals(sObj.getName())) {
		    checkStateChanged(new CheckStateChangedEvent(viewer, (Object)sObj, true));
		    viewer.setChecked(sObj, true);		    
		    break;
		  }
		}		
	}		
				
  }
  protected IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent() {
    return new SAPFunctionDiscoveryAgent();		
  }
  
  /**
   * Returns null, as do parseSearchExpression and createFilterConfigurationDialog below: this page
   * supplies no filter fields, search expression or filter dialog.
   */
  protected List getFilterFieldsForBusinessObject(DiscoveryObject object) throws MediatorException {
    return null;
  }
  
  /**
   * Restores check marks from metadata already stored in the contribution; it returns with nothing
   * checked when there is no mediator or command metadata yet.
   */
  protected void checkExistingBusinessFields(CheckboxTreeViewer viewer) {
    SAPMediatorMetaData mmd = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
    if (mmd == null)
      return;
    SAPCommandMetaData scommandmd = mmd.getSAPCommandMetaData();
    if (scommandmd == null)
      return;
    
    FunctionMetaData mainFunction = scommandmd.getMainFunctionMetaData();
    
    EList all = mainFunction.getImportParams();		
    // Export parameters are copied into a new list before table parameters are added, so addAll
    // does not touch the list returned by getExportParams; both kinds sit under the output root.
    List allTables = new ArrayList(mainFunction.getExportParams());
    allTables.addAll(mainFunction.getTableParams());

	// Batch mode brackets the synthetic check events, and page completeness is recomputed once
	// afterward from the resulting state.
	setInBatchMode(true);
    TreeItem[] roots = viewer.getTree().getItems();
	for(int i=0;i<roots.length;i++) {
	  DiscoveryObject rObj = (DiscoveryObject)roots[i].getData();			
	  TreeItem[] items = roots[i].getItems();
	  // Roots of any type other than discovery.input and discovery.output are left untouched.
	  if (rObj.getType().equals("discovery.input")) {
	    syncSelectionState(viewer,items,all);
	  }
	  else if (rObj.getType().equals("discovery.output")) {          
	 	syncSelectionState(viewer,items,allTables);				
	  }						
	}
	setInBatchMode(false);
    setPageComplete(validatePage());

	
  }
  protected SearchExpression parseSearchExpression() {
    return null;
  }
  protected SearchExpressionDialog createFilterConfigurationDialog(List selectedBusinessFieldsName, String businessObjectName) {
    return null;
  }
}
