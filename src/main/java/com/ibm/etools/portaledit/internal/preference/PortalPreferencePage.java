/*
 * Builds the contents of a workbench preference page as one empty composite that later controls
 * can fill. createContents delegates to createPageComposite, which gives the composite a
 * single-column grid with no margins and copies the parent's grid spacing and font. init does
 * nothing, so the page keeps no workbench state.
 */
package com.ibm.etools.portaledit.internal.preference;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PortalPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	public PortalPreferencePage() {
		super();
	}

	/**
	 * Left empty because the page needs nothing from the workbench.
	 */
	public void init(IWorkbench workbench) {
	}

	protected Control createContents(Composite parent) {
		return createPageComposite(parent);
	}

	/**
	 * Creates a page composite with default layout and layout data.
	 */
	private Composite createPageComposite(Composite parent) {

		// Create composite and set default margins. Use the fonts settings in parent.
		Composite fPageComposite = new Composite(parent, SWT.NONE);
		
		// The cast assumes the parent uses a GridLayout, which the spacing copied below depends
		// on.
		GridLayout parentLayout = (GridLayout)parent.getLayout();
		GridLayout layout = new GridLayout();
		// Margins are zero so the page content lines up with the parent's edges and only the
		// parent's spacing shows.
		layout.marginHeight=0;
		layout.marginWidth=0;
		layout.verticalSpacing= parentLayout.verticalSpacing;
		layout.horizontalSpacing = parentLayout.horizontalSpacing;
		layout.numColumns=1;
		layout.makeColumnsEqualWidth= false;
		fPageComposite.setLayout(layout);

		// The composite fills its cell in both directions but, without grab flags, does not claim
		// extra space.
		GridData data= new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
          
       
		fPageComposite.setLayoutData(data);
		fPageComposite.setFont(parent.getFont());

		return fPageComposite;
	}


}
