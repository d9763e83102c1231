/*
 * Lets the user pick an optional pre-function and post-function (a BAPI method or an RFM) from a
 * tree of SAP discovery objects. Each pick is stored in the shared SAP region data contribution
 * and its name is shown in a read-only text field. The toolbar buttons and the tree's context menu
 * both lead to the same internalSetPreFunction and internalSetPostFunction methods. The first time
 * the page is shown, it can prefill both slots from existing mediator metadata, and a change of
 * the "eis.connection" property clears both slots and the tree. At finish, the page opens one SAP
 * connection, writes the chosen functions into the command metadata, and closes the connection
 * again.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.SAPUtil;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.EISContentProvider;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Abstract because subclasses must supply createPrePostSearchArea. The page is its own SWT
 * listener for widget events, a property listener on the region contribution, and a wizard finish
 * listener.
 */
public abstract class PrePostFunctionSelectionPage extends
		AbstractWizardPage implements PropertyChangeListener,
		IWizardFinishListener {

	public static final String PREPOSTBUSINESSOBJECTTYPE = "prePostBOType";

	private Button preAddButton;
	private Button preClearButton;
	private Button postAddButton;
	private Button postClearButton;

	private Label preLabel;
	private Label postLabel;

	private Text preFunction;
	private Text postFunction;
	
	/**
	 * Filled lazily by an EISContentProvider backed by the contribution's discovery agent. Each
	 * element is cast to SAPDiscoveryObject when it is picked.
	 */
	protected TreeViewer tree;
	
	/**
	 * Both actions are built on first use by the getters below and then reused for every context
	 * menu.
	 */
	private SelectionListenerAction setPreFunction;
	private SelectionListenerAction setPostFunction;
	
	/**
	 * Cleared on the first visible call of setVisible, so the prefill from metadata runs at most
	 * once per page instance.
	 */
	private boolean firstTimeVisible = true;
	
	public PrePostFunctionSelectionPage(String id) {
		super(id);
	}

	
	public PrePostFunctionSelectionPage(final String id, String title, ImageDescriptor titleImage) {
		super(id, title, titleImage);
	}


	/**
	 * Creates the user interface of the page.
	 */
	protected void createPageControl(Composite parent) {
		// Create a composite to host the UI
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns. The search area, left side and right side each span both columns, so they
		// stack vertically.
		GridLayout gl = new GridLayout(2, false);
		gl.marginWidth = 10;
		composite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessVerticalSpace = true;
		composite.setLayoutData(gd);
		
		// create the search area
		createPrePostSearchArea(composite);
		// Create a composite for the leftside
		Composite leftSide = new Composite(composite, SWT.NONE);
		gl = new GridLayout(2, false);
		gl.marginWidth = 0;
		leftSide.setLayout(gl);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.grabExcessVerticalSpace = true;
		leftSide.setLayoutData(gd);
		// create a Label for the Functions-Tree
		Label functionsTreeLabel = new Label(leftSide, SWT.NONE);
		functionsTreeLabel.setText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_functions"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		functionsTreeLabel.setLayoutData(gd);

		// create a Viewer for the BAPI Functions
		tree = new TreeViewer(leftSide, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_BOTH);
		tree.getTree().setLayoutData(gd);
		EISContentProvider provider = new EISContentProvider();
		// The content provider asks the contribution's discovery agent for tree children, so that
		// agent must be set before this page control is built.
		provider.setEISDiscoveryAgent(getRContrib().getEISDiscoveryAgent());
		tree.setContentProvider(provider);
		tree.setLabelProvider(new SAPTreeLabelProvider());
		// Tree selection events reach handleEvent, which matches only the four buttons, so a tree
		// selection alone changes nothing.
		tree.getTree().addListener(SWT.Selection, this);
		// create context menu
		MenuManager mgr = new MenuManager("#PopupMenu");
		// The menu is emptied before each show and refilled by fillContextMenuForPrePostTree, so
		// the actions always see the current tree selection.
		mgr.setRemoveAllWhenShown(true);
		mgr.addMenuListener(new IMenuListener()
		                 		{
		                     		public void menuAboutToShow(IMenuManager mgr) {
		                        		fillContextMenuForPrePostTree(mgr);
		                     		}
		                 		});

		Menu menu = mgr.createContextMenu(tree.getTree());
		tree.getTree().setMenu(menu);

		Composite fnAddRemoveComposite = new Composite(leftSide, SWT.NONE);
		gl = new GridLayout(1, false);
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		fnAddRemoveComposite.setLayout(gl);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		fnAddRemoveComposite.setLayoutData(gd);

		preAddButton = new Button(fnAddRemoveComposite, SWT.PUSH);
		preAddButton.setImage(SAPPlugin.getDefault().getImage(
			"wizban/prefc_wiz"));
		preAddButton.setToolTipText(UIResourceHandler.getString("BAPIConnectionSelectionPage.Set_Pre"));
		preAddButton.addListener(SWT.Selection, this);
		postAddButton = new Button(fnAddRemoveComposite, SWT.PUSH);
		postAddButton.setImage(SAPPlugin.getDefault().getImage(
			"wizban/postfc_wiz"));
		postAddButton.setToolTipText(UIResourceHandler.getString("BAPIConnectionSelectionPage.Set_Post"));
		postAddButton.addListener(SWT.Selection, this);
		// create the RightSide
		Composite rightSide = new Composite(composite, SWT.NONE);
		gl = new GridLayout(3, false);
		gl.marginWidth = 0;
		rightSide.setLayout(gl);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		rightSide.setLayoutData(gd);

		// create the preFunction entries
		preLabel = new Label(rightSide, SWT.NONE);
		preLabel.setText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_pre_func"));
		preFunction = new Text(rightSide, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		preFunction.setLayoutData(gd);
		// Read-only. Only internalSetPreFunction changes this text, so it always mirrors the
		// contribution's pre-function.
		preFunction.setEditable(false);
		preClearButton = new Button(rightSide, SWT.PUSH);
		preClearButton.setImage(SAPPlugin.getDefault().getImage(
			"wizban/clearfc_wiz"));
		preClearButton.setToolTipText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_clear_pre_func"));
		preClearButton.addListener(SWT.Selection, this);
		// create the postFunction entries
		postLabel = new Label(rightSide, SWT.NONE);
		postLabel.setText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_post_func"));
		postFunction = new Text(rightSide, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		postFunction.setLayoutData(gd);
		postFunction.setEditable(false);
		postClearButton = new Button(rightSide, SWT.PUSH);
		postClearButton.setImage(SAPPlugin.getDefault().getImage(
			"wizban/clearfc_wiz"));
		postClearButton.setToolTipText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_clear_post_func"));
		postClearButton.addListener(SWT.Selection, this);

		// On a connection change, propertyChange empties the tree and clears both slots, so
		// functions from another system never stay selected.
		getRContrib().addPropertyChangeListener("eis.connection", this);
			
	}

	protected IDialogSettings getPluginSpecificDialogSettings() {
		return SAPPlugin.getDefault().getDialogSettings();
	}

	/**
	 * Creates the search area.
	 * 
	 * @param searchComposite
	 *            the <code>Composite</code> to use
	 */
	protected abstract void createPrePostSearchArea(Composite searchComposite);
	
	protected void fillContextMenuForPrePostTree(IMenuManager mgr) {
		// The actions are not registered as tree selection listeners, so each one is fed the
		// current selection right before it is added.
		IStructuredSelection selection =(IStructuredSelection) tree.getSelection();
		getSetPreFunctionAction().selectionChanged(selection);
		mgr.add(getSetPreFunctionAction());
        getSetPostFunctionAction().selectionChanged(selection);
		mgr.add(getSetPostFunctionAction());
	}

	private SelectionListenerAction getSetPreFunctionAction() {
		if (setPreFunction == null) {
			// run takes the first selected element as a SAPDiscoveryObject and hands it to the
			// same setter that the add button uses.
			setPreFunction = new SelectionListenerAction(
				UIResourceHandler
						.getString("BAPIConnectionSelectionPage.Set_Pre")) {
						public void run() {
							SAPDiscoveryObject sapDiscoveryObject = (SAPDiscoveryObject) getStructuredSelection()
									.getFirstElement();
							internalSetPreFunction(sapDiscoveryObject);
						}
			};
		}
		return setPreFunction;
	}
	
	private SelectionListenerAction getSetPostFunctionAction() {
		if (setPostFunction == null) {
			setPostFunction = new SelectionListenerAction(
				UIResourceHandler
						.getString("BAPIConnectionSelectionPage.Set_Post")) {
						public void run() {
							SAPDiscoveryObject sapDiscoveryObject = (SAPDiscoveryObject) getStructuredSelection()
									.getFirstElement();
							internalSetPostFunction(sapDiscoveryObject);
						}
			};
		}
		return setPostFunction;
	}
	
	
	/**
	 * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#initContent()
	 */
	protected void initContent() {
			
	}

	/**
	 * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#restoreWidgetValues()
	 */
	public void restoreWidgetValues() {

	}
	
	/**
	 * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#getWizardPageID()
	 */
	protected String getWizardPageID() {
		// Fixed ID for this page, the same for every subclass.
		return "com.ibm.etools.webtools.eis.sap.bapi.prepost";
	}

	/**
	 * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#validatePage()
	 */
	protected boolean validatePage() {
		// Always true, so every setPageComplete call on this page marks it complete.
		return true;
	}

	/**
	 * @see com.ibm.etools.webtools.wizards.AbstractWizardPage#saveWidgetValues()
	 */
	public void saveWidgetValues() {

	}
	
	public void handleEvent(Event event) {
		// Dispatch is by widget identity; any other source, such as the tree, falls through with
		// no effect.
		if (event.widget == preAddButton){
//			Add function to your Text-Field
			handlePreAddButton();
		} else if (event.widget == preClearButton) {
//			Remove function from your TextField
			handlePreClearButton();
		} else if (event.widget == postAddButton) {
//			Add Function to your Text Field
			handlePostAddButton();
		} else if (event.widget == postClearButton){
//			Remove Function from your TextField
			handlePostClearButton();
		}

	}
	
	private SAPRegionDataContrib getRContrib() {
		// Looked up again on every call from the current code generation model, rather than
		// cached, so it always reflects the model the region data currently holds.
		return (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
	}
	
	protected void handlePreAddButton() {
		IStructuredSelection selection = (IStructuredSelection) tree.getSelection();
		// An add with nothing selected is ignored, and the current pre-function stays.
		if (selection != null && !selection.isEmpty()){
			internalSetPreFunction((SAPDiscoveryObject)selection.getFirstElement());
		}
	}
	
	protected void handlePreClearButton() {
		// clear the pre Function entries
		internalSetPreFunction(null);
	}
	
	protected void handlePostAddButton() {
		IStructuredSelection selection = (IStructuredSelection) tree.getSelection();
		if (selection != null && ! selection.isEmpty()){
			internalSetPostFunction((SAPDiscoveryObject)selection.getFirstElement());
		}
	}
	
	protected void handlePostClearButton() {
		// clear the post function entries
		internalSetPostFunction(null);
	}
	
	
	final void internalSetPreFunction(SAPDiscoveryObject obj){
		// The contribution is updated before the type check, so any passed object, even a
		// non-function node, becomes the stored pre-function that performPreFinish later reads.
		// Null clears it.
		getRContrib().setPreFunction(obj);
		if (obj!= null){
			// Only BAPI method and RFM nodes update the text field and run discovery. For other
			// node types, the text and page state stay as they were.
			if (obj.getType().equals("discovery.bapi.function") || obj.getType().equals("discovery.rfm.function")){
				preFunction.setText(obj.getName());				
				// Points the shared business object discovery agent at the current connection and
				// this function, then runs it. The returned elements are not used here.
				IBusinessObjectDiscoveryAgent bde = getRContrib().getBusinessObjectDiscoveryAgent();
				bde.setBusinessObjectDiscoveryInput(new BusinessObjectDiscoveryInput(getRContrib()
						.getSelectedConnection(), obj));
				try {
					bde.getElements();
				} catch (MediatorException ex) {
					// A discovery failure is only printed, so the selection still stands and the
					// page is still marked complete.
					ex.printStackTrace();
				}
				setPageComplete(validatePage());
			}
		} else {
			// Clearing empties the field. The contribution was already set to null above.
			preFunction.setText(""); //$NON-NLS-1$
			setPageComplete(validatePage());
		}
	}
	
	final void internalSetPostFunction(SAPDiscoveryObject obj){
		// Same flow as internalSetPreFunction, applied to the post-function slot and its text
		// field.
		getRContrib().setPostFunction(obj);
		if (obj!= null){
			if (obj.getType().equals("discovery.bapi.function") || obj.getType().equals("discovery.rfm.function")){
				postFunction.setText(obj.getName());				
				IBusinessObjectDiscoveryAgent bde = getRContrib().getBusinessObjectDiscoveryAgent();
				bde.setBusinessObjectDiscoveryInput(new BusinessObjectDiscoveryInput(getRContrib()
						.getSelectedConnection(), obj));
				try {
					bde.getElements();
				} catch (MediatorException ex) {
					ex.printStackTrace();
				}
				setPageComplete(validatePage());	
			}
		} else {
			postFunction.setText(""); //$NON-NLS-1$
			setPageComplete(validatePage());
		}
	}
	
	public void setVisible(boolean visible) {
		// Prefill happens only on the first time the page is shown. Later shows just pass through
		// to super.setVisible.
		if (visible && firstTimeVisible){
			//this is the one time we try to pre-populate the pre and post
			//functions on this page from existing mediator metadata.
			
			firstTimeVisible = false;
			
			EISRegionData rData = (EISRegionData)getRegionData();
			// Only when reusing an existing file or reconfiguring existing data is there mediator
			// metadata worth reading; otherwise both slots stay as they are.
			if (rData.isUseExistingFile() || rData.isConfigureExistingData()){
				SAPRegionDataContrib regionDataContrib = (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
				SAPMediatorMetaData smmd = (SAPMediatorMetaData) regionDataContrib.getMediatorMetaData();
				
				if (smmd != null){	
					SAPCommandMetaData scmd = smmd.getSAPCommandMetaData();
					
					// Either or both of these may be null when the existing command has no pre- or
					// post-function.
					FunctionMetaData fmdPre = scmd.getPreFunctionMetaData();
					FunctionMetaData fmdPost = scmd.getPostFunctionMetaData();
					
					if (fmdPre != null){
						// A BAPI is found by object name plus method name, and an RFM by null plus
						// function name. For example, an RFM entry called F looks up (null, F).
						// Whatever node the lookup returns is stored through the normal setter.
						SAPDiscoveryObject prefunction = SAPUtil.selectFunctionInTree(tree, fmdPre.isBapi() ? fmdPre.getObjectName() : null, fmdPre.isBapi() ? fmdPre.getMethodName() : fmdPre.getFunctionName());
						internalSetPreFunction(prefunction);
					} else {
						// With no pre-function in the metadata, the slot is cleared explicitly.
						internalSetPreFunction(null);
					}
				
					if (fmdPost != null){
						SAPDiscoveryObject postfunction = SAPUtil.selectFunctionInTree(tree, fmdPost.isBapi() ? fmdPost.getObjectName() : null, fmdPost.isBapi() ? fmdPost.getMethodName() : fmdPost.getFunctionName());
						internalSetPostFunction(postfunction);
					} else {
						internalSetPostFunction(null);
					}
				}
				
			}
		}
		super.setVisible(visible);
	}

	public void propertyChange(PropertyChangeEvent event) {

		if (event.getPropertyName().equals("eis.connection")){
			// Drops all tree items so the provider's content from the old connection is no longer
			// shown.
			tree.getTree().removeAll();
			
			//clear out current selections as well
			internalSetPreFunction(null);
			internalSetPostFunction(null);
			setPageComplete(validatePage());			
		}
	}
	public void performPreFinish(IProgressMonitor monitor)
			throws InterruptedException {
		//Set the selected pre and post functions into the SAPCommandMetaData
		SAPMediatorMetaData smmd = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
		
		SAPDiscoveryObject prefunction = getRContrib().getPreFunction();
		SAPDiscoveryObject postfunction = getRContrib().getPostFunction();
		
		SAPCommandMetaDataHelper smmdHelper = SAPCommandMetaDataHelper.INSTANCE;
		
		// No SAP connection is opened when neither slot is set, and the command metadata is left
		// untouched.
		if (prefunction != null || postfunction != null) {
			try {
				// Both slots share one connection, which the inner finally always closes, even if
				// a helper call throws.
				SAPConn sapConn = SAPUtil.connectToSAP((SAPConnection)getRContrib().getSelectedConnection());
				try {
				
				if (prefunction != null){
					// For a BAPI node, the parent node carries the business object info and the
					// node itself carries the method info; the helper needs both.
					if (prefunction.getType().equals("discovery.bapi.function")) {
						SAPBusObjectInfo bo = (SAPBusObjectInfo)((SAPDiscoveryObject)prefunction.getParent()).getSAPObject();
						SAPBusObjectMethodInfo busMethodInfo = (SAPBusObjectMethodInfo)prefunction.getSAPObject();	
						smmdHelper.setPreFunction(sapConn, smmd.getSAPCommandMetaData(), bo, busMethodInfo);
					} else if (prefunction.getType().equals("discovery.rfm.function")) {
						SAPFunctionInfo actualRFM = (SAPFunctionInfo)prefunction.getSAPObject();
						smmdHelper.setPreFunction(sapConn, smmd.getSAPCommandMetaData(), actualRFM);
					}
				}
				if ( postfunction != null){
					if (postfunction.getType().equals("discovery.bapi.function")) {
						SAPBusObjectInfo bo = (SAPBusObjectInfo)((SAPDiscoveryObject)postfunction.getParent()).getSAPObject();
						SAPBusObjectMethodInfo busMethodInfo = (SAPBusObjectMethodInfo)postfunction.getSAPObject();	
						smmdHelper.setPostFunction(sapConn, smmd.getSAPCommandMetaData(), bo, busMethodInfo);
					} else if (postfunction.getType().equals("discovery.rfm.function")) {
						SAPFunctionInfo actualRFM = (SAPFunctionInfo)postfunction.getSAPObject();
						smmdHelper.setPostFunction(sapConn, smmd.getSAPCommandMetaData(), actualRFM);
					}
				}
				
				} finally {
					sapConn.close();
				}
			} catch (CoreException e){
				//populate the interrupted exception with the stack trace from what happened
				handleException(e);
			} catch (ResourceException e){
				handleException(e);
			} catch (MediatorException e){
				handleException(e);
			}
		}
	}

	/**
	 * Always throws. The new InterruptedException copies only the stack trace of the given
	 * exception, not its message or cause.
	 */
	private void handleException (Exception e) throws InterruptedException {
		//populate the interrupted exception with the stack trace from what happened
		InterruptedException iex = new InterruptedException();
		iex.setStackTrace(e.getStackTrace());
		throw iex;
	}
	
	/**
	 * Nothing is needed after finish, since all metadata is written in performPreFinish.
	 */
	public void performPostFinish(IProgressMonitor monitor)
			throws InterruptedException {
	}
}
