/*
 * Migrates a portal configuration document (web-apps found under request/portal) using data from
 * second configuration exports made by running Ant targets. When the container is "web-app",
 * selected web-apps are merged with the matching web-app from an export. Old servlets are
 * replaced, portlet servlet references are remapped and portlets keep their old objectid and
 * uniquename. Otherwise each container's url element is rebased onto m_appsPath, and its file name
 * and globalid are renamed from maps loaded from the APP_FILE_CHANGES and APP_UID_CHANGES project
 * properties. Each handler returns whether it changed the DOM, and filter combines these results
 * into one flag.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;
import com.ibm.wps.migration.util.XMLWriter;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Updates WAR url location<br>
 * Include release specific code that modifies clipper apps
 */
public class XmlModifyAppTask extends XmlModifyTask {
    /**
     * Default base path written into rebased url values when no usable appspath attribute is set.
     */
    private final static String m_wp5SamplePath = "file://localhost/$server_root$/installableApps";

    /**
     * Base path that handleWP4Apps puts into each url, replacing the old path while keeping the
     * file name.
     */
    String m_appsPath = m_wp5SamplePath;
    /**
     * Old file name mapped to a String array whose first element is the new file name. It is
     * loaded in filter only in url mode and stays null in web-app mode.
     */
    HashMap m_appFileChangeMap = null;
    /**
     * Old globalid mapped to a String array whose first element is the new globalid. It is filled
     * and used under the same conditions as the file map.
     */
    HashMap m_appUidChangeMap = null;
    boolean m_error = false;

    public XmlModifyAppTask() {
        // Same path that the export documents are searched under in the merge methods.
        m_startpath = "request/portal";
    }

    /**
     * Runs the named Ant target, which is expected to write its export into the work.dir
     * directory, then parses that file. Callers treat a null result from parseInput as a failed
     * export.
     */
    Document exportPortletAppFromWP5(String taskName, String out) {
        getProject().executeTarget(taskName);
        String workDir = getProject().getProperty("work.dir");
        return parseInput(workDir + File.separator + out);
    }

    /**
     * Resolves the export file name from a project property, falling back to the given default
     * when the property is unset or empty, and then runs the export.
     */
    Document exportPortletAppFromWP5(String exportTargetName, String exportFileNamePropertyName, String defaultExportFileName) {
        String fileName = getProject().getProperty(exportFileNamePropertyName);
        if (HelperString.isEmpty(fileName))
            fileName = defaultExportFileName;

        Document wp5ExportDoc = exportPortletAppFromWP5(exportTargetName, fileName);

        if (wp5ExportDoc == null && debug())
            debug("Export of using target " + exportTargetName + " failed");

        return wp5ExportDoc;
    }

    /**
     * Chooses a single mode for the whole run from m_container: web-app merging or url/uid
     * rewriting. It returns true if any container handler reported a change.
     */
    protected boolean filter(Document doc) throws MalformedURLException {
        boolean updated = false;

        boolean updateWP5Apps = m_container.equals("web-app");

        int count = fillContainers(doc);

        if (debug())
            debug("Processing " + count + " apps");

        // The change maps are loaded before the loop because handleWP4Apps reads them for every
        // container. A null property leaves the result to processFilter.
        if (!updateWP5Apps) {
            m_appFileChangeMap = processFilter(getProject().getProperty("APP_FILE_CHANGES"), debug());
            m_appUidChangeMap = processFilter(getProject().getProperty("APP_UID_CHANGES"), debug());
        }

        for (int i = 0; i < count; i++) {
            Element node = (Element)m_allContainers.elementAt(i);

            if (updateWP5Apps) {
                if (handleWP5Apps(node))
                    updated = true;
            } else {
                if (handleWP4Apps(node))
                    updated = true;
            }
        }

        return updated;
    }

    /**
     * Builds a map from each matching child element's keyAttrib value to its valueAttrib value.
     * Children with an empty key or value are skipped, and on a duplicate key the later child
     * wins.
     */
    HashMap getChildMap(Element packageNode, String childName, String keyAttrib, String valueAttrib) {
        HashMap map = new HashMap();

        Vector children = XMLSearch.getChildNodes(packageNode, Node.ELEMENT_NODE, false, childName, false);
        int count = children == null ? 0 : children.size();

        for (int i = 0; i < count; i++) {
            Element child = (Element)children.elementAt(i);

            String key = child.getAttribute(keyAttrib);
            String value = child.getAttribute(valueAttrib);

            if (HelperString.isEmpty(key) || HelperString.isEmpty(value))
                continue;

            if (debug())
                debug(key + "=" + value);

            map.put(key, value);
        }

        return map;
    }

    /**
     * Imports the concrete portlet-app from the export's web-app with the same uid into the old
     * web-app. Before appending it, the method reconciles the news, stock and weather portlets
     * with their old counterparts and drops imported portlets that have no counterpart. It returns
     * false when the export lacks request/portal or the web-app.
     */
    boolean handlePinnacorePortlets(Element wp4WebApp, String uid, Document wp5ExportDoc) {
        boolean updated = false;
        Element startNode = (Element)XMLSearch.getChildWithPath(wp5ExportDoc.getDocumentElement(), "request/portal");

        if (startNode == null) {
            if (debug())
                debug("request/portal path not found in " + m_in);

            return false;
        }

        Element wp5WebApp = XMLSearch.getChildWithAttribValue(startNode, false, "web-app", "uid", uid);

        if (wp5WebApp == null) {
            if (debug())
                debug("web-app " + uid + " not found in " + m_in);

            return false;
        }

        // In locate mode the imported elements only reference existing objects, so their data
        // children are stripped instead of being merged.
        boolean locate = wp4WebApp.getAttribute("action").equals("locate");

        // find and import the "com.screamingmedia.openportlet.wps.WPSPortlet.release.Dazzle3.concrete" portlet-app
        Element wp5PinnacoreApp = XMLSearch.getChildWithAttribValue(wp5WebApp, false, "portlet-app", "uid", "com.screamingmedia.openportlet.wps.WPSPortlet.release.Dazzle3.concrete");
        if (wp5PinnacoreApp != null) {
            if (debug())
                debug("found com.screamingmedia.openportlet.wps.WPSPortlet.release.Dazzle3.concrete");

            Document doc = wp4WebApp.getOwnerDocument();
            // importNode copies the element into the old document so it can later be appended to
            // wp4WebApp. The export document itself is not changed.
            Element importedPinnacoreApp = (Element)doc.importNode(wp5PinnacoreApp, true);

            if (locate) {
                importedPinnacoreApp.setAttribute("action", "locate");
                XMLWriter.removeChild(importedPinnacoreApp, "localedata");
                XMLWriter.removeChild(importedPinnacoreApp, "parameter");
                XMLWriter.removeChild(importedPinnacoreApp, "access-control");
            }

            if (debug())
                XMLWriter.printDOM(importedPinnacoreApp);

            // Both maps go from servlet referenceid to objectid, so the same name (for example
            // Portlet_news) resolves to the servlet id on each side.
            HashMap mapNewServletMap = getChildMap(wp5WebApp, "servlet", "referenceid", "objectid");
            HashMap mapOldServletMap = getChildMap(wp4WebApp, "servlet", "referenceid", "objectid");

            // handle the 3 different pinnacore portlets
            if (handlePinnacorePortlet(wp4WebApp, wp5WebApp, importedPinnacoreApp, "Portlet_news", mapNewServletMap, mapOldServletMap))
                updated = true;
            if (handlePinnacorePortlet(wp4WebApp, wp5WebApp, importedPinnacoreApp, "Portlet_stock", mapNewServletMap, mapOldServletMap))
                updated = true;
            if (handlePinnacorePortlet(wp4WebApp, wp5WebApp, importedPinnacoreApp, "Portlet_weather", mapNewServletMap, mapOldServletMap))
                updated = true;

            // remove unused portlets
            Vector portlets = XMLSearch.getChildNodes(importedPinnacoreApp, Node.ELEMENT_NODE, false, "portlet", false);
            // This pruning runs after the three portlets are handled, so the imported portlets
            // that were matched now either reference the servlet copied in from the export (normal
            // mode) or carry action="locate" (locate mode). Other portlets are removed.
            int count = portlets == null ? 0 : portlets.size();
            for (int i = 0; i < count; i++) {
                Element node = (Element)portlets.elementAt(i);

                if (!locate) {
                    String servletref = node.getAttribute("servletref");
                    if (XMLSearch.getChildWithAttribValue(wp4WebApp, false, "servlet", "objectid", servletref) == null)
                        importedPinnacoreApp.removeChild(node);
                } else {
                    String action = node.getAttribute("action");

                    if (!action.equalsIgnoreCase("locate"))
                        importedPinnacoreApp.removeChild(node);
                }
            }

            // The appended app is what later calls of handleWP5Apps detect, so they skip this
            // merge.
            wp4WebApp.appendChild(importedPinnacoreApp);
        }

        return updated;
    }

    /**
     * Pairs one imported portlet, found by the export servlet's objectid, with the old portlet for
     * the same referenceid. In locate mode the old portlet is found by a fixed name instead. The
     * method returns true when an old portlet was found, because that portlet's container is
     * always removed.
     */
    boolean handlePinnacorePortlet(Element wp4WebApp, Element wp5WebApp, Element importedPinnacoreApp, String referenceid, HashMap mapNewServletMap, HashMap mapOldServletMap) {
        if (debug())
            debug("Processing Pinnacore " + referenceid);

        boolean locate = wp4WebApp.getAttribute("action").equals("locate");
        boolean updated = false;

        // A referenceid that is missing from the export map leaves wp5ImportedPortlet null. The
        // imported app is then untouched for this id, but a matched old portlet is still removed.
        String wp5Objectid = (String)mapNewServletMap.get(referenceid);
        Element wp5ImportedPortlet = null;
        Element wp4portlet = null;

        if (wp5Objectid != null)
            wp5ImportedPortlet = XMLSearch.getChildWithAttribValue(importedPinnacoreApp, false, "portlet", "servletref", wp5Objectid);

        if (wp5ImportedPortlet != null) {
            if (debug())
                debug("found WP5 portlet for with attribute servletref=" + wp5Objectid);
        } else {
            if (debug())
                debug("NOT found WP5 portlet for with attribute servletref=" + wp5Objectid);
        }

        String wp4Objectid = (String)mapOldServletMap.get(referenceid);

        // Each referenceid maps to a fixed portlet name. A referenceid not listed here leaves name
        // null for the search.
        if (locate) {
            String name = null;
            if (referenceid.equals("Portlet_news"))
                name = "My News";
            else if (referenceid.equals("Portlet_stock"))
                name = "My_Stock_1_2";
            else if (referenceid.equals("Portlet_weather"))
                name = "My_Weather_1_2";

            if (debug())
                debug("Looking for portlet with name=" + name);

            wp4portlet = XMLSearch.getChildWithAttribValue(wp4WebApp, true, "portlet", "name", name);
        } else if (wp4Objectid != null)
            wp4portlet = XMLSearch.getChildWithAttribValue(wp4WebApp, true, "portlet", "servletref", wp4Objectid);

        if (wp4portlet != null) {
            if (debug())
                debug("found WP4 portlet for with attribute servletref=" + wp4Objectid);
        } else {
            if (debug())
                debug("NOT found WP4 portlet for with attribute servletref=" + wp4Objectid);
        }

        // Only a matched pair is merged. The imported portlet takes the old access control,
        // servlet and parameters, then the old objectid and uniquename so it replaces the old
        // portlet in place.
        if ((wp5ImportedPortlet != null) && (wp4portlet != null)) {
            updated = true;

            if (!locate) {

                // remove access control from from WP5
                Element access = XMLSearch.getChildWithName(wp5ImportedPortlet, "access-control");
                if (access != null) {
                    access.getParentNode().removeChild(access);
                    if (debug())
                        debug("Removing acces control from WP5");
                }

                // add access control in WP4 if it exists
                access = XMLSearch.getChildWithName(wp4portlet, "access-control");
                // Both portlets live in the old document at this point, so appendChild moves the
                // old access-control element instead of copying it.
                if (access != null) {
                    wp5ImportedPortlet.appendChild(access);
                    if (debug())
                        debug("Adding access control from WP4");
                }

                // add the WP5 servlet definition in the WP4 web app
                Element wp4servlet = XMLSearch.getChildWithAttribValue(wp4WebApp, false, "servlet", "referenceid", referenceid);
                Element wp5servlet = XMLSearch.getChildWithAttribValue(wp5WebApp, false, "servlet", "referenceid", referenceid);
                // The export's servlet has three cache attributes stripped and is imported in the
                // old servlet's position, then the old servlet is removed. This gives the old
                // web-app the servlet objectid that the imported portlet's servletref points to.
                if ((wp4servlet != null) && (wp5servlet != null)) {

                    wp5servlet.removeAttribute("cache-expiration");
                    wp5servlet.removeAttribute("remote-cache-dynamic");
                    wp5servlet.removeAttribute("remote-cache-scope-private");

                    Element newNode = (Element)wp4WebApp.getOwnerDocument().importNode(wp5servlet, true);
                    wp4WebApp.insertBefore(newNode, wp4servlet);
                    wp4WebApp.removeChild(wp4servlet);
                }

                updatePortletParameters(wp5ImportedPortlet, wp4portlet);
            }

            // update the pinnacore portlet id in WP4
            wp5ImportedPortlet.setAttribute("objectid", wp4portlet.getAttribute("objectid"));
            wp5ImportedPortlet.setAttribute("uniquename", wp4portlet.getAttribute("uniquename"));
            // In locate mode the portlet is reduced to an identity reference: its servletref and
            // data children are dropped.
            if (locate) {
                wp5ImportedPortlet.setAttribute("action", "locate");
                wp5ImportedPortlet.removeAttribute("servletref");

                XMLWriter.removeChild(wp5ImportedPortlet, "localedata");
                XMLWriter.removeChild(wp5ImportedPortlet, "parameter");
                XMLWriter.removeChild(wp5ImportedPortlet, "access-control");

            }
        }

        // An imported portlet with no old counterpart is dropped so that only portlets that
        // existed before are migrated.
        if ((wp5ImportedPortlet != null) && (wp4portlet == null))
            wp5ImportedPortlet.getParentNode().removeChild(wp5ImportedPortlet);

        if (wp4portlet != null) {
            updated = true;
            // The element containing the old portlet, not the portlet itself, is removed from the
            // web-app. This works only when that container is a direct child of wp4WebApp.
            wp4WebApp.removeChild(wp4portlet.getParentNode());

            if (debug())
                debug("Removing old app");
        }

        return updated;
    }

    /**
     * Rewrites the container's url and, when a map entry exists, its globalid. It reports true
     * whenever a url element is present, even if the value ends up unchanged.
     */
    boolean handleWP4Apps(Element wp4Package) {
        boolean updated = false;

        Element urlNode = XMLSearch.getChildWithName(wp4Package, "url");

        if (urlNode != null) {
            String oldPathWithFileName = XMLSearch.getNodeValue(urlNode);

            if (debug())
                debug("Processing url " + oldPathWithFileName);

            updated = true;

            // The file name is taken from the original url before the path changes, because it is
            // the lookup key into m_appFileChangeMap.
            String fileName = HelperString.getFileName(oldPathWithFileName);

            String newValue = oldPathWithFileName;

            int index = -1;

            // update the path
            newValue = HelperString.replacePath(newValue, m_appsPath);
            if (debug())
                debug("Updating url to " + newValue);

            // update the file name if needed
            if (m_appFileChangeMap != null) {
                // Only the first element of the mapped array is used. For example, an entry
                // mapping "a.war" to {"b.war"} turns the url's file name a.war into b.war.
                String[] newFileName = (String[])m_appFileChangeMap.get(fileName);
                if (!HelperString.isEmpty(newFileName))
                    newValue = HelperString.replaceFileName(newValue, newFileName[0]);

                if (debug())
                    debug("Updating file name " + newValue);
            }

            if (updated)
                XMLWriter.setNodeValue(urlNode, newValue);
        }

        // updating uid
        if (m_appUidChangeMap != null) {
            String uid = wp4Package.getAttribute("globalid");

            // The current globalid is the lookup key. A container whose id has no entry keeps its
            // globalid.
            String[] newUid = (String[])m_appUidChangeMap.get(uid);

            if (!HelperString.isEmpty(newUid)) {
                wp4Package.setAttribute("globalid", newUid[0]);

                updated = true;

                if (debug())
                    debug("Updating uid from " + uid + " to " + newUid[0]);
            }
        }

        return updated;
    }

    /**
     * Dispatches on the web-app uid, compared ignoring case. Two uids take a full merge with their
     * own export target and file name. A third uid imports a single portlet-app, only if it is not
     * already present, so running this again does not import it twice. Any other uid is left
     * unchanged.
     */
    boolean handleWP5Apps(Element wp4WebApp) {
        boolean updated = false;

        String uid = wp4WebApp.getAttribute("uid");
        if (debug())
            debug("Processing " + uid);

        // For this uid the old portlet-app with the given uid is removed, and portlets whose
        // servlet cannot be mapped fall back to the export servlet with referenceid Portlet_1.
        if (uid.equalsIgnoreCase("com.ibm.wps.portlets.web")) {
            // merge all the remote portlets from WP5
            if (mergeWithWP5(wp4WebApp, uid, "xmlaccess-export-from-WP5-clipping-portlets", "WP5_EXPORT_WEB_PORTLET_FILE_NAME", "webportletout.xml", "com.ibm.wps.portlets.clipper.1", "Portlet_1"))
                updated = true;
        } else if (uid.equalsIgnoreCase("com.ibm.wps.portlets.bo")) {
            // merge all the remote portlets from WP5
            if (mergeWithWP5(wp4WebApp, uid, "xmlaccess-export-from-WP5-BoBuilder-portlets", "WP5_EXPORT_BO_PORTLET_FILE_NAME", "boportletout.xml", null, null))
                updated = true;
        } else if (uid.equalsIgnoreCase("com.screamingmedia.openportlet.wps.WPSPortlet.release.Dazzle3")) {
            // check if the portlet app already exists
            Element prev = XMLSearch.getChildWithAttribValue(wp4WebApp, false, "portlet-app", "uid", "com.screamingmedia.openportlet.wps.WPSPortlet.release.Dazzle3.concrete");

            if (prev == null) {
                Document wp5ExportDoc = exportPortletAppFromWP5("xmlaccess-export-from-WP5-pinnacore-portlets", "WP5_EXPORT_PINNACORE_PORTLET_FILE_NAME", "pinnacoreportletout.xml");

                // merge all the remote portlets from WP5
                if (wp5ExportDoc != null) {
                    if (handlePinnacorePortlets(wp4WebApp, uid, wp5ExportDoc))
                        updated = true;
                }
            } else {
                if (debug())
                    debug("skipping pinnacore merge, already done before");
            }
        }

        return updated;
    }

    /**
     * Copies every child of parent named name into target's document, keeping their order, either
     * before insertBefore or at the end of target. Servlet children have three cache attributes
     * removed from the source element itself before the copy.
     */
    void importChild(Element target, Element parent, String name, Element insertBefore) {
        Document doc = target.getOwnerDocument();

        Vector children = XMLSearch.getChildNodes(parent, Node.ELEMENT_NODE, false, name, false);
        int count = children == null ? 0 : children.size();

        for (int i = 0; i < count; i++) {
            Element child = (Element)children.elementAt(i);

            Element newElement = null;

            if (child != null) {
                String nodeName = child.getNodeName();
                if ("servlet".equalsIgnoreCase(nodeName)) {
                    child.removeAttribute("cache-expiration");
                    child.removeAttribute("remote-cache-dynamic");
                    child.removeAttribute("remote-cache-scope-private");
                }

                newElement = (Element)doc.importNode(child, true);
                if (insertBefore != null)
                    target.insertBefore(newElement, insertBefore);
                else
                    target.appendChild(newElement);
            }
        }
    }

    /**
     * Always true, so the inherited processing always runs filter.
     */
    protected boolean isFilterValid() {
        return true;
    }

    /**
     * Runs the export and merges only when a document was parsed. A failed export returns false
     * and leaves the web-app untouched.
     */
    boolean mergeWithWP5(Element wp4WebApp, String uid, String exportTargetName, String exportFileNamePropertyName, String defaultExportFileName, String appsToRemove, String defaultServlet) {
        boolean updated = false;
        Document wp5ExportDoc = exportPortletAppFromWP5(exportTargetName, exportFileNamePropertyName, defaultExportFileName);

        if (wp5ExportDoc != null)
            updated = mergeWithWP5(wp4WebApp, wp5ExportDoc, uid, appsToRemove, defaultServlet);

        return updated;
    }

    /**
     * Rebuilds the old web-app around the export's web-app with uid newUid. It copies that
     * web-app's objectid and uid, remaps every portlet's servletref, replaces all servlets with
     * copies from the export and marks each remaining portlet-app with action="update". It returns
     * true once the export web-app is found, even if no portlet-apps remain.
     */
    boolean mergeWithWP5(Element wp4WebApp, Document wp5ExportDoc, String newUid, String oldAppUid, String missingRefID) {
        Element startNode = (Element)XMLSearch.getChildWithPath(wp5ExportDoc.getDocumentElement(), "request/portal");

        if (startNode == null) {
            if (debug())
                debug("request/portal path not found in " + m_in);

            return false;
        }

        Element wp5WebApp = XMLSearch.getChildWithAttribValue(startNode, false, "web-app", "uid", newUid);

        if (wp5WebApp == null) {
            if (debug())
                debug("web-app " + newUid + " not found in " + m_in);

            return false;
        }

        wp4WebApp.setAttribute("objectid", wp5WebApp.getAttribute("objectid"));
        wp4WebApp.setAttribute("uid", wp5WebApp.getAttribute("uid"));

        // create a map of servlets (create a map of old servlets and set the new portlets to point to the corect servlet)
        HashMap mapOldServletMap = getChildMap(wp4WebApp, "servlet", "objectid", "referenceid");
        // The two maps chain a reference: old servlet objectid to referenceid, then referenceid to
        // new objectid. For example, an old servlet with objectid "A" and referenceid "R", plus an
        // export servlet with referenceid "R" and objectid "B", turn a portlet's servletref "A"
        // into "B".
        HashMap mapNewServletMap = getChildMap(wp5WebApp, "servlet", "referenceid", "objectid");

        // Update the wp4 web app portlets to point to the new servlet
        Vector children = XMLSearch.getChildNodes(wp4WebApp, Node.ELEMENT_NODE, true, "portlet", false);
        int count = children == null ? 0 : children.size();

        if (debug())
            debug("Processing " + count + " portlets ");

        // fix up portlet references
        for (int i = 0; i < count; i++) {
            // A portlet whose servlet cannot be resolved, even through missingRefID, is removed
            // rather than left pointing at a servlet that will no longer exist.
            Element child = (Element)children.elementAt(i);

            if (debug())
                debug("Processing " + child.getAttribute("name"));

            // get the old servletref
            String servletref = child.getAttribute("servletref");

            if (debug())
                debug("Current servlet ref = " + servletref);

            // get referenceid for the servlet
            String referenceid = servletref == null ? null : (String)mapOldServletMap.get(servletref);

            if (debug())
                debug("old reference id = " + referenceid);

            // get the new servletid with the referenceid
            String objectid = referenceid == null ? null : (String)mapNewServletMap.get(referenceid);

            if (debug())
                debug("new object id = " + objectid);

            if (objectid == null && missingRefID != null) {
                // try default ref id
                objectid = (String)mapNewServletMap.get(missingRefID);
                if (debug())
                    debug("using object id from " + missingRefID + " =" + objectid);
            }

            if (objectid != null)
                child.setAttribute("servletref", objectid);
            else
                child.getParentNode().removeChild(child);
        }

        // Remove old servlets
        children = XMLSearch.getChildNodes(wp4WebApp, Node.ELEMENT_NODE, false, "servlet", false);
        count = children == null ? 0 : children.size();

        // Every old servlet is removed after the portlets are remapped. The remapping needs the
        // old map, which was built before this point.
        for (int i = 0; i < count; i++) {
            Element child = (Element)children.elementAt(i);
            wp4WebApp.removeChild(child);
        }

        // remove old clippers
        Element oldApplication = null;
        // When oldAppUid is given, the first direct portlet-app child with that uid is dropped
        // before the remaining apps are marked.
        if (oldAppUid != null) {
            oldApplication = XMLSearch.getChildWithAttribValue(wp4WebApp, false, "portlet-app", "uid", oldAppUid);

            if (oldApplication != null)
                wp4WebApp.removeChild(oldApplication);
        }

        // mark all remaining clippers with action="update"
        children = XMLSearch.getChildNodes(wp4WebApp, Node.ELEMENT_NODE, false, "portlet-app", false);
        count = children == null ? 0 : children.size();

        // Returning here skips importing the export's servlets when no portlet-app is left.
        if (count == 0) {
            if (debug())
                debug("No clippers found to migrate");

            return true;
        }

        for (int i = 0; i < count; i++) {
            Element child = (Element)children.elementAt(i);
            child.setAttribute("action", "update");
        }

        // add servlets from wp5 export
        Element insertBefore = XMLSearch.getChildWithName(wp4WebApp, "portlet-app");
        // The export servlets go in front of the first portlet-app, or in front of the first
        // element when there is none, so the servlets come before the apps.
        if (insertBefore == null)
            insertBefore = (Element)XMLSearch.getFirstNode(wp4WebApp, Node.ELEMENT_NODE);

        importChild(wp4WebApp, wp5WebApp, "servlet", insertBefore);

        return true;
    }

    /**
     * Copies every parameter from srcPortlet into targetPortlet, replacing any target parameter
     * with the same name, type and update attributes. It returns true only when the source has at
     * least one parameter.
     */
    boolean updatePortletParameters(Element targetPortlet, Element srcPortlet) {
        boolean updated = false;

        Vector targetParams = XMLSearch.getChildNodes(targetPortlet, Node.ELEMENT_NODE, false, "parameter", false);
        Vector srcParams = XMLSearch.getChildNodes(srcPortlet, Node.ELEMENT_NODE, false, "parameter", false);

        int count = srcParams == null ? 0 : srcParams.size();

        for (int i = 0; i < count; i++) {
            Element param = (Element)srcParams.elementAt(i);

            // add or update param
            updateTargetParam(targetPortlet, targetParams, param);

            updated = true;
        }

        return updated;
    }

    /**
     * Removes the first target parameter whose name, type and update all equal the source's, then
     * always inserts a copy of the source parameter. A parameter that differs in any of the three
     * attributes is added alongside the existing one instead of replacing it.
     */
    boolean updateTargetParam(Element targetPortlet, Vector targetParams, Element srcParam) {
        String srcName = srcParam.getAttribute("name");
        String srcType = srcParam.getAttribute("type");
        String srcUpdate = srcParam.getAttribute("update");

        int count = targetParams == null ? 0 : targetParams.size();

        // remove existing param if found
        for (int i = 0; i < count; i++) {
            Element node = (Element)targetParams.elementAt(i);
            String name = node.getAttribute("name");
            String type = node.getAttribute("type");
            String update = node.getAttribute("update");

            if (srcName.equals(name) && srcType.equals(type) && srcUpdate.equals(update)) {
                if (debug()) {
                    debug("Removing param");
                    XMLWriter.printDOM(node);
                }
                targetPortlet.removeChild(node);
                // Removing the entry from the shared vector keeps it in step with the DOM, so a
                // later call cannot match a node that has already been removed.
                targetParams.removeElementAt(i);
                break;
            }
        }

        // add param
        Element access = XMLSearch.getChildWithName(targetPortlet, "access-control");
        Element param = (Element)targetPortlet.getOwnerDocument().importNode(srcParam, true);
        // The copy goes before access-control so that element stays last. When there is no
        // access-control, a null reference node makes insertBefore append.
        targetPortlet.insertBefore(param, access);

        if (debug()) {
            debug("Adding param");
            XMLWriter.printDOM(param);
        }

        return true;
    }

    public void setAppspath(String path) {
        // A value still in the form of an unresolved Ant property reference such as ${name} is
        // ignored, which keeps the previous path.
        if (!path.startsWith("${"))
            m_appsPath = path;
    }
}
