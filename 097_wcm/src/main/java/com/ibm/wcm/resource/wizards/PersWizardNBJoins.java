/*
 * Builds the joins page of the wizard notebook: a wrapped description label above a graph control
 * that is created against the notebook page's resource model. The constructor only builds the
 * widgets; initialize sets the model as the graph's input, and refreshResourceView asks the graph
 * to refresh.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.etools.sqlwizard.provider.SQLWizardSchemaItemProviderAdapterFactory;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.GraphControl;
import com.ibm.wcm.resource.wizards.util.ViewUtility;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PersWizardNBJoins extends Composite {
	SQLWizardSchemaItemProviderAdapterFactory adapterFactory;
	AdapterFactoryLabelProvider labelProvider;
	AdapterFactoryContentProvider contentProvider;

	PersWizardNotebookPage notebookPage;

	GraphControl graphControl;


	public PersWizardNBJoins(Composite parent, PersWizardNotebookPage notebookPage) {
		super(parent, SWT.NONE);
		this.notebookPage = notebookPage;
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		setLayout(layout);
		setLayoutData(ViewUtility.createFill());
		
		Label label = new Label(this, SWT.WRAP);
		label.setText(PluginMessages.getString("PersWizardNBJoins.information"));
		GridData labelLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		labelLayoutData.widthHint = 300;
		label.setLayoutData(labelLayoutData);
		
		// Composite to instantiate Graph Control in
		//
		Composite graphComposite = new Composite(this, SWT.NONE);
		// The graph container gets its own layout with no side margins, since the outer page
		// layout already adds 10 pixels on each side.
		layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 10;
		graphComposite.setLayout(layout);
		graphComposite.setLayoutData(ViewUtility.createFill());
		
		IResourceModel rm = this.notebookPage.getResourceModel();
		
		// The model is passed in at construction, but it becomes the graph's input only when
		// initialize runs.
		graphControl = new GraphControl(rm);
    	graphControl.createControl(graphComposite);
    	
    	graphControl.getControl().setData("layout ratio", new Float(0.25f));
    	
    	graphControl.getControl().setLayoutData(ViewUtility.createFill());
	}
	
	public void initialize() {
		graphControl.setInput(notebookPage.getResourceModel());
	}
	
	public void refreshResourceView() {
		graphControl.refresh();
	}
	
}
