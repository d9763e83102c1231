/*
 * Second wizard page, which shows the port types of a WSDL definition in a left tree and the
 * details of one selected message reference in a right tree. The left tree gets its input when the
 * model property "DataModel.internalWSDLDefinition" changes. It is bound to
 * "DataModel.messageRef", the only property this page validates. The page also listens to the left
 * tree, so each selection change refreshes the right tree, which has no binding of its own.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.etools.portal.pagedataview.wbitasks.WBITasksPlugin;
import com.ibm.etools.wsdl.MessageReference;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.ui.wizard.WTPDataModelSynchHelper;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

public class SelectionPage extends WTPWizardPage implements ISelectionChangedListener {
	private Tree portTypesTree;	
	private Tree messageDetailsTree;
	
	private TreeViewer portTypesTreeViewer;
	private TreeViewer messageDetailsTreeViewer;
	
	public SelectionPage(DataModel model, String pageName) {
		super(model, pageName, 
			UIResourceHandler.getString("SelectionPage.pageTitle"), 
			WBITasksPlugin.getDefault().getImageDescriptor("elcl16/bus_msg"));
	}

	public Image getImage() {
		return WBITasksPlugin.getDefault().getImage("wizban/bus_msg_wizban");
	}	
	
	public String getMessage() {
		return UIResourceHandler.getString("SelectionPage.pageMessage");
	}

	protected String[] getValidationPropertyNames() {
		return new String[] {"DataModel.messageRef"};
	}
	
	/**
	 * Returns the package's DataModelSynchHelper, which the cast in createTopLevelComposite relies
	 * on to call synchTreeViewer.
	 */
	public WTPDataModelSynchHelper initializeSynchHelper(WTPOperationDataModel model) {
		return new DataModelSynchHelper(model);
	}	
	
	protected Composite  createTopLevelComposite(Composite parent) {
		Composite topLevelComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		// Equal column widths give the two trees the same width.
		layout.makeColumnsEqualWidth = true;
		topLevelComposite.setLayout(layout);

		// Label definitions for PortTypes tree.
		Label portTypesLabel = new Label(topLevelComposite, SWT.NONE);
		portTypesLabel.setText(UIResourceHandler.getString("SelectionPage.portTypes"));
		GridData portTypesLabelData = new GridData();
		portTypesLabelData.horizontalAlignment = GridData.FILL;
		portTypesLabel.setLayoutData(portTypesLabelData);
		
		// Label definitions for Message Details tree.
		Label messageDetailsLabel = new Label(topLevelComposite, SWT.NONE);
		messageDetailsLabel.setText(UIResourceHandler.getString("SelectionPage.messageDetails"));
		GridData  messageDetailsLabelData = new GridData();
		messageDetailsLabelData.horizontalAlignment = GridData.FILL;
		messageDetailsLabelData.grabExcessHorizontalSpace = true;
		messageDetailsLabel.setLayoutData(messageDetailsLabelData);
		
		// Tree definition for ports.
		portTypesTree = new Tree(topLevelComposite, SWT.BORDER | SWT.MULTI);
		GridData portTypesTreeData = new GridData();
		portTypesTreeData.horizontalAlignment = GridData.FILL;
		portTypesTreeData.verticalAlignment = GridData.FILL;
		portTypesTreeData.grabExcessVerticalSpace = true;
		portTypesTree.setLayoutData(portTypesTreeData);
		
		// This viewer wraps a tree created with SWT.MULTI, so several port type entries can be
		// selected at once.
		portTypesTreeViewer = new TreeViewer(portTypesTree);
		portTypesTreeViewer.setContentProvider(new PortTypesContentProvider());
		portTypesTreeViewer.setLabelProvider(new PortTypesLabelProvider());
		((DataModelSynchHelper)synchHelper).synchTreeViewer(portTypesTreeViewer, "DataModel.messageRef", null);	
		// The page also listens to this viewer, so it can update the details tree; the binding
		// above handles the model side.
		portTypesTreeViewer.addSelectionChangedListener(this);
		
		// Tree definition for Message full details.
		messageDetailsTree = new Tree(topLevelComposite, SWT.BORDER);
		GridData messageDetailsTreeData = new GridData();
		messageDetailsTreeData.horizontalAlignment = GridData.FILL;
		messageDetailsTreeData.verticalAlignment = GridData.FILL;
		messageDetailsTreeData.grabExcessVerticalSpace = true;
		messageDetailsTree.setLayoutData(messageDetailsTreeData);		
		// The details tree only displays data: it has no model binding and no listener.
		messageDetailsTreeViewer = new TreeViewer(messageDetailsTree);
		messageDetailsTreeViewer.setContentProvider(new MessageDefinitionContentProvider());
		messageDetailsTreeViewer.setLabelProvider(new MessageDefinitionLabelProvider());
		return topLevelComposite;		
	}	
		
	public void propertyChanged(WTPOperationDataModelEvent event) {
		// Only a change to the WSDL definition is handled here, and its new value becomes the port
		// types tree's input. Every other property goes to the base page.
		if ("DataModel.internalWSDLDefinition".equals(event.getPropertyName())) {
			portTypesTreeViewer.setInput(event.getNewValue());
		} else 
			super.propertyChanged(event);
	}	
		
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// No selection and a selection of several elements both clear the details tree, because it
		// can show only one message.
		if (selection.isEmpty()) {
			messageDetailsTreeViewer.setInput(null); 
		} else if (selection.size() > 1) {
			messageDetailsTreeViewer.setInput(null);	
		} else {  
			Object firstElement = selection.getFirstElement();
			// A single selected element that is not a MessageReference leaves the details tree
			// unchanged.
			if (firstElement instanceof MessageReference) {
				messageDetailsTreeViewer.setInput(firstElement);
			    // Expands the message so its first level of children is visible right away.
			    messageDetailsTreeViewer.expandToLevel(2);
			}		
		}
	}
}
