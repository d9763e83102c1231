/*
 * Builds the deployment page of the wizard notebook, where the user picks a runtime protocol and
 * edits that protocol's domain settings. The constructor creates the protocol chooser first: radio
 * buttons when fewer than five protocol ids are registered, and a read-only combo otherwise. It
 * then builds one domain composite per protocol inside a stack layout and raises the composite for
 * the initial selection. Every selection change goes through protocolModified, which raises the
 * matching composite and writes the protocol into the page's resource model. setVisible copies the
 * model's protocol back into the chooser, and initialize binds each composite to its domain
 * settings.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory;
import com.ibm.wcm.resource.wizards.model.providers.ProtocolIdComparator;
import com.ibm.wcm.resource.wizards.plugin.ExtensionsMitigator;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PersWizardNBDeployment extends Composite {
	private static final String copyright = "Licensed Materials - Property of IBM"
			+ "\n" + "\n" + "5724-B88" + "\n" + "\n"
			+ "\u00a9 Copyright IBM Corp.  2001, 2002";

	private final ResourceBundle messages = WCMPlugin.getDefault()
			.getDescriptor().getResourceBundle();

	private PersWizardNotebookPage notebookPage = null;
	private Composite stackComposite = null;
	private StackLayout stackLayout = null;

	/**
	 * Maps protocol id to radio button, ordered by ProtocolIdComparator; this order decides which
	 * button the constructor selects first and is also used when restoring a selection.
	 */
	private SortedMap buttonsMap = new TreeMap(new ProtocolIdComparator());
	/**
	 * Reverse lookup from radio button to protocol id, used by getProtocolId and for attaching
	 * listeners; its iteration order is not defined.
	 */
	private WeakHashMap buttonsKeyMap = new WeakHashMap();
	private Combo protocolDropDown;
	/**
	 * Maps combo item index to protocol id and back; both maps are filled only in the combo
	 * branch, with index i matching factoryIds[i] and the i-th combo item.
	 */
	private Map indexProtocolMap = new HashMap();
	private Map protocolIndexMap = new HashMap();

	private static String[] factoryIds = ExtensionsMitigator.getRuntimeProtocolIds();
	/**
	 * Chooses the widget kind once for all instances: for example 3 ids give a row of 3 radio
	 * buttons, while 5 or more give a combo.
	 */
	private final boolean usingRadioButtons = factoryIds.length < 5;

	/**
	 * Maps protocol id to its domain composite; only protocols whose factory produced a composite
	 * have an entry.
	 */
	private Hashtable domainCompositesHash = new Hashtable();

	public PersWizardNBDeployment(Composite parent,
			PersWizardNotebookPage notebookPage) {
		super(parent, SWT.NONE);
		this.notebookPage = notebookPage;

		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.verticalSpacing = 3;
		setLayout(layout);
		setLayoutData(new GridData());

		Label label = new Label(this, SWT.WRAP);
		label.setText(messages.getString("DEPLOYMENT_PAGE_DESCRIPTION"));
		GridData labelLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		labelLayoutData.widthHint = 400;
		label.setLayoutData(labelLayoutData);

		Composite chooserComposite = new Composite(this, SWT.NONE);
		chooserComposite.setLayout(new GridLayout());
		chooserComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The chooser must exist before the domain composites and the selection below, because
		// getProtocolId reads its widgets.
		createRuntimeProtocolControl(chooserComposite);

		stackComposite = new Composite(chooserComposite, SWT.NONE);

		stackLayout = new StackLayout();
		stackComposite.setLayout(stackLayout);

		for (int i = 0; i < factoryIds.length; i++) {
			createNewDomainControl(factoryIds[i], ExtensionsMitigator.getProtocolFactory(factoryIds[i]),
					stackComposite);
		}

		if (usingRadioButtons) {
			Iterator iter = buttonsMap.values().iterator();
			// Selects the first button in comparator order and clears the rest, so exactly one is
			// selected whenever at least one protocol exists.
			if (iter.hasNext()) {
				((Button) iter.next()).setSelection(true);
			}
			while (iter.hasNext()) {
				((Button) iter.next()).setSelection(false);
			}
		} else {
			// Item 0 exists here because the combo is only built when there are five or more ids.
			protocolDropDown.setText(protocolDropDown.getItem(0));
		}
		Composite selectedChild = (Composite) domainCompositesHash
				.get(getProtocolId());
		// If the selected protocol's factory failed, the lookup returns null and no composite is
		// raised.
		stackLayout.topControl = selectedChild;
		stackComposite.layout();
		GridData stackCompositeGd = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		stackComposite.setLayoutData(stackCompositeGd);
	}

	public void createRuntimeProtocolControl(Composite currentPage) {
		final String METHOD_NAME = "createRuntimeProtocolControl";
		WizardEnvironment.traceEntry(PersWizardNBDeployment.class, METHOD_NAME);

		Composite rootComposite = new Composite(currentPage, SWT.NONE);

		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;

		layout.marginWidth = 0;
		layout.marginHeight = 2;
		rootComposite.setLayout(layout);
		rootComposite.setLayoutData(layoutData);

		if (usingRadioButtons) {   //	-------------------  radio buttons creation branch
			WizardEnvironment.trace(
				"protocol selection by radio buttons",
				(short) 1);
			// One column per button keeps all buttons on one row; the first is left-aligned, the
			// last right-aligned and the others centred, and a single id takes the left alignment.
			layout.numColumns = factoryIds.length;
			buttonsMap.clear();
			buttonsKeyMap.clear();
			for (int i = 0; i < factoryIds.length; i++) {

				WizardEnvironment.trace(
					"initializing button for factory id="
						+ factoryIds[i],
					(short) 1);

				Button b =
					createRadioButton(
						rootComposite,
						ExtensionsMitigator.getProtocolLabel(factoryIds[i]));

				if (i == 0) {
					b.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
				} else if (i == factoryIds.length - 1) {
					b.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
				} else {
					b.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
				}

				buttonsMap.put(factoryIds[i], b);
				buttonsKeyMap.put(b, factoryIds[i]);
			}
		} else {   //	--------------------  drop down creation branch
			WizardEnvironment.trace(
				"protocol selection by a combo box",
				(short) 1);
			layout.numColumns = 1;
			protocolDropDown = new Combo(rootComposite, SWT.SINGLE | SWT.READ_ONLY);
			GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gd.widthHint = 50;
			protocolDropDown.setLayoutData(gd);
			protocolIndexMap.clear();
			indexProtocolMap.clear();
 			for (int i=0; i<factoryIds.length; i++) {
				WizardEnvironment.trace(
					"initializing drop down for factory id="
						+ factoryIds[i],
					(short) 1);
				protocolIndexMap.put(factoryIds[i], new Integer(i));
				indexProtocolMap.put(new Integer(i), factoryIds[i]);
				// Combo items show the label without its mnemonic marker, whereas radio buttons
				// keep it.
				protocolDropDown.add(removeMnemonic(
						ExtensionsMitigator.getProtocolLabel(factoryIds[i])));
			}
		}

		if (usingRadioButtons) {
			for (Iterator i = buttonsKeyMap.keySet().iterator(); i.hasNext();) {
				Button b = (Button) i.next();
				// Both widget kinds route a selection to protocolModified; default selection is
				// ignored.
				b.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						protocolModified();
					}

					public void widgetDefaultSelected(SelectionEvent e) {
					}
				});
			}
		} else {
			protocolDropDown.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					protocolModified();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}

		Label separatorLabel =
			new Label(currentPage, SWT.HORIZONTAL | SWT.SEPARATOR);
		separatorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		WizardEnvironment.traceExit(PersWizardNBDeployment.class, METHOD_NAME);
	}

	/**
	 * Removes only the first '&': "&Save" becomes "Save" and "A&&B" becomes "A&B"; a string
	 * without '&' is returned unchanged, and a null argument throws.
	 */
	public String removeMnemonic(String s) {
		String s1;
		int i=s.indexOf("&");
		if (i >= 0) { // drop the first '&' mnemonic marker
			s1 = s.substring(0, i) + s.substring(i+1);
		}
		else {
			s1 = s;
		}
		return s1;
}

	private Composite createNewDomainControl(String protocolId,
			IDomainProviderCompositeFactory factory, Composite composite) {
		final String METHOD_NAME = "createNewDomainControl";
		WizardEnvironment.traceEntry(PersWizardNBDeployment.class, METHOD_NAME);

		WizardEnvironment.trace("creating control for protocol id=" + protocolId,
				(short) 1);

		AbstractDomainProviderComposite control = null;
		// Any failure from the factory, errors included, is handed to WizardEnvironment and yields
		// null, so one failing protocol does not stop the page from being built.
		try {
			// Create control.
			//
			control = factory.createComposite(composite, SWT.NONE, true);
		} catch (Throwable t) {
			WizardEnvironment.handleThrowable(t);
			return null;
		}
		if (control != null) {
			GridData controlGd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
			control.setLayoutData(controlGd);
			// Set runnable context so that control can show progress.
			control.setRunnableContext(notebookPage.getWizard().getContainer());
			
			// Only composites that were created are registered, so initialize and protocolModified
			// see only these.
			domainCompositesHash.put(protocolId, control);
		}

		WizardEnvironment.traceExit(PersWizardNBDeployment.class, METHOD_NAME);
		return control;
	}

	/**
	 * Radio mode returns the id of the first selected button found; combo mode maps the selected
	 * index, and -1 for no selection has no entry. Both modes fall back to "SQL" when nothing
	 * matches.
	 */
	public String getProtocolId() {
		
		if(usingRadioButtons) {
			for (Iterator i = buttonsKeyMap.keySet().iterator(); i.hasNext();) {
				Button b = (Button) i.next();
				if (b.getSelection())
					return (String) buttonsKeyMap.get(b);
			}
		} else {
			int index = protocolDropDown.getSelectionIndex();
			String protocol = (String) indexProtocolMap.get(new Integer(index));
			if (protocol != null) {
				return protocol;
			}
		}
		return "SQL";
	}

	/**
	 * Raises the composite for the current protocol, stores that protocol in the resource model,
	 * then notifies the model's listeners with a null argument.
	 */
	private void protocolModified() {
		String key = getProtocolId();
		Composite composite = (Composite) domainCompositesHash.get(key);
		stackLayout.topControl = composite;
		stackComposite.layout();
		notebookPage.getResourceModel().setDeploymentProtocol(key);
		notebookPage.getResourceModel().notify(null);
	}

	public void setVisible(boolean visible) {
		if (visible) {
			String protocolId = notebookPage.getResourceModel()
					.getDeploymentProtocol();
			// The widgets are only rewritten when the model holds a different protocol than the
			// one they show.
			if (!getProtocolId().equals(protocolId)) {
				// Restore protocol selection.
				//
				
				if (usingRadioButtons) {
					boolean matchFound = false;
					for (Iterator i = buttonsMap.keySet().iterator(); i.hasNext();) {
						String key = (String) i.next();
						boolean match = key.equals(protocolId);
						matchFound = matchFound || match;
						((Button) buttonsMap.get(key)).setSelection(match);
					}
					// An unknown protocol leaves every button cleared, so the "SQL" button is
					// selected if it exists; the combo falls back to item 0 instead.
					if (!matchFound) {
						Button b = (Button) buttonsMap.get("SQL");
						if (b != null) {
							b.setSelection(true);
						}
					}
				} else {
					Integer indexInteger = (Integer)protocolIndexMap.get(protocolId);
					int index = (indexInteger == null) ? 0 : indexInteger.intValue();
					protocolDropDown.setText(protocolDropDown.getItem(index));
				}
			}
			// Runs even when the selection did not change, so the model always ends up holding the
			// displayed protocol and listeners are notified each time the page is shown.
			protocolModified();

			notebookPage.getResourceModel().getAuthoringProtocol();
			
		}

		super.setVisible(visible);
	}
	
	/**
	 * For each registered composite, reuses the model's existing domain settings for that protocol
	 * or creates new ones from the composite and stores them, then initialises the composite with
	 * those settings.
	 */
	public void initialize() {
		final String METHOD_NAME = "initialize";
		WizardEnvironment.traceEntry(PersWizardNBDeployment.class, METHOD_NAME);

		for (Iterator i = domainCompositesHash.keySet().iterator(); i
				.hasNext();) {
			String key = (String) i.next();
			AbstractDomainProviderComposite control = (AbstractDomainProviderComposite) domainCompositesHash
					.get(key);
			IDomainSettings domainSettings;
			domainSettings = notebookPage.getResourceModel().getDomainSettings(
					key);
			// Storing newly created settings in the model means later calls reuse the same object
			// instead of creating another.
			if (domainSettings == null) {
				domainSettings = control.createDomainSettings();
				notebookPage.getResourceModel()
						.setDomainSettings(key, domainSettings);
			}
			control.init(domainSettings);
		}

		WizardEnvironment.traceExit(PersWizardNBDeployment.class, METHOD_NAME);
	}
	
	/**
	 * Helper method. Creates radio button of certain style.
	 * 
	 * @param parent the composite holding the button
	 * @param text the button label
	 * @return the new radio button
	 */
	static public Button createRadioButton(Composite parent, String text) {
		Button radioButton = new Button(parent, SWT.RADIO);
		radioButton.setText(text);
		GridData chbLayoutData = new GridData();
		// Callers may replace this layout data; createRuntimeProtocolControl sets its own
		// alignment for each protocol button.
		chbLayoutData.horizontalAlignment = GridData.FILL;
		radioButton.setLayoutData(chbLayoutData);
		return radioButton;
	}
}
