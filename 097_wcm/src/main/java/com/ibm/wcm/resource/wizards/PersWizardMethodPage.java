/*
 * Builds the wizard page where the user picks where a new resource's data comes from: an empty
 * "NEW" domain, SQL, or one of the protocols plugged in through ExtensionsMitigator, and also
 * whether the resource is content or user. createControl builds a protocol selector (radio buttons
 * or a read-only combo), a stack holding one view per protocol in domainCompositesHash, and the
 * content/user radios. Every selector change runs protocolModified, which brings the matching view
 * to the top and recomputes completion. Provider views deliver domains through connection
 * listeners into domainHash, keyed by protocol id, while the SQL domain is held separately in
 * sqlDomain. On first show, init loads provider preferences and the last used protocol, saveState
 * writes them back, and connectDone advances the wizard once a domain or existing database is
 * available.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlwizard.SQLWizardMethodPage;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.impl.EmptyDomainImpl;
import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.model.providers.IConnectionListener;
import com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory;
import com.ibm.wcm.resource.wizards.model.providers.ProtocolIdComparator;
import com.ibm.wcm.resource.wizards.model.sql.SQLResourceModel;
import com.ibm.wcm.resource.wizards.plugin.ExtensionsMitigator;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class PersWizardMethodPage extends SQLWizardMethodPage {
	
	private static final String copyright =
			"Licensed Materials - Property of Example Corp\n\n" + //$NON-NLS-1$
			"5724-B88\n\n" + //$NON-NLS-1$
			"© Copyright Example Corp.  2001, 2002"; //$NON-NLS-1$
	
	/**
	 * Preference key under which saveState stores the chosen protocol id and from which init reads
	 * it back on first show.
	 */
	private final static String STORE_CONNECTION_PROTOCOL = "CONNECTION_PROTOCOL_ID"; //$NON-NLS-1$

	/**
	 * Page strings come from the WCM plugin descriptor's bundle and are resolved once per page
	 * instance.
	 */
	private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
	private Button contentRB;
	private Button userRB;
	
	/**
	 * True once the existing-model text field holds a database name, false while it is empty.
	 */
	protected boolean databaseSelected;
	protected Button existingDBModelRB;
	protected Text existingDBModelTF;
	protected Button existingDBModelBrowsePB;
	protected Button newDBModelRB;
	/**
	 * db is the database the page currently works with, either browsed or lazily taken from the
	 * connection page in getRDBDatabase; selectedDB keeps the last browsed choice so switching
	 * back to the existing-model radio can restore it.
	 */
	protected RDBDatabase db;
	protected RDBDatabase selectedDB;

	/**
	 * Protocol id to radio button, ordered by ProtocolIdComparator; createControl selects the
	 * first value in this order by default.
	 */
	private SortedMap buttonsMap = new TreeMap(new ProtocolIdComparator());
	/**
	 * Reverse lookup from radio button to protocol id, used by getProtocol to turn the selected
	 * button into an id.
	 */
	private WeakHashMap buttonsKeyMap = new WeakHashMap();

	private Combo protocolDropDown;
	/**
	 * Used only in drop-down mode to map combo item indices to protocol ids and back.
	 */
	private Map indexProtocolMap = new HashMap();
	private Map protocolIndexMap = new HashMap();

	/**
	 * One child per protocol view; the StackLayout shows only its topControl, which
	 * protocolModified sets.
	 */
	private Composite stackComposite;
	private StackLayout stackLayout;
	
	/**
	 * Read once per class load; its length decides radio buttons versus drop-down for every page
	 * instance.
	 */
	static private String[] factoryIds = ExtensionsMitigator.getProviderProtocolIds();
	
	// Radio buttons while the plugged in protocols plus SQL and New number
	// five or fewer; a drop-down otherwise.
	private final boolean usingRadioButtons = (factoryIds.length+2) < 6;
	
	/**
	 * Protocol id to its view composite: "NEW", "SQL" and each provider whose composite was
	 * created.
	 */
	private Hashtable domainCompositesHash = new Hashtable();
	/**
	 * Protocol id to the domain supplied for it; "NEW" is seeded in the constructor so that
	 * protocol never lacks a domain.
	 */
	private Hashtable domainHash = new Hashtable();
	
	private SQLResourceModel sqlDomain;
	
	/**
	 * False until init has run on the first time the page becomes visible.
	 */
	private boolean initialized;

	public PersWizardMethodPage(String pageName) {
		super(pageName);
		// default empty domain (for resource creation when no domain is overriden)
		domainHash.put("NEW",new EmptyDomainImpl()); //$NON-NLS-1$
		initialized = false;
		
		containerRequired = false;

		setTitle(messages.getString("METHOD_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(messages.getString("METHOD_PAGE_DESCRIPTION")); //$NON-NLS-1$
	}

	/**
	 * Creates the control to use for this wizard.
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 * 
	 * The parent for the necessary composites are the following:
	 * 
	 * pageComposite
	 *   - protocolComposite.  Contains the available controls for the plugged in protocols.
	 *   - stackComposite.  Contains a view (Composite subclass) by protocol type.
	 *   - contentUserComposite.  Contains the content or user controls.
	 */
	public void createControl(Composite parent) {
		Composite pageComposite = new Composite(parent, SWT.NONE);
		GridData data = new GridData();

		pageComposite.setLayout(new GridLayout());
		pageComposite.setLayoutData(data);
		
		// The selector is created first so it sits above the protocol views in the page's
		// single-column grid.
		createProtocolControl(pageComposite);
		stackComposite = new Composite(pageComposite, SWT.NONE);
		stackLayout = new StackLayout();
		stackComposite.setLayout(stackLayout);
		stackComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The NEW and SQL views register themselves in domainCompositesHash under their ids so
		// protocolModified can find them by the selected protocol.
		createNewNewControl(stackComposite);
		createNewSQLControl(stackComposite);
		
		// Dynamically create the protocol specific creator.  Unfortunately, we do 
		// not have the selected protocol coming in yet.
		for (int i = 0; i < factoryIds.length; i++) {
			// A provider whose composite fails or comes back null gets no view; choosing it later
			// leaves the previous view on top because protocolModified skips a missing group.
			IDomainProviderCompositeFactory factory = ExtensionsMitigator.getProtocolFactory(factoryIds[i]);
			createNewDomainControl(factoryIds[i], factory, stackComposite);
		}

		Label label = new Label(pageComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createContentUserSelectionControl(pageComposite);
		
		if(usingRadioButtons) {
			// Set the selection of the first one (this may be reset later after 
			// reading preferences).
			Iterator i = buttonsMap.values().iterator();
			// In radio mode only the first button in comparator order is selected and all others
			// are cleared.
			if (i.hasNext()) {
			    ((Button) i.next()).setSelection(true);
			}
			while (i.hasNext()) {
				Button button = (Button)i.next();
				button.setSelection(false);
			}
		}else{
			// The combo always holds the NEW and SQL items, so index 0 exists; it is the "NEW"
			// entry.
			protocolDropDown.setText(protocolDropDown.getItem(0));
		}
		setPageComplete(true);
		// Shows the view for the default selection and recomputes completion; init may change the
		// selection again on the first show.
		protocolModified();
		setErrorMessage(null);
		setControl(pageComposite);
		WorkbenchHelp.setHelp(getControl(),"com.ibm.wcm.resource.wizards.pres0001"); //$NON-NLS-1$
	}

	/**
	 * Creates the content / user resource type radio buttons.
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	protected void createContentUserSelectionControl(Composite parent) {
		// The prompt label and a two-column row holding the content and user radio buttons;
		// content is preselected.
		Composite group = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
	
		layout.numColumns = 1;
		layout.horizontalSpacing = 15;		
		layout.marginWidth = 10;

		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label label = createLabel(group, messages.getString("USER_CONTENT_SELECTION_PROMPT"));

		Composite buttonGroup = new Composite(group, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 40;
		layout.marginWidth = 50;
		buttonGroup.setLayout(layout);
		buttonGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		contentRB = new Button(buttonGroup, SWT.RADIO);
		
		contentRB.setText(messages.getString("WEB_CONTENT_RESOURCE"));
		contentRB.setToolTipText(messages.getString("WEB_CONTENT_RESOURCE_TOOLTIP"));
		contentRB.addSelectionListener(
			new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent evt) {
				}
				public void widgetSelected(SelectionEvent evt) {
					// Type codes written into the model are 2 for content and 1 for user, matching
					// what setVisible reads back. Without a model nothing is recorded and only the
					// radio state remains, readable through isUserResourceTypeSelected.
					IResourceModel model = ((NewResourceWizard)getWizard()).getNotebookPage().getResourceModel();
					if (model != null) {
						// content resource
						model.setResourceType(2);
					}
				}
			}
		);

		userRB = new Button(buttonGroup, SWT.RADIO);
		userRB.setText(messages.getString("WEB_USER_RESOURCE"));
		userRB.setToolTipText(messages.getString("WEB_USER_RESOURCE_TOOLTIP"));
		userRB.addSelectionListener(
			new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent evt) {
				}
				public void widgetSelected(SelectionEvent evt) {
					IResourceModel model = ((NewResourceWizard)getWizard()).getNotebookPage().getResourceModel();
					if (model != null) {
						// user resource
						model.setResourceType(1);
					}
				}
			}
		);

		// Default is always content resource
		contentRB.setSelection(true);
	}

	/**
	 * Create a dynamic list of protocols based on the registered plugins.
	 * 
	 * Create a list of buttons or combo depending on the number of buttons.
	 * Use a radio button for 5 protocols or less, drop down otherwise.
	 * The TOTAL number of protocols is the plugged in protocols PLUS SQL PLUS NEW
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public void createProtocolControl(Composite parent) {
		// Builds the selector and wires it so every selection change runs protocolModified, then
		// adds a separator below it.
		Composite group = new Composite(parent, SWT.NONE);
		GridData groupData = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout layout = new GridLayout();

		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 10;

		group.setLayout(layout);
		group.setLayoutData(groupData);
		
		if(usingRadioButtons){
			// One column per button keeps them on one row; for example two plug-ins give four
			// columns: NEW, SQL and the two providers.
			layout.numColumns = (factoryIds.length+2);
			// Add 2 for the SQL and "New" button
			buttonsMap.clear();
			buttonsKeyMap.clear();
			Button newButton = createRadioButton(group, messages.getString("ProtocolExt.newProtocolName"));
			buttonsMap.put("NEW",newButton);
			buttonsKeyMap.put(newButton,"NEW");
			Button sqlButton = createRadioButton(group, ExtensionsMitigator.getProtocolLabel("SQL"));
			buttonsMap.put("SQL",sqlButton);
			buttonsKeyMap.put(sqlButton,"SQL");
			for(int i=0;i<factoryIds.length;i++){
				Button destinationButton = createRadioButton(group, ExtensionsMitigator.getProtocolLabel(factoryIds[i]));
				// The first provider button is centred, the last aligned to the end and the rest
				// centred; with a single provider the first branch wins, so it is centred.
				if(i==0){
					destinationButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
				}else{
					if(i == (factoryIds.length -1)){
						destinationButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
					}else{
						destinationButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
					}
				}
				buttonsMap.put(factoryIds[i],destinationButton);
				buttonsKeyMap.put(destinationButton,factoryIds[i]);
			}
		}else{
			layout.numColumns = 1;
			protocolDropDown = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
			GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

			data2.widthHint = 50;
			protocolDropDown.setLayoutData(data2);
			protocolIndexMap.clear();
			indexProtocolMap.clear();
			// Combo item order is fixed: index 0 is NEW, 1 is SQL, and provider i is item i+2 in
			// indexProtocolMap, so with one provider its item sits at index 2.
			protocolIndexMap.put("NEW", new Integer(0));
			indexProtocolMap.put(new Integer(0),"NEW");

			protocolDropDown.add("NEW");
			protocolIndexMap.put("SQL", new Integer(1));
			indexProtocolMap.put(new Integer(1),"SQL");

			// Labels are passed through removeMnemonic so combo text matches what init later looks
			// up with indexOf.
			protocolDropDown.add(removeMnemonic(ExtensionsMitigator.getProtocolLabel("SQL")));
			for(int i=0;i<factoryIds.length;i++){
				protocolIndexMap.put(factoryIds[i], new Integer((i+1)));
				indexProtocolMap.put(new Integer((i+2)), factoryIds[i]);
				protocolDropDown.add(removeMnemonic(ExtensionsMitigator.getProtocolLabel(factoryIds[i])));
			}		
		}
		if(usingRadioButtons){
			// Radio buttons report selection changes on both the newly selected and the deselected
			// button, so protocolModified may run twice per change; each run reads the current
			// state, so the result is the same.
			Set s = (Set)buttonsKeyMap.keySet();
			Iterator buttons = s.iterator();
			while(buttons.hasNext()){
				Button button = (Button)buttons.next();
				button.addSelectionListener(
					new SelectionListener() {
						public void widgetSelected(SelectionEvent evt) {
							protocolModified();
						}
						public void widgetDefaultSelected(SelectionEvent evt) {
						}
					}
				);
			}
		}else{
			protocolDropDown.addSelectionListener(
				new SelectionListener() {
					public void widgetSelected(SelectionEvent evt) {
						protocolModified();
					}
					public void widgetDefaultSelected(SelectionEvent evt) {
					}
				}
			);
		}
		// The separator is added to the page parent rather than the group, so it spans the page
		// beneath the selector.
		Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

    /**
     * Removes only the first '&': "&SQL" becomes "SQL" and "A&B&C" becomes "AB&C"; a label with no
     * '&' is returned unchanged, and a null label throws a NullPointerException.
     */
    public String removeMnemonic(String label){
        StringBuffer newLabel = new StringBuffer();
        int sloc = label.indexOf("&");
        if(sloc >= 0){
            newLabel.append(label.substring(0,sloc));
            newLabel.append(label.substring(sloc+1));
            label = newLabel.toString();
        }
        return label;
    }
	/**
	 * Creates the view shown for the New protocol.
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public void createNewNewControl(Composite parent) {

      	// The NEW view is only a wrapped description; its domain is the EmptyDomainImpl seeded in
      	// the constructor, so nothing here has to supply one.
      	Composite outerGroup = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		outerGroup.setLayout(gl);
		GridData gd = new GridData();
		outerGroup.setLayoutData(gd);

     	Composite internalGroup = new Composite(outerGroup, SWT.NONE);
		gd = new GridData();
		internalGroup.setLayoutData(gd);
		gl = new GridLayout();
		internalGroup.setLayout(gl);

		Label workLabel = new Label(internalGroup, SWT.LEFT | SWT.WRAP);
		workLabel.setText(messages.getString("NEW_MODEL_DESCRIPTION"));
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);

		workLabel.setLayoutData(gd);
		domainCompositesHash.put("NEW", outerGroup);
	}
	
	/**
	 * Creates the view shown for the SQL protocol.
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public void createNewSQLControl(Composite parent) {
		// The SQL view holds the choice between a new connection and an existing database model,
		// registered under "SQL".
		Composite group = new Composite(parent, SWT.NONE);
		GridData data = new GridData();

		group.setLayout(new GridLayout());
		group.setLayoutData(data);
		createDBSelectionUI(group);
		domainCompositesHash.put("SQL", group);
	}
	/**
	 * Creates the choice between a new database connection and an existing database model.
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	protected void createDBSelectionUI(Composite parent) {

		Composite group = new Composite(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout());	

		createLabel(group, messages.getString("CHOOSE_SQL_DATA_MODEL"));
		
		Composite subgroup = new Composite(group, SWT.NONE);
		subgroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.numColumns = 1;
		subgroup.setLayout(layout);

		// Both radios share one parent, so they are mutually exclusive; only existingDBModelRB
		// gets a listener, and since deselecting it also fires that listener, selectDatabase
		// handles both directions by reading getSelection.
		newDBModelRB = createRadioButton(subgroup, messages.getString("CONNECT_TO_SQL_DATABASE_FOR_MODEL"));
		existingDBModelRB = createRadioButton(subgroup, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_EXISTINGDB"));

		Composite dbGroup = new Composite(subgroup, SWT.NONE);
		dbGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		GridLayout layout2 = new GridLayout();
		layout2.marginHeight = 0;
		layout2.marginWidth = 0;
		layout2.numColumns = 3;
		dbGroup.setLayout(layout2);
		Label dbLabel = createLabel(dbGroup, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_DATABASE"));
		((GridData)dbLabel.getLayoutData()).horizontalIndent = 25;
		((GridData)dbLabel.getLayoutData()).widthHint = 140;
		existingDBModelTF = new Text(dbGroup, SWT.SINGLE|SWT.BORDER);
		existingDBModelTF.setFont(getFont());
		GridData data = new GridData();
		data.widthHint = 200;
		existingDBModelTF.setLayoutData(data);
		// Not editable by hand; the text is set only by propagateSelectedDB after browsing.
		existingDBModelTF.setEditable(false);
		existingDBModelBrowsePB = new Button(dbGroup, SWT.PUSH);
		existingDBModelBrowsePB.setText(messages.getString("EXISTING_DB_MODEL_BROWSE"));
		existingDBModelBrowsePB.setToolTipText(
		    SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSEDBTIP"));
		existingDBModelBrowsePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		existingDBModelBrowsePB.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					handleDBSelectionBrowse();
				}
			}
		);

		existingDBModelRB.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					selectDatabase();
				}
			}
		);

		// The default is a new connection, with the existing-model field and Browse button
		// disabled until the other radio is chosen.
		newDBModelRB.setSelection(true);
		existingDBModelRB.setSelection(false);
		existingDBModelTF.setEnabled(false);
		existingDBModelBrowsePB.setEnabled(false);
	}
	/**
	 * Returns null and registers no view when the factory throws or returns no composite;
	 * createControl ignores the return value.
	 */
	private Composite createNewDomainControl(final String protocol, IDomainProviderCompositeFactory factory, Composite parent) {

		Object listener = null;
		AbstractDomainProviderComposite domainComposite;
		try {
   		  domainComposite = factory.createComposite(parent, SWT.NONE, false);
   		  domainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		} catch(Throwable t){
		  WizardEnvironment.handleThrowable(t);		// in case there is no provider implementation
		  return null;
		}	
		
		if(domainComposite == null){
			// Maybe no provider class was found.
			return null;
		}
		GridData data = new GridData(GridData.FILL_HORIZONTAL);

		domainComposite.setLayout(new GridLayout());
		domainComposite.setLayoutData(data);

		domainComposite.addConnectionListener(
			new IConnectionListener() {
				// Any domain already held for this protocol is disconnected first; a non-null new
				// domain is then stored and connectDone advances the wizard. A null domain still
				// disconnects the old one but leaves it in domainHash.
				public void notifyDomainProvided(IDomain domain) {
					IDomain oldDomain = (IDomain)domainHash.get(protocol);
                    if (oldDomain != null) {
                        // disconnect the old domain
                        oldDomain.disconnect();
                    }

					if (domain != null) {
						domainHash.put(protocol, domain);
                    	connectDone();
                    }
				}
			}
		);		
		// Needs the wizard and its container already set when createControl runs, since the
		// provider gets its runnable context from there.
		domainComposite.setRunnableContext(getWizard().getContainer());
		domainCompositesHash.put(protocol, domainComposite);
		return domainComposite;
	}
	
	/**
	 * Creates a radio button with the given text.
	 *
	 * @return org.eclipse.swt.widgets.Button
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param text String
	 */
	public static Button createRadioButton(Composite parent, String text) {
		// Radio button filling its grid cell horizontally; callers may replace the layout data, as
		// the provider buttons do.
		Button b = new Button(parent, SWT.RADIO);
		b.setText(text);
		GridData d = new GridData();
		d.horizontalAlignment = GridData.FILL;
		b.setLayoutData(d);
		return b;
	}
	/**
	 * In radio mode returns the id of the first selected button found in buttonsKeyMap; in
	 * drop-down mode maps the selected index, where -1 or an unknown index finds no id. Falls back
	 * to "SQL" when nothing matches.
	 */
	public String getProtocol() {
		if(usingRadioButtons){
			Iterator buttons = buttonsKeyMap.keySet().iterator();
			while(buttons.hasNext()){
				Button b = (Button)buttons.next();
				if(b.getSelection()){
					return (String)buttonsKeyMap.get(b);
				}
			}
		}else{
			int i = protocolDropDown.getSelectionIndex();
			String protID = (String)indexProtocolMap.get(new Integer(i));
			if(protID != null){
				return protID;
			}
		}
		return "SQL";
	}
	
    /**
     * Cache for the Class handed to trace calls, filled by classForName on first use.
     */
    static Class pageClass;
    
	
	/**
	 * Called after a provider delivers a domain and after a browsed database is propagated. The
	 * page is marked complete, the next page is looked up, and the notebook page's model and pages
	 * are reinitialized before showPage displays that next page.
	 */
	private void connectDone() {
		WizardEnvironment.traceEntry(pageClass == null ? (pageClass = classForName("com.ibm.wcm.resource.wizards.PersWizardMethodPage")) : pageClass, "connectDone");
		setPageComplete(true);
		IWizardPage wpage = getNextPage();
		NewResourceWizard wizard = (NewResourceWizard)getWizard();
		wizard.getNotebookPage().initializeModelAndPages();

		getContainer().showPage(wpage);
		WizardEnvironment.traceExit(pageClass == null ? (pageClass = classForName("com.ibm.wcm.resource.wizards.PersWizardMethodPage")) : pageClass, "connectDone");
	}
	
	protected void selectDatabase() {
		WizardEnvironment.traceEntry(pageClass == null ? (pageClass = classForName("com.ibm.wcm.resource.wizards.PersWizardMethodPage")) : pageClass, "selectDatabase");
		// Selecting an existing model marks the connection page complete; otherwise db and the
		// inherited database are cleared and the connection page is marked incomplete.
		if (existingDBModelRB.getSelection()) {
			WizardEnvironment.trace("existingDBModelRB selected", (short) 2);
			existingDBModelTF.setEnabled(true);
			existingDBModelBrowsePB.setEnabled(true);
		
			WizardEnvironment.trace("selected db = " + selectedDB, (short) 1);

			// Restores the last browsed database when the user switches back to the existing-model
			// option.
			if (selectedDB != null)
				setRDBDatabase(selectedDB);
			if (existingDBModelTF.getText().equals("")) {
				databaseSelected = false;
			}
			else {
				databaseSelected = true;
			}

			boolean complete = determinePageCompletion();
			WizardEnvironment.trace("database selected = " + databaseSelected + "; page completed = " + complete, (short) 1);
			setPageComplete(complete);
			
			((NewResourceWizard)getWizard()).getConnPage().setPageComplete(true);
		}
		
		else {
			WizardEnvironment.trace("existingDBModelRB not selected", (short) 2);
			db = null;
			existingDBModelTF.setEnabled(false);
			existingDBModelBrowsePB.setEnabled(false);
			setPageComplete(true);
			setRDBDatabase(null);
			((NewResourceWizard)getWizard()).getConnPage().setPageComplete(false);
		}
		WizardEnvironment.traceExit(pageClass == null ? (pageClass = classForName("com.ibm.wcm.resource.wizards.PersWizardMethodPage")) : pageClass, "selectDatabase");
	}

	/*
	 * Override the base implementation in SQLWizardMethodPage
	 */
	public RDBDatabase getRDBDatabase(){
		if(db == null){
			db = ((com.ibm.etools.sqlwizard.NewConnectionWizardPage)
			       ((NewResourceWizard)getWizard()).getConnPage()).getRDBDatabase();
			setItemProvider(db);
		}
		return db;
	}
	/**
	 * Handle the Browse button for existing database
	 */
	protected void handleDBSelectionBrowse() {
		WizardEnvironment.traceEntry(pageClass == null ? (pageClass = classForName("com.ibm.wcm.resource.wizards.PersWizardMethodPage")) : pageClass, "handleDBSelectionBrowse");
		// db is overwritten even when the query returns null, but propagation happens only for a
		// non-null result that differs from the last browsed choice.
		db = queryForDatabase();
		if (db != null && selectedDB != db) {
			WizardEnvironment.trace("new db", (short) 1);
			selectedDB = db;
			propagateSelectedDB();
		}
		WizardEnvironment.traceExit(pageClass == null ? (pageClass = classForName("com.ibm.wcm.resource.wizards.PersWizardMethodPage")) : pageClass, "handleDBSelectionBrowse");
	}

	/**
	 * Shows the selected database's name, sets it on the page, and calls connectDone only when the
	 * field ends up non-empty, so a database with an empty name does not advance.
	 */
	protected void propagateSelectedDB() {
		if (selectedDB != null) {
			existingDBModelTF.setText(selectedDB.getName());
		}
		else {
			existingDBModelTF.setText("");
		}
		
		setRDBDatabase(selectedDB);
				
		if (existingDBModelTF.getText().length() != 0) {
			databaseSelected = true;
			connectDone();
		}
	}

	/**
	 * Brings the selected protocol's view to the top when one is registered and recomputes
	 * completion either way.
	 */
	private void protocolModified() {
		String protocol = getProtocol();
		Composite group = (Composite)domainCompositesHash.get(protocol);
		if (group != null) {
			stackLayout.topControl = group;
			stackComposite.layout();
		}
		setPageComplete(determinePageCompletion());
	}

	/**
	 * Whether the SQL protocol is chosen with a new database connection.
	 */
	public boolean isNewDatabase() {
		// True only when SQL is chosen and the new-connection radio is selected.
		return getProtocol().equals("SQL") && newDBModelRB.getSelection();
	}
	
	/**
	 * Once the notebook page has a resource model, this always returns true. Without one, SQL is
	 * complete for a new connection or a non-empty existing-model field, and other protocols need
	 * a domain in domainHash, which "NEW" always has. The error message is cleared only on the
	 * true path.
	 */
	protected boolean determinePageCompletion() {
	   	if(((NewResourceWizard)getWizard()).getNotebookPage().getResourceModel() == null){
		   String protocol = getProtocol();
		   if (protocol.equals("SQL")) {
			   if (newDBModelRB.getSelection()) {
				   return true;
			   }
			   else {
				   return existingDBModelTF.getText().length() > 0;
			   }
		   }
		   else {
			   if(domainHash.get(protocol) == null){
				   return false;
			   }
		   }
	   	}
		setErrorMessage(null);
		return true;
	}

	/**
	 * @param sqlDomain The sqlDomain to set.
	 */
	protected void setSQLDomain(SQLResourceModel sqlDomain) {
		this.sqlDomain = sqlDomain;
	}
	
	/**
	 * @return Returns the sqlDomain.
	 */
	protected SQLResourceModel getSQLDomain() {
		return sqlDomain;
	}
	
	/**
	 * Compares "SQL" ignoring case here; for other protocols returns whatever domainHash holds, or
	 * null.
	 */
	protected IDomain getDomain() {
        if (getProtocol().equalsIgnoreCase("SQL")) {
		    return getSQLDomain();
        }
        else {
            return (IDomain) domainHash.get(getProtocol());
        }
	}
	
    /**
     * The HashSet merges a domain stored under several keys into one entry; sqlDomain is added
     * even when unset, so the array can hold a null entry.
     */
    public IDomain[] getAllDomains() {
        Collection domains = new HashSet(domainHash.values());
        domains.add(getSQLDomain());
        return (IDomain[])domains.toArray(new IDomain[domains.size()]);
    }
	
	/**
	 * Each provider view loads its own preferences first; a stored protocol id is then applied
	 * only when it matches a button or combo item, and protocolModified runs only when an id was
	 * stored.
	 */
	private void init(){
		IPreferenceStore s = WCMPlugin.getDefault().getPreferenceStore();
		Iterator values = domainCompositesHash.values().iterator();
		while(values.hasNext()){
			Object val = values.next();
			
			if(val!= null && val instanceof AbstractDomainProviderComposite){
				((AbstractDomainProviderComposite)val).init(s);
			}
		}
		String protocol = s.getString(STORE_CONNECTION_PROTOCOL);
		if((protocol != null) && (protocol.length() > 0)){
			if(usingRadioButtons){
				Button b = (Button)(buttonsMap.get(protocol));
				if(b != null){
					Iterator buttons = buttonsMap.values().iterator();
					while(buttons.hasNext()){
						Button button = (Button)buttons.next();
						button.setSelection(false);
					}
					b.setSelection(true);
				}
			}else{
				String protocolLabel = removeMnemonic(ExtensionsMitigator.getProtocolLabel(protocol));
				int ii = protocolDropDown.indexOf(protocolLabel);
				if(ii >= 0){
					protocolDropDown.setText(protocolLabel);
				}
			}
			protocolModified();
		}
		initialized = true;
	}
	
	/**
	 * Stores factoryId rather than the domain's own protocol; the provider preferences stored are
	 * those of the view registered under the domain's protocol, and nothing is saved when there is
	 * no domain.
	 */
	protected void saveState(String factoryId) {
	   
		IPreferenceStore s = WCMPlugin.getDefault().getPreferenceStore();
		IDomain domain = getDomain();
		
		if (domain != null) {
			Object val = domainCompositesHash.get(domain.getProtocol());

			if(val!= null && val instanceof AbstractDomainProviderComposite){
				((AbstractDomainProviderComposite)val).storePreferences(s);
			}
           	s.setValue(STORE_CONNECTION_PROTOCOL, factoryId);
		}
	}
	
	/**
	 * init runs only on the first show; every show then syncs the content/user radios from the
	 * model's type, with 1 meaning user and any other value content.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if(visible){
			if(!initialized){
				init();
			}
			IResourceModel resourceModel = ((NewResourceWizard)getWizard()).getNotebookPage().getResourceModel();
			if (resourceModel != null) {
				// 1 is the user resource type
				if (resourceModel.getResourceType() == 1) {
					userRB.setSelection(true);
					contentRB.setSelection(false);
				}
				else {
					userRB.setSelection(false);
					contentRB.setSelection(true);
				}
			}
			setPageComplete(determinePageCompletion());
		}
	}
	/**
	 * Reads the radio directly, so it reflects the user's choice even when no resource model
	 * exists.
	 */
	protected boolean isUserResourceTypeSelected() {
		return userRB.getSelection();
	}
	public void performHelp(){
	
	}
	/**
	  * Creates a left aligned label with the given text.
	  * @return org.eclipse.swt.widgets.Label
	  * @param parent org.eclipse.swt.widgets.Composite
	  * @param text String
	  */
	 public static Label createLabel(Composite parent, String text) {
	   
	  // Left-aligned label with beginning and centre vertical alignment flags combined in its
	  // GridData.
	  Label l = new Label(parent, SWT.LEFT);
	
	  l.setText(text);
	  GridData d = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
	  l.setLayoutData(d);
	
	  return l;
	 }
	 /**
	  * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the trace
	  * expressions can call this inline.
	  */
	 static Class classForName(String className) {
	        try {
	           return Class.forName(className);
	        } catch(ClassNotFoundException e) {
	           throw new NoClassDefFoundError(e.getMessage());
	        }
     }
}
