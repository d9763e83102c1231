// Stand-in for the IDE's EIS tools field selection page (com.ibm.etools.webtools.eis.wizard), a host
// wizard page: only the members the connectors' field pages use. The wizard hands in its region
// data; the page's tree of fields and its controls are the IDE's and are not made here.
package com.ibm.etools.webtools.eis.wizard;

import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.etools.webtools.eis.ui.SearchExpressionDialog;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public abstract class EISBusinessObjectFieldSelectionPage extends WizardPage implements Listener {
	protected Button filterButton;
	private EISRegionData regionData;
	private String metadataNamespace;
	private String listLabel;

	protected EISBusinessObjectFieldSelectionPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	protected EISBusinessObjectFieldSelectionPage(String pageName) {
		super(pageName);
	}

	/** The label above the tree of fields. */
	public void setListLabel(String listLabel) {
		this.listLabel = listLabel;
	}

	public EISRegionData getRegionData() {
		return regionData;
	}

	public void setRegionData(EISRegionData regionData) {
		this.regionData = regionData;
	}

	/** The namespace of the data object's metadata, else null. */
	public String getMetadataNamespace() {
		return metadataNamespace;
	}

	/** The page hands its fields' discovery agent to the wizard's data; its controls are the IDE's. */
	public void createControl(Composite parent) {
		if (regionData != null) {
			((RegionDataContrib) regionData.getCurrentCodeGenModel().getRegion_data_contrib()).setBusinessObjectDiscoveryAgent(getBusinessObjectDiscoveryAgent());
		}
		createPageControl(parent);
	}

	/** The page's controls below the IDE's tree of fields. */
	protected void createPageControl(Composite parent) {
	}

	public void handleEvent(Event event) {
	}

	protected abstract ILabelProvider getTreeLabelProvider();

	protected abstract CommandMediatorMetaData createMediatorMetaData(String eventName) throws MediatorException;

	protected abstract IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent();

	protected List getFilterFieldsForBusinessObject(DiscoveryObject targetBusinessObject) throws MediatorException {
		return null;
	}

	protected void checkExistingBusinessFields(CheckboxTreeViewer treeViewer) {
	}

	protected SearchExpression parseSearchExpression() {
		return null;
	}

	protected SearchExpressionDialog createFilterConfigurationDialog(List properties, String msg) {
		return null;
	}

	protected void hideOrShowFilterButton() {
	}

	protected void setInBatchMode(boolean batchMode) {
	}

	protected void checkStateChanged(CheckStateChangedEvent event) {
	}

	protected boolean validatePage() {
		return true;
	}

	public void performPreFinish(IProgressMonitor monitor) throws InterruptedException {
	}
}
