/*
 * Builds the general page attribute view without a theme row. create() constructs seven pairs in
 * display order in one separated container, registers them and aligns their widths. Subclasses
 * plug in a theme row and a different unique-name pair through the initializeUniqueNamePair,
 * initializeThemePair and addThemePairComponent hooks, which create() calls at fixed points.
 * fireValueChange maps each EMF data kind to a parameter command on the data's owner. Supported
 * markup is handled per value, so a checked or unchecked table item adds or removes that one value
 * instead of setting it.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableValueItem;
import com.ibm.etools.portaledit.internal.attrview.data.ActiveData;
import com.ibm.etools.portaledit.internal.attrview.data.BookmarkableData;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupData;
import com.ibm.etools.portaledit.internal.attrview.data.ThemeData;
import com.ibm.etools.portaledit.internal.attrview.data.UniqueNameData;
import com.ibm.etools.portaledit.internal.attrview.pairs.ActivePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.BookmarkablePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.DerivationParentrefPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.OrdinalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ShareablePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.SupportedMarkupPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.UniqueNamePair;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.swt.widgets.Composite;

public class PageNoThemePage extends PortalPage {

	/**
	 * Single column heading for the supported-markup table, also used as that pair's label in
	 * create().
	 */
	public static final String SUPPORTED_MARKUP_COLUMN = Messages.getString("_UI_UrlLinkPage.13"); //$NON-NLS-1$
	public static final String[] COLUMNS = {SUPPORTED_MARKUP_COLUMN};

	protected AVSeparatedContainer myContainer;

	protected PortalPair uniqueNamePair;
	protected PortalPair activePair;
	protected PortalPair shareablePair;
	protected PortalPair derivationParentrefPair;
	protected PortalPair bookmarkablePair;
	protected PortalPair ordinalPair;
	protected PortalPair supportedMarkupPair;
		
	public PageNoThemePage() {
		super(Messages.getString("_UI_PagePage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_PagePage.1"), true); //$NON-NLS-1$
		Composite composite = createComposite(myContainer.getContainer(), 1, true);
		
		// Hook call whose override may build a different unique-name pair; it must assign
		// uniqueNamePair before the registration below reads it.
		initializeUniqueNamePair(composite);
		activePair = new ActivePair(this, composite, Messages.getString("_UI_PagePage.3")); //$NON-NLS-1$
		shareablePair = new ShareablePair(this, composite, Messages.getString("_UI_PagePage.9")); //$NON-NLS-1$
		derivationParentrefPair = new DerivationParentrefPair(this, composite, Messages.getString("_UI_PagePage.4")); //$NON-NLS-1$
		bookmarkablePair = new BookmarkablePair(this, composite, Messages.getString("_UI_PagePage.10")); //$NON-NLS-1$
		ordinalPair = new OrdinalPair(this, composite, Messages.getString("_UI_PagePage.5")); //$NON-NLS-1$
		// Empty here, so no theme pair exists in this class; subclasses build it at this point,
		// which places it after ordinal and before supported markup.
		initializeThemePair(composite);
		supportedMarkupPair = new SupportedMarkupPair(this, composite, Messages.getString("_UI_UrlLinkPage.13"), COLUMNS); //$NON-NLS-1$
		
		addPairComponent(uniqueNamePair);
		addPairComponent(activePair);
		addPairComponent(shareablePair);
		addPairComponent(derivationParentrefPair);
		addPairComponent(bookmarkablePair);
		addPairComponent(ordinalPair);
		// Hook paired with initializeThemePair and called after it; in this class it registers
		// nothing.
		addThemePairComponent();
		addPairComponent(supportedMarkupPair);

		alignWidths();
	}

	public void dispose() {
		// The theme pair is not disposed here; subclasses that create one release it in their own
		// dispose.
		super.dispose();
		dispose(myContainer);
		myContainer=null;
		dispose(uniqueNamePair);
		uniqueNamePair=null;
		dispose(activePair);
		activePair=null;
		dispose(shareablePair);
		shareablePair=null;
		dispose(derivationParentrefPair);
		derivationParentrefPair=null;
		dispose(bookmarkablePair);
		bookmarkablePair=null;
		dispose(ordinalPair);
		ordinalPair=null;
		dispose(supportedMarkupPair);
		supportedMarkupPair=null;
	}


	public void fireValueChange(AVData data) {
		// Typed as AbstractCommand because the supported-markup branch builds add or remove
		// commands, not only set commands.
		AbstractCommand command=null;
		if (data instanceof AVEMFData) {
			AVEMFData emfData = (AVEMFData)data;
			if (emfData instanceof ActiveData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "active", data.getValue()); //$NON-NLS-1$
			} else if (emfData instanceof BookmarkableData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "bookmarkable", data.getValue()); //$NON-NLS-1$
			} else if (emfData instanceof ThemeData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "themeref", data.getValue()); //$NON-NLS-1$
			} else if (data instanceof SupportedMarkupData) {
				// The active item is the table row just toggled, and its selected state picks the
				// command: checking a row adds a "supported-markup" parameter with that row's
				// value, and unchecking it removes the parameter with that value.
				AVEMFTableValueItem activeItem = ((SupportedMarkupData)emfData).getActiveItem();
				if (activeItem.isSelected())
					command = new AddParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "supported-markup", activeItem.getValue()); //$NON-NLS-1$
				else
					command = new RemoveParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "supported-markup", activeItem.getValue()); //$NON-NLS-1$
			} else if (data instanceof UniqueNameData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "uniquename", data.getValue()); //$NON-NLS-1$
			}
		}
		// Data not matched above, including non-EMF data, leaves command null and is ignored.
		if (command!=null)
			launchCommand(command);
	}

	/**
	 * Hook for subclasses; left empty so no theme row is built.
	 */
	protected void initializeThemePair(Composite composite) {
	}

	protected void initializeUniqueNamePair(Composite composite) {
		uniqueNamePair = new UniqueNamePair(this, composite, Messages.getString("_UI_PagePage.2")); //$NON-NLS-1$
	}

	/**
	 * Hook for subclasses; left empty so nothing is registered for the theme row.
	 */
	protected void addThemePairComponent() {
	}
	
	/**
	 * Lists only the pairs this class builds; subclasses override it to include themePair.
	 */
	protected void alignWidths() {
		alignWidth(new PortalPair[] {uniqueNamePair, activePair, shareablePair, derivationParentrefPair, bookmarkablePair, ordinalPair, supportedMarkupPair});
	}

}
