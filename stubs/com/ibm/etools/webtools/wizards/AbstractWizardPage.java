// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the base of a web region wizard's pages (only the members the project calls). The
// wizard hands in its region data.
package com.ibm.etools.webtools.wizards;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

public abstract class AbstractWizardPage extends WizardPage implements Listener {
	private IWTRegionData regionData;

	protected AbstractWizardPage(String pageName) {
		super(pageName);
	}

	protected AbstractWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public IWTRegionData getRegionData() {
		return regionData;
	}

	public void setRegionData(IWTRegionData regionData) {
		this.regionData = regionData;
	}

	public void createControl(Composite parent) {
		createPageControl(parent);
	}

	protected abstract void createPageControl(Composite parent);

	/** The page's control: a composite of that many grid columns. */
	protected Composite createBaseComposite(Composite parent, int columns) {
		Composite composite = new Composite(parent, 0);
		composite.setLayout(new GridLayout(columns, false));
		setControl(composite);
		return composite;
	}
}
