/*
 * Migrates old mail portlet configuration into the PIM mail portlet of a portal XML access file,
 * as an Ant task. execute first streams m_in through SAXHandlerPIMStore to collect the old mail
 * web-app elements and a portlet-instance map. createPIMxml then runs a WP export target and
 * parses the exported PIM web-app into a DOM. It either clones and fills portlet-apps from the old
 * settings or reduces the web-app to locate actions, then writes the export file back. mergePIMxml
 * renames the input and streams it through SAXHandlerPIMMerge into m_in. Both SAX passes share the
 * comma-split old mail portlet ids, and the portlet-instance map goes from the first pass to the
 * export and the merge.
 */
package com.ibm.wps.migration.tasks.sax;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.util.HelperIO;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;
import com.ibm.wps.migration.util.XMLWriter;
import com.ibm.wps.migration.util.sax.SAXHandlerPIMMerge;
import com.ibm.wps.migration.util.sax.SAXHandlerPIMStore;
import com.ibm.wps.migration.util.sax.XmlElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Relies on m_in, m_logger, debug() and the SAX parseInput(handler, in, out) inherited from
 * SAXTaskMigration; the one-argument parseInput below is a separate DOM overload.
 */
public class SAXTaskMigratePIM extends SAXTaskMigration {

    private static final String m_wp5SamplePath = "file://localhost/$server_root$/installableApps";

    /**
     * Old mail portlet ids, handed unchanged to both the store and the merge handler; stays null
     * when the oldmailportlets attribute is never set.
     */
    String m_oldMailPortlets[] = null;
    /**
     * Receives the servletref of every source portlet passed to importMailPortletSettings, one
     * entry per call, with duplicates and nulls kept.
     */
    ArrayList m_oldServletRefs = new ArrayList();

    public void setOldmailportlets(String ids) {
        // The attribute text is split on commas by HelperString.getTokens.
        m_oldMailPortlets = HelperString.getTokens(ids, ",");
    }

    /**
     * Returns true if the input can be completely processed. Returns false if the input can be processed only if the
     * server is up and contacted.
     */
    public boolean inputComplete() {
        if (m_in == null) {
            // when the input xml is null, a server needs to called to
            // complete the task.

            return false;
        }
        return true;
    }

    /**
     * Builds a DOM Document from a file path with Xerces; used for the files written by the WP
     * export targets. The null stays if parsing fails and handleException returns.
     */
    protected Document parseInput(String file) throws BuildException {

        Document doc = null;
        FileInputStream in = null;

        try {
            DOMParser parser = new DOMParser();
            // do not resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            in = new FileInputStream(file);
            parser.parse(new InputSource(in));
            doc = parser.getDocument();
        } catch (Exception e) {

            if (m_logger != null)
                m_logger.logp(Level.SEVERE, this.getClass().getName(), "parseInput", "invalid.xml.pm", file);

            handleException(e, "parseInput", false);
        } finally {
            // The stream is closed in finally so it is released whether parsing succeeded or not;
            // a failure on close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                }
            }
        }

        return doc;
    }

    /**
     * Recursively turns an XmlElement tree collected by the SAX store handler into DOM Elements
     * owned by doc, copying attributes, value and children depth first in list order; the returned
     * element is not attached, the caller inserts it.
     */
    Element createFromXmlElement(Document doc, XmlElement src) {

        Element newElement = doc.createElement(src.getName());

        // copy all attributes

        HashMap attrs = src.getAttributes();
        Set keys = attrs == null ? null : attrs.keySet();
        if (keys != null) {

            Iterator itr = keys.iterator();
            while (itr.hasNext()) {
                String key = (String) itr.next();
                String value = (String) attrs.get(key);
                newElement.setAttribute(key, value);
            }
        }

        // copy value if any

        String value = src.getValue();
        if (value != null)
            newElement.setNodeValue(value);

        // for every child, recurse and attach to current node

        ArrayList childList = src.getChildren();

        // A null child list counts as empty, which ends the recursion at leaves.
        int count = childList == null ? 0 : childList.size();
        for (int i = 0; i < count; i++) {
            XmlElement currentChild = (XmlElement) childList.get(i);

            Element element = createFromXmlElement(doc, currentChild);
            newElement.appendChild(element);
        }

        return newElement;
    }

    /**
     * @param targetNode - the destination web-app/portlet-app/portlet element
     * @param srcAccessControl - the source access-control element
     */
    void importAccessControl(Element targetNode, XmlElement srcAccessControl) {
        Element newElement = null;

        // With no source access-control, newElement stays null and the target keeps its existing
        // access-control.
        if (srcAccessControl != null)
            newElement = createFromXmlElement(targetNode.getOwnerDocument(), srcAccessControl);

        // remove the old access-control element and insert the new element in it's place

        if (newElement != null) {
            Element oldElement = XMLSearch.getChildWithName(targetNode, "access-control",
                                                            false);
            if (oldElement != null) {
                // Inserting before the old element and then removing it keeps access-control at
                // the same position among the target's children; with none present, the new one is
                // appended last.
                targetNode.insertBefore(newElement, oldElement);
                oldElement.getParentNode().removeChild(oldElement);
            } else
                targetNode.appendChild(newElement);
        }
    }

    /**
     * Writes one value into an existing parameter of the target portlet; a null value or a missing
     * parameter leaves the portlet unchanged.
     */
    void importMailParameter(Element targetPortlet, String value, String srcParameterName,
                             String targetParameterNamePrefix, String targetParameterName) {

        if (value == null)
            return;

        // Example: prefix "mail_pop3" and name "authenticationModel" give
        // "mail_pop3.authenticationModel"; a null prefix gives just the name, while the empty
        // prefix getPIMPrefix returns for an unknown provider gives ".authenticationModel".
        String newParameterName = (targetParameterNamePrefix == null ? "" : targetParameterNamePrefix
                                                                            + ".")
                                  + targetParameterName;

        // trim all spaces
        value = value.trim();

        Element targetParameter = null;

        {
            targetParameter = XMLSearch.getChildWithAttribValue(targetPortlet, false, "parameter",
                                                                "name", newParameterName);
        }

        if (targetParameter != null) {
            Document doc = targetPortlet.getOwnerDocument();

            // For example "Migrated parameter mailProviderId=mail_imap" when no source name is
            // given; it is a comment node, not one of the two node types removed next.
            String comment = "Migrated parameter "
                             + newParameterName
                             + "="
                             + value
                             + (srcParameterName == null ? "" : " from " + srcParameterName);

            Node commentNode = doc.createComment(comment);
            targetParameter.appendChild(commentNode);

            // Old CDATA and plain text content both go, so the parameter ends with a single CDATA
            // value placed after the comment.
            XMLWriter.removeChild(targetParameter, Node.CDATA_SECTION_NODE);
            XMLWriter.removeChild(targetParameter, Node.TEXT_NODE);

            targetParameter.appendChild(doc.createCDATASection(value));
        } else {
            if (debug()) {
                System.out.println("could not find the parameter " + newParameterName);
            }
        }
    }

    void importMailParameter(Element targetPortlet, XmlElement srcPortlet,
                             String srcParameterName, String targetParameterNamePrefix,
                             String targetParameterName) {

        // Looks the source parameter up by name; when it is missing the value is null and the
        // other overload returns without changes.
        XmlElement srcParameter = srcPortlet.getChild("parameter", srcParameterName);

        String value = srcParameter == null ? null : srcParameter.getValue();

        importMailParameter(targetPortlet, value, srcParameterName, targetParameterNamePrefix,
                            targetParameterName);
    }

    /**
     * Picks a parameter prefix by a case-sensitive substring test in the order imap, pop3, ex2k; "
     * imap4 " trims to "imap4" and gives "mail_imap". Null gives null and any other text gives the
     * empty string.
     */
    public static String getPIMPrefix(String providerType) {
        if (providerType == null)
            return null;

        // trim all spaces
        providerType = providerType.trim();

        String prefix = "";

        // prefix

        if (providerType.indexOf("imap") >= 0) {
            prefix = "mail_imap";
        } else if (providerType.indexOf("pop3") >= 0) {
            prefix = "mail_pop3";
        } else if (providerType.indexOf("ex2k") >= 0) {
            prefix = "mail_exchange2k";
        }
        return prefix;
    }

    /**
     * Copies one old portlet instance onto the PIM portlet and may swap in its access-control.
     * Parameters are then mapped by the uid of the old web-app. For a cmp_PortletApp uid, the old
     * current.provider picks the prefix. For com.ibm.wps.wpsmail, authMethod fills both the pop3
     * and imap authenticationModel, and mailProviderId becomes mail_pop3.
     */
    void importMailPortletSettings(String uid, String servletref, Element targetPortlet,
                                   XmlElement srcPortlet, boolean importPortletAccessControl) {

        if (debug()) {
            System.out.println("Importing portlet " + srcPortlet.getAttribute("name")
                               + " for web-app " + uid);
        }

        // fix portlet servlet ref and specific mail access ids
        {
            // The replaced servletref is recorded before the attribute is overwritten with the PIM
            // servlet's objectid; the old objectid is kept on the target.
            m_oldServletRefs.add(srcPortlet.getAttribute("servletref"));

            targetPortlet.setAttribute("servletref", servletref);
            targetPortlet.setAttribute("objectid", srcPortlet.getAttribute("objectid"));

            // fixing name

            String name = targetPortlet.getAttribute("name") + "." + srcPortlet.getAttribute("name");
            // Example: target name "Mail" and source name "Inbox" give "Mail.Inbox".
            targetPortlet.setAttribute("name", name);
        }

        // import portlet level access-control
        if (importPortletAccessControl) {
            // Only runs when the caller passes true, which happens for the first old web-app only.
            XmlElement accessControl = srcPortlet.getChild("access-control", "access-control");
            importAccessControl(targetPortlet, accessControl);
        }

        // portlet level parameters

        if (uid.indexOf("com.ibm.wps.portlets.cmp_PortletApp") >= 0) {

            // old provider type
            XmlElement srcParameter = srcPortlet.getChild("parameter", "current.provider");
            // Without a current.provider value nothing is mapped for this portlet.
            String providerType = srcParameter == null ? null : srcParameter.getValue();

            if (debug())
                System.out.println("ProviderType = " + providerType);

            if (providerType != null) {
                // With prefix "mail_imap", store.host fills mail_imap.mailProviderHostName, and
                // mailProviderId receives the prefix itself as its value.
                String prefix = getPIMPrefix(providerType);

                // credentialVaultSlot
                importMailParameter(targetPortlet, srcPortlet, "cv.slot", prefix,
                                    "credentialVaultSlot");

                // mailProviderHostName
                importMailParameter(targetPortlet, srcPortlet, "store.host", prefix,
                                    "mailProviderHostName");

                // outgoingMailServerName
                importMailParameter(targetPortlet, srcPortlet, "transport.host", prefix,
                                    "outgoingMailServerName");

                // mailProviderId
                importMailParameter(targetPortlet, prefix, null, null, "mailProviderId");

            }
        } else if (uid.equalsIgnoreCase("com.ibm.wps.wpsmail")) {
            // pop3 portlet settings to pop3 provider
            String prefix = "mail_pop3";
            // authenticationModel
            importMailParameter(targetPortlet, srcPortlet, "authMethod", prefix,
                                "authenticationModel");
            // mailProviderId
            importMailParameter(targetPortlet, prefix, null, null, "mailProviderId");

            // imap portlet settings to imap provider
            prefix = "mail_imap";
            // authenticationModel
            importMailParameter(targetPortlet, srcPortlet, "authMethod", prefix,
                                "authenticationModel");
        }
    }

    /**
     * Optionally imports portlet-app access-control, then maps only the first source portlet onto
     * the first portlet of the target portlet-app; further source portlets are not migrated.
     */
    void importMailPortletAppSettings(String uid, String servletref, Element targetPortletApp,
                                      XmlElement srcPortletApp, boolean importPortletAppAccessControl) {

        // import portlet app level access-control
        if (importPortletAppAccessControl) {
            XmlElement accessControl = srcPortletApp.getChild("access-control", "access-control");
            importAccessControl(targetPortletApp, accessControl);
        }

        // Currently migrating the first old portlet to the single portlet of PIMP

        ArrayList srcPortletList = srcPortletApp.getChildren("portlet");

        // An empty source portlet list yields null, and the guard below then skips the portlet
        // step.
        XmlElement srcPortlet = (XmlElement) (srcPortletList.size() > 0 ? srcPortletList.get(0)
                                                                       : null);
        Element targetPortlet = XMLSearch.getChildWithName(targetPortletApp, "portlet", false);

        if (srcPortlet != null && targetPortlet != null) {
            // The same flag is passed on, so portlet-level access-control is imported under the
            // same condition as the app level.
            importMailPortletSettings(uid, servletref, targetPortlet, srcPortlet,
                                      importPortletAppAccessControl);
        }
    }

    /**
     * For one old mail web-app, each source portlet-app with a uid gets a matching PIM
     * portlet-app. It is found by uniquename, then by cloned uid, or else cloned from the
     * template; an app already present is reused rather than cloned again.
     */
    void importMailSettings(Element pimWebApp, String servletref, XmlElement oldMailWebApp,
                            boolean importWebAppAccessControl) {

        if (pimWebApp == null || oldMailWebApp == null)
            return;

        // The template is the portlet-app with uid com.ibm.portlets.cpp.mail.1; without it the
        // web-app is left untouched.
        Element originalPIMPortletApp = XMLSearch.getChildWithAttribValue(	pimWebApp, false,
                                                                          "portlet-app",
                                                                          "uid",
                                                                          "com.ibm.portlets.cpp.mail.1");

        if (originalPIMPortletApp == null)
            return;

        // original document
        Document doc = pimWebApp.getOwnerDocument();

        // import webapp level access-control
        if (importWebAppAccessControl) {
            XmlElement accessControl = oldMailWebApp.getChild("access-control", "access-control");
            importAccessControl(pimWebApp, accessControl);
        }

        ArrayList srcPortletAppList = oldMailWebApp.getChildren("portlet-app");

        int count = srcPortletAppList == null ? 0 : srcPortletAppList.size();
        for (int i = 0; i < count; i++) {

            XmlElement srcPortletApp = (XmlElement) srcPortletAppList.get(i);

            // portlet-app elements without uid is not interesting

            String srcUid = srcPortletApp.getAttribute("uid");
            if (srcUid == null)
                continue;

            // a cloned portlet app uid that we would like to have
            String srcUniqueName = srcPortletApp.getAttribute("uniquename");
            // Example: source uid "abc" gives "com.ibm.portlets.cpp.mail.$cloned.abc".
            String targetUid = "com.ibm.portlets.cpp.mail.$cloned." + srcUid;

            Element targetPortletApp = XMLSearch.getChildWithAttribValue(	pimWebApp, false,
                                                                          "portlet-app",
                                                                          "uniquename",
                                                                          srcUniqueName);

            if (targetPortletApp == null)
                targetPortletApp = XMLSearch.getChildWithAttribValue(	pimWebApp, false,
                                                                      "portlet-app", "uid", targetUid);

            if (targetPortletApp == null) {
                // importNode with deep set to true copies the template and all its descendants
                // within the same document; the copy gets its own uid, name, uniquename and
                // objectid before being appended.
                targetPortletApp = (Element) doc.importNode(originalPIMPortletApp, true);

                // fixing uid
                targetPortletApp.setAttribute("uid", targetUid);

                // fixing name
                {
                    // The clone's name is the template name, a dot and the source app name.
                    String name = targetPortletApp.getAttribute("name") + "."
                                  + srcPortletApp.getAttribute("name");
                    targetPortletApp.setAttribute("name", name);
                }

                // set uniquename
                targetPortletApp.setAttribute("uniquename", srcPortletApp.getAttribute("uniquename"));

                // set objectid
                targetPortletApp.setAttribute("objectid", srcPortletApp.getAttribute("objectid"));

                pimWebApp.appendChild(targetPortletApp);
            }

            // The uid passed is that of the old web-app, not of the portlet-app, and it selects
            // the parameter mapping in importMailPortletSettings.
            importMailPortletAppSettings(	oldMailWebApp.getAttribute("uid"), servletref,
                                          targetPortletApp, srcPortletApp, importWebAppAccessControl);
        }
    }

    /**
     * Migrates every collected old mail web-app into the PIM web-app, all pointing their portlets
     * at the objectid of the PIM web-app's servlet child.
     */
    void importMailSettings(Element pimWebApp, ArrayList oldMailWebAppList) throws BuildException {

        // get servlet refid from PIMP

        Element servlet = XMLSearch.getChildWithName(pimWebApp, "servlet", false);
        // servletref is null only when no servlet child exists, since DOM getAttribute gives the
        // empty string for an absent attribute.
        String servletref = servlet == null ? null : servlet.getAttribute("objectid");
        if (servletref == null)
            throw new BuildException("Null servletref in PIM portlet");

        if (debug())
            System.out.println("NEW servletref=" + servletref);

        // copy portlet instances.
        int count = oldMailWebAppList == null ? 0 : oldMailWebAppList.size();
        for (int i = 0; i < count; i++) {
            XmlElement oldMailWebApp = (XmlElement) oldMailWebAppList.get(i);
            if (debug())
                oldMailWebApp.print();

            // import access-control elements for the very first web-app only
            importMailSettings(pimWebApp, servletref, oldMailWebApp, i == 0);
        }
    }

    /**
     * Strips a node down to the attributes named in keepAttrs and sets a kept action attribute to
     * "locate". For example action="update" uid="x" domain="rel" becomes action="locate" uid="x".
     * An element without action does not gain one.
     */
    void changeAttributesToLocate(String keepAttrs[], Element node) {
        Attr attrs[] = XMLSearch.getAttributes(node.getAttributes());

        int attrsCount = attrs == null ? 0 : attrs.length;

        for (int attrIndex = 0; attrIndex < attrsCount; attrIndex++) {

            String attrName = attrs[attrIndex].getName();

            if (HelperString.find(keepAttrs, attrName, false) >= 0) {
                if (attrName.equalsIgnoreCase("action")) {
                    node.setAttribute(attrName, "locate");
                }
            } else
                node.removeAttribute(attrName);
        }
    }

    /**
     * Reduces the exported PIM web-app to locate-only references. The web-app, its servlet and
     * portlet-app children and their portlets keep only identifying attributes. Other web-app
     * children and non-portlet children of a portlet-app are removed, and each portlet loses its
     * child elements and text. A non-null map receives objectid to trimmed mailProviderId for each
     * portlet that has one.
     */
    void changeToLocate(Element pimWebApp, HashMap map) {

        String keepAttrs[] = { "action",
                              "uid",
                              "objectid",
                              "uniquename",
                              "name",

        };

        // get web app children nodes with elements
        Vector nodeList = XMLSearch.getChildNodes(	pimWebApp, Node.ELEMENT_NODE, false, // resolve
                                                   false // recurse
                                                  );

        int count = nodeList == null ? 0 : nodeList.size();

        // The web-app element itself is reduced before its children are walked.
        changeAttributesToLocate(keepAttrs, pimWebApp);

        if (debug())
            debug("Changing PIM app to locate");

        for (int i = 0; i < count; i++) {
            Element webappChild = (Element) nodeList.elementAt(i);

            String name = webappChild.getNodeName();

            if (name.equalsIgnoreCase("portlet-app") || name.equalsIgnoreCase("servlet")) {

                changeAttributesToLocate(keepAttrs, webappChild);

                if (name.equalsIgnoreCase("portlet-app")) {
                    // remove all but the portlet elements

                    Vector appChildList = XMLSearch.getChildNodes(webappChild, Node.ELEMENT_NODE,
                                                                  false, // resolve
                                                                  false // recurse
                                                                 );
                    int appChildCount = appChildList == null ? 0 : appChildList.size();

                    for (int j = 0; j < appChildCount; j++) {
                        Element appChild = (Element) appChildList.elementAt(j);
                        String appChildName = appChild.getNodeName();

                        if (!appChildName.equalsIgnoreCase("portlet")) {
                            webappChild.removeChild(appChild);
                            continue;
                        }

                        // preserve mail provider id
                        if (map != null) {
                            // Read before changeAttributesToLocate and the removals below, which
                            // drop the parameter elements this lookup needs.
                            Element element = XMLSearch.getChildWithAttribValue(	appChild,
                                                                                 false,
                                                                                 "parameter",
                                                                                 "name",
                                                                                 "mailProviderId");
                            if (element != null) {
                                String value = XMLSearch.getNodeValue(element);

                                if (value != null)
                                    value = value.trim();
                                // An existing entry for the same objectid is overwritten, and a
                                // null value is stored as null.
                                map.put(appChild.getAttribute("objectid"), value);
                            }
                        }

                        // always change to locate
                        changeAttributesToLocate(keepAttrs, appChild);

                        {
                            // remove child elements
                            XMLWriter.removeChild(appChild, Node.ELEMENT_NODE);

                            // remove text content
                            XMLWriter.removeChild(appChild, Node.TEXT_NODE);
                        }
                    }
                }
            } else {
                // Any other web-app child, access-control included, is removed.
                pimWebApp.removeChild(webappChild);
            }
        }
    }

    /**
     * Runs the given WP xml access export target and returns the exported file of the work directory as a Document.
     */
    Document exportFromWP(String taskName, String out) {

        // The target must write its output into work.dir under the given name, since the file is
        // read from there right after the target runs.
        getProject().executeTarget(taskName);

        String workDir = getProject().getProperty("work.dir");

        return parseInput(workDir + (File.separator) + out);
    }

    /**
     * Runs the given WP xml access export target and returns the exported file as a Document. The file name is taken
     * from the given property, or the default name if the property is empty.
     */
    Document exportFromWP(String exportTargetName, String exportFileNamePropertyName,
                          String defaultExportFileName) {

        // get the file and choose the default if its not given
        String fileName = getProject().getProperty(exportFileNamePropertyName);
        // An empty or unset property falls back to the default file name.
        if (HelperString.isEmpty(fileName))
            fileName = defaultExportFileName;

        Document wpExportDoc = exportFromWP(exportTargetName, fileName);
        // A null document is only reported in debug mode; callers check for null themselves.
        if (wpExportDoc == null && debug()) {
            debug("Export of using target " + exportTargetName + " failed");
        }

        return wpExportDoc;
    }

    /**
     * Returns the PIM web-app element to merge, or null when the export or the web-app with uid
     * com.ibm.portlets.cpp.mail is missing.
     */
    Element createPIMxml(ArrayList oldMailWebAppList, HashMap mapPortletType) {

        String workDir = getProject().getProperty("work.dir");

        // This repeats the file-name choice made in exportFromWP, so filePathName is the same file
        // that was just exported and parsed.
        String fileName = getProject().getProperty("WP51_EXPORT_PIM_PORTLET_FILE_NAME");
        if (HelperString.isEmpty(fileName))
            fileName = "pimportletout.xml";

        String filePathName = workDir + File.separator + fileName;

        Document pimDoc = exportFromWP(	"xmlaccess-export-from-WP51-PIM-portlet",
                                        "WP51_EXPORT_PIM_PORTLET_FILE_NAME", "pimportletout.xml");
        if (pimDoc == null)
            return null;

        // get web app
        Element pimWebApp = XMLSearch.getChildWithAttribValue(	pimDoc.getDocumentElement(), true,
                                                               "web-app", "uid",
                                                               "com.ibm.portlets.cpp.mail");
        if (pimWebApp == null)
            return null;

        // A null list, which execute passes when MERGE_PIM_LOCATE is true, counts as zero and
        // takes the locate path.
        int count = oldMailWebAppList == null ? 0 : oldMailWebAppList.size();
        if (count > 0)
            importMailSettings(pimWebApp, oldMailWebAppList);
        else
            changeToLocate(pimWebApp, mapPortletType);

        // write the file

        try {
            // keep the original export file
            new File(filePathName).renameTo(new File(filePathName + ".original"));

            // The original export was renamed to .original just before, so the updated DOM is
            // written in UTF-8 under the export's own name.
            OutputStreamWriter writer = HelperIO.openOutputStreamWriter(filePathName, "UTF-8");
            try {
                XMLWriter.printDOM(pimDoc, writer);
            } finally {
                // Closed in finally so the file handle is released even if printDOM throws.
                writer.close();
            }

        } catch (IOException e) {
            // On a write failure the web-app is still returned unless handleException throws, so
            // the merge works from the in-memory DOM.
            if (m_logger != null)
                m_logger.logp(Level.SEVERE, this.getClass().getName(), "createPIMxml",
                              "error.file.pm.write", "pimout.xml");

            handleException(e, "createPIMxml", false);
        }

        return pimWebApp;
    }

    /**
     * Second SAX pass: for input "in.xml" the file becomes "in.xml.before.pim" and is streamed
     * through the merge handler, which writes the result to "in.xml". A failed rename stops the
     * task before anything is written.
     */
    void mergePIMxml(Element pimWebApp, HashMap portletInstanceMap) throws Exception {

        SAXHandlerPIMMerge handler = new SAXHandlerPIMMerge(pimWebApp, portletInstanceMap);

        handler.debug(debug());

        handler.setOldmailportlets(m_oldMailPortlets);

        String inputFileNamePath = m_in + ".before.pim";

        System.out.println("Renaming " + m_in + " to " + inputFileNamePath);

        if (!new File(m_in).renameTo((new File(inputFileNamePath))))
            throw new BuildException("Cannot rename " + m_in + " to " + inputFileNamePath);

        // In and out paths differ here, so the base parseInput skips its own rename step.
        super.parseInput(handler, inputFileNamePath, m_in);
    }

    /**
     * Main task execution method.
     *  
     * @exception org.apache.tools.ant.BuildException if a problem occurs
     * 
     */
    public void execute() throws BuildException {

        try {
            validateInputParameters();

            ArrayList storedElementList = null;

            // A null property or any text other than "true", ignoring case, yields false.
            boolean mergeLocate = (new Boolean(getProject().getProperty("MERGE_PIM_LOCATE"))).booleanValue();

            if (debug())
                debug("MERGE_PIM_LOCATE=" + mergeLocate);

            // get migrated PIM portlet export xml
            SAXHandlerPIMStore handler = new SAXHandlerPIMStore();

            handler.debug(debug());

            // The store handler keeps parsed elements so that elements("web-app") can return them
            // after the pass.
            handler.setAllowStoreElements(true);

            handler.setProcessImplicitPages(mergeLocate);

            handler.setOldmailportlets(m_oldMailPortlets);

            // First pass reads m_in with no output path, so it only collects data and the input
            // file is not rewritten.
            super.parseInput(handler, m_in, null);

            // Nothing is exported or merged when the store handler's search did not succeed.
            if (handler.getSearchSuccess()) {
                HashMap portletInstanceMap = handler.getPortletInstanceMap();

                // With locate merging the list stays null, so createPIMxml calls changeToLocate
                // instead of importing settings.
                if (mergeLocate == false)
                    storedElementList = handler.elements("web-app");

                Element pimWebApp = createPIMxml(storedElementList, portletInstanceMap);

                if (pimWebApp != null)
                    mergePIMxml(pimWebApp, portletInstanceMap);
            }
        } catch (Throwable t) {
            // Any Throwable from the steps above, BuildException included, goes to
            // handleExecuteException.
            handleExecuteException(t, "execute");
        }
    }
}
