/*
 * Maps one URL mapping context between the portal datastore and an XML url-mapping-context
 * element. An item is built either from XML through init or from a stored context through the
 * binding constructor followed by load. createAll and createChildren walk the context tree for
 * export. locate resolves the stored context by object id, then unique name, then label under the
 * parent context. create, update and delete then run the mapping-url commands against that
 * context, and diff trims data that matches an older item. The parent item set through setParent
 * supplies the parent context for label lookup and creation.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.mappingurl.AddLabelCommand;
import com.ibm.wps.command.mappingurl.ChangeLabelCommand;
import com.ibm.wps.command.mappingurl.CreateSubcontextCommand;
import com.ibm.wps.command.mappingurl.DestroySubcontextCommand;
import com.ibm.wps.command.mappingurl.RemoveLabelCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PortalURL;
import com.ibm.wps.datastore.PortalURLHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This class represents the URL mapping part in the environment.
 * 
 */
public class URLMappingItem extends AbstractConfigItem
{       
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger =  LogManager.getLogManager().getLogger(URLMappingItem.class);
    
    /**
     * Nested URL data; null when the element carries none or after diff removed it as unchanged,
     * in which case export and update skip it.
     */
    PortalURLData myPortalURLdata;      
    String myLabel;
    AccessControlData myAccessControlData;
    /**
     * Labels besides myLabel; init and load fill it, and diff with doRemove may set it to null
     * when it matches the old item.
     */
    Collection myAdditionalLabels;
    /**
     * Set by setParent only when the parent is another url-mapping-context item; null means the
     * context is placed directly under the root context.
     */
    URLMappingItem myParent;
    /**
     * Stored context this item is bound to; set by the binding constructor, locate or create, and
     * read by load, update and createChildren, and by child items through getParentContext.
     */
    public  URLMappingContext myMappingContext;
    
    
    public URLMappingItem(ConfigData configData) {
        super(configData);
    }
    
    /**
     * Constructor for retrieved URL mapping context.
     * @param configdata
     * @param ctx
     */
    public URLMappingItem(ConfigData configdata, URLMappingContext ctx) {
        
        this(configdata);
        
        // Binding to an existing context marks the item as already located, so objectID and bound
        // mirror the stored context.
        myMappingContext = ctx;                                  
        objectID = ctx.getObjectID();
        bound = true;
   
    }
    
    /**
     * This method is used for export.
     * It returns the children of the single root mapping context that
     * either have no portal URL or belong to the virtual portal in configData.
     * @param configData configuration data holding the virtual portal id
     */
    public static List createAll(ConfigData configData) throws DataBackendException {
        
        URLMappingContextHome umch = (URLMappingContextHome) ResourceHomeFactory.getResourceHome(
                URLMappingContextHome.class, null);  
        URLMappingContext[] mappingContexts = umch.findAllRoots().toArray(new URLMappingContext[0]);
        // Export needs exactly one root: zero roots or several roots both yield an empty list.
        if (mappingContexts.length != 1) {
            if (logger.isLogging(110))            
                logger.text(110, "createAll", "No root url mapping found");
            return Collections.EMPTY_LIST;
        }
        
        /*
         * Create instance here to keep config data.
         */
        URLMappingItem temp = new URLMappingItem(configData, mappingContexts[0]);
        List result = new ArrayList();
        // Children of the root become the top-level exported items; createChildren on each of them
        // yields the next level.
        List tempList = temp.createChildren();
        Iterator it = tempList.iterator();        
        PortalURL url = null;
        while (it.hasNext()) {           
            URLMappingItem item = (URLMappingItem) it.next();
            url = null;
            PortalURLHome puh = (PortalURLHome) ResourceHomeFactory.getResourceHome(
                    PortalURLHome.class, null);
            // A context with no resource id, or whose portal URL cannot be found, is kept whatever
            // the virtual portal.
            if (item.myMappingContext.getResourceObjectID() != null)
                url = (PortalURL) puh.find(item.myMappingContext.getResourceObjectID());
            if (url == null) {
                if (logger.isLogging(110))            
                    logger.text(110, "createAll", "Adding context with empty portal URL " + item);
                result.add(item);
            } else {
                ObjectID portalUrl = url.getResourceObjectID();
                // The portal URL's resource id decides the owning virtual portal; a context whose
                // URL belongs to a virtual portal other than configData.vpId is logged and
                // dropped.
                ObjectID vp = IdentificationMgr.getIdentification().getVirtualPortalObjectID(portalUrl);
                if (vp.equals(configData.vpId)) {
                    if (logger.isLogging(110))                                
                        logger.text(110, "createAll", "Adding context " + item);
                    result.add(item);
                } else {
                    if (logger.isLogging(110))                                
                        logger.text(110, "createAll", "Not adding context " + item);                                   
                }
            }
        }
        
        return result;
    }             
    
    public String xmlName() {
        return "url-mapping-context";
    }
    
    public void setParent(ConfigItem parent) throws XmlCommandException{     
        super.setParent(parent);
        
        // Any other parent type leaves myParent null, so getParentContext falls back to the
        // context labelled root.
        myParent = 
                parent.xmlName().equals("url-mapping-context")?
                        (URLMappingItem)parent : null;
    }
    
    public void init(Element element) throws XmlFormatException {

        super.init(element);          
        myLabel = getAttributeString(element, "label");        
        // Each additional-label child contributes its text; an element without any gives an empty
        // list rather than null.
        List additionalLabelElements  = XmlUtils.getChildrenByTagName(element, "additional-label");
        myAdditionalLabels = new ArrayList();
        if (logger.isLogging(111))
            logger.text(111, "init", "additional labels found = " + additionalLabelElements.size());
        
        for (int i = 0; i < additionalLabelElements.size(); i++) {                                
            Element e = (Element) additionalLabelElements.get(i);                        
            myAdditionalLabels.add(XmlUtils.elementText(e));
        }
        
        myPortalURLdata = PortalURLData.initPortalURLData(element, this);
        myAccessControlData = AccessControlData.initAccessControlData(element, this);
       
               
    }
    
    /**
     * Needs myMappingContext, so it works only on items built with the binding constructor or
     * after locate has succeeded.
     */
    public void load() throws XmlCommandException, CommandException, DataBackendException {
        myPortalURLdata = PortalURLData.loadPortalURLData(this);   
        myLabel = myMappingContext.getLabel();
        myAccessControlData = new AccessControlData(this);
        myAdditionalLabels = myMappingContext.getAdditionalLabels();
    }
    
    public String getDisplayName() {                        
        return myLabel;
    }
    
    public Element exportCreate() throws XmlCommandException {        
        // Starts from the element built by exportLocate and adds the label, additional labels, URL
        // data and access control; parts that are null, for example after diff with doRemove, are
        // left out.
        Element export = exportLocate();                
        if (myLabel !=null)
            export.setAttribute("label", myLabel);
        if (myAdditionalLabels != null) {        
            Iterator it = myAdditionalLabels.iterator();
            while (it.hasNext()) {
                Element desc = configData.outputDocument.createElement("additional-label");
                desc.appendChild(configData.outputDocument.createTextNode(it.next().toString()));
                export.appendChild(desc);                
            }        
        }
        if (myPortalURLdata != null)
            export.appendChild(myPortalURLdata.export());
        if (myAccessControlData != null)
            export.appendChild(myAccessControlData.export());
        return export;
    }          
    
    public List createChildren() throws DataBackendException{        
        List result = new ArrayList();                    
        // One bound item per stored child context, in the order the datastore returns them.
        URLMappingContext[] childContexts = DatastoreUtil.getURLMappingContextHome().findChildren(myMappingContext).toArray(new URLMappingContext[0]);
        for (int i = 0; i < childContexts.length; i++)            
            result.add(new URLMappingItem(configData, childContexts[i]));
        
        return result;
    }
    
     // Find by id, uniquename or label, in that order.
    public boolean locate() throws XmlCommandException, DataBackendException {       
        
    	// For a parentless item the found context must be a direct child of the root: for root, a,
    	// b, finding b gives parent a, whose parent root is not null, so b is discarded and the
    	// next strategy is tried.
    	if (objectID != null) {                        
            URLMappingContextHome umch = (URLMappingContextHome) ResourceHomeFactory.getResourceHome(
                URLMappingContextHome.class, null);  
            myMappingContext = umch.find(objectID);
            if ( myParent == null && 
                    myMappingContext != null &&            
                    umch.findParent(umch.findParent(myMappingContext)) != null ) // parentless items must be direct children of the root
                myMappingContext = null;                
        }
        
        if (myMappingContext == null) {
            // Same depth rule as for the object id, applied to the context found by unique name.
            ObjectID unID = getUniqueNameOID();
            if (unID != null) {                            
                URLMappingContextHome umch = (URLMappingContextHome) ResourceHomeFactory.getResourceHome(
                    URLMappingContextHome.class, null);  
                myMappingContext = umch.find(unID);
                if ( myParent == null && 
                        myMappingContext != null &&            
                        umch.findParent(umch.findParent(myMappingContext)) != null ) // parentless items must be direct children of the root
                    myMappingContext = null;                
            }                    
        }
                
        // Label lookup searches only the children of the parent context; two children carrying the
        // label raise IDENTIFICATION_NOT_UNIQUE instead of picking one.
        if (myMappingContext == null && myLabel != null) {
            URLMappingContext[] contexts = DatastoreUtil.getURLMappingContextHome().findChildren(getParentContext()).toArray(new URLMappingContext[0]);        
            for (int i = 0; i < contexts.length; i++) {
                if (myLabel.equals(contexts[i].getLabel())) {
                    if (myMappingContext != null)  // two contexts with same label.
                        throw new  XmlCommandException(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0,null, this, null) ;            
                    myMappingContext = contexts[i];
                }                                            
            }    
        }
        // objectID is refreshed from the found context so later commands address the stored id
        // even when the match came from the unique name or label.
        if (myMappingContext != null) {
            objectID = myMappingContext.getObjectID();
            return true;
        }
        return false;
    }
    
    /**
     * Requires a label and a located parent; the new context is created under getParentContext.
     */
    public void create() throws XmlCommandException, CommandException, DataBackendException {                
               
        /*
         * Attributes checks.
         */
        if (myLabel == null)
            attributesMissing("label");
                        
        CreateSubcontextCommand cmd = new CreateSubcontextCommand();
   
        ObjectID oid = IdentificationMgr.getIdentification().createObjectID(ResourceType.URL_MAPPING_CONTEXT, DatabaseDomain.DOMAIN_RELEASE);
        if (objectID != null)
                cmd.setSubcontextCreationID(oid);
            
        cmd.setLabel(myLabel);
        cmd.setUser(configData.getPumaUser());
        cmd.setContextID(getParentContext().getObjectID());
        // An id given in the XML becomes the creation id, so the new context keeps it.
        if (objectID != null)
            cmd.setSubcontextCreationID(objectID);
        cmd.execute();
        // The command reports the id actually created, which the re-read below and the commands
        // run by update use.
        objectID = cmd.getCreatedContextID();
                        
        URLMappingContextHome umch = (URLMappingContextHome) ResourceHomeFactory.getResourceHome(
                URLMappingContextHome.class, null);  
        myMappingContext =umch.find(objectID);
        // A context that cannot be found right after creation raises OBJ_NOT_FOUND_AFTER_CREAT.
        if (myMappingContext == null)
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0,null, this, null) ;        

       
        /* calls update() for the rest of the modifiable properties.
         */               
       
        update();
        
    }
    
    /**
     * Requires myMappingContext from locate or create.
     */
    public void update() throws XmlCommandException, CommandException, DataBackendException {                                
        
        /*
         * go over all updatable fields.
         */
    
        if (myLabel != null && !myLabel.equals(myMappingContext.getLabel())) {
            // The label changes only when it differs from the stored one; the old label is read
            // from the store.
            ChangeLabelCommand cmd = new ChangeLabelCommand();
            cmd.setContextID(objectID);
            cmd.setUser(configData.getPumaUser());
            cmd.setOldLabel(myMappingContext.getLabel());
            cmd.setNewLabel(myLabel);
            cmd.execute();
        }        
    
        // Additional labels are only added: labels already stored are skipped, and stored labels
        // absent from the XML stay.
        Collection existingAdditionalLabels = myMappingContext.getAdditionalLabels();
        Iterator it = myAdditionalLabels.iterator();
        while (it.hasNext()) {
            String label = (String) it.next();
            if (!existingAdditionalLabels.contains(label)) {
                AddLabelCommand cmd = new AddLabelCommand();
                cmd.setContextID(objectID);
                cmd.setUser(configData.getPumaUser());
                cmd.setLabel(label);
                cmd.execute();
            }
        }
        
        updateUniqueName();
        
        if (myPortalURLdata != null)
            myPortalURLdata.update();
        
        if (myAccessControlData != null)
            myAccessControlData.update();
        

    
    }
    
    /**
     * Each additional label in the item is removed before the context itself is destroyed.
     */
    public void delete() throws XmlCommandException, CommandException{
       
        Iterator it = myAdditionalLabels.iterator();
        while (it.hasNext()) {
            RemoveLabelCommand cmd = new RemoveLabelCommand();
            cmd.setContextID(objectID);
            cmd.setUser(configData.getPumaUser());
            cmd.setLabel((String)it.next());
            cmd.execute();
        }
        
    	DestroySubcontextCommand cmd = new DestroySubcontextCommand();
    	cmd.setContextID(objectID);
    	cmd.setUser(configData.getPumaUser());
    	cmd.execute();        
    }    
    
    /**
     * Returns the parent context to this URL mapping.
     * For parentless items, i.e items with null in the parent reference, 
     * we go look for the root mapping labelled "root". 
     * @return URLMappingContext parent.
     */
    URLMappingContext getParentContext() throws DataBackendException{
        if (myParent != null)
            return myParent.myMappingContext;
        else {
            URLMappingContextHome umch = (URLMappingContextHome) ResourceHomeFactory.getResourceHome(
                    URLMappingContextHome.class, null);  
            // Among all roots, the one labelled root is returned; if none carries that label an
            // unchecked IllegalStateException is thrown.
            URLMappingContext[] contexts = umch.findAllRoots().toArray(new URLMappingContext[0]);
            for (int i = 0; i < contexts.length; i++)
                if (contexts[i].getLabel().equals("root"))
                    return contexts[i];

            throw new IllegalStateException ("No root URL context found");

        }    
    }      
    
    public void writeIdentfication(StringBuffer sb) {
        // Nothing is appended when the item has no label.
        if (myLabel != null)
            sb.append(" label=").append(myLabel);
    }    
    
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tlabel: ").append(myLabel).append("\n");
        buffer.append("\tadditional labels: ").append(myAdditionalLabels).append("\n");

        if (myPortalURLdata != null)
            buffer.append("\tURLs: ").append(myPortalURLdata).append("\n");
        if (myAccessControlData != null)
            buffer.append("\taccess control: ").append(myAccessControlData).append("\n");

        return buffer.toString();  
    }        
    
    /**
     * Return true if there are actions.
     */
    protected boolean diff(ConfigItem oldItem , boolean doRemove) throws XmlCommandException {
            
            // isEqual starts true and any differing part clears it; with doRemove each part that
            // matches the old item is set to null, so exportCreate leaves it out.
            boolean isEqual = true;        
            URLMappingItem oItem = (URLMappingItem) oldItem;
            
            if (myPortalURLdata != null) {
                // URL data counts as different when the old item has none or when its own diff
                // reports actions.
                if (oItem.myPortalURLdata != null && !myPortalURLdata.diff(oItem.myPortalURLdata, doRemove)) {
                    if (doRemove)
                        myPortalURLdata = null;
                }
                else
                    isEqual = false;                                
            }
            if (Utils.diff(myLabel, oItem.myLabel, doRemove))
                isEqual = false;
            else if (doRemove)
                myLabel = null;

            if (myAccessControlData != null) {
                if (oItem.myAccessControlData != null && !myAccessControlData.diff(oItem.myAccessControlData, doRemove)) {
                    if (doRemove)
                        myAccessControlData = null;
                }
                else
                    isEqual = false;                                
             }
            else if (!doRemove && oItem.myAccessControlData != null)
                    isEqual = false;
                                
            if (Utils.diff(myAdditionalLabels, oItem.myAdditionalLabels, doRemove))
                isEqual = false;
            else if (doRemove)
                myAdditionalLabels = null;
            
            // The base class compares the fields it handles, and its result joins the others.
            if (super.diff(oldItem, doRemove))
                isEqual = false;
            
            // True means at least one part differs, so there are actions.
            return !isEqual;        
       }  
    

};
