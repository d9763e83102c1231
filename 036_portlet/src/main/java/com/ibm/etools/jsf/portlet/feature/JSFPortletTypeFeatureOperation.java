/*
 * Adds a JSF portlet to a web project in one pass, driven by a WTP data model and a portlet type
 * info object. executePortletOperation runs the steps in a fixed order. It registers the JSF HTML
 * tag library, generates a JSP and page code for each enabled portlet mode, and optionally writes
 * a portlet subclass. It then copies the runtime jars into the web library folder, adds them to
 * the Java build path, fills the type info with class, pages and markup, registers it with the
 * portlet edit model, and patches faces-config and, for process initiation, web.xml. The project,
 * web nature, JSF nature and progress monitor are cached in fields shared by the helpers, and the
 * monitor is only set once executePortletOperation starts. The legacy or JSR API is picked two
 * ways: isWP4 reads a data-model string, while initPortletInfo and updateFacesConfig test whether
 * the type info is an ILegacyPortletTypeInfo.
 */
package com.ibm.etools.jsf.portlet.feature;

import com.ibm.etools.j2ee.common.CommonPackage;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.EjbRefType;
import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.ApplicationType;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.model.FacesContextFactoryType;
import com.ibm.etools.jsf.facesconfig.model.FactoryType;
import com.ibm.etools.jsf.facesconfig.model.VariableResolverType;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.jsf.portlet.JSFPortletPlugin;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.feature.PortletTypeFeatureUtil;
import com.ibm.etools.portal.tools.instantmodel.IJSRPortletTypeInfo;
import com.ibm.etools.portal.tools.instantmodel.ILegacyPortletTypeInfo;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.jspwizard.CodebehindCommentUtil;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.osgi.framework.Bundle;

/**
 * Operation run when adding a JSF portlet to a project
 */
public class JSFPortletTypeFeatureOperation extends WTPOperation implements
    PortletTypeFeatureUtil.IPortletTypeFeatureWTPOperation {
    
    /**
     * Symbolic name of the bundle that ships the portlet runtime jars; getRuntimeLocation resolves
     * paths inside it.
     */
    private static final String JSF_PORTLET_RUNTIME_PLUGIN_ID = "com.ibm.etools.jsf.runtime.portlet"; //$NON-NLS-1$
    /**
     * Used both as the source name inside the runtime bundle and as the name of the copy in the
     * web library folder, so copyJarFiles and updateClassPath must agree on it.
     */
    private final static String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portlet.jar"; //$NON-NLS-1$
    /**
     * Second jar, needed only when isWP4 is true; it is copied and put on the build path next to
     * the main runtime jar.
     */
    private final static String JSF_PORTLET_WP_RUNTIME_JAR_NAME = "jsf-wp.jar"; //$NON-NLS-1$
    /**
     * Folder inside the runtime bundle that is prefixed to a jar name; the trailing slash lets
     * plain concatenation form runtime/jsf-portlet.jar.
     */
    private final static String JSF_PORTLET_RUNTIME_JAR_SOURCE_LOC = "runtime/"; //$NON-NLS-1$
    /**
     * Faces context factory written for legacy type infos; updateFacesConfig also treats its
     * presence as the sign that faces-config is already patched.
     */
    private static final String PARAM_VALUE_WP4CONTEXTFACTORY = "com.ibm.faces.context.WPPortletFacesContextFactoryImpl"; //$NON-NLS-1$
    /**
     * JSR counterpart of the context factory, chosen when the type info is not an
     * ILegacyPortletTypeInfo.
     */
    private static final String PARAM_VALUE_CONTEXTFACTORY = "com.ibm.faces.context.PortletFacesContextFactoryImpl"; //$NON-NLS-1$
    /**
     * Variable resolver added to the first application element of faces-config for legacy type
     * infos.
     */
    private static final String PARAM_VALUE_WP4VARIABLERESOLVER = "com.ibm.faces.application.WPPortletVariableResolver"; //$NON-NLS-1$
    /**
     * Variable resolver used for all other type infos.
     */
    private static final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.application.PortletVariableResolver"; //$NON-NLS-1$

    /**
     * Filled lazily by getWebNature and then reused, so it always belongs to the project
     * getProject resolved first.
     */
    private J2EEWebNatureRuntime webNature;
    /**
     * Filled lazily by getJSFNature; it supplies the faces-config edit model.
     */
    private IJSFNature jsfNature;
    /**
     * Resolved once from the data model's project name property and never reset.
     */
    private IProject project;
    /**
     * Set only at the start of executePortletOperation. Until then getProgressMonitor returns
     * null, so the file, classpath, subclass and code-gen helpers are meant to run inside that
     * method.
     */
    private IProgressMonitor progressMonitor;
    /**
     * Type info given at construction. execute passes it on, and getPortletName,
     * createPortletSubclass and generateSubclassContents read it through getPortletTypeInfo.
     */
    private IPortletTypeInfo portletTypeInfo;
    
    
    /**
     * Constructor
     * 
     * @param model The data model
     * @param portletTypeInfo The portlet type info
     */
    public JSFPortletTypeFeatureOperation(WTPOperationDataModel model, IPortletTypeInfo portletTypeInfo) {
        super(model);
        // executePortletOperation works on the type info passed to it, while the helpers named
        // above read this field; execute hands this same object on, keeping the two in step.
        this.portletTypeInfo = portletTypeInfo;
    }

    /**
     * Adds the runtime jars in the web library folder to the project's raw classpath if they are
     * not there yet. Entries already present are kept in their order, and missing ones are
     * appended at the end. A JavaModelException is printed and swallowed.
     */
    private void updateClassPath() { 
        try {
            // The raw classpath is the list of entries as stored in the project, before containers
            // and variables are resolved.
            IJavaProject jp = JavaCore.create(getProject());
            IClasspathEntry[] classpathEntries = jp.getRawClasspath();

            // Library entries point at the workspace paths where copyJarFiles places the jars; no
            // source attachment is given.
            IFolder libAdd = (IFolder)getWebNature().getLibraryFolder();        
            IClasspathEntry portletJar = JavaCore.newLibraryEntry(libAdd.getFile(JSF_PORTLET_RUNTIME_JAR_NAME).getFullPath(), null, null);
            // Stays null for non-WP4 projects. equals against a real entry is then never true, and
            // a null candidate counts as nothing to add.
            IClasspathEntry wp4Jar = null;
            if(isWP4()){
                wp4Jar = JavaCore.newLibraryEntry(libAdd.getFile(JSF_PORTLET_WP_RUNTIME_JAR_NAME).getFullPath(), null, null);
            }
                
                    
            //Add the new entry to the end.
            List newClasspathEntries = new ArrayList();
            // Every existing entry is copied over, and a candidate is cleared once an equal entry
            // is seen, so a repeat run adds no duplicate. Example: a non-WP4 project whose
            // classpath already holds the portlet jar clears portletJar; wp4Jar was null from the
            // start, so the method returns below.
            for (int i = 0; i < classpathEntries.length; i++) {
                if (classpathEntries[i].equals(portletJar)) {
                    portletJar = null;
                } else if (classpathEntries[i].equals(wp4Jar)) {
                    wp4Jar = null;
                }
                newClasspathEntries.add(classpathEntries[i]);
            }
            // Returning here skips setRawClasspath entirely when both jars are already on the
            // classpath.
            if(portletJar==null && wp4Jar == null){
                return;
            }else{
                // Missing jars are appended after all existing entries, the main runtime jar
                // before the WP jar.
                if(portletJar !=null)
                    newClasspathEntries.add(portletJar);
                if(wp4Jar !=null)
                    newClasspathEntries.add(wp4Jar);
            }
            // Copies the list into the array form setRawClasspath takes.
            IClasspathEntry[] newClasspath = new IClasspathEntry[newClasspathEntries.size()];
            for (int i = 0; i < newClasspath.length; i++) {
                newClasspath[i] = (IClasspathEntry)newClasspathEntries.get(i);
            }

            //Save the classpath entries.
            jp.setRawClasspath(newClasspath, getProgressMonitor());
        } catch (JavaModelException e) {
            // Because the failure is only printed, executePortletOperation goes on to the edit
            // model, faces-config and web.xml even when the build path was not updated.
            e.printStackTrace();
        }
    }

    /**
     * Creates the workspace file from a file on disk, reporting to the shared monitor. The force
     * flag true lets creation go ahead even when the resource tree is out of sync with the file
     * system. A missing source or failed create is printed and the caller gets no signal.
     */
    private void copyFile(File file, IFile target) {
        try {
            target.create(new FileInputStream(file), true, getProgressMonitor());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the runtime jars from the runtime bundle into the web library folder, skipping any
     * jar that already exists there so an existing copy is never overwritten. The WP jar is
     * handled only for WP4.
     */
    protected void copyJarFiles() {
        /* Grab the portlet jar from the framework's runtime directory */
        IFile jarIFile = ((IFolder)getWebNature().getLibraryFolder()).getFile(JSF_PORTLET_RUNTIME_JAR_NAME);
        // The source is resolved to a local file path inside the runtime bundle, for example
        // runtime/jsf-portlet.jar under its install location.
        IPath jarSourceLoc = new Path(getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_SOURCE_LOC + JSF_PORTLET_RUNTIME_JAR_NAME));
        File jarFile = new File(jarSourceLoc.toOSString());
        
        // The existence check comes first because IFile.create fails when the resource already
        // exists.
        if (!jarIFile.exists()){
            copyFile(jarFile, jarIFile);
        }
        // Only the WP4 portlet type takes the second jar.
        if(isWP4()){
                /* Grab the WPS portlet jar from the framework's runtime directory */
                IFile wpJarIFile = ((IFolder)getWebNature().getLibraryFolder()).getFile(JSF_PORTLET_WP_RUNTIME_JAR_NAME);
                IPath wpJarSourceLoc = new Path(getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_SOURCE_LOC + JSF_PORTLET_WP_RUNTIME_JAR_NAME));
                File wpJarFile = new File(wpJarSourceLoc.toOSString());
                
                if (!wpJarIFile.exists()){
                    copyFile(wpJarFile, wpJarIFile);
                }
        }
    }

    
    /**
     * Returns every segment of the mode's initial page path except the last, that is the folders
     * below the web content root. Example: pages/portlet/StockView.jsp gives {pages, portlet}. A
     * bare StockView.jsp gives an empty array, and so does a missing or empty path.
     */
    private String[] getInitialPageSubfolders(String keyInitialPage) {
        IPath initialPage = (IPath) getOperationDataModel().getProperty(keyInitialPage);
        // The count check keeps the segmentCount-1 array size from going negative for an empty
        // path.
        if (initialPage != null && initialPage.segmentCount() != 0) {
            String[] subfolders = new String[initialPage.segmentCount()-1];
            for (int i = 0; i < initialPage.segmentCount()-1; i++) {
                subfolders[i] = initialPage.segment(i);
            }
            return subfolders;
        }
        return new String[0];
    }
    
    /**
     * Returns the last segment of the mode's initial page path, or a default built from the
     * portlet name. Example: with class name prefix StockPortlet, suffix View and no initial page,
     * getPortletName gives Stock and the result is StockView.jsp.
     */
    private String getInitialPageFileName(String keyInitialPage, String fileSuffices) {
        IPath initialPage = (IPath) getOperationDataModel().getProperty(keyInitialPage);
        if (initialPage != null && initialPage.segmentCount()>0) {
            return initialPage.lastSegment();
        }
        return getPortletName() + fileSuffices + ".jsp"; //$NON-NLS-1$
    }
    
    public void executePortletOperation(IProgressMonitor monitor, PortletEditModel editModel, IPortletTypeInfo portletTypeInfo) {
        // Must be stored before any helper runs, since copyFile, updateClassPath,
        // createPortletSubclass and runCodeGenOperation all pass getProgressMonitor() to workspace
        // calls.
        this.progressMonitor = monitor;
        
        try {
            // The WizardUtil operation for the JSF HTML taglib URI and this project name runs
            // before any page is generated. Its interrupt and invocation failures reach the catch
            // clauses below.
            WizardUtil.buildWizardOperation("http://java.sun.com/jsf/html", getProject().getName()).run(monitor); //$NON-NLS-1$
            // In silent mode no generated page is opened in an editor. Otherwise the flag turns
            // true after the first enabled mode, so only that first page keeps the code
            // generator's default. Example: silent off with view and help enabled: view runs
            // unchanged, then help gets setOpenFilesInEditor(false).
            boolean suppressEditorPopups = getOperationDataModel().getBooleanProperty("PortletProjectCreationDataModel.SILENT_MODE"); //$NON-NLS-1$
            IWebRegionCodeGenContrib codeGenModel;
            JSPRegionData jspRegionData;
            // The module server root is the web content folder; each mode's destination folder is
            // built down from it.
            IContainer webRoot = getWebNature().getModuleServerRoot();
            IContainer destinationPath;
            String initialPage;
            String[] initialPageSubfolders;
            
            // The four mode blocks differ only in their property keys and default suffix. Each one
            // takes the wizard's region data for that mode, points it at the initial page's
            // folder, sets the page prefix, applies the editor rule and runs code generation.
            if (getOperationDataModel().getBooleanProperty("view-mode")) { //$NON-NLS-1$
                jspRegionData = (JSPRegionData) getOperationDataModel().getProperty("view-mode.region-data"); //$NON-NLS-1$
                initialPageSubfolders = getInitialPageSubfolders("view-mode.initial-page"); //$NON-NLS-1$
                destinationPath = webRoot;
                // getFolder only builds handles; no folder is created here. Example: subfolders
                // {pages, portlet} give webRoot/pages/portlet.
                if (initialPageSubfolders != null) {
                    for (int i = 0; i < initialPageSubfolders.length; i++)
                        destinationPath = destinationPath.getFolder(new Path(initialPageSubfolders[i]));
                }
                jspRegionData.setDestinationFolder(destinationPath);
                initialPage = getInitialPageFileName("view-mode.initial-page", "View"); //$NON-NLS-1$ //$NON-NLS-2$
                // The prefix is the file name up to the first .jsp, so StockView.jsp becomes
                // StockView.
                jspRegionData.setPrefix(initialPage.substring(0, initialPage.indexOf(".jsp"))); //$NON-NLS-1$
                // Fetched here only to apply the editor rule; runCodeGenOperation reaches the
                // contributor again through the same calls on the region data.
                codeGenModel = jspRegionData.getCurrentCodeGenModel().getCode_gen_contrib();

                if (suppressEditorPopups)
                    codeGenModel.setOpenFilesInEditor(false);
                else
                    suppressEditorPopups = true;
                // Runs after the destination and prefix are set, since runCodeGenOperation passes
                // this region data to the code generator.
                runCodeGenOperation(jspRegionData);                 
            }
            // Edit mode follows the same steps as view, with Edit as the default suffix.
            if (getOperationDataModel().getBooleanProperty("edit-mode")) { //$NON-NLS-1$
                jspRegionData = (JSPRegionData) getOperationDataModel().getProperty("edit-mode.region-data"); //$NON-NLS-1$
                initialPageSubfolders = getInitialPageSubfolders("edit-mode.initial-page"); //$NON-NLS-1$
                destinationPath = webRoot;
                if (initialPageSubfolders != null) {
                    for (int i = 0; i < initialPageSubfolders.length; i++)
                        destinationPath = destinationPath.getFolder(new Path(initialPageSubfolders[i]));
                }
                jspRegionData.setDestinationFolder(destinationPath);
                initialPage = getInitialPageFileName("edit-mode.initial-page", "Edit"); //$NON-NLS-1$ //$NON-NLS-2$
                jspRegionData.setPrefix(initialPage.substring(0, initialPage.indexOf(".jsp"))); //$NON-NLS-1$
                codeGenModel = jspRegionData.getCurrentCodeGenModel().getCode_gen_contrib();

                if (suppressEditorPopups)
                    codeGenModel.setOpenFilesInEditor(false);
                else
                    suppressEditorPopups = true;
                runCodeGenOperation(jspRegionData);                 
            }           
            // Help mode follows the same steps, with Help as the default suffix.
            if (getOperationDataModel().getBooleanProperty("help-mode")) { //$NON-NLS-1$
                jspRegionData = (JSPRegionData) getOperationDataModel().getProperty("help-mode.region-data"); //$NON-NLS-1$
                initialPageSubfolders = getInitialPageSubfolders("help-mode.initial-page"); //$NON-NLS-1$
                destinationPath = webRoot;
                if (initialPageSubfolders != null) {
                    for (int i = 0; i < initialPageSubfolders.length; i++)
                        destinationPath = destinationPath.getFolder(new Path(initialPageSubfolders[i]));
                }
                jspRegionData.setDestinationFolder(destinationPath);
                initialPage = getInitialPageFileName("help-mode.initial-page", "Help"); //$NON-NLS-1$ //$NON-NLS-2$
                jspRegionData.setPrefix(initialPage.substring(0, initialPage.indexOf(".jsp"))); //$NON-NLS-1$
                codeGenModel = jspRegionData.getCurrentCodeGenModel().getCode_gen_contrib();
                    
                if (suppressEditorPopups)
                    codeGenModel.setOpenFilesInEditor(false);
                else
                    suppressEditorPopups = true;
                runCodeGenOperation(jspRegionData);                 
            }           
            // Config mode follows the same steps, with Configure as the default suffix.
            if (getOperationDataModel().getBooleanProperty("config-mode")) { //$NON-NLS-1$
                jspRegionData = (JSPRegionData) getOperationDataModel().getProperty("config-mode.region-data"); //$NON-NLS-1$
                initialPageSubfolders = getInitialPageSubfolders("config-mode.initial-page"); //$NON-NLS-1$
                destinationPath = webRoot;
                if (initialPageSubfolders != null) {
                    for (int i = 0; i < initialPageSubfolders.length; i++)
                        destinationPath = destinationPath.getFolder(new Path(initialPageSubfolders[i]));
                }
                jspRegionData.setDestinationFolder(destinationPath);
                initialPage = getInitialPageFileName("config-mode.initial-page", "Configure"); //$NON-NLS-1$ //$NON-NLS-2$
                jspRegionData.setPrefix(initialPage.substring(0, initialPage.indexOf(".jsp"))); //$NON-NLS-1$
                codeGenModel = jspRegionData.getCurrentCodeGenModel().getCode_gen_contrib();
                    
                if (suppressEditorPopups)
                    codeGenModel.setOpenFilesInEditor(false);
                else
                    suppressEditorPopups = true;
                runCodeGenOperation(jspRegionData);                 
            }           
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interruption is rethrown as the Eclipse cancel exception, so none of the steps
            // after page generation run.
            throw new OperationCanceledException();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // Other failures are rethrown unchecked with the underlying cause, which also stops
            // before jars, classpath and descriptors are touched.
            throw new RuntimeException(e.getTargetException());
        }
        
        // A subclass is generated when the user asked for one or when process initiation or task
        // processing is on, since only the subclass carries the helper code for those features.
        // initPortletInfo applies the same test when it picks the portlet class.
        if (getOperationDataModel().getBooleanProperty("subclass") || //$NON-NLS-1$
            portletTypeInfo.isAddProcessInitiation() || portletTypeInfo.isAddTaskProcessing())
            createPortletSubclass();
            
        // Jars are copied before the classpath update, so the new library entries point at files
        // that exist.
        copyJarFiles();
        updateClassPath();
        // The type info is filled in before addPortlet so the edit model receives the portlet
        // class, page parameters and markup. The edit model is saved before faces-config and
        // web.xml are edited.
        initPortletInfo(portletTypeInfo);
        editModel.addPortlet(portletTypeInfo);
        editModel.save(monitor);
        updateFacesConfig(portletTypeInfo);
        updateWebXml(portletTypeInfo);
    }
    
    /**
     * Writes the generated subclass into the web source folder, using the type info's package and
     * class name prefixes. createPackageFragment has no effect if the package already exists. With
     * force false, createCompilationUnit raises JavaModelException when the file already exists,
     * and this exception is only printed.
     */
    private void createPortletSubclass() {
        IPackageFragmentRoot fragmentRoot = getPackageFragmentRoot(getProject());
        String packageName = getPortletTypeInfo().getPackageNamePrefix();
        String className = getPortletTypeInfo().getClassNamePrefix();
        try {
            IPackageFragment fragment = fragmentRoot.createPackageFragment(packageName, false, getProgressMonitor());
            fragment.createCompilationUnit(className + ".java", generateSubclassContents(packageName, className), false, getProgressMonitor()); //$NON-NLS-1$
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
    }
        
    /**
     * True only when the data model's portlet type is exactly WP4. A missing property gives false
     * because the literal is the receiver of equals.
     */
    private boolean isWP4() {
        return "WP4".equals(getOperationDataModel().getStringProperty("PortletProjectCreationDataModel.PORTLET_TYPE")); //$NON-NLS-1$ //$NON-NLS-2$
    }
        
    /**
     * Returns the full source text of the portlet subclass, with a bare newline at each line end.
     * The WP4 branch targets the legacy portlet API and extends WPFacesGenericPortlet; the other
     * branch targets javax.portlet and extends FacesGenericPortlet. Every generated method
     * delegates to super, and process initiation or task processing add helper lookups before that
     * call.
     */
    private String generateSubclassContents(String packageName, String className) {
        final String nl = "\n"; //$NON-NLS-1$
        StringBuffer sb = new StringBuffer();
        if(isWP4()){
            sb.append("package " + packageName + ";" + nl + nl); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("import java.io.IOException;" + nl +  //$NON-NLS-1$
                      "import org.apache.jetspeed.portlet.*;" + nl + //$NON-NLS-1$
                      "import org.apache.jetspeed.portlet.event.*;" + nl); //$NON-NLS-1$
            // In the legacy form, task processing works through PropertyListener, so its imports,
            // the implements clause and setProperties are emitted together and have to stay in
            // step.
            if (getPortletTypeInfo().isAddTaskProcessing())
                sb.append("import com.ibm.wps.pb.portlet.PropertyListener;" + nl + //$NON-NLS-1$
                          "import com.ibm.wps.pb.property.PropertyValue;" + nl + //$NON-NLS-1$
                          "import com.ibm.wps.bp.WPTaskProcessingHelper;" + nl + nl); //$NON-NLS-1$
            if (getPortletTypeInfo().isAddProcessInitiation())
                sb.append("import com.ibm.wps.bp.WPProcessInitiationHelper;" + nl + nl); //$NON-NLS-1$
            // The base class import follows the optional feature imports, with a blank line before
            // it.
            sb.append(nl + "import com.ibm.faces.webapp.WPFacesGenericPortlet;" + nl + nl); //$NON-NLS-1$
            sb.append("public class " + className + " extends WPFacesGenericPortlet "); //$NON-NLS-1$ //$NON-NLS-2$
            if (getPortletTypeInfo().isAddTaskProcessing())
                sb.append("implements PropertyListener "); //$NON-NLS-1$
            sb.append("{" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void destroy() {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.destroy();" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.doConfigure(request, response);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.doEdit(request, response);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.doHelp(request, response);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            // With process initiation, doView sets the template on the session helper before
            // delegating. The template name is copied verbatim into a Java string literal.
            if (getPortletTypeInfo().isAddProcessInitiation()) {
                sb.append("\t\tWPProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);" + nl +  //$NON-NLS-1$
                          "\t\tif (processInitiationHelper != null)" + nl +  //$NON-NLS-1$
                          "\t\t\tprocessInitiationHelper.setTemplate(request, \"" + getPortletTypeInfo().getProcessInitiationTemplateName() + "\");" + nl + nl); //$NON-NLS-1$ //$NON-NLS-2$
            }
            sb.append("\t\tsuper.doView(request, response);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            // Signatures follow the legacy API: init declares UnavailableException, and the event
            // callbacks take ActionEvent and MessageEvent from the imported event package.
            sb.append("\tpublic void init(PortletConfig portletConfig) throws UnavailableException {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.init(portletConfig);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void actionPerformed(ActionEvent event) throws PortletException {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.actionPerformed(event);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void messageReceived(MessageEvent event) throws PortletException {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.messageReceived(event);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            // The generated getter keeps one helper per portlet session under the helper's
            // attribute key and creates and initialises it on first use. If init throws, the error
            // is logged and the new helper is returned without being stored in the session.
            if (getPortletTypeInfo().isAddProcessInitiation()) {
                sb.append("\tprotected WPProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) {" + nl + //$NON-NLS-1$
                          "\t\tPortletSession session = request.getPortletSession(true);" + nl +  //$NON-NLS-1$
                          "\t\tif (session == null)" + nl +  //$NON-NLS-1$
                          "\t\t\treturn null;" + nl + //$NON-NLS-1$
                          "\t\tWPProcessInitiationHelper processInitiationHelper = (WPProcessInitiationHelper)session.getAttribute(WPProcessInitiationHelper.PROCESS_INITIATION_HELPER);" + nl + //$NON-NLS-1$
                          "\t\tif (processInitiationHelper == null) {" + nl + //$NON-NLS-1$
                          "\t\t\ttry {" + nl + //$NON-NLS-1$
                          "\t\t\t\tprocessInitiationHelper = new WPProcessInitiationHelper();" + nl +  //$NON-NLS-1$
                          "\t\t\t\tprocessInitiationHelper.init();" + nl + //$NON-NLS-1$
                          "\t\t\t\tsession.setAttribute(WPProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);" + nl + //$NON-NLS-1$
                          "\t\t\t} catch (PortletException e) {" + nl +  //$NON-NLS-1$
                          "\t\t\t\tif (getPortletLog().isErrorEnabled())" + nl + //$NON-NLS-1$
                          "\t\t\t\t\tgetPortletLog().error(\"Error on WPProcessInitiationHelper.init(): \" + e.getMessage());" + nl + "\t\t\t}" + nl +  //$NON-NLS-1$ //$NON-NLS-2$
                          "\t\t}" + nl + //$NON-NLS-1$
                          "\t\treturn processInitiationHelper;" + nl + //$NON-NLS-1$
                          "\t}" + nl + nl); //$NON-NLS-1$
            }
            // setProperties forwards the received property values to the session's task-processing
            // helper and logs exceptions instead of rethrowing them. The getter mirrors the
            // process-initiation one but initialises the helper with getPortletConfig().
            if (getPortletTypeInfo().isAddTaskProcessing()) {
                sb.append("\tpublic void setProperties(PortletRequest request, PropertyValue[] properties) {" + nl +  //$NON-NLS-1$
                          "\t\tWPTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + nl +  //$NON-NLS-1$
                          "\t\tif (taskProcessingHelper != null) {" + nl +  //$NON-NLS-1$
                          "\t\t\ttry {" + nl +  //$NON-NLS-1$
                          "\t\t\t\ttaskProcessingHelper.setProperties(request, properties);" + nl +  //$NON-NLS-1$
                          "\t\t\t} catch (PortletException e) {" + nl +  //$NON-NLS-1$
                          "\t\t\t\tif (getPortletLog().isErrorEnabled())" + nl +  //$NON-NLS-1$
                          "\t\t\t\t\tgetPortletLog().error(\"Error on WPTaskProcessingHelper.setProperties(): \" + e.getMessage());" + nl + "\t\t\t}" + nl +  //$NON-NLS-1$ //$NON-NLS-2$
                          "\t\t}" + nl + "\t}" + nl + nl +  //$NON-NLS-1$ //$NON-NLS-2$
                          "\tprotected WPTaskProcessingHelper getTaskProcessingHelper(PortletRequest request) {" + nl +  //$NON-NLS-1$
                          "\t\tPortletSession session = request.getPortletSession(true);" + nl +  //$NON-NLS-1$
                          "\t\tif (session == null)" + nl +  //$NON-NLS-1$
                          "\t\t\treturn null;" + nl + //$NON-NLS-1$
                          "\t\tWPTaskProcessingHelper taskProcessingHelper = (WPTaskProcessingHelper)session.getAttribute(WPTaskProcessingHelper.TASK_PROCESSING_HELPER);" + nl + //$NON-NLS-1$
                          "\t\tif (taskProcessingHelper == null) {" + nl + //$NON-NLS-1$
                          "\t\t\ttry {" + nl +  //$NON-NLS-1$
                          "\t\t\t\ttaskProcessingHelper = new WPTaskProcessingHelper();" + nl +  //$NON-NLS-1$
                          "\t\t\t\ttaskProcessingHelper.init(getPortletConfig());" + nl +  //$NON-NLS-1$
                          "\t\t\t\tsession.setAttribute(WPTaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);" + nl + //$NON-NLS-1$
                          "\t\t\t} catch (PortletException e) {" + nl +  //$NON-NLS-1$
                          "\t\t\t\tif (getPortletLog().isErrorEnabled())" + nl + //$NON-NLS-1$
                          "\t\t\t\t\tgetPortletLog().error(\"Error on WPTaskProcessingHelper.init(): \" + e.getMessage());" + nl + "\t\t\t}" + nl +  //$NON-NLS-1$ //$NON-NLS-2$
                          "\t\t}" + nl + //$NON-NLS-1$
                          "\t\treturn taskProcessingHelper;" + nl + "\t}" + nl + nl); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Closes the class body; every optional member above must be appended before this
            // line.
            sb.append("}" + nl); //$NON-NLS-1$
        }else{
        	// JSR form of the subclass, built on the javax.portlet request and response types.
        	sb.append("package " + packageName + ";" + nl + nl); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("import java.io.IOException;" + nl +  //$NON-NLS-1$
                      "import javax.portlet.*;" + nl + //$NON-NLS-1$
                      "import com.ibm.faces.webapp.FacesGenericPortlet;" + nl + nl); //$NON-NLS-1$
            // Here the optional helper imports come after the base class import, the reverse of
            // the WP4 branch.
            if (getPortletTypeInfo().isAddProcessInitiation())
                sb.append("import com.ibm.portal.bp.ProcessInitiationHelper;" + nl + nl); //$NON-NLS-1$
            if (getPortletTypeInfo().isAddTaskProcessing())
                sb.append("import com.ibm.portal.bp.TaskProcessingHelper;" + nl + nl); //$NON-NLS-1$
            sb.append("public class " + className + " extends FacesGenericPortlet {" + nl + nl); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("\tpublic void destroy() {" + nl); //$NON-NLS-1$
            sb.append("\t\t" +"super.destroy();" + nl); //$NON-NLS-1$  //$NON-NLS-2$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            sb.append("\t\t" + "super.doConfigure(request, response);" + nl); //$NON-NLS-1$  //$NON-NLS-2$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            sb.append("\t\t" + "super.doEdit(request, response);" + nl); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            sb.append("\t\t" + "super.doHelp(request, response);" + nl); //$NON-NLS-1$  //$NON-NLS-2$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + nl); //$NON-NLS-1$
            // As in the WP4 form, process initiation sets the template before super.doView runs.
            if (getPortletTypeInfo().isAddProcessInitiation()) {
                sb.append("\t\tProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);" + nl +  //$NON-NLS-1$
                          "\t\tif (processInitiationHelper != null)" + nl +  //$NON-NLS-1$
                          "\t\t\tprocessInitiationHelper.setTemplate(request, \"" + getPortletTypeInfo().getProcessInitiationTemplateName() + "\");" + nl + nl); //$NON-NLS-1$ //$NON-NLS-2$
            }
            sb.append("\t\tsuper.doView(request, response);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            sb.append("\tpublic void init(PortletConfig portletConfig) throws PortletException {" + nl); //$NON-NLS-1$
            sb.append("\t\tsuper.init(portletConfig);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            // In the JSR form, task processing hooks into processAction: the page context is
            // passed to the helper before super handles the action.
            sb.append("\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException {" + nl); //$NON-NLS-1$
            if (getPortletTypeInfo().isAddTaskProcessing()) {
                sb.append("\t\tTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + nl +  //$NON-NLS-1$
                          "\t\tif (taskProcessingHelper != null)" + nl +  //$NON-NLS-1$
                          "\t\t\ttaskProcessingHelper.receivePageContext(request);" + nl + nl); //$NON-NLS-1$
            }
            sb.append("\t\tsuper.processAction(request, response);" + nl); //$NON-NLS-1$
            sb.append("\t}" + nl + nl); //$NON-NLS-1$
            // The JSR helper getters declare PortletException and let init failures propagate,
            // unlike the WP4 getters that catch and log them.
            if (getPortletTypeInfo().isAddProcessInitiation()) {
                sb.append("\tprotected ProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) throws PortletException {" + nl +  //$NON-NLS-1$
                          "\t\tPortletSession session = request.getPortletSession(true);" + nl +  //$NON-NLS-1$
                          "\t\tif (session == null)" + nl +  //$NON-NLS-1$
                          "\t\t\treturn null;" + nl + //$NON-NLS-1$
                          "\t\tProcessInitiationHelper processInitiationHelper = (ProcessInitiationHelper)session.getAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER);" + nl + //$NON-NLS-1$
                          "\t\tif (processInitiationHelper == null) {" + nl + //$NON-NLS-1$
                          "\t\t\tprocessInitiationHelper = new ProcessInitiationHelper();" + nl +  //$NON-NLS-1$
                          "\t\t\tprocessInitiationHelper.init();" + nl + //$NON-NLS-1$
                          "\t\t\tsession.setAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);" + nl + //$NON-NLS-1$
                          "\t\t}" + nl +  //$NON-NLS-1$
                          "\t\treturn processInitiationHelper;" + nl + //$NON-NLS-1$
                          "\t}" + nl + nl); //$NON-NLS-1$
            }
            if (getPortletTypeInfo().isAddTaskProcessing()) {
                sb.append("\tprotected TaskProcessingHelper getTaskProcessingHelper(PortletRequest request) throws PortletException {" + nl +  //$NON-NLS-1$
                          "\t\tPortletSession session = request.getPortletSession(true);" + nl +  //$NON-NLS-1$
                          "\t\tif (session == null)" + nl +  //$NON-NLS-1$
                          "\t\t\treturn null;" + nl + //$NON-NLS-1$
                          "\t\tTaskProcessingHelper taskProcessingHelper = (TaskProcessingHelper)session.getAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER);" + nl + //$NON-NLS-1$
                          "\t\tif (taskProcessingHelper == null) {" + nl + //$NON-NLS-1$
                          "\t\t\ttaskProcessingHelper = new TaskProcessingHelper();" + nl +  //$NON-NLS-1$
                          "\t\t\ttaskProcessingHelper.init();" + nl +  //$NON-NLS-1$
                          "\t\t\tsession.setAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);" + nl + //$NON-NLS-1$
                          "\t\t}" + nl + //$NON-NLS-1$
                          "\t\treturn taskProcessingHelper;" + nl + "\t}" + nl + nl); //$NON-NLS-1$ //$NON-NLS-2$
            }
            sb.append("}" + nl); //$NON-NLS-1$
        }
                
        return sb.toString();
    }
    
    /**
     * Maps the web nature's source folder to its JDT package fragment root. Returns null when the
     * project is null, has no web nature runtime, or the nature reports no source folder.
     */
    private static IPackageFragmentRoot getPackageFragmentRoot(IProject project) {
        IPackageFragmentRoot packageRoot = null;

        if (project != null) {

            J2EEWebNatureRuntime webNatureRuntime = J2EEWebNatureRuntime.getRuntime(project);

            if (webNatureRuntime != null) {
                IFolder sourceFolder = webNatureRuntime.getSourceFolder();
                if (sourceFolder != null) {
                    IJavaProject javaProj = ProjectUtilities.getJavaProject(project);
                    // This only builds a handle for the folder and does not check that the folder
                    // is on the classpath.
                    packageRoot = javaProj.getPackageFragmentRoot(sourceFolder);
                }
            }
        }

        return packageRoot;
    }
        
    /**
     * Entry point from WTPOperation. It passes this object, the monitor and the constructor's type
     * info to PortletTypeFeatureUtil.runPortletOperation instead of doing the work itself.
     */
    public void execute(IProgressMonitor monitor) {
        PortletTypeFeatureUtil.runPortletOperation(this, monitor, portletTypeInfo);
    }
    
    /**
     * Configures the region's code-gen contributor and runs it, then creates the page code file
     * and the managed bean entry for the same region. The servlet name is the full class name
     * prefix, for example StockPortlet, not the shortened portlet name.
     */
    protected void runCodeGenOperation(JSPRegionData jspData) throws InterruptedException, InvocationTargetException {

        jspData.setServletName(getPortletTypeInfo().getClassNamePrefix());
        IWebRegionCodeGenContrib codeGenModel = jspData.getCurrentCodeGenModel().getCode_gen_contrib();
        codeGenModel.setRegionData(jspData);
        // The shell is taken from the active workbench window of the JSF portlet plug-in's
        // workbench.
        codeGenModel.setShell(JSFPortletPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell());
        // The exceptions this method declares propagate to executePortletOperation, which turns
        // them into a cancel or a runtime exception.
        codeGenModel.run(getProgressMonitor());

        // create initial code behind file
        CodebehindCommentUtil.createPageCodeFile(jspData);
        CodebehindCommentUtil.createManagedBeanEntry(jspData);
    } 

    /**
     * Cuts the class name prefix at its last Portlet. Example: StockPortlet gives Stock and
     * MyPortletView gives My. A prefix that is exactly Portlet, or lacks it, is returned whole,
     * since lastIndex is then 0 or -1. With no type info or no prefix the result is empty, so the
     * default pages become View.jsp and the like.
     */
    protected String getPortletName() {
        if(getPortletTypeInfo() != null && getPortletTypeInfo().getClassNamePrefix() != null) {
            String name = getPortletTypeInfo().getClassNamePrefix();
            int lastIndex = name.lastIndexOf("Portlet"); //$NON-NLS-1$
            if(lastIndex > 0)
                return name.substring(0, lastIndex);
            return name;
        }else
            return ""; //$NON-NLS-1$
    }


    protected IPortletTypeInfo getPortletTypeInfo() {
        return portletTypeInfo;
    }

    protected IProgressMonitor getProgressMonitor() {
        return progressMonitor;
    }
    
    /**
     * Resolves the project from the data model on the first call. The workspace root returns a
     * handle even if no such project exists.
     */
    protected IProject getProject() {
        if (project == null) {
            String projectName = getOperationDataModel().getStringProperty("EditModelOperationDataModel.PROJECT_NAME"); //$NON-NLS-1$
            project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        }
        return project;
    }

    /**
     * Resolves a path inside the runtime bundle to a file-system path. Platform.find locates the
     * entry, asLocalURL turns it into a local URL, and its path part is returned. An IOException
     * is printed and the method returns null.
     */
    protected String getRuntimeLocation(String runtimePath) {
        try {
            Bundle bundle = Platform.getBundle(JSF_PORTLET_RUNTIME_PLUGIN_ID);
            Path defaultPath = new Path(runtimePath);
            URL pluginURL = Platform.find(bundle, defaultPath);
            return Platform.asLocalURL(pluginURL).getPath().toString();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The bundle's root directory, resolved the same way.
     */
    protected String getRuntimeInstallLocation() {
        return getRuntimeLocation("/"); //$NON-NLS-1$
    }

    /**
     * Cached web nature runtime; it supplies the library folder for the jars, the web content root
     * and the web.xml edit model.
     */
    protected J2EEWebNatureRuntime getWebNature() {
        if (webNature == null) {
            webNature = J2EEWebNatureRuntime.getRuntime(getProject());
        }
        return webNature;
    }

    /**
     * Cached JSF nature, used here only to open and release the faces-config edit model.
     */
    protected IJSFNature getJSFNature() {
        if (jsfNature == null) {
            jsfNature = JSFNature.getJSFNature(getProject());
        }
        return jsfNature;
    }

    protected IWebProjectWizardInfo getWebProjectInfo() {
        return null;
    }
    
    /**
     * Fills the type info before it is added to the portlet edit model: the portlet class, one
     * page parameter per enabled mode, the supported markup and, with task processing, a page
     * context flag. Legacy type infos take page names as config parameters and markup under html.
     * All others are cast to IJSRPortletTypeInfo and take init parameters and the text/html MIME
     * type.
     */
    protected void initPortletInfo(IPortletTypeInfo portletInfo) {
        List markups = new ArrayList();
        if (portletInfo instanceof ILegacyPortletTypeInfo) {
            /*
             * Set the value of the portlet class attribute 
             */
            if (portletInfo.isAddTaskProcessing()){
                // With task processing the legacy portlet is declared as the wrapper class, and
                // the generated subclass is passed to it as an init parameter. Example: package
                // prefix p and class prefix StockPortlet give p.StockPortlet.
                portletInfo.setPortletClass("com.ibm.wps.pb.wrapper.PortletWrapper"); //$NON-NLS-1$
                portletInfo.setPortletInitParameter("c2a-application-portlet-class", portletInfo.getPackageNamePrefix() + "." + portletInfo.getClassNamePrefix()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else if (getOperationDataModel().getBooleanProperty("subclass") //$NON-NLS-1$
                       || portletInfo.isAddProcessInitiation() || portletInfo.isAddTaskProcessing()) 
                portletInfo.setPortletClass(portletInfo.getPackageNamePrefix() + "." + portletInfo.getClassNamePrefix());  //$NON-NLS-1$
            else
                portletInfo.setPortletClass("com.ibm.faces.webapp.WPFacesGenericPortlet"); //$NON-NLS-1$
            
            //If we're IBM portlet legacy
            ILegacyPortletTypeInfo legacy = (ILegacyPortletTypeInfo)portletInfo;
            //Set the pages (that we generate at least)
            String pageName;
            // Each enabled mode adds its markup name and records its page: the initial page path
            // as given, or a slash-rooted default. Example: no initial page with prefix
            // StockPortlet gives /StockView.jsp, while a relative initial page pages/StockView.jsp
            // is stored without a leading slash.
            if (getOperationDataModel().getBooleanProperty("view-mode")) { //$NON-NLS-1$
                markups.add("view"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("view-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("View").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                legacy.setPortletConfigParameter("com.ibm.faces.portlet.page.view", pageName); //$NON-NLS-1$
            }
            if (getOperationDataModel().getBooleanProperty("edit-mode")) { //$NON-NLS-1$
                markups.add("edit"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("edit-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("Edit").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                legacy.setPortletConfigParameter("com.ibm.faces.portlet.page.edit", pageName); //$NON-NLS-1$
            }
            if (getOperationDataModel().getBooleanProperty("help-mode")) { //$NON-NLS-1$
                markups.add("help"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("help-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("Help").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                legacy.setPortletConfigParameter("com.ibm.faces.portlet.page.help", pageName); //$NON-NLS-1$
            }
            if (getOperationDataModel().getBooleanProperty("config-mode")) { //$NON-NLS-1$
                // The legacy markup name for config mode is configure, while the JSR branch below
                // uses config.
                markups.add("configure"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("config-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("Configure").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                legacy.setPortletConfigParameter("com.ibm.faces.portlet.page.config", pageName); //$NON-NLS-1$
            }
            
            // Markups are listed in the fixed order view, edit, help, configure. With no mode
            // enabled, the supported markup is left untouched.
            if (!markups.isEmpty()) {
                String[] supportedMarkup = new String[markups.size()];
                for (int i=0; i<markups.size(); i++)
                    supportedMarkup[i] = (String)markups.get(i);
                portletInfo.setSupportedMarkup("html", supportedMarkup); //$NON-NLS-1$
            }
            // Task processing also sets the page context config parameter to true.
            if (portletInfo.isAddTaskProcessing())
                legacy.setPortletConfigParameter("com.ibm.portal.pagecontext.enable", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            // Same class choice as the legacy branch without the wrapper case: the generated
            // subclass when one is created, otherwise FacesGenericPortlet.
            if (getOperationDataModel().getBooleanProperty("subclass") //$NON-NLS-1$
                       || portletInfo.isAddProcessInitiation() || portletInfo.isAddTaskProcessing()) 
                portletInfo.setPortletClass(portletInfo.getPackageNamePrefix() + "." + portletInfo.getClassNamePrefix());  //$NON-NLS-1$
            else
                portletInfo.setPortletClass("com.ibm.faces.webapp.FacesGenericPortlet"); //$NON-NLS-1$
            
            //If we're a JSR portlet
            IJSRPortletTypeInfo jsr = (IJSRPortletTypeInfo)portletInfo;
            //Set the pages (that we generate at least)
            String pageName;
            // Mode pages are named as in the legacy branch but stored as portlet init parameters.
            if (getOperationDataModel().getBooleanProperty("view-mode")) { //$NON-NLS-1$
                markups.add("view"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("view-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("View").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                portletInfo.setPortletInitParameter("com.ibm.faces.portlet.page.view", pageName); //$NON-NLS-1$
            }
            if (getOperationDataModel().getBooleanProperty("edit-mode")) { //$NON-NLS-1$
                markups.add("edit"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("edit-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("Edit").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                portletInfo.setPortletInitParameter("com.ibm.faces.portlet.page.edit", pageName); //$NON-NLS-1$
            }
            if (getOperationDataModel().getBooleanProperty("help-mode")) { //$NON-NLS-1$
                markups.add("help"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("help-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("Help").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                portletInfo.setPortletInitParameter("com.ibm.faces.portlet.page.help", pageName); //$NON-NLS-1$
            }
            if (getOperationDataModel().getBooleanProperty("config-mode")) { //$NON-NLS-1$
                // The JSR mode name is config here, not configure as in the legacy branch.
                markups.add("config"); //$NON-NLS-1$
                IPath initialPage = (IPath) getOperationDataModel().getProperty("config-mode.initial-page"); //$NON-NLS-1$
                if (initialPage != null && initialPage.segmentCount() > 0) {
                    pageName = initialPage.toString();
                } else {
                    pageName = new StringBuffer().append('/').append(getPortletName()).append("Configure").append(".jsp").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }
                portletInfo.setPortletInitParameter("com.ibm.faces.portlet.page.config", pageName); //$NON-NLS-1$
            }
            
            if (!markups.isEmpty()) {
                String[] supportedMarkup = new String[markups.size()];
                for (int i=0; i<markups.size(); i++)
                    supportedMarkup[i] = (String)markups.get(i);
                // Modes are registered against text/html in the order they were added.
                jsr.setSupportedMimeType("text/html", supportedMarkup); //$NON-NLS-1$
            }
            // For JSR the page context flag is a single-value portlet preference rather than a
            // config parameter.
            if (portletInfo.isAddTaskProcessing())
                jsr.setPortletPreference("com.ibm.portal.pagecontext.enable", new String[] {"true"}); //$NON-NLS-1$ //$NON-NLS-2$
        }
  }
    
    protected void removeUnnecessaryJarFiles(){
  }
    
    /**
     * Runs only with process initiation. It adds an EJB reference named ejb/BusinessProcessHome
     * with the business process home and remote interfaces to web.xml and saves, without first
     * looking for an existing reference of that name. The edit model is opened for write with this
     * operation as accessor and released in finally, even if saving fails.
     */
    protected void updateWebXml(IPortletTypeInfo info) {
        if (info.isAddProcessInitiation()) {
            WebEditModel webEditModel = null;

            try {
                webEditModel = getWebNature().getWebAppEditModelForWrite(this);
                EjbRef ejbRef = CommonPackage.eINSTANCE.getCommonFactory().createEjbRef();
                ejbRef.setName("ejb/BusinessProcessHome"); //$NON-NLS-1$
                ejbRef.setType(EjbRefType.get(0));
                ejbRef.setHome("com.ibm.bpe.api.BusinessProcessHome"); //$NON-NLS-1$
                ejbRef.setRemote("com.ibm.bpe.api.BusinessProcess"); //$NON-NLS-1$

                webEditModel.getWebApp().getEjbRefs().add(ejbRef);
                webEditModel.save(this);
            } finally {
                if (webEditModel != null)
                    webEditModel.releaseAccess(this);
            }
        }
    }
    
    /**
     * Registers the portlet faces context factory and variable resolver in faces-config, with
     * legacy or JSR values picked by the type info's interface. The only test is whether the
     * factory value already appears in any factory element; if it does, nothing is written, the
     * resolver included. Otherwise the resolver goes into the first application element and a new
     * factory element holds the context factory, then the model is saved.
     */
    protected void updateFacesConfig(IPortletTypeInfo portletInfo) {
        FacesConfigEditModel model = getJSFNature().getFacesConfigEditModelForWrite(this);

        try {
            String variableResolverValue;
            String facesContextFactoryValue;
            if (portletInfo instanceof ILegacyPortletTypeInfo) {
                facesContextFactoryValue = PARAM_VALUE_WP4CONTEXTFACTORY;
                variableResolverValue = PARAM_VALUE_WP4VARIABLERESOLVER;
            } else {
                facesContextFactoryValue = PARAM_VALUE_CONTEXTFACTORY;
                variableResolverValue = PARAM_VALUE_VARIABLERESOLVER;
            }
            FacesConfigFactory factory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
            FacesConfigType facesConfig = model.getFacesConfig();

            // The inner break only leaves the inner loop, so found is checked again to leave the
            // outer one at the first match.
            boolean found = false;
            List factoryTypeList = facesConfig.getFactory();
            for (int i = 0; i < factoryTypeList.size(); i++) {
                FactoryType factoryType = (FactoryType) factoryTypeList.get(i);
                List facesContextFactoryTypeList = factoryType.getFacesContextFactory();
                for (int j = 0; j < facesContextFactoryTypeList.size(); j++) {
                    FacesContextFactoryType facesContextFactoryType = (FacesContextFactoryType) facesContextFactoryTypeList.get(j);
                    if (facesContextFactoryValue.equals(facesContextFactoryType.getValue())) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }

            if (!found) {
                EList applicationTypeList = facesConfig.getApplication();
                // An empty application list gets one new element so that index 0 below is valid.
                if (applicationTypeList.isEmpty()) {
                    applicationTypeList.add(factory.createApplicationType());
                }
                ApplicationType applicationType = (ApplicationType) applicationTypeList.get(0);
                VariableResolverType variableResolverType = factory.createVariableResolverType();
                variableResolverType.setValue(variableResolverValue);
                applicationType.getVariableResolver().add(variableResolverType);

                FactoryType factoryType = factory.createFactoryType();
                FacesContextFactoryType facesContextFactoryType = factory.createFacesContextFactoryType();
                facesContextFactoryType.setValue(facesContextFactoryValue);
                factoryType.getFacesContextFactory().add(facesContextFactoryType);
                // A new factory element is appended instead of reusing an existing one.
                facesConfig.getFactory().add(factoryType);
                model.save(this);
            }
        } finally {
            // Release runs on every path, including when the factory value was already present and
            // nothing was saved.
            getJSFNature().releaseFacesConfigEditModel( model, this );
        }
    }
}
