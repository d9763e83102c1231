// Stand-in for the IDE's EIS tools connection page (com.ibm.etools.webtools.eis.wizard), a host
// wizard page: only the members the connectors' connection pages use. The wizard hands in its region
// data; the page's connection list, tree of business objects and remembered entries are the IDE's and
// are not made here. The connection is the one chosen in the region data.
package com.ibm.etools.webtools.eis.wizard;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public abstract class EISConnectionSelectionPage extends WizardPage implements Listener {
	private EISRegionData regionData;

	protected EISConnectionSelectionPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	protected EISConnectionSelectionPage(String pageName) {
		super(pageName);
	}

	public EISRegionData getRegionData() {
		return regionData;
	}

	public void setRegionData(EISRegionData regionData) {
		this.regionData = regionData;
	}

	public void createControl(Composite parent) {
		createPageControl(parent);
	}

	/** The page's controls: the IDE's connection list and tree, not made here. */
	protected void createPageControl(Composite parent) {
	}

	/** The page is complete when a business object is chosen. */
	protected boolean validatePage() {
		boolean complete = regionData != null && ((RegionDataContrib) regionData.getCurrentCodeGenModel().getRegion_data_contrib()).getTargetBusinessObject() != null;
		setPageComplete(complete);
		return complete;
	}

	public void handleEvent(Event event) {
	}

	/** The connection chosen in the region data, or null. */
	protected Connection retrieveConnection() {
		return regionData == null ? null : ((RegionDataContrib) regionData.getCurrentCodeGenModel().getRegion_data_contrib()).getSelectedConnection();
	}

	protected void handleMissingConnection() {
		setErrorMessage("No connection is selected."); //$NON-NLS-1$
	}

	/** The business objects of the connection are listed in the IDE's tree. */
	protected void handleConnectionSelection(Connection connection) {
		if (regionData != null) {
			((RegionDataContrib) regionData.getCurrentCodeGenModel().getRegion_data_contrib()).setEISDiscoveryAgent(getEISDiscoveryAgent());
		}
		setErrorMessage(null);
	}

	public void saveWidgetValues() {
	}

	public void restoreWidgetValues() {
	}

	protected Point getPageDimension() {
		return null;
	}

	protected void createAreaBelowTree(Composite parent) {
	}

	protected abstract ILabelProvider getTreeLabelProvider();

	protected abstract IDialogSettings getPluginSpecificDialogSettings();

	protected abstract IEISDiscoveryAgent getEISDiscoveryAgent();

	protected abstract boolean selectExistingTargetObject(TreeViewer treeViewer);

	protected abstract boolean isExistingTargetObject(DiscoveryObject selected);

	protected abstract String getMediatorGetterName(String objectName);
}
