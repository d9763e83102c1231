/*
 * Builds the attribute page for the portal topology, with pairs for the default theme and the
 * default skin. Instead of setting a parameter string, fireValueChange resolves the chosen value
 * to an ApplicationElement of the topology through ModelUtil and issues a dedicated change command
 * for theme or skin. After a theme change it refreshes the skin pair's data, because the skins
 * offered depend on the current theme. create must have run first, since fireValueChange reads
 * skinPair.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.SkinData;
import com.ibm.etools.portaledit.internal.attrview.data.ThemeData;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.SkinPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ThemePair;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.ChangeDefaultThemeCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.swt.widgets.Composite;

/**
 * Page within Attribute View for IBM Portal Topology
 */
public class IbmPortalTopologyPage extends PortalPage {
	private AVSeparatedContainer myContainer;

	private PortalPair themePair;

	private PortalPair skinPair;

	public IbmPortalTopologyPage() {
		super(Messages.getString("_UI_IbmPortalTopologyPage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_IbmPortalTopologyPage.1"), true); //$NON-NLS-1$
		Composite composite = createComposite(myContainer.getContainer(), 1, true);

		themePair = new ThemePair(this, composite, Messages.getString("_UI_IbmPortalTopologyPage.2")); //$NON-NLS-1$
		skinPair = new SkinPair(this, composite, Messages.getString("_UI_IbmPortalTopologyPage.3")); //$NON-NLS-1$

		addPairComponent(themePair);
		addPairComponent(skinPair);

		alignWidth(new PortalPair[] { themePair, skinPair });
	}

	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		dispose(themePair);
		themePair = null;
		dispose(skinPair);
		skinPair = null;
	}

	public void fireValueChange(AVData data) {
		// Declared as Object because the two command classes are different types; it is cast to
		// AbstractCommand at launch, so both must extend it or the cast throws ClassCastException.
		Object command = null;
		// Get the edit domain from the changed data
		if (data instanceof AVEMFData) {
			AVEMFData childData = (AVEMFData) data;
			// The owner is cast before the data type is checked, so any AVEMFData whose owner is
			// not an IbmPortalTopology throws ClassCastException, even when it is neither theme
			// nor skin data.
			IbmPortalTopology topology = (IbmPortalTopology) childData.getOwner();
			if (childData instanceof ThemeData) {
				// The selected value is treated as a name to look up among the topology's
				// application elements, and the element found is what the command makes the
				// default.
				ApplicationElement theme = ModelUtil.getApplicationElement(topology, data.getValue());
				command = new ChangeDefaultThemeCommand(theme, topology);
			} else if (childData instanceof SkinData) {
				ApplicationElement skin = ModelUtil.getApplicationElement(topology, data.getValue());
				command = new ChangeDefaultSkinCommand(skin, topology);
			}
		}

		if (command != null)
			launchCommand((AbstractCommand) command);

		// Since changing theme changes appropriate skins, update skin Pair.
		if (data instanceof ThemeData) {
			skinPair.getData().updateContents();
		}
	}
	
}
