/*
 * Base wizard page for content spots: it collects a package, a display name, a Java class name and
 * a return type, checks them, and writes a generated Java class into the workspace. Field edits go
 * through ContentSpotAdapter, which recomputes the package and class-name statuses and reports
 * them through handleFieldChanged. Until the user types a class name, the display name is escaped
 * into one. initContentSpotPage fills the return-type combo from ResourceClass text found in .hrf
 * XML files and sets the starting package. createContentSpot turns the field texts into a
 * ContentSpotModel, generates source with ContentSpotGenerator and writes it under the container
 * folder and package path, creating folders, confirming overwrites and offering to add the WCP
 * nature.
 */
package com.ibm.wcm.resource.wizards.contentspot.ui.wizards;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.codegen.templates.ContentSpotGenerator;
import com.ibm.wcm.resource.wizards.contentspot.ui.dialogs.StatusInfo;
import com.ibm.wcm.resource.wizards.contentspot.ui.util.JavaModelUtil;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.ComboDialogField;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.DialogField;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.IDialogFieldListener;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.IListAdapter;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.IStringButtonAdapter;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.LayoutUtil;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.Separator;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.StringButtonStatusDialogField;
import com.ibm.wcm.resource.wizards.contentspot.ui.wizards.dialogfields.StringDialogField;
import com.ibm.wcm.resource.wizards.dialogs.ListSingleSelectionDialog;
import com.ibm.wcm.resource.wizards.model.AbstractModelObject;
import com.ibm.wcm.resource.wizards.model.contentspot.ContentSpotModel;
import com.ibm.wcm.resource.wizards.plugin.AddNatureRunnable;
import com.ibm.wcm.resource.wizards.plugin.PersSelectionWrapper;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.plugin.WCPNature;
import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.TreeSet;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public abstract class ContentSpotPage extends ContainerPage {
	/**
	 * Plugin resource bundle, read only for the two prompts that offer to add the WCP nature to
	 * the target project.
	 */
	private final ResourceBundle messages =	WCMPlugin.getDefault().getDescriptor().getResourceBundle();

	private final static String PAGE_NAME= "ContentSpotPage"; //$NON-NLS-1$

	/**
	 * Field identifiers passed to handleFieldChanged; of these, this page itself only sends
	 * PACKAGE and CLASS.
	 */
	protected final static String PACKAGE= PAGE_NAME + '.' + "package"; //$NON-NLS-1$
	protected final static String CLASS= PAGE_NAME + '.' + "class"; //$NON-NLS-1$
	protected final static String ENCLOSING= PAGE_NAME + '.' + "enclosing"; //$NON-NLS-1$
	protected final static String ENCLOSINGSELECTION= ENCLOSING + '.' + "selection"; //$NON-NLS-1$
	protected final static String TYPENAME= PAGE_NAME + '.' + "typename"; //$NON-NLS-1$
	protected final static String SUPER= PAGE_NAME + '.' + "superclass"; //$NON-NLS-1$
	protected final static String INTERFACES= PAGE_NAME + '.' + "interfaces"; //$NON-NLS-1$
	protected final static String MODIFIERS= PAGE_NAME + '.' + "modifiers"; //$NON-NLS-1$
	protected final static String METHODS= PAGE_NAME + '.' + "methods"; //$NON-NLS-1$

	private StringDialogField fContentSpotDisplayNameField;
	private StringDialogField fContentSpotClassNameField;
	private StringButtonStatusDialogField fPackageDialogField;
	private ComboDialogField fContentSpotReturnTypeField;

	private PersSelectionWrapper csPersSelectionWrapper;

	
	// status of all used components
	protected IStatus fEnclosingTypeStatus;
	protected IStatus fPackageStatus;
	protected IStatus fTypeNameStatus;	
	protected IStatus fSuperClassStatus;
	protected IStatus fModifierStatus;
	protected IStatus fSuperInterfacesStatus;
	protected IStatus fClassNameStatus;
	
	private boolean fIsClass;

	/**
	 * Fed to the package field's enabled state by updateEnableState; setPackageFragment replaces
	 * it.
	 */
	private boolean fCanModifyPackage;
	private int fStaticMdfIndex;
	
	/**
	 * Updated by packageChanged whenever a package fragment root exists, and by
	 * setPackageFragment, which may set it to null.
	 */
	private IPackageFragment fCurrPackage;
	/**
	 * Sorted, duplicate-free set of return-type names; initContentSpotPage creates it anew on each
	 * call, and populateResourceTypeCache adds to it, so that method relies on the set already
	 * existing.
	 */
	private TreeSet resourceTypeCache;
	/**
	 * Set once the user edits the class name and never cleared here; from then on, display-name
	 * edits stop overwriting the class name.
	 */
	private boolean classNameEdited = false;
	
	public ContentSpotPage(boolean isClass, String pageName, IWorkspaceRoot root) {
		super(pageName, root);
		fIsClass= isClass;

		ContentSpotAdapter adapter= new ContentSpotAdapter();
	
		// create controls
		fPackageDialogField= new StringButtonStatusDialogField(adapter);
		fPackageDialogField.setDialogFieldListener(adapter);
		fPackageDialogField.setLabelText(PluginMessages.getString("TypePage.package.label")); //$NON-NLS-1$
		fPackageDialogField.setButtonLabel(PluginMessages.getString("TypePage.package.button")); //$NON-NLS-1$
		fPackageDialogField.setStatusWidthHint(PluginMessages.getString("TypePage.default")); //$NON-NLS-1$

		fContentSpotDisplayNameField = new StringDialogField();
		fContentSpotDisplayNameField.setLabelText(PluginMessages.getString("ContentSpotPage.displayName")); //$NON-NLS-1$
		fContentSpotDisplayNameField.setDialogFieldListener(adapter);

		fContentSpotClassNameField = new StringDialogField();
		fContentSpotClassNameField.setLabelText(PluginMessages.getString("ContentSpotPage.className")); //$NON-NLS-1$
		fContentSpotClassNameField.setDialogFieldListener(adapter);

		fContentSpotReturnTypeField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN);
		fContentSpotReturnTypeField.setLabelText(PluginMessages.getString("ContentSpotPage.returnType")); //$NON-NLS-1$
		fContentSpotReturnTypeField.setDialogFieldListener(adapter);
		
		fPackageStatus= new StatusInfo();
		// fCanModifyPackage is still false at this point, so the package field starts disabled
		// until setPackageFragment runs.
		updateEnableState();

		fModifierStatus= new StatusInfo();

		// The page starts with a class-name error, so it reports invalid input until a valid class
		// name is entered or derived.
		StatusInfo status = new StatusInfo();
		status.setError(PluginMessages.getFormattedString("TypePage.error.InvalidClassName", "")); //$NON-NLS-1$
	  fClassNameStatus = status;
  
		fCanModifyPackage= true;
	}

	protected void createSeparator(Composite composite, int nColumns) {
		(new Separator(SWT.SEPARATOR | SWT.HORIZONTAL)).doFillIntoGrid(composite, nColumns, convertHeightInCharsToPixels(1));
	}
		
	protected void createPackageControls(Composite composite, int nColumns) {
    // The field always spans four grid columns, whatever nColumns is.
    fPackageDialogField.doFillIntoGrid(composite, 4);
		LayoutUtil.setWidthHint(fPackageDialogField.getTextControl(null), getMaxFieldWidth());
	}

	protected void createContentSpotDisplayNameControls(Composite composite, int nColumns) {
		fContentSpotDisplayNameField.doFillIntoGrid(composite, nColumns);
		LayoutUtil.setWidthHint(fContentSpotDisplayNameField.getTextControl(null), getMaxFieldWidth());
	}
	
	protected void createContentSpotClassNameControls(Composite composite, int nColumns) {
		fContentSpotClassNameField.doFillIntoGrid(composite, nColumns);
		LayoutUtil.setWidthHint(fContentSpotClassNameField.getTextControl(null), getMaxFieldWidth());
	}
	
	protected void createContentSpotReturnTypeControls(Composite composite, int nColumns) {
		fContentSpotReturnTypeField.doFillIntoGrid(composite, nColumns);
	}

	/**
	 * One listener instance serves all four fields; it routes package button presses and text
	 * changes to the page's private handlers.
	 */
	private class ContentSpotAdapter implements IStringButtonAdapter, IDialogFieldListener, IListAdapter {

		public void changeControlPressed(DialogField field) {
			typePageChangeControlPressed(field);
		}
		
		public void customButtonPressed(DialogField field, int index) {
		}
		
		public void selectionChanged(DialogField field) {}

		public void dialogFieldChanged(DialogField field) {
			// Runs for every field first; for the display-name and return-type fields,
			// typePageDialogFieldChanged passes a null field name to handleFieldChanged.
			typePageDialogFieldChanged(field);
			if (field == fContentSpotDisplayNameField) {
				
				if(!classNameEdited) {
					// The derived name is set with setTextWithoutUpdate, so the status and the
					// CLASS change notice are raised here explicitly.
					fContentSpotClassNameField.setTextWithoutUpdate(AbstractModelObject.escapeForJavaClass(fContentSpotDisplayNameField.getText()));
					
					fClassNameStatus= classChanged();
					handleFieldChanged(CLASS);
				}
			}
			else if (field == fContentSpotClassNameField) {
			  classNameEdited = true;
			}
			
		}
	}
	
	// -------- ContentSpotPage Specific Control Action --------------------
	
	private void typePageChangeControlPressed(DialogField field) {

		if (field == fPackageDialogField) {
			// A cancelled or empty selection returns null and leaves the field text unchanged.
			IPackageFragment pack= choosePackage();
			if (pack != null) {
				fPackageDialogField.setText(pack.getElementName());
			}
		}		
	}

	private void typePageDialogFieldChanged(DialogField field) {
		// Stays null unless the field is the package or class-name field.
		String fieldName= null;
		if (field == fPackageDialogField) {
			fPackageStatus= packageChanged();
			updatePackageStatusLabel();
			fieldName= PACKAGE;
		}
		if (field==fContentSpotClassNameField) {
			fClassNameStatus= classChanged();
			fieldName= CLASS;
		}
	
		handleFieldChanged(fieldName);
	}
		
	// ---- ContentSpotPage ------------------------------------
	
	private void updateEnableState() {
		fPackageDialogField.setEnabled(fCanModifyPackage);
	}

	protected void handleFieldChanged(String fieldName) {
		super.handleFieldChanged(fieldName);

		// A new container can mean a different package fragment root, so the package status is
		// recomputed.
		if (fieldName == "ContainerPage.container") { //$NON-NLS-1$
			fPackageStatus= packageChanged();
		}
	}
	
	/**
	 * Gets the text of the package fragment name.
	 */
	public String getPackageText() {
		return fPackageDialogField.getText();
	}

	public String getClassNameText() {
		return fContentSpotClassNameField.getText();
	}

	// ---- ContentSpotPage -----------------------------------------------------

	/**
	 * Verifies the input for the package field and returns the status
	 * of the validation.
	 */
	protected IStatus packageChanged() {		
		StatusInfo status= new StatusInfo();
		// The browse button works only when there is a root to list packages from.
		fPackageDialogField.enableButton(getPackageFragmentRoot() != null);
		
		String packName= getPackageText();
		// An empty name means the default package and skips the naming check.
		if (packName.length() > 0) {
			IStatus val= JavaConventions.validatePackageName(packName);
			if (val.getSeverity() == IStatus.ERROR) {
				status.setError(PluginMessages.getFormattedString("TypePage.error.InvalidPackageName", val.getMessage())); //$NON-NLS-1$
				return status;
			} else if (val.getSeverity() == IStatus.WARNING) {
				status.setWarning(PluginMessages.getFormattedString("TypePage.warning.DiscouragedPackageName", val.getMessage())); //$NON-NLS-1$	
				// continue checking
			}
		}
		IPackageFragmentRoot root= getPackageFragmentRoot();
		if (root != null) {
			IPackageFragment pack= root.getPackageFragment(packName);
			try {
				IPath rootPath= root.getPath();
				IPath outputPath= root.getJavaProject().getOutputLocation();
				// Example: root /P with output /P/bin makes package "bin" resolve to /P/bin, which
				// the output path prefixes, so it is rejected; if the root is the output folder
				// itself, this check is skipped.
				if (rootPath.isPrefixOf(outputPath) && !rootPath.equals(outputPath)) {
					// if the bin folder is inside of our root, don't allow to name a package
					// like the bin folder
					IPath packagePath= pack.getPath();
					if (outputPath.isPrefixOf(packagePath)) {
						status.setError(PluginMessages.getString("TypePage.error.ClashOutputLocation")); //$NON-NLS-1$
						return status;
					}
				}
			} catch (JavaModelException e) {
				WizardEnvironment.trace("ContentSpotPage packageChanged " + e.getMessage()); //$NON-NLS-1$
				WizardEnvironment.handleThrowable(e);				
				e.getStatus(); 
			}
			// Reached even after a JavaModelException, so the current package still follows the
			// typed name.
			fCurrPackage= pack;
		} else {
			// Without a root, the package status is always an error.
			status.setError(""); //$NON-NLS-1$
		}	
		return status;
	}
	

	/**
	 * Verifies the input for the classname field and returns the status
	 * of the validation.
	 */
	protected IStatus classChanged() {
		
		StatusInfo status1 = new StatusInfo();
		String classname = getClassNameText();
		if (classname.length() > 0) {
			// validateIdentifier accepts a single Java identifier only, so "Foo" passes while "Foo
			// Bar" or "a.Foo" is an error.
			IStatus val= JavaConventions.validateIdentifier(classname);
			if (val.getSeverity() == IStatus.ERROR) {
				status1.setError(PluginMessages.getFormattedString("TypePage.error.InvalidClassName",val.getMessage())); //$NON-NLS-1$
				return status1;
			} else if (val.getSeverity() == IStatus.WARNING) {
				status1.setWarning(PluginMessages.getFormattedString("TypePage.warning.DiscouragedClassName",val.getMessage())); //$NON-NLS-1$	
				// continue checking
			}
		} else {
			// An empty class name is an error, not a default.
			status1.setError(PluginMessages.getFormattedString("TypePage.error.InvalidClassName", ""));//$NON-NLS-1$ //$NON-NLS-2$
		}		
		return status1;
	}	


	private void updatePackageStatusLabel() {
		String packName= fPackageDialogField.getText();
		if (packName.length() == 0) {
			// An empty package shows the default-package label next to the field.
			fPackageDialogField.setStatus(PluginMessages.getString("TypePage.default")); //$NON-NLS-1$
		} else {
			fPackageDialogField.setStatus(""); //$NON-NLS-1$
		}
	}

	/**
	 * Opens a selection dialog that allows to select a package.
	 * 
	 */	
	private IPackageFragment choosePackage() {	
		IJavaElement[] packages= null;
		try {
			IPackageFragmentRoot froot= getPackageFragmentRoot();
			if (froot != null) {
				packages= froot.getChildren();
			}
		} catch (JavaModelException e) {
			WizardEnvironment.handleThrowable(e);
		}
		
		// A missing root or a model failure gives the dialog an empty list instead of null.
		if (packages == null) {
			packages= new IJavaElement[0];
		}
		
		IStructuredContentProvider cp = new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				// The dialog input is the element array itself, so the provider returns it
				// unchanged.
				return (Object[]) inputElement;
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
			
			public void dispose() {
			}					
		};
		
	  
	  SelectionDialog dialog = new ListSingleSelectionDialog(getShell(), packages, cp, 
																														   new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT),
																														   PluginMessages.getString("PACKAGE_SELECTION_TITLE"),
																														   PluginMessages.getString("PACKAGE_SELECTION_MESSAGE")); 
		if (dialog.open() == Window.OK) {								
			Object[] result = dialog.getResult();
			// Only the first selected element is used.
			if (result.length > 0) {
				return (IPackageFragment) result[0];
			}
		}
		return null;			
	}

	// -------- Exposed APIs

	/**
	 * The wizard owning this page can call this method to initialize the fields from the
	 * current selection and active part.
	 */
	protected void initContentSpotPage(IJavaElement jelem, Object selectedObject) {

		IPackageFragment pack= null;
		
		// Return types found by earlier calls are discarded.
		resourceTypeCache = new TreeSet();

    if (selectedObject != null && selectedObject instanceof IFile) {
  	  IFile selectedFile =  ((IFile)selectedObject);
  	  // A selected file without the hrf extension adds no return types and no workspace scan
  	  // follows.
  	  if("hrf".equalsIgnoreCase(selectedFile.getFileExtension())) {
    	  populateResourceTypeCache((IFile)selectedObject);
  	  }
  	} else {
  	  // no file was selected. So we want to read in all resource files of the workspace.	
  	  IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
  	   
      // Each project's members are scanned separately, so one failing project does not stop the
      // others.
      for (int i=0; i < projects.length; i++ ) {
		    IProject project = (IProject)projects[i];

  	 	  try { 
				  IResource[] resourcesArray = project.members();
				  processWorkSpaceContainer(resourcesArray);
		    } catch (Exception e1) {
		      WizardEnvironment.handleThrowable(e1);
		    } 
    	}
  	}	

		// An empty result leaves the combo's current items in place.
		if (resourceTypeCache.size() > 0) {
		  String[] configValues = (String[]) resourceTypeCache.toArray(new String[0]);
		  fContentSpotReturnTypeField.setItems(configValues);
		}
  	  
		if (jelem != null) {
			// Walks from the selected element up to its enclosing package fragment, if any.
			pack= (IPackageFragment) JavaModelUtil.findElementOfKind(jelem, IJavaElement.PACKAGE_FRAGMENT);
		}
		

		// The package field is always editable after initialization.
		setPackageFragment(pack, true);
	}

  /**
   * This methods processes all artifacts in workspace
   * 
   * @param resourcesArray
   *            array of resources from IProject or IFolder.
   */

  public void processWorkSpaceContainer(IResource[] resourcesArray) {
		try {   
	       	  
			for (int i = 0; i < resourcesArray.length; i++) {
				if (resourcesArray[i] instanceof IFolder) {
					// Descends depth-first; each level has its own catch, so a failure in a
					// subfolder stops only that subfolder's scan.
					processWorkSpaceContainer(((IFolder) resourcesArray[i]).members());
				}
				
				if (resourcesArray[i] instanceof IFile) {
          IFile fileElement = (IFile)resourcesArray[i];
          String extName = fileElement.getFileExtension();
          // Files without a dot have a null extension and are skipped; the comparison ignores
          // case.
          if(extName != null && extName.equalsIgnoreCase("hrf")) {
          	populateResourceTypeCache(fileElement);
          }
				}
			}
		}
		catch(Exception ex) {
			WizardEnvironment.trace("ContentSpotPage processWorkSpaceContainer " + ex.getMessage()); //$NON-NLS-1$
			WizardEnvironment.handleThrowable(ex);
		}
				
	}

  /**
   * Adds each text child of every ResourceClass element as a separate return type, untrimmed, so
   * surrounding whitespace is kept. A parse failure is reported and the file adds nothing. The
   * parser reads the file in the encoding it declares.
   */
  public void populateResourceTypeCache(IFile selectedFile) {
  	InputStream inputStream = null;
  	try {
  		inputStream = selectedFile.getContents();
  		
  		if (inputStream != null) {
  		    URL url = Platform.resolve(WCMPlugin.getDefault().getDescriptor().getInstallURL());
  		    String xmlCatalogLocation = url.getPath() + "dtd"; //$NON-NLS-1$
  			
  		    DOMParser parser = new DOMParser();
    	    // DTDs are resolved through the class-loader resolver, and external general entities
    	    // are not expanded.
    	    parser.setEntityResolver(new DTDClassLoaderEntityResolver());
    	    parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
  			parser.parse(new InputSource(inputStream));
  			Document document = parser.getDocument();
  			NodeList list = null;
  			Node node = null;
  			Node child = null;
  			
  			if (document != null) {
  				list = document.getElementsByTagName("ResourceClass"); //$NON-NLS-1$
  
  				for (int i = 0; i < list.getLength(); i++) {
  					node = list.item(i);
  					NodeList children = node.getChildNodes();
  					
  					for (int j = 0; j < children.getLength(); j++) {
  						child = children.item(j);
  						
  						if (child.getNodeType() == Node.TEXT_NODE) {
  							resourceTypeCache.add(child.getNodeValue());
  						}
  					}
  				}
  			}
  		}
    } catch (Exception e) {
    	WizardEnvironment.trace("ContentSpotPage populateResourceTypeCache " + e.getMessage()); //$NON-NLS-1$
    	WizardEnvironment.handleThrowable(e);
    } finally {
    	// The stream is closed even when parsing fails.
    	if (inputStream != null) {
    		try {
    			inputStream.close();
    		} catch (IOException e) {
    			WizardEnvironment.handleThrowable(e);
    		}
    	}
    }
  	
  }
	/**
	 * Returns the current package fragment.
	 */
	public IPackageFragment getPackageFragment() {
		return fCurrPackage;
	}
	
	/**
	 * Sets the current package fragment.
	 */
	public void setPackageFragment(IPackageFragment pkgFragment, boolean canBeModified) {
		fCurrPackage= pkgFragment;
		fCanModifyPackage= canBeModified;
	
		// A null fragment shows an empty package field.
		String str= (pkgFragment == null) ? "" : pkgFragment.getElementName();
		fPackageDialogField.setText(str);

		updateEnableState();
	}

	public IRunnableWithProgress  getRunnable() {
		// Returns a runnable that does nothing when run; the file is written by createContentSpot.
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
			}
		};
	}

	public IResource createContentSpot() {
		ContentSpotGenerator generator = new ContentSpotGenerator();
		ContentSpotModel model = new ContentSpotModel();
		
		String className = fContentSpotClassNameField.getText();
		String displayNameValue = fContentSpotDisplayNameField.getText();
		// The container text is a workspace path whose first segment is the project, e.g.
		// "MyProj/src".
		String folderName = getContainerText();
		String packageName = fPackageDialogField.getText();
		String returnTypeValue = fContentSpotReturnTypeField.getText();


		model.setClassName(className);
		model.setDisplayName(displayNameValue);
		model.setFolderName(folderName);
		model.setPackageName(packageName);
		model.setReturnType(returnTypeValue);

		// call the generate method and write the generated source
		String javaContent = generator.generate(model);
    // Returns the target file handle from the write step.
    IResource resource = generateContentSpotModelToFile(javaContent, model);

    return resource;
  }
  public void createFolder(IFolder folder, boolean force, boolean local,
      IProgressMonitor monitor) throws CoreException {
        
    // Missing parents are created first, from the top down; the recursion stops at the project,
    // whose parent is not a folder.
    if (!folder.exists()) {
        IContainer parent = folder.getParent();
        if (parent instanceof IFolder) {
            // Parent folders are created without progress reporting.
            createFolder((IFolder) parent, force, local, null);
        }
        folder.create(force, local, monitor);
    }
}
  private IResource generateContentSpotModelToFile(String javaContent, ContentSpotModel model) {
  	InputStream inputStream = null;
  	IFile file = null;

  	String relativeFolderPath = null;
  	
    // Example: folder "MyProj/src" gives project "MyProj".
    String projectName = (new Path(model.getFolderName())).segment(0);
  	IProject projectElement = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    String packagePath = model.getFolderName() + "/" + model.getPackageName();//$NON-NLS-1
  	
  	// Every dot is replaced, including dots in the folder name: "MyProj/src" plus "com.acme"
  	// becomes "MyProj/src/com/acme".
  	packagePath = packagePath.replace('.', '/');
  	// Dropping the project segment leaves the project-relative "src/com/acme" that getFolder
  	// needs.
  	relativeFolderPath = (new Path(packagePath)).removeFirstSegments(1).toString();

    try { 
      

      NullProgressMonitor subMonitor = new NullProgressMonitor();
			IFolder folder = projectElement.getFolder(relativeFolderPath);
      IPath path=folder.getFullPath();
			// A failure here is reported and the file write is still attempted.
			if (!folder.exists()) {
        createFolder(folder, true, true, subMonitor);
			}

    }
    catch(Exception e) {
    	WizardEnvironment.trace("ContentSpotPage populateResourceTypeCache " + e.getMessage()); //$NON-NLS-1$
    	WizardEnvironment.handleThrowable(e);
    }
    
  	// Example: "MyProj/src/com.acme/" becomes "MyProj/src/com/acme/" after the dot replacement.
  	String fileName = model.getFolderName() + "/" + model.getPackageName() + "/" + "";//$NON-NLS-1
  	fileName = fileName.replace('.', '/');

    // The class name and ".java" are appended after the dots are replaced, so the extension's dot
    // is kept: "MyProj/src/com/acme/Foo.java".
    fileName = fileName + model.getClassName()+".java";   

		IPath rrFilePath = new Path(fileName);
		file = ResourcesPlugin.getWorkspace().getRoot().getFile(rrFilePath);
      	
    try {
      if (javaContent != null) {
        // The source is encoded with the platform default charset.
        inputStream = new ByteArrayInputStream(javaContent.getBytes());

		    boolean replace = true;

        if (file.exists()) {
          MessageDialog messageDialog = new MessageDialog(
            getShell(), PluginMessages.getString("ContentSpotPage.fileExists1"),
            null,
            PluginMessages.getFormattedString("ContentSpotPage.fileExists2",
            file.getFullPath()),
            MessageDialog.QUESTION,
            new String[] {PluginMessages.getString("ContentSpotPage.Yes"), 
            PluginMessages.getString("ContentSpotPage.No")}, 0);
        
          messageDialog.setBlockOnOpen(true);
          // Yes is button 0 and also the default; choosing No leaves the existing file untouched.
          if (messageDialog.open() == 0) { // Yes was pressed
            file.setContents(inputStream, true, true, null);   
			    }
        }
        else {
      			file.create(inputStream, true, null);
			  }
      }
	

      // Checked even when no content was written; a closed or missing project makes hasNature
      // throw, which the outer catch reports.
      if (!projectElement.hasNature(WCPNature.NATURE_ID)) {
        WizardEnvironment.trace("project does not have nature", (short) 2);
        if (MessageDialog.openQuestion(
          getShell(), 
          messages.getString("ADD_WCP_NATURE_QUESTION"),  
          MessageFormat.format(messages.getString("MAKE_CONTENT_PUBLISHER_PROJECT_QUESTION"), new Object[] {projectElement.getName()}))) {
          WizardEnvironment.trace("adding nature", (short) 2);
          AddNatureRunnable anr = new AddNatureRunnable(projectElement,getShell(), false);
          try {
            // Runs in the UI thread (fork false) and cannot be cancelled.
            getContainer().run(false, false, anr);
          } catch (Exception e) {
            WizardEnvironment.handleThrowable(e);
          }
        }
      }
    }
    catch(Exception e) {
    	WizardEnvironment.trace("ContentSpotPage populateResourceTypeCache " + e.getMessage()); //$NON-NLS-1$
    	WizardEnvironment.handleThrowable(e);
    }
    // The handle is returned even when creation or overwrite did not happen.
    return file;
  }
  
  
}
