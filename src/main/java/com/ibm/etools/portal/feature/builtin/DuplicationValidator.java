package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.feature.utilities.DomUtility;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.HashSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Validates a file name to avoid duplicate java files, class as well as package names,
 * servlet mapping names, portlet names, etc.
 */
public class DuplicationValidator implements IPortletTemplateAddin {

    /**
     * Project whose names are loaded. It starts null, so the first invoke always runs
     * loadProjectInfo before anything reads the sets below.
     */
    private String lastName = null;
    /**
     * Holds lowercased values of the NAME_ELEMENTS tags, so the lookup in invoke is
     * case-insensitive.
     */
    private HashSet nameSet = new HashSet();
    private HashSet packageSet = new HashSet();
    /**
     * Array snapshot of packageSet, rebuilt at the end of every loadProjectInfo; validateJavaName
     * relies on invoke having loaded it first.
     */
    private String[] packageNames = null;
    /**
     * Only values of these attributes or elements that contain a dot are taken as package
     * candidates.
     */
    private HashSet attributeNames = new HashSet();
    private HashSet elementNames = new HashSet();

    private static final String[] XML_FILES = {"portlet.xml", "web.xml"};
    private static final String[] NAME_ELEMENTS = {"portlet-app-name", "portlet-name", "title", "title-short", "display-name", "servlet-name"};
    /**
     * The first matching prefix is stripped and the loop stops, so "WEB-INF/classes/" must precede
     * "WEB-INF/"; swapped, "WEB-INF/classes/com/" would become "classes.com.".
     */
    private static final String[] FOLDER_REMOVE = {"META-INF/", "WEB-INF/classes/", "WEB-INF/"};

    /**
     * Create a new DuplicationValidator.
     * <p><b>Note:</b> a DuplicationValidator should never need to be instantiated nor
     * invoked by client programs.</p>
     */
    public DuplicationValidator() {
        attributeNames.add("id");
        attributeNames.add("uid");

        elementNames.add("servlet-name");
        elementNames.add("servlet-class");
    }


    /**
     * Check if a name is not a duplicate. For example java files, class as
     * well as package names, servlet mapping names, portlet names, etc.
     * If a requested item exists false is returned.
     * 
     * @param args Zero or two strings.<br>
     * 1) name to validate.<br>
     * 2) type of name ("package", "class", all others).<br>
     * The two strings are optional since some name could not have duplicates (ex: user text).
     * @param template The IPortletTemplate in use.
     * @return <code>true</code> if the name is not a duplicate, <code>false</code> otherwise.
     */
    public String invoke(String[] args, IPortletTemplate template) {

        String projectName = template.getDataModel().getStringProperty("EditModelOperationDataModel.PROJECT_NAME");

        // check if project has changed
        if (!projectName.equals(lastName)) {
            loadProjectInfo(projectName);   // load project info
            lastName = projectName;         // save project name
        }

        // Project info is still loaded for a call with no arguments.
        if (args.length == 0)
            return "true";  // no name parameter

        String name = args[0].trim();   // name to check

        // A missing or unrecognised type falls through to the case-insensitive name check.
        if (args.length > 1) {
            if ("package".equals(args[1]))
                return validateJavaName(name, true);
            else if ("class".equals(args[1]))
                return validateJavaName(name, false);
        }

        return (nameSet.contains(name.toLowerCase())) ? "false" : "true";
    }


    /**
     * Validate a package or class name.
     * @param name The package or class name to validate.
     * @param asPackage <code>true</code> to validate as package name,
     *  <code>false</code> for class name.
     * @return <code>true</code> if the name is not a duplicate, <code>false</code> otherwise.
     */
    private String validateJavaName(String name, boolean asPackage) {

        if (asPackage) {
            // Underscores become dots and a trailing dot keeps the match on segment bounds:
            // "com_acme" becomes "com.acme.", matching "com.acme.portlet." but not "com.acmex.".
            // An existing sub-package also counts, so "com" matches "com.acme.".
            name = name.replace('_', '.') + ".";
            for (int i=0; i < packageNames.length; i++)
                if (packageNames[i].startsWith(name))
                    return "false";     // requsted package name is a duplicate
        }

        // Class names always pass; only package names are compared here.
        return "true";  // name is a new package name or a class name
    }


    /**
     * Load from the WebSphere project all the name elements that can cause
     * possible duplicates.
     * @param projectName Project to examine.
     */
    private void loadProjectInfo(String projectName) {
        // Both sets are emptied first, so an empty project name or a project without web runtime
        // ends with no names and an empty packageNames.
        nameSet.clear();
        packageSet.clear();

        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        if (projectName.length() > 0) {
            IProject project = root.getProject(projectName);
            if (project != null) {
                J2EEWebNatureRuntime rc = J2EEWebNatureRuntime.getRuntime(project);
                if (rc != null) {

                    // Java source folders and the web module folder are both scanned for
                    // package-like folder paths.
                    IFolder[] folders = {rc.getSourceFolder(), root.getFolder(rc.getWebModulePath())};
                    for (int i=0; i < folders.length; i++)
                        loadFolderNames(folders[i]);
                    for (int i=0; i < XML_FILES.length; i++) {
                        XMLModel xmlModel = GetProjectName.getXmlModel(XML_FILES[i], rc);
                        if (xmlModel != null) {
                            Element top = xmlModel.getDocument().getDocumentElement();
                            if (top != null) {
                                for (int j=0; j < NAME_ELEMENTS.length; j++) {
                                    // getElementsByTagName matches descendants at any depth, not
                                    // only direct children.
                                    NodeList nodes = top.getElementsByTagName(NAME_ELEMENTS[j]);
                                    for (int n=0; n < nodes.getLength(); n++)
                                        nameSet.add(DomUtility.getNodeValue(nodes.item(n)).toLowerCase());
                                }
                                loadXmlNames(top);
                            }
                            // Balances the read reference taken by getXmlModel.
                            xmlModel.releaseFromRead();
                        }
                    }
                }
            }
        }

        // Rebuilt even when nothing was found, so packageNames is non-null after any load.
        packageNames = (String[]) packageSet.toArray(new String[packageSet.size()]);
    }


    /**
     * Load all the items that can be used as package name.
     * @param folder Folder to examine.
     */
    private void loadFolderNames(IContainer folder) {
        try {
            // members() throws CoreException for a missing or closed container; the catch below
            // skips that folder and everything under it.
            IResource[] members = folder.members();
            if (members != null) {
                for (int i=0; i < members.length; i++) {
                    // Anything that is not a file is treated as a container and recursed into.
                    if (members[i].getType() != IResource.FILE) {   // is a folder
                        // remove "src" as well as WEB-INF/classes folders
                        String name = members[i].getFullPath().removeFirstSegments(2).toString() + "/";

                        for (int f=0; f < FOLDER_REMOVE.length; f++) {
                            if (name.startsWith(FOLDER_REMOVE[f])) {
                                name = name.substring(FOLDER_REMOVE[f].length());
                                break;
                            }
                        }
                        // Empty when the folder is exactly a stripped prefix such as "WEB-INF/";
                        // it is not recorded but its children still are.
                        if (name.length() > 0) {
                            // "com/acme_x/" becomes "com.acme.x.", the same form validateJavaName
                            // builds.
                            name = name.replace('/', '.').replace('_', '.');
                            packageSet.add(name);
                        }
                        loadFolderNames((IContainer) members[i]);
                    }
                }
            }
        }
        catch (CoreException e) {}
    }


    /**
     * Scan the DOM tree looking for all possible name attributes or elements.
     * @param element Element to scan.
     */
    private void loadXmlNames(Element element) {
        // check attributes
        NamedNodeMap attrs = element.getAttributes();
        for (int i=0; i < attrs.getLength(); i++) {
            String value = attrs.item(i).getNodeValue().trim();
            // Unlike folder names these get no trailing dot, so "com.acme." also matches an id
            // such as "com.acme.Foo".
            if (value.length() > 0 && value.indexOf('.') != -1 && attributeNames.contains(attrs.item(i).getNodeName()))
                packageSet.add(value.replace('_', '.'));
        }

        // check corresponding child element
        NodeList list = element.getChildNodes();
        for (int i=0; i < list.getLength(); i++) {
            Node nd = list.item(i);
            if (nd.getNodeType() == Node.ELEMENT_NODE) {
                String value = DomUtility.getNodeValue(nd);
                // Only servlet-name and servlet-class text is recorded, but every child element is
                // scanned recursively.
                if (value.length() > 0 && value.indexOf('.') != -1 && elementNames.contains(nd.getNodeName()))
                    packageSet.add(value.replace('_', '.'));
                loadXmlNames((Element) nd);
            }
        }
    }

}
