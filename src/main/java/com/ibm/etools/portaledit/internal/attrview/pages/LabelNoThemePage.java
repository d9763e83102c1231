/*
 * Builds the base label page with unique-name, active, ordinal and supported-markup pairs inside
 * one separated container. create calls the hooks initializeUniqueNamePair, initializeThemePair,
 * addThemePairComponent and alignWidths at fixed points, so a subclass that overrides them can
 * place a theme pair after the ordinal pair without rewriting create. In this class the theme
 * hooks do nothing. fireValueChange adds or removes a "supported-markup" parameter when a markup
 * row is toggled and sets "uniquename" when the name changes.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableValueItem;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupData;
import com.ibm.etools.portaledit.internal.attrview.data.UniqueNameData;
import com.ibm.etools.portaledit.internal.attrview.pairs.ActiveAsTextPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.OrdinalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.SupportedMarkupPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.UniqueNamePair;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.swt.widgets.Composite;

public class LabelNoThemePage extends PortalPage {
	/**
	 * Resolved from the message bundle once, when the class is initialized; the pair label below
	 * uses the same key.
	 */
	public static final String SUPPORTED_MARKUP_COLUMN = Messages.getString("_UI_UrlLinkPage.13"); //$NON-NLS-1$

	/**
	 * Column headings for the supported-markup table, which has one column.
	 */
	public static final String[] COLUMNS = new String[] { SUPPORTED_MARKUP_COLUMN };

	protected AVSeparatedContainer myContainer;

	protected PortalPair uniqueNamePair;

	protected PortalPair activePair;

	protected PortalPair ordinalPair;

	protected PortalPair supportedMarkupPair;

	public LabelNoThemePage() {
		super(Messages.getString("_UI_LabelPage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_LabelPage.1"), true); //$NON-NLS-1$
		Composite container = createComposite(myContainer.getContainer(), 1, true);

		// The hooks are called here rather than in the constructor, so fields a subclass sets
		// inside the hooks are in place before registration and alignment.
		initializeUniqueNamePair(container);
		activePair = new ActiveAsTextPair(this, container, Messages.getString("_UI_LabelPage.4")); //$NON-NLS-1$
		ordinalPair = new OrdinalPair(this, container, Messages.getString("_UI_LabelPage.6")); //$NON-NLS-1$
		initializeThemePair(container);
		supportedMarkupPair = new SupportedMarkupPair(this, container, Messages.getString("_UI_UrlLinkPage.13"), COLUMNS); //$NON-NLS-1$

		addPairComponent(uniqueNamePair);
		addPairComponent(activePair);
		addPairComponent(ordinalPair);
		addThemePairComponent();
		addPairComponent(supportedMarkupPair);

		alignWidths();
	}

	protected void alignWidths() {
		alignWidth(new PortalPair[] { uniqueNamePair, activePair, ordinalPair, supportedMarkupPair });
	}

	/**
	 * Empty in this class, so no theme pair is registered on this page.
	 */
	protected void addThemePairComponent() {
		// no theme on this page
	}

	protected void initializeThemePair(Composite container) {
		// no theme on this page

	}
	
	protected void initializeUniqueNamePair(Composite container) {
		uniqueNamePair = new UniqueNamePair(this, container, Messages.getString("_UI_LabelPage.2")); //$NON-NLS-1$
	}

	/**
	 * Only the pairs this class creates are released; subclasses that add a theme pair release it
	 * in their own dispose.
	 */
	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		dispose(uniqueNamePair);
		uniqueNamePair = null;
		dispose(activePair);
		activePair = null;
		dispose(ordinalPair);
		ordinalPair = null;
		dispose(supportedMarkupPair);
		supportedMarkupPair = null;
	}

	public void fireValueChange(AVData data) {
		AbstractCommand command = null;
		// Get the edit domain from the changed data
		if (data instanceof AVEMFData) {
			AVEMFData childData = (AVEMFData) data;
			if (childData instanceof SupportedMarkupData) {
				// use the active item from supported markup Data
				AVEMFTableValueItem activeValue = ((SupportedMarkupData) childData).getActiveItem();
				// A selected row adds a supported-markup parameter with that row's value, and a
				// cleared row removes the parameter with the same value, so each toggle changes
				// exactly one entry.
				if (activeValue.isSelected())
					command = new AddParameterCommand(childData.getEditingDomain(), childData.getOwner(), "supported-markup", activeValue.getValue()); //$NON-NLS-1$
				else
					command = new RemoveParameterCommand(childData.getEditingDomain(), childData.getOwner(), "supported-markup", activeValue //$NON-NLS-1$
							.getValue());

			} else if (childData instanceof UniqueNameData) {
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "uniquename", data.getValue()); //$NON-NLS-1$
			}
		}

		// Data of any other type, including data that is not AVEMFData, leaves command null and
		// launches nothing.
		if (command != null) {
			launchCommand(command);
		}
	}
}
