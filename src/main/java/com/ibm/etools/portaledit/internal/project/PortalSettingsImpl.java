/*
 * Reads portal settings from an XML document when constructed and writes them back into a document
 * on store. Each setting is an attribute of a named element under the document root. The version
 * falls back to the plugin default when its element is absent, while the EAR project name stays
 * null. Setters only change fields, so a document changes only when store is called.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portaledit.PortalEditPlugin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalSettingsImpl
	implements PortalSettings {

    private final String TAG_PORTALVERSION = "portal-version"; //$NON-NLS-1$
    private final String TAG_PORTLETSEARPROJECT = "portlets-ear-project"; //$NON-NLS-1$
    
    private final String ATTR_VERSION = "version"; //$NON-NLS-1$
    private final String ATTR_PORTLETS_EAR_PROJECTNAME = "portlets-ear-project-name"; //$NON-NLS-1$
    
    
    private String portalVersion;
    private String portletsEARProjectName; 
    
    
    public PortalSettingsImpl(Document document) {
        init(document);
    }

    /**
     * @return Returns the portalVersion.
     */
    public String getPortalVersion() {
        return portalVersion;
    }

    /**
     * @param portalVersion The portalVersion to set.
     */
    public void setPortalVersion(String portalVersion) {
        this.portalVersion = portalVersion;
    }


    /**
     * @return Returns the name of the portlets EAR project.
     */
    public String getPortletsEARProjectName() {
        return this.portletsEARProjectName;
    }

    /**
     * @param projname The name of the portlets EAR project to set.
     */
    public void setPortletsEARProjectName(String projname) {
        this.portletsEARProjectName = projname;
    }
    
    /**
     * Writes both fields into the document by updating or adding elements; the document is not
     * saved to disk here.
     */
    void store(Document document) {
        storeValue(document, TAG_PORTALVERSION, ATTR_VERSION, this.portalVersion);
        storeValue(document, TAG_PORTLETSEARPROJECT, ATTR_PORTLETS_EAR_PROJECTNAME, this.portletsEARProjectName);
    }

    /**
     * With matching elements, only the first one found gets the attribute and later duplicates
     * keep their old values; with none, a new element is appended to the root.
     */
    private void storeValue(Document document, String tagname, String attrname, String value) {
        NodeList nl =  document.getDocumentElement().getElementsByTagName(tagname);
        int n = nl.getLength();
        if( n>0 ) {
            for( int i = 0; i < n; i++ ) {
                Node node = nl.item(i);
                if( node.getNodeType() == Node.TEXT_NODE ) {
                    node.setNodeValue(value);
                    return;
                }
                else if(node instanceof Element ) {
                    ((Element)node).setAttribute(attrname, value);
                    return;
                }
            }
        }
        else {
            // For example, storing version 6.0 into a bare root adds a portal-version element
            // whose version attribute is 6.0.
            Element element = document.createElement(tagname);
            element.setAttribute(attrname, value);
            document.getDocumentElement().appendChild(element);
        }
    }
    
    /**
     * A missing portal-version element gives the plugin default, but an element without the
     * attribute yields the empty string from getAttribute and is kept as is.
     */
    private void init(Document document) {
        String val = getValue(document, TAG_PORTALVERSION, ATTR_VERSION);
        this.portalVersion = (val != null) ? val : PortalEditPlugin.getDefaultPortalVersion();

        this.portletsEARProjectName = getValue(document, TAG_PORTLETSEARPROJECT, ATTR_PORTLETS_EAR_PROJECTNAME);
    }


    /**
     * The loop does not stop at the first match, so with several matching elements the last one's
     * attribute wins, unlike storeValue; with none the result is null.
     */
    private String getValue(Document document, String tagName, String attrName) {
        String value = null;
        NodeList nl =  document.getDocumentElement().getElementsByTagName(tagName);
        int n = nl.getLength();
        for( int i = 0; i < n; i++ ) {
            Node node = nl.item(i);
            if( node.getNodeType() == Node.TEXT_NODE ) {
                value=node.getNodeValue();
            }
            else if( node instanceof Element ) {
                value = ((Element)node).getAttribute(attrName);
            }
        }
        return value;
    }
   
}
