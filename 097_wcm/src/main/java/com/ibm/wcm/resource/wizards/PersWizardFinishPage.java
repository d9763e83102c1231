/*
 * Wizard page that collects where generated resources go (a source folder and a package), switches
 * the content-spot and schema-name options, and renames individual outputs listed in a table.
 * createControl builds the widgets from the wizard's workspace context, and initialize must run
 * afterwards to bind the resource model from the notebook page. Every edit and every time the page
 * is shown leads to checkPageStatus, which checks the folder, project, package name and output
 * model, and marks the page complete only when all of them pass. packageFragmentRoot is shared by
 * the folder browser, the validator and the package chooser.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.codegen.schemes.ContentSpotOutputDescriptor;
import com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme;
import com.ibm.wcm.resource.wizards.codegen.schemes.IOutputDescriptor;
import com.ibm.wcm.resource.wizards.contentspot.ui.viewsupport.JavaElementSorter;
import com.ibm.wcm.resource.wizards.dialogs.ClassRenameDialog;
import com.ibm.wcm.resource.wizards.dialogs.ContentSpotRenameDialog;
import com.ibm.wcm.resource.wizards.dialogs.ListSingleSelectionDialog;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.contentspot.IContentSpotModel;
import com.ibm.wcm.resource.wizards.plugin.ExtensionsMitigator;
import com.ibm.wcm.resource.wizards.plugin.IWorkspaceSelectionContext;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.viewers.OutputDescriptorViewerSorter;
import com.ibm.wcm.resource.wizards.viewers.PersOutputViewer;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

public class PersWizardFinishPage extends WizardPage implements
	SelectionListener, ModifyListener
{
    private final static String copyright =
	"Licensed Materials - Property of Example Corp\n\n"
	    + "5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

    /**
     * Supplies every label, title and error-message pattern used on this page.
     */
    private final ResourceBundle messages =
	WCMPlugin.getDefault().getDescriptor().getResourceBundle();

    /**
     * Null until initialize runs, which is why createControl, modifyText, refreshResourceView and
     * checkPageStatus test it before use.
     */
    private IResourceModel resourceModel;

    private Text sourceFolderTF;
    private Button sourceFolderBrowsePB;
    private Text packageTF;
    private Label packageDefaultLabel;
    private Button packagePB;
    private Text scopeTF;
    private Label scopeDefaultLabel;
    private Button contentSpotCB;
    private PersOutputViewer outputViewer;
    private Button renamePB;
    private Button schemaCB;

    private IWorkspaceSelectionContext workspaceContext;

    public PersWizardFinishPage(String pageName)
    {
	super(pageName);
    }

    public void createControl(Composite parent)
    {
	setTitle(messages.getString("FINISH_PAGE_TITLE")); //$NON-NLS-1$
	setDescription(messages.getString("FINISH_PAGE_DESCRIPTION")); //$NON-NLS-1$

	// Initialize fields from WorkspaceSelectionContext.
	NewResourceWizard wizard = (NewResourceWizard)getWizard();
	workspaceContext = wizard.getWorkspaceContext();

	Composite topComposite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	topComposite.setLayout(layout);
	GridData data = new GridData(GridData.FILL_BOTH);
	topComposite.setLayoutData(data);

	Composite sourceComposite = new Composite(topComposite, SWT.NONE);
	layout = new GridLayout();
	layout.numColumns = 3;
	sourceComposite.setLayout(layout);
	data = new GridData(GridData.FILL_HORIZONTAL);
	sourceComposite.setLayoutData(data);
	createLabel(sourceComposite, messages.getString("SOURCE_FOLDER_LABEL")); //$NON-NLS-1$
	Composite sourceFolderComposite = new Composite(sourceComposite, SWT.NONE);
	layout = new GridLayout();
	sourceFolderComposite.setLayout(layout);
	data = new GridData(GridData.FILL_HORIZONTAL);
	sourceFolderComposite.setLayoutData(data);
	sourceFolderTF = new Text(sourceFolderComposite, SWT.BORDER);
	data = new GridData(GridData.FILL_HORIZONTAL);
	sourceFolderTF.setLayoutData(data);
	// The text field holds paths relative to the workspace root, so a leading slash is dropped:
	// "/proj/src" becomes "proj/src". checkPageStatus adds the slash back.
	String sourcePath = workspaceContext.getSourcePath();
	if (sourcePath.length() > 0 && sourcePath.startsWith("/"))
	{
	    sourcePath = sourcePath.substring(1);
	}
	sourceFolderTF.setText(sourcePath);
	sourceFolderTF.addModifyListener(this);
	sourceFolderBrowsePB = new Button(sourceComposite, SWT.PUSH);
	sourceFolderBrowsePB.setText(messages.getString("SOURCE_FOLDER_BROWSE")); //$NON-NLS-1$
	sourceFolderBrowsePB.addSelectionListener(this);

	createLabel(sourceComposite, messages.getString("PACKAGE")); //$NON-NLS-1$
	Composite packageComposite = new Composite(sourceComposite, SWT.NONE);
	layout = new GridLayout();
	layout.numColumns = 2;
	packageComposite.setLayout(layout);
	data = new GridData(GridData.FILL_HORIZONTAL);
	packageComposite.setLayoutData(data);
	packageTF = new Text(packageComposite, SWT.BORDER);
	data = new GridData(GridData.FILL_HORIZONTAL);
	packageTF.setLayoutData(data);
	packageTF.setText(workspaceContext.getPackageFragment());
	packageDefaultLabel = new Label(packageComposite, SWT.LEFT);
	packageDefaultLabel.setText(messages.getString("DEFAULT_IN_PARENS")); //$NON-NLS-1$
	// The "(default)" hint shows while the package field is empty, because an empty name means the
	// default package.
	packageDefaultLabel.setVisible(packageTF.getText() == null || packageTF.getText().length() == 0);
	// The model is normally not bound yet at this point; initialize pushes the package text again
	// once it is.
	if (resourceModel != null)
	{
	    resourceModel.setPackageName(packageTF.getText());
	}
	packageTF.addModifyListener(this);
	packagePB = new Button(sourceComposite, SWT.PUSH);
	packagePB.setText(messages.getString("PACKAGE_BROWSE")); //$NON-NLS-1$
	packagePB.addSelectionListener(this);

	Composite resourceComposite = new Composite(topComposite, SWT.NONE);
	layout = new GridLayout();
	resourceComposite.setLayout(layout);
	data = new GridData(GridData.FILL_BOTH);
	resourceComposite.setLayoutData(data);

	contentSpotCB =
	    new Button(resourceComposite, SWT.CHECK);
	contentSpotCB.setText(messages.getString("GENERATE_CONTENT_SPOT_OPTION")); //$NON-NLS-1$
	contentSpotCB.addSelectionListener(this);

	Composite tableViewerComposite =
	    new Composite(resourceComposite, SWT.NONE);
	layout = new GridLayout();
	tableViewerComposite.setLayout(layout);
	data = new GridData(GridData.FILL_BOTH);
	tableViewerComposite.setLayoutData(data);
	outputViewer = new PersOutputViewer(tableViewerComposite);
	Control tableViewer = outputViewer.getControl();
	data = new GridData(GridData.FILL_BOTH);
	tableViewer.setLayoutData(data);
	// Table selection events reach widgetSelected, where they enable or disable the rename button.
	outputViewer.getTable().addSelectionListener(this);
	outputViewer.setSorter(new OutputDescriptorViewerSorter());

	Composite pushButtonComposite = new Composite(resourceComposite, SWT.NONE);
	layout = new GridLayout();
	layout.numColumns = 2;
	pushButtonComposite.setLayout(layout);
	data = new GridData(GridData.FILL_HORIZONTAL);
	pushButtonComposite.setLayoutData(data);

	renamePB = new Button(pushButtonComposite, SWT.PUSH);
	renamePB.setText(messages.getString("RENAME"));
	renamePB.addSelectionListener(this);

	schemaCB =
	    new Button(resourceComposite, SWT.CHECK);
	schemaCB.setText(messages.getString("INCLUDE_SCHEMA_NAMES_OPTION")); //$NON-NLS-1$
	schemaCB.addSelectionListener(this);

	// The page starts out complete; checkPageStatus recomputes this on the first edit or when the
	// page is shown.
	setPageComplete(true);
	setControl(topComposite);
	WorkbenchHelp.setHelp(getControl(), "com.ibm.wcm.resource.wizards.pres0003"); //$NON-NLS-1$
    }

    /**
     * Creates a left-aligned label that fills its grid cell horizontally, used for the captions in
     * the three-column source area.
     */
    public static Label createLabel(Composite parent, String text)
    {
	Label label = new Label(parent, SWT.LEFT);
	label.setText(text);
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	label.setLayoutData(gridData);
	return label;
    }

    /**
     * Must run after createControl, since it writes into the checkboxes and the viewer. It binds
     * the model and copies the current package text into it, so the model matches a field the user
     * may have typed into before the model existed.
     */
    public void initialize()
    {
	NewResourceWizard wizard = (NewResourceWizard)getWizard();
	resourceModel = wizard.getNotebookPage().getResourceModel();
	schemaCB.setSelection(resourceModel.isGenerateSchemaNamesEnabled());
	contentSpotCB.setSelection(resourceModel.isContentSpotEnabled());
	outputViewer.setInput(resourceModel);
	resourceModel.setPackageName(packageTF.getText());
	schemaCB.setSelection(resourceModel.isGenerateSchemaNamesEnabled());
	// The schema option is hidden for domains that do not support schemas.
	schemaCB.setVisible(resourceModel.getDomain().supportsSchemas());
    }

    /**
     * Call this after the model's outputs change. It redraws the table, recomputes whether rename
     * is allowed, syncs the schema checkbox and revalidates, because a rename or option change can
     * alter the output-model errors.
     */
    public void refreshResourceView()
    {
	outputViewer.refresh();
	TableItem[] selection = outputViewer.getTable().getSelection();
	// content spots and descriptors with a settable file name can be renamed
	renamePB.setEnabled(
	    selection.length == 1
		&& (IOutputDescriptor)selection[0].getData() != null
		&& (((IOutputDescriptor)selection[0].getData()).canSetFileName()
		    || selection[0].getData() instanceof ContentSpotOutputDescriptor));
	if (schemaCB != null && resourceModel != null)
	{
	    schemaCB.setSelection(resourceModel.isGenerateSchemaNamesEnabled());
	    schemaCB.setVisible(resourceModel.getDomain().supportsSchemas());
	}
	checkPageStatus();
    }

    /**
     * Returns the folder as typed, relative to the workspace root and without a leading slash.
     */
    public IPath getSourcePath()
    {
	return new Path(sourceFolderTF.getText());
    }

    /**
     * A single listener for every button and for the output table; the event source selects the
     * action.
     */
    public void widgetSelected(SelectionEvent event)
    {
	IPackageFragmentRoot pfRoot;
	Object source = event.getSource();
	if (source == packagePB)
	{
	    IPackageFragment pkg = choosePackage();
	    if (pkg != null)
	    {
		packageTF.setText(pkg.getElementName());
	    }
	}
	else if (source == sourceFolderBrowsePB)
	{
	    pfRoot = chooseSourceContainer();
	    if (pfRoot != null)
	    {
		// Strips the leading slash from the workspace path to match the text field's format:
		// "/proj/src" becomes "proj/src".
		String container = pfRoot.getPath().toString();
		if (container.charAt(0) == '/')
		{
		    container = container.substring(1);
		}
		// setText fires modifyText synchronously, so checkPageStatus recomputes
		// packageFragmentRoot first, and the next line then sets it to the chosen root directly.
		sourceFolderTF.setText(container);
		packageFragmentRoot = pfRoot;
	    }
	}
	else if (source == contentSpotCB)
	{
	    // Turning content spots on or off changes the set of outputs, so the table is refreshed
	    // and revalidated.
	    resourceModel.setContentSpotEnabled(((Button)source).getSelection());
	    refreshResourceView();
	}
	else if (source == schemaCB)
	{
	    // Only the model flag changes here; the output table is not refreshed.
	    resourceModel.setGenerateSchemaNamesEnabled(((Button)source).getSelection());
	}
	else if (source == renamePB)
	{
	    if (outputViewer.getTable().getSelectionCount() == 1)
	    {
		// Content spots get a dialog that edits the model's class name and display name; other
		// descriptors get a dialog that edits only the file-name root.
		IOutputDescriptor oDesc =
		    (IOutputDescriptor)outputViewer.getTable().getSelection()[0].getData();
		if (oDesc instanceof ContentSpotOutputDescriptor)
		{
		    IContentSpotModel contentSpot =
			resourceModel.getContentSpotModel();
		    ContentSpotRenameDialog dialog =
			new ContentSpotRenameDialog(getShell(),
			    messages.getString("RENAME_TITLE"),
			    messages.getString("RENAME_CONTENT_SPOT_MESSAGE"),
			    contentSpot.getClassName(),
			    contentSpot.getDisplayName());
		    dialog.setBlockOnOpen(true);
		    int dialogResult = dialog.open();
		    // Both values are read even if the dialog was cancelled, but they are applied only on
		    // OK.
		    String className = dialog.getClassName();
		    String displayName = dialog.getDisplayName();
		    if (dialogResult == Window.OK)
		    {
			// Only a changed class name triggers a refresh; a changed display name is stored
			// without redrawing the table.
			if (className != null
			    && !className.equals(contentSpot.getClassName()))
			{
			    contentSpot.setClassName(className);
			    refreshResourceView();
			}
			if (displayName != null
			    && !displayName.equals(contentSpot.getDisplayName()))
			    contentSpot.setDisplayName(displayName);
		    }
		}
		else if (oDesc.canSetFileName())
		{
		    // The prompt is built by placing the descriptor's file description into the message
		    // pattern, and the dialog starts with the current file-name root.
		    ClassRenameDialog dialog =
			new ClassRenameDialog(getShell(),
			    messages.getString("RENAME_TITLE"),
			    MessageFormat.format(messages.getString("RENAME_BY_FILE_DESC_MESSAGE"),
				new String[]{oDesc.getFileDescription()}),
			    oDesc.getFileNameRoot(), false);
		    dialog.setBlockOnOpen(true);
		    int dialogResult = dialog.open();
		    String className = dialog.getClassName();
		    if (dialogResult == Window.OK && className != null)
		    {
			oDesc.setFileNameRoot(className);
			refreshResourceView();
		    }
		}
	    }
	}
	else if (source == outputViewer.getTable())
	{
	    TableItem[] selection = outputViewer.getTable().getSelection();
	    IOutputDescriptor oDesc =
		selection.length == 1 ? (IOutputDescriptor)selection[0].getData() : null;
	    renamePB.setEnabled(
		oDesc != null
		    && (oDesc.canSetFileName() || oDesc instanceof ContentSpotOutputDescriptor));
	}
    }

    /**
     * Default selection, such as double-click or Enter, is ignored.
     */
    public void widgetDefaultSelected(SelectionEvent event)
    {
	return;
    }

    /**
     * Package edits are copied into the model and toggle the "(default)" hint. Source-folder edits
     * only trigger revalidation, which also recomputes packageFragmentRoot.
     */
    public void modifyText(ModifyEvent event)
    {
	if (event.getSource() == packageTF)
	{
	    String text = packageTF.getText();
	    packageDefaultLabel.setVisible(text == null || text.length() == 0);
	    if (resourceModel != null)
	    {
		resourceModel.setPackageName(text);
	    }
	}
	else if (event.getSource() == sourceFolderTF)
	{
	}

	checkPageStatus();
    }

    /**
     * Set by setVisible when the model reports display-name collisions. While it is true,
     * checkPageStatus does nothing, so the collision error stays on screen and the page stays
     * incomplete.
     */
    private boolean dataModelError = false;

    /**
     * Clears messages and marks the page incomplete, then runs the checks in order. The first
     * failure sets an error and returns, which leaves the page incomplete. Only when every check
     * passes does completion depend on the model having a primary table, and with no model bound
     * the page stays incomplete.
     */
    private void checkPageStatus()
    {
	if (!dataModelError)
	{

	    setPageComplete(false);
	    setMessage(null);
	    setErrorMessage(null);
	    IWorkspace workspace = ResourcesPlugin.getWorkspace();
	    // Prefixes a slash so the text is read as an absolute workspace path. "proj/src" gives 2
	    // segments (a folder), "proj" gives 1 (a project), and "" gives "/" with 0 segments, which
	    // takes the "specify source folder" branch.
	    String fullPath = new StringBuffer().append("/").append( sourceFolderTF.getText() ).toString();
	    IPath path = new Path(fullPath);
	    if (path.segmentCount() > 1)
	    {
		// more than one segment: must be a folder
		IFolder sourceDir = workspace.getRoot().getFolder(path);
		IProject project = sourceDir.getProject();
		if (!project.exists())
		{
		    setErrorMessage(
			MessageFormat.format(
			    messages.getString("UI_ER_DOES_NOT_EXIST_AS_PROJECT"),
			    new String[]{project.getName()}));
		    return;
		}
		else if (!project.isOpen())
		{
		    setErrorMessage(
			MessageFormat.format(
			    messages.getString("UI_ER_IS_NOT_OPEN"),
			    new String[]{project.getName()}));
		    return;
		}
		else if (!WCMPlugin.isValidWCMProject(project))
		{
		    setErrorMessage(
			MessageFormat.format(
			    messages.getString("UI_ER_NOT_VALID_WCM_PROJECT"),
			    new String[]{project.getName()}));
		    return;
		}
		else if (!sourceDir.exists())
		{
		    setErrorMessage(
			MessageFormat.format(
			    messages.getString("UI_ER_DOES_NOT_EXIST"),
			    new String[]{fullPath}));
		    return;
		}
	    }
	    else if (path.segmentCount() == 1)
	    {
		// 1 segment: could be a project
		IProject project = workspace.getRoot().getProject(path.segment(0));
		if (project == null || !project.exists())
		{
		    setErrorMessage(
			MessageFormat.format(
			    messages.getString("UI_ER_DOES_NOT_EXIST_AS_PROJECT"),
			    new String[]{project.getName()}));
		    return;
		}
		else if (!project.isOpen())
		{
		    setErrorMessage(
			MessageFormat.format(
			    messages.getString("UI_ER_IS_NOT_OPEN"),
			    new String[]{project.getName()}));
		    return;
		}
		else if (!WCMPlugin.isValidWCMProject(project))
		{
		    setErrorMessage(
			MessageFormat.format(
			    messages.getString("UI_ER_NOT_VALID_WCM_PROJECT"),
			    new String[]{project.getName()}));
		    return;
		}
	    }
	    else
	    {
		setErrorMessage(messages.getString("UI_ER_SPECIFY_SOURCE_FOLDER"));
		return;
	    }

	    String packageName;
	    // The root is rebuilt from the typed path, so choosePackage lists the packages of
	    // whichever folder is currently entered.
	    IProject project =
		workspace.getRoot().getProject(path.segment(0));

	    if (project == null)
	    {
		packageFragmentRoot = null;
	    }
	    else
	    {
		packageFragmentRoot =
		    JavaCore.create(project).getPackageFragmentRoot((workspace.getRoot().findMember(path)));
	    }

	    // package name
	    packageName = packageTF.getText();
	    // An empty name is the default package and is not validated.
	    if (packageName.length() > 0)
	    {
		// as long as we don't have a zero-length name
		if (handleStatus(JavaConventions.validatePackageName(packageName)))
		    return;
	    }

	    if (resourceModel != null)
	    {

		// The output model is checked against both the runtime (deployment) scheme and the
		// authoring scheme; the first error returned blocks the page.
		IGenerationScheme[] schemes =
		    { ExtensionsMitigator.getRuntimeGenerationScheme(resourceModel.getDeploymentProtocol()),
		    ExtensionsMitigator.getAuthorGenerationScheme(resourceModel.getAuthoringProtocol()) };
		String error = WizardEnvironment.checkOutputModelStatus(
		    schemes, resourceModel);
		if (error != null)
		{
		    setErrorMessage(error);
		    return;
		}

		// After all other checks pass, the page can finish only if the model has a primary table.
		setPageComplete(resourceModel.getPrimaryTable() != null);

	    }
	}
    }

    /*
     * Handle the status of the validation and show the right message. Returns
     * true if the status is an error with a message.
     */
    private boolean handleStatus(IStatus status)
    {
	String message = status.getMessage();
	switch (status.getSeverity())
	{
	    case IStatus.OK :
		break;
	    // Warnings and info are shown only when no error is already displayed, so they never hide
	    // an error.
	    case IStatus.WARNING :
		if (getErrorMessage() == null)
		{
		    setMessage(message);
		}
		break;
	    case IStatus.INFO :
		if (getErrorMessage() == null)
		{
		    setMessage(message);
		}
		break;
	    case IStatus.ERROR :
		// An error status with an empty message does not block the page.
		if (message != null && message.length() > 0)
		{
		    setErrorMessage(message);
		    return true;
		}
		break;
	}
	return false;
    }

    /**
     * Traces entry and exit, loading the page class lazily into pageClass. When the page is shown,
     * it first checks for display-name collisions: a collision blocks the page until the page is
     * shown again without one, and otherwise normal validation runs. This happens before
     * super.setVisible, so the message is in place when the page appears.
     */
    public void setVisible(boolean visible)
    {
	WizardEnvironment.traceEntry(
	    pageClass == null
		? (pageClass =
		    loadClass("com.ibm.wcm.resource.wizards.PersWizardFinishPage"))
		: pageClass, "setVisible");
	if (visible)
	{
	    // Check the resource model for display name collisions
	    String collisionMessage = resourceModel.checkForDisplayNameCollisions();
	    if (collisionMessage != null && collisionMessage.length() != 0)
	    {
		// Sets the flag so that later edits, which call checkPageStatus, cannot clear this error.
		dataModelError = true;
		setPageComplete(false);
		setErrorMessage(collisionMessage);
	    }
	    else
	    {
		// Clears the flag before validating so that checkPageStatus runs its checks.
		dataModelError = false;
		checkPageStatus();
	    }
	}
	super.setVisible(visible);
	WizardEnvironment.traceExit(
	    pageClass == null
		? (pageClass =
		    loadClass("com.ibm.wcm.resource.wizards.PersWizardFinishPage"))
		: pageClass, "setVisible");
    }

    /*
     * Show a dialog with existing packages
     */
    private IPackageFragment choosePackage()
    {

	IJavaElement[] packages = null;
	try
	{
	    if (packageFragmentRoot != null)
			{
				packages = packageFragmentRoot.getChildren();
			}
	}
	catch (JavaModelException e)
	{
			WizardEnvironment.handleThrowable(e);
	}

	if (packages == null)
		{
			packages = new IJavaElement[0];
		}

	ILabelProvider labelProvider =
	    new JavaElementLabelProvider(
		JavaElementLabelProvider.SHOW_DEFAULT);

	IStructuredContentProvider contentProvider =
	    new IStructuredContentProvider()
	{
	    // The dialog's input is the package array itself, so it is returned as the list's
	    // elements.
	    public Object[] getElements(Object inputElement)
	    {
		return (Object[])inputElement;
	    }

	    public void inputChanged(Viewer v, Object oldInput, Object newInput)
	    {
	    }

	    public void dispose()
	    {
	    }
	};

	SelectionDialog dialog =
	    new ListSingleSelectionDialog(
		getShell(),
		packages,
		contentProvider,
		labelProvider,
		messages.getString("PACKAGE_SELECTION_TITLE"),
		messages.getString("PACKAGE_SELECTION_MESSAGE"));
	if (dialog.open() == Window.OK)
	{
	    Object[] files = dialog.getResult();
	    if (files.length > 0)
		{
			return (IPackageFragment) files[0];
		}
	    return null;
	}
	else
	{
			return null;
		}
    }

    /**
     * Shows the workspace's Java model as a tree narrowed by PackageRootFilter and returns the
     * chosen source root, or null on cancel or an unsupported choice.
     */
    private IPackageFragmentRoot chooseSourceContainer()
    {
	ITreeContentProvider containerContentProvider =
	    new StandardJavaElementContentProvider();
	ILabelProvider labelProvider =
	    new JavaElementLabelProvider(
		JavaElementLabelProvider.SHOW_DEFAULT);
	ElementTreeSelectionDialog dialog =
	    new ElementTreeSelectionDialog(
		getShell(),
		labelProvider,
		containerContentProvider);
	dialog.setSorter(new JavaElementSorter());
	dialog.setTitle(messages.getString("FOLDER_SELECTION_TITLE"));
	dialog.setMessage(messages.getString("FOLDER_SELECTION_MESSAGE"));
	dialog.addFilter(new PackageRootFilter(this));
	IJavaModel rootElement = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
	dialog.setInput(rootElement);
	if (dialog.open() == Window.OK)
	{
	    Object[] elements = dialog.getResult();
	    if (elements.length > 0)
	    {
		Object firstResult = elements[0];
		if (firstResult instanceof IJavaProject)
		{
		    IJavaProject jproject = (IJavaProject)firstResult;
		    // A chosen project becomes the package fragment root at the project's own resource, so
		    // the project itself serves as the source folder.
		    IPackageFragmentRoot res =
			jproject.getPackageFragmentRoot(jproject.getProject());
		    return res;
		}
		else if (firstResult instanceof IPackageFragmentRoot)
		{
		    return (IPackageFragmentRoot)firstResult;
		}
		return null;
	    }
	}
	return null;
    }

    public boolean isPageComplete()
    {
	// This plugin flag overrides validation and lets the wizard finish even while errors are
	// shown.
	if (WCMPlugin.getDefault().allowGenerationOfInvalidResources)
	{
	    return true;
	}
	else
	{
	    return super.isPageComplete();
	}
    }

    public boolean canFlipToNextPage()
    {
	// The same plugin flag lets the user move to the next page regardless of validation.
	if (WCMPlugin.getDefault().allowGenerationOfInvalidResources)
	{
	    return true;
	}
	else
	{
	    return super.canFlipToNextPage();
	}
    }

    /**
     * Cached class object used only for tracing in setVisible, loaded on first use.
     */
    private static Class pageClass;
    /**
     * Written by the folder browser and by checkPageStatus, and read by choosePackage.
     */
    private IPackageFragmentRoot packageFragmentRoot = null;

    /**
     * Static caches shared with PackageRootFilter, which fills them on first use.
     */
    static Class javaModelClass;
    static Class packageFragmentRootClass;

    static Class javaProjectClass;

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError, so callers such
     * as the tracing in setVisible need no checked-exception handling.
     */
    static Class loadClass(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
