/*
 * Lets the user pick a portlet to insert into the portal configuration open in the active portal
 * designer, and keeps the choice for the caller. Building the dialog area gathers two things: the
 * configuration's portlet entities, and the portlets of local portlet projects whose runtime
 * matches the portal's. It then fills a title/project table whose rows carry either an
 * ApplicationElement or a PortletInfo. getPortalProject caches the runtime details that
 * isPortletCompatible compares, so it must run first. Selecting a row fills the selected fields
 * and toggles OK; headers and radio buttons re-sort rows by locale, and close disposes the images
 * the dialog created.
 */
package com.ibm.etools.portaledit.internal.dialogs.insert;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portaledit.internal.project.PortletInfo;
import com.ibm.etools.portaledit.internal.project.PortletUtil;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.vctedit.dialogs.InsertDialog;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Dialog for inserting a portlet.
 */
public class InsertPortletDialog extends InsertDialog implements SelectionListener {

	/**
	 * Both labels are resolved once when the class loads; a key absent from the bundle yields the
	 * key framed in exclamation marks rather than an exception.
	 */
	private static final String LABEL_TITLE = Messages.getString("_UI_InsertPortletDialog.0"); //$NON-NLS-1$
	private static final String LABEL_PORTLETLIST = Messages.getString("_UI_InsertPortletDialog.1"); //$NON-NLS-1$

	protected Table portletTable = null;
	protected Button portletRadio = null;
	protected Button projectRadio = null;

	/**
	 * The selected* fields are written only by isValidSelection on each table selection event and
	 * read back through the public getters, so they hold the last row chosen before the dialog
	 * closed.
	 */
	protected String selectedProjectName = null;
	protected String selectedPortletName = null;
	protected String selectedPortletUniqueName = null;
	protected String selectedPortletWebAppUid = null;
	protected String selectedPortletPortletAppUid = null;
	Title selectedPortletTitle = null;
	
	/**
	 * Images the dialog created itself and therefore must dispose; close walks this list, so each
	 * image made by the get*Image helpers is added here once.
	 */
	protected List imageRegistry = new ArrayList();
	/**
	 * Each of these three images is created lazily on first request and then reused for every
	 * later row.
	 */
	protected Image portletImage = null;
	protected Image portletProjectImage = null;
	protected Image portalProjectImage = null;
	
	/**
	 * Cached by getPortalProject: the project of the active portal editor, the class of its
	 * runtime delegate and its runtime type version; the last two stay null when the project has
	 * no runtime target, which makes isPortletCompatible return false for every project.
	 */
	protected IProject activeProject = null;
	protected Class activeRuntimeClass = null;
	protected String activeServerVersion = null;

	/**
	 * Both lists are rebuilt by getPortlets before any table rows are made, because each fill step
	 * looks up matching entries in the other list.
	 */
	protected List portletNames = null; // List of ApplicationElements of the portal configuration
	protected List portletInfos = null; // List of PortletInfos of the portlet projects	
	
	
	/**
	 * Only sets the dialog title; widgets and the portlet lists are built later, when the dialog
	 * area is created.
	 */
	public InsertPortletDialog(Shell parentShell) {
		super(parentShell);
		title = LABEL_TITLE;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#close()
	 */
	public boolean close() {
		// Disposes each still-live image this dialog created before the superclass closes the
		// shell; the table rows only reference these images and do not own them.
		Image image;
		for (Iterator i = imageRegistry.iterator(); i.hasNext(); ) {
			image = (Image)i.next();
			if (image != null && !image.isDisposed()) {
				image.dispose();
			}
		}
		return super.close();
	}

	
	/**
	 * Builds a single-column base composite and fills it with the portlet group; the table is
	 * populated during this call, before create() disables OK.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, false);
		// F1 Help 
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.portaledit.ui.insertPortlet");

		createPortletNameGroup(composite);
		return composite;
	}

	/*
	 * creates the group containing the table of portlet names.
	 */
	protected void createPortletNameGroup(Composite parent) {

		// The label sits in its own composite so the table composite below can use a two-column
		// grid: the table on the left, the sort radio group on the right.
		Composite labelComposite = new Composite(parent, SWT.NONE);
		labelComposite.setLayout(new GridLayout());
		labelComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(LABEL_PORTLETLIST);
		
		Composite tableComposite = new Composite(parent, SWT.NONE);
		tableComposite.setLayout(new GridLayout(2, false));
		tableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// SWT.SINGLE limits the selection to one row, which isValidSelection also checks through
		// selection.length == 1.
		portletTable = new Table(tableComposite, SWT.SINGLE | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableGD.widthHint = 300;
		tableGD.heightHint = 300;
		portletTable.setLayoutData(tableGD);
		// Two equal weights of 400 split the table width evenly between the title and project
		// columns, and both columns stay resizable.
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(400, true));
		tableLayout.addColumnData(new ColumnWeightData(400, true));
		portletTable.setLayout(tableLayout);
		portletTable.setHeaderVisible(true);
		portletTable.setLinesVisible(true);

		// Add column: portlets
		TableColumn column = new TableColumn(portletTable, SWT.NONE);
		column.setText(Messages.getString("_UI_InsertPortletDialog.2")); //$NON-NLS-1$
		column.setResizable(true);
		// Clicking the title header sorts by title and moves the radio choice to match; the null
		// check guards against the radios not existing yet, since they are created after this
		// listener.
		column.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				sortByPortlet();
				if (portletRadio != null && projectRadio != null) {
					portletRadio.setSelection(true);
					projectRadio.setSelection(false);
				}
			}
		});		
	
		// Add column: project
		column = new TableColumn(portletTable, SWT.NONE);
		column.setText(Messages.getString("_UI_InsertPortletDialog.3")); //$NON-NLS-1$
		column.setResizable(true);
		// Same as the title header, but sorts by the project column and selects the project radio.
		column.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				sortByProject();
				if (portletRadio != null && projectRadio != null) {
					portletRadio.setSelection(false);
					projectRadio.setSelection(true);
				}
			}
		});	
		// Applies the column weights now so the columns have widths before rows are added.
		tableLayout.layout(portletTable, true);
	
		// Fill the table.	
		getPortlets();
		// Rows are added in load order, configuration-only entries first, so the table is sorted
		// by title right away to match the preselected portlet radio; the selection listener is
		// attached only after filling.
		sortByPortlet();
		portletTable.addSelectionListener(this);
	
		// The radio group lives in the second grid column of the table composite and stretches to
		// the table's height.
		Composite rbComposite = new Composite(tableComposite, SWT.NONE);
		GridLayout rbLayout = new GridLayout();
		rbLayout.marginWidth = 0;
		rbLayout.marginHeight = 0;
		rbComposite.setLayout(rbLayout);
		GridData buttonGD = new GridData();
		buttonGD.verticalAlignment = GridData.FILL;
		buttonGD.horizontalAlignment = GridData.FILL;
		rbComposite.setLayoutData(buttonGD);

		Group group = new Group(rbComposite, SWT.NONE);
		group.setText(Messages.getString("_UI_InsertPortletDialog.4")); //$NON-NLS-1$
		group.setLayout(new GridLayout(1, true));
		
		// portlet
		portletRadio = new Button(group, SWT.RADIO);
		// The portlet radio starts selected, matching the initial sortByPortlet above.
		portletRadio.setSelection(true);
		portletRadio.setText(Messages.getString("_UI_InsertPortletDialog.2")); //$NON-NLS-1$
		GridData buttonGD1 = new GridData(GridData.FILL_HORIZONTAL);
		buttonGD1.horizontalSpan = 1;
		portletRadio.setLayoutData(buttonGD1);
		// Each radio re-sorts by its own column when clicked; the header listeners above keep the
		// radios in step when sorting starts from a header click instead.
		portletRadio.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				sortByPortlet();				
			}
		});	
		// project
		projectRadio = new Button(group, SWT.RADIO);
		projectRadio.setSelection(false);
		projectRadio.setText(Messages.getString("_UI_InsertPortletDialog.3")); //$NON-NLS-1$
		projectRadio.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				sortByProject();				
			}
		});
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#create()
	 */
	public void create() {
		// OK stays disabled until widgetSelected sees a valid row; the button only exists after
		// super.create(), so this must follow it.
		super.create();
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/*
	 * Adds all existing portlets to the table.
	 */
	protected void getPortlets() {
		// Clears the table, then builds both lookup lists before adding rows, because each fill
		// step consults the other list: configuration rows are skipped when a project portlet
		// matches them, and project rows take the matching configuration element as their data.
		portletTable.removeAll();
		listPortletsFromConfiguration();
		listPortletsFromPortletProjects();
		getPortletsFromConfiguration();
		getPortletsFromPortletProjects();		
	}
	

	/*
	 * Creates a list of all Portlets defined in the portal configuration.
	 */
	protected void listPortletsFromConfiguration() {
		// Starts a fresh list on every call, so it is empty rather than null when no portal editor
		// is active.
		portletNames = new ArrayList();
		IProject project = getPortalProject();
		if (project != null) {
			// Collects only elements of type PORTLETENTITY_LITERAL from the portal project.
			List list = ProjectUtil.getApplicationElements(project, ApplicationElementType.PORTLETENTITY_LITERAL);
			ApplicationElement element = null;
			for (Iterator i = list.iterator(); i.hasNext(); ) {
				element = (ApplicationElement)i.next();			
				portletNames.add(element);
			}
		}
	}

	/*
	 * Creates a list of all Portlets defined in the session's portlet projects.
	 */
	protected void listPortletsFromPortletProjects() {
		// Calling getPortalProject first also caches the runtime class and server version that
		// isPortletCompatible compares against; without a portal project, portletInfos keeps its
		// old value, which is null on first use.
		IProject portalProject = getPortalProject();
		if (portalProject != null) {
			portletInfos = new ArrayList();
			// The set holds project names as strings; each name is turned into a project handle,
			// and only projects whose runtime passes isPortletCompatible contribute their
			// portlets.
			Set projects = PortletUtil.getInstance().getLocalPortletProject();
			String projectName = null;
			IProject project = null;
			Set portlets = null;
			PortletInfo portlet = null;
			for (Iterator i = projects.iterator(); i.hasNext(); ) {
				projectName = (String)i.next();	
				project = getProjectFromName(projectName);
				if (isPortletCompatible(project)) {
					portlets = PortletUtil.getInstance().getPortlets(project);
					for (Iterator j = portlets.iterator(); j.hasNext(); ) {
						portlet = (PortletInfo)j.next();
						portletInfos.add(portlet);
					}
				}
			}
		}
	}

	/*
	 * Adds all portlets of the portal configuration to the table.
	 * Portlets of the portal configuration are preferred in the table.
	 * Portlets known by the portal configuration but not found in any portlet project 
	 * are also displayed in the table.
	 */
	protected void getPortletsFromConfiguration() {
		// Rebuilds the list if getPortlets was bypassed; after that the list is never null, so
		// only the portal project check decides whether rows are added.
		if (portletNames == null) {
			listPortletsFromConfiguration();
		}	
		IProject project = getPortalProject();
		if (project != null && portletNames != null) {
			ApplicationElement element = null;
			String webAppUid = null;
			String portletAppUid = null;
			String portletName = null;
			String title = null;
			TableItem item = null;
			for (Iterator i = portletNames.iterator(); i.hasNext(); ) {
				element = (ApplicationElement)i.next();			
				webAppUid = ModelUtil.getParameter(element.getParameter(), "web-app-uid"); //$NON-NLS-1$
				portletAppUid = ModelUtil.getParameter(element.getParameter(), "portlet-app-uid"); //$NON-NLS-1$
				portletName = ModelUtil.getParameter(element.getParameter(), "portlet-name"); //$NON-NLS-1$
				// A configuration portlet gets its own row only when no project portlet matches it
				// on web-app-uid, portlet-app-uid and portlet-name; otherwise the project row
				// stands for it.
				if (getPortletFromPortletProjects(webAppUid, portletAppUid, portletName) == null) {
					// Falls back to the portlet-name parameter when the localized title is null or
					// empty, so the first column is not blank.
					title = ModelUtil.getTitleString(element.getTitle(), getDisplayLocale());
					if (title == null || title.length() == 0) {
						title = portletName;
					}
					item = new TableItem(portletTable, SWT.NONE);
					// Rows of this kind show the portal project in the second column and carry the
					// ApplicationElement, which isValidSelection treats as an existing portlet.
					item.setText(new String[] {title, project.getName()});
					item.setData(element);
					item.setImage(new Image[] {getPortletImage(), getPortalProjectImage(project)});
				}
			}
		}
	}
	
	/*
	 * Adds all portlets that existing in the session's portlet projects to the table.
	 * See also method getPortlets().
	 */
	protected void getPortletsFromPortletProjects() {
		// Relies on portletInfos having been filled by listPortletsFromPortletProjects; the portal
		// project check here matches the one that created that list.
		if (portletNames == null) {
			listPortletsFromConfiguration();
		}
		IProject portalProject = getPortalProject();
		if (portalProject != null && portletNames != null) {
			PortletInfo portlet = null;
			String webAppUid = null;
			String portletAppUid = null;
			String portletName = null;
			String projectName = null;
			String title = null;
			IProject project = null;
			TableItem item = null;
			ApplicationElement element = null;
			for (Iterator i = portletInfos.iterator(); i.hasNext(); ) {
				portlet = (PortletInfo)i.next();	
				webAppUid = portlet.getWebAppUID();
				portletAppUid = portlet.getPortletAppUID();
				portletName = portlet.getPortletReuserefName();
				projectName = portlet.getProjectName();
				project = getProjectFromName(projectName);
				// Compatibility is checked again per portlet, using the project named by the
				// PortletInfo itself.
				if (isPortletCompatible(project)) {
					item = new TableItem(portletTable, SWT.NONE);
					title = ModelUtil.getTitleString(portlet.getPortletTitle(), getDisplayLocale());
					item.setText(new String[] {title, projectName});
					item.setImage(new Image[] {getPortletImage(), getPortletProjectImage(project)});
					// A project portlet already present in the configuration carries the
					// ApplicationElement, so selecting it reuses the existing entity; otherwise it
					// carries the PortletInfo and is treated as a new portlet.
					element = getPortletFromConfiguration(webAppUid, portletAppUid, portletName);
					if (element != null) {
						item.setData(element);
					}
					else {
						item.setData(portlet);
					}
				}
			}
		}
	}		

	/*
	 * Returns the ApplicationElement for a specific portlet of the portal configuration.
	 */
	protected ApplicationElement getPortletFromConfiguration(String portletWebAppUid, String portletPortletAppUid, String portletName) {
		// Linear search: an entry matches only when all three parameters are non-null and equal to
		// the arguments, so a null argument never matches, and the first match in list order wins.
		if (portletNames != null) {
			ApplicationElement element = null;
			String webAppUid = null;
			String portletAppUid = null;
			String name = null;
			for (Iterator i = portletNames.iterator(); i.hasNext(); ) {
				element = (ApplicationElement)i.next();			
				webAppUid = ModelUtil.getParameter(element.getParameter(), "web-app-uid"); //$NON-NLS-1$
				portletAppUid = ModelUtil.getParameter(element.getParameter(), "portlet-app-uid"); //$NON-NLS-1$
				name = ModelUtil.getParameter(element.getParameter(), "portlet-name"); //$NON-NLS-1$
				if (webAppUid != null && webAppUid.equals(portletWebAppUid) &&
					portletAppUid != null && portletAppUid.equals(portletPortletAppUid) &&
					name != null && name.equals(portletName)) {
					return element;
				}
			}
		}
		return null;
	}

	/*
	 * Returns the PortletInfo for a specific portlet of one of the session's portlet projects.
	 */
	protected PortletInfo getPortletFromPortletProjects(String portletWebAppUid, String portletPortletAppUid, String portletName) {
		// Same three-key rule as getPortletFromConfiguration, applied to the project PortletInfos;
		// returns null while portletInfos has not been built.
		if (portletInfos != null) {
			PortletInfo portlet = null;
			String webAppUid = null;
			String portletAppUid = null;
			String name = null;
			for (Iterator i = portletInfos.iterator(); i.hasNext(); ) {
				portlet = (PortletInfo)i.next();			
				webAppUid = portlet.getWebAppUID();
				portletAppUid = portlet.getPortletAppUID();
				name = portlet.getPortletReuserefName();
				if (webAppUid != null && webAppUid.equals(portletWebAppUid) &&
					portletAppUid != null && portletAppUid.equals(portletPortletAppUid) &&
					name != null && name.equals(portletName)) {
					return portlet;
				}
			}
		}
		return null;
	}
	
	/*
	 * Returns the default Image for portlets.
	 */
	protected Image getPortletImage() {
		// Created from the plugin's descriptor on first use and registered so close disposes it.
		if (portletImage == null) {
			portletImage = PortalEditPlugin.getDefault().getImageDescriptor("cview16/portlet_obj").createImage(); //$NON-NLS-1$
			if (portletImage != null && !imageRegistry.contains(portletImage)) {
				imageRegistry.add(portletImage);
			}
		}
		return portletImage;
	}
	
	/*
	 * Returns the default Image of the containing portlet project of a specific portlet.
	 */
	protected Image getPortletProjectImage(IProject project) {
		// Only the first call creates the image, from whatever project it is given; later calls
		// return that same image for any project argument.
		if (portletProjectImage == null) {
			portletProjectImage = getProjectImage(project);
			if (portletProjectImage != null && !imageRegistry.contains(portletProjectImage)) {
				imageRegistry.add(portletProjectImage);
			}
		}	
		return portletProjectImage;
	}
	
	/*
	 * Returns the default Image of the portal project.
	 */
	protected Image getPortalProjectImage(IProject project) {
		// Cached like the portlet project image, but kept apart so configuration rows and project
		// rows each hold their own project icon.
		if (portalProjectImage == null) {
			portalProjectImage = getProjectImage(project);
			if (portalProjectImage != null && !imageRegistry.contains(portalProjectImage)) {
				imageRegistry.add(portalProjectImage);
			}
		}	
		return portalProjectImage;
	}
	
	/*
	 * Returns the default Image of a specific project.
	 */
	protected Image getProjectImage(IProject project) {
		// The caller owns the returned image and must dispose it; null means no adapter or no
		// descriptor.
		IWorkbenchAdapter nodeAdapter = project.getAdapter(IWorkbenchAdapter.class);	//$NON-NLS-1$
		if (nodeAdapter == null) {
			return null;
		}
		// Asks the workbench adapter for the project's icon descriptor and makes a new Image from
		// it on each call, which is why the callers cache the result.
		ImageDescriptor descriptor = nodeAdapter.getImageDescriptor(project);
		if (descriptor == null) {	
			return null;
		} 
		return descriptor.createImage();
    }
	
	/*
	 * Returns the IProject for a given project name.
	 */
    protected IProject getProjectFromName(String projectName) {
    	// Returns a workspace handle for a non-empty name that the workspace accepts as a project
    	// name, and the handle may refer to a project that does not exist; empty names and
    	// rejected names give null.
    	IStatus status = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);		
		return (null == projectName || projectName.length() <= 0 || !status.isOK()) ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    }
	
	/*
	 * Returns the name of the project where the selected portlet is stored.
	 */
	public String getSelectedProjectName() {
		return selectedProjectName;
	}

	/*
	 * Returns the name of the selected portlet.
	 */
	public String getSelectedPortletName() {
		return selectedPortletName;
	}
	
	
	/**
	 * @return The selected portlet title
	 */
	public Title getSelectedPortletTitle() {
		return selectedPortletTitle;
	}
	
	/*
	 * Returns the unique name of the selected portlet defined in the portal configuration.
	 */
	public String getSelectedPortletUniqueName() {
		return selectedPortletUniqueName;
	}

	/*
	 * Returns the web-app-uid of the selected portlet defined in the portlet archive.
	 */
	public String getSelectedPortletWebAppUid() {
		return selectedPortletWebAppUid;
	}
	
	/*
	 * Returns the portlet-app-uid of the selected portlet defined in the portlet archive.
	 */
	public String getSelectedPortletPortletAppUid() {
		return selectedPortletPortletAppUid;
	}
	
	/*
	 * Not used
	 */
	public void widgetDefaultSelected(SelectionEvent e) {}
	
	/*
	 * The portlet selection was changed; enable/disable the OK button.
	 */
	public void widgetSelected(SelectionEvent e) {
		// OK is enabled exactly when isValidSelection accepts the current table selection; that
		// call also updates the selected* fields as a side effect.
		if (isValidSelection(e)) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
		else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}		
	}
	
	/*
	 * Checks whether the selection is a portlet or a project name.
	 * Sets the class variables.
	 */
	protected boolean isValidSelection(SelectionEvent e) {
		// Reads the table's selection rather than the event, and decides the kind of portlet from
		// the row's data object.
		TableItem[] selection = portletTable.getSelection();
		if (selection.length == 1 && selection[0].getData() instanceof ApplicationElement) {
			// existing portlet
			ApplicationElement element = (ApplicationElement)selection[0].getData();			
			// For configuration portlets the name is the row's displayed title and the unique name
			// identifies the entity; the two uid fields are cleared.
			selectedPortletName = selection[0].getText(0);
			selectedPortletTitle = element.getTitle();
			selectedPortletUniqueName = element.getUniqueName();
			selectedPortletWebAppUid = null;
			selectedPortletPortletAppUid = null;
			return true;
		}
		else if (selection.length == 1 && selection[0].getData() instanceof PortletInfo) {
			// new portlet
			PortletInfo portlet = (PortletInfo)selection[0].getData(); 
			// For project portlets the project name comes from the second column, the name is the
			// portlet's reuseref name and both uids are copied; the unique name is cleared.
			selectedProjectName = selection[0].getText(1);
			selectedPortletName = portlet.getPortletReuserefName();
			selectedPortletUniqueName = null;
			selectedPortletTitle = portlet.getPortletTitle(); 
			selectedPortletWebAppUid = portlet.getWebAppUID();
			selectedPortletPortletAppUid = portlet.getPortletAppUID();
			return true;
		}
		else {
			// no or multiple selection
			selectedProjectName = null;
			selectedPortletName = null;		
			selectedPortletUniqueName = null;
			selectedPortletTitle = null;
			selectedPortletWebAppUid = null;
			selectedPortletPortletAppUid = null;
			return false;
		}
	}
	
	/*
	 *	Returns the display locale.
	 */
	public Locale getDisplayLocale() {
		// The result picks the localized titles shown in the table and the collator that sorts it;
		// each source is used only if getLocale can parse it.
		Locale locale = null;
		
		// First attempt to read the locale from the Portal Designer preferences.
		String localeStr =
			PortalDesignerPreferenceManager.getDefault().getLocale();

		locale = getLocale(localeStr);
		if (locale != null) {
			return locale;
		}

		// The Portal Designer preferences don't specify a locale, so use the locale of the IDE
		localeStr = Platform.getNL();
		locale = getLocale(localeStr);
		if (locale != null) {
			return locale;
		}

		// If all else fails, use the default from Java.
		return Locale.getDefault();
	}

	private Locale getLocale(String localeStr) {
		Locale locale = null;
		// Null and strings shorter than two characters give null, so the caller falls through to
		// the next source.
		if (localeStr != null && localeStr.length() > 1) {
			// Splits on underscores, and StringTokenizer skips empty tokens: "de_DE" gives n = 2
			// and Locale("de", "DE"), and "en__US" also gives two tokens.
			StringTokenizer st = new StringTokenizer(localeStr, "_");
			int n = 0;
			String[] tokens = new String[3];
			while (st.hasMoreTokens()) {
				tokens[n] = st.nextToken();
				n++;
			}
			switch (n) {
				// ISO language code
				case 1 :
					locale = new Locale(tokens[0]);
					break;
				// ISO Language Code _ ISO Country Code
				case 2 :
					locale = new Locale(tokens[0], tokens[1]);
					break;
				// ISO Language Code _ ISO Country Code _ vendor and browser specific
				case 3 :
					locale = new Locale(tokens[0], tokens[1], tokens[2]);
					break;
				// A zero count, such as "__", which passes the length check but holds no tokens,
				// yields null.
				default :
					locale = null;
					break;
			}
		}
		return locale;
	}
	
	/*
	 * Returns the current portal project.
	 */
	private IProject getPortalProject() {
		// Resolves the project only while no value is cached; once found, it is kept for the
		// dialog's lifetime together with the runtime details read below.
		if (activeProject == null) {
			PortalDesigner designer = ActionUtil.getActivePortalDesigner();
			if (designer != null) {
				// The active portal designer's input is taken to be a file input, and that file's
				// project becomes the portal project.
				IFileEditorInput input = (IFileEditorInput)designer.getEditorInput();
				activeProject = input.getFile().getProject();
				// Runtime fields are reset before reading, so a project without a runtime target
				// leaves them null.
				activeRuntimeClass = null;
				activeServerVersion = null;
				IRuntime runtime = ServerCore.getProjectProperties(activeProject).getRuntimeTarget();
				if (runtime != null) {
					IRuntimeDelegate runtimeDelegate = runtime.getDelegate();
					if (runtimeDelegate != null) {
						activeRuntimeClass = runtimeDelegate.getClass();
					}
					IRuntimeType runtimeType = runtime.getRuntimeType();
					if (runtimeType != null) {
						activeServerVersion = runtimeType.getVersion();
					}
				}
			}
		}
		return activeProject;
	}

	/*
	 * Returns true if the specific project purports a portlet that is compatible with corresponding portal project.
	 */
	private boolean isPortletCompatible(IProject project) {
		boolean rc = false;
		// With no cached portal runtime, every project is judged incompatible.
		if (activeRuntimeClass != null && activeServerVersion != null) {
			Class runtimeClass = null;
			String serverVersion = null;
			IRuntimeDelegate runtimeDelegate = null;	
			IRuntime runtime = ServerCore.getProjectProperties(project).getRuntimeTarget();
			if (runtime != null) {
				runtimeDelegate = runtime.getDelegate();
				if (runtimeDelegate != null) {
					runtimeClass = runtimeDelegate.getClass();
				}
				IRuntimeType runtimeType = runtime.getRuntimeType();
				if (runtimeType != null) {
					serverVersion = runtimeType.getVersion();
					// Compatible means the same runtime delegate class and a project version
					// string that the active version equals or follows by String.compareTo: for
					// example, active "6.0" against project "5.1" gives a positive result and
					// passes, while a project on "6.1" does not.
					if (runtimeClass != null && serverVersion != null && activeRuntimeClass.equals(runtimeClass) && activeServerVersion.compareTo(serverVersion) >= 0) {
						rc = true;
					}
				}
			}
		}			
		return rc;
	}	

	
	/*
	 * Orders the portlet table sorted by portlets.
	 */
	protected void sortByPortlet() {
		if (portletTable == null) {return;};
		
		TableItem[] array = portletTable.getItems();
		List sortedList = new ArrayList();
		
		for(int i=0; i<array.length; i++) {
			sortedList.add(array[i]);
		}
		// The collator is built once per sort from the display locale, so titles follow locale
		// ordering rules rather than raw character codes.
		Collections.sort(sortedList,
			new Comparator() {
				Collator col = Collator.getInstance(getDisplayLocale());
				public int compare(Object itemA, Object itemB) {
					String valueA = ((TableItem)itemA).getText(0);
					String valueB = ((TableItem)itemB).getText(0);
					return col.compare(valueA, valueB);
				}
			}
		);
		
		String[] texts = null;
		Image[] images = null;
		Object data = null;
		TableItem item = null;
		// SWT tables cannot reorder existing items, so each item in sorted order is copied,
		// disposed and re-created at the end of the table; with rows b, a the table goes to b, a'
		// and then to a', b'.
		for(Iterator it=sortedList.iterator(); it.hasNext(); ) {
			item = (TableItem) it.next();
			texts = new String[] {
				item.getText(0), item.getText(1)
			};
			images = new Image[] {
				item.getImage(0), item.getImage(1)
			};
			data = item.getData();
			// The copies are taken before dispose because a disposed item can no longer be read.
			item.dispose();
			
			item = new TableItem(portletTable, SWT.NONE);
			item.setText(texts);
			item.setImage(images);
			item.setData(data);
		}
	}
	
	/*
	 * Orders the portlet table sorted by portlet projects.
	 */
	protected void sortByProject() {
		if (portletTable == null) {return;};
		
		TableItem[] array = portletTable.getItems();
		List sortedList = new ArrayList();
		
		for(int i=0; i<array.length; i++) {
			sortedList.add(array[i]);
		}
		// Same rebuild as sortByPortlet, keyed on the project column; rows with equal project
		// names keep their current relative order because Collections.sort is stable.
		Collections.sort(sortedList,
			new Comparator() {
				Collator col = Collator.getInstance(getDisplayLocale());
				public int compare(Object itemA, Object itemB) {
					String valueA = ((TableItem)itemA).getText(1);
					String valueB = ((TableItem)itemB).getText(1);
					return col.compare(valueA, valueB);
				}
			}
		);
		
		String[] texts = null;
		Image[] images = null;
		Object data = null;
		TableItem item = null;
		for(Iterator it=sortedList.iterator(); it.hasNext(); ) {
			item = (TableItem) it.next();
			texts = new String[] {
				item.getText(0), item.getText(1)
			};
			images = new Image[] {
				item.getImage(0), item.getImage(1)
			};
			data = item.getData();
			item.dispose();
			
			item = new TableItem(portletTable, SWT.NONE);	
			item.setText(texts);
			item.setImage(images);
			item.setData(data);
		}
	}


}
