/*
 * Holds one URL mapping context: a mandatory label, an optional parent context ID that links it
 * into a tree, an optional resource ID and a set of additional label names. The home creates
 * instances, URLMappingContextPersister fills and writes their fields through its Mapping, and
 * parent and child navigation goes back through the same persister by object ID. The additional
 * labels live in a DependantMap whose values, both when set here and when read back by the
 * persister, are Boolean.TRUE, so only the keys carry meaning; the persister's label mapping
 * stores just the names.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public class URLMappingContextImpl extends ResourceImpl implements URLMappingContext {
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, " +
    "5724-E76, 5724-E77, " +
    "and " +
    "5655-M44, " +
    "(C) Copyright Acme Software 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Software.";
    
    
    private static final long serialVersionUID = 2356938434532465762L;

    private String label;
    /**
     * null marks a root context; getParent then returns null, and findAllRoots matches it through
     * a null PARENT_OID column.
     */
    private ObjectID parentObjectID= null;
    private ObjectID resourceObjectID = null;
    private DependantMap additionalLabels = new DependantMap();    

    /**
     * @param persister the persister of <code>URLMappingContext</code> objects
     */
    public URLMappingContextImpl(URLMappingContextPersister persister) {
        super(persister);
    }

    /**
     * Returns the parent <code>URLMappingContext</code> object.
     * 
     *@see com.ibm.wps.datastore.URLMappingContext#getParent()
     *@return the parent <code>URLMappingContext</code> object or null if there isn't a parent context
     *@throws DataBackendException
     */
    public URLMappingContext getParent() throws DataBackendException {
        if (parentObjectID == null)
            return null;
            
        // The parent is not kept as a reference; each call asks the persister to find it by ID.
        return (URLMappingContext) persister.find((ObjectIDImpl) parentObjectID);
    }

    /**
     * Returns the List of all children <code>URLMappingContext</code> objects.
     * 
     * @see com.ibm.wps.datastore.URLMappingContext#getChildren()
     *@return the List of child <code>URLMappingContext</code>s 
     */
    public List getChildren() throws DataBackendException {
        checkIsStored(this);
        
        // The persister queries rows whose PARENT_OID equals this context's ID, so the context
        // must have been stored first.
        return ((URLMappingContextPersister) persister).findByParentOID((ObjectIDImpl) getObjectID());
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#getParentObjectID()
     */
    public ObjectID getParentObjectID() {
        return parentObjectID;
    }
    
    void setParentObjectID(ObjectID parentObjectID) {
        // A null ID is allowed and makes the context a root; any other ID must have the resource
        // type of this persister's mapping, URL_MAPPING_CONTEXT, so a context cannot point at a
        // parent of another kind.
        if (parentObjectID != null)
            checkResourceType(parentObjectID, persister.theMapping.getResourceType());

        this.parentObjectID = parentObjectID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#getResourceObjectID()
     */
    public ObjectID getResourceObjectID() {
        return resourceObjectID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#setResourceObjectID(com.ibm.portal.ObjectID)
     */
    public void setResourceObjectID(ObjectID aResourceObjectID) {
        // Unlike the parent ID, this ID is not type-checked; the persister writes it together with
        // its resource type.
        resourceObjectID = aResourceObjectID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#getLabel()
     */
    public String getLabel() {
        return label;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#setLabel(java.lang.String)
     */
    public void setLabel(String aLabel) {
        // The persister's getValues also calls setLabel, so a stored row with an empty LABEL would
        // throw here when it is read back.
        if (aLabel == null || aLabel.length() == 0) {
            throw new IllegalArgumentException("Label must not be null or empty String!");
        }
        
        label = aLabel;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#getAdditionalLabels()
     */
    public Collection getAdditionalLabels() {
        return additionalLabels.getCleanedSelectors();
    }

    /*
     * Gives the persister access to the backing map of additional labels.
     */
    DependantMap getAdditionalLabelMap() {
        return additionalLabels;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#isAdditionalLabelAvailable(java.lang.String)
     */
    public boolean isAdditionalLabelAvailable(String name) {
        return additionalLabels.containsKey(name);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#setAdditionalLabel(java.lang.String)
     */
    public void setAdditionalLabel(String name) {
        // Only the key matters; setting an existing name again still leaves a single entry.
        additionalLabels.put(name, Boolean.TRUE);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#removeAdditionalLabel(java.lang.String)
     */
    public void removeAdditionalLabel(String name) {
        additionalLabels.remove(name);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContext#removeAdditionalLabels()
     */
    public void removeAdditionalLabels() {
        additionalLabels.clear();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.impl.ResourceImpl#toStringBuffer(java.lang.StringBuffer)
     */
    public void toStringBuffer(StringBuffer buffer) {
        // The lines for this class follow the base class output, each one tab-indented and ended
        // by newLine.
        super.toStringBuffer(buffer);
        
        buffer.append("\tlabel: ").append(label); newLine(buffer);
        buffer.append("\tparentObjectID: ");
            printOID(parentObjectID, buffer); newLine(buffer);
        buffer.append("\tresourceObjectID: ");
            printOID(resourceObjectID, buffer); newLine(buffer);
        buffer.append("\tadditionalLabels: ").append(additionalLabels); newLine(buffer);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.impl.ResourceImpl#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (! (obj instanceof URLMappingContextImpl))
            return false;

        URLMappingContextImpl other = (URLMappingContextImpl) obj;
        
        // Besides the base fields, all four fields here must match, including the additional label
        // map.
        return super.equals(obj) &&
               equal(label, other.label) &&
               equal(parentObjectID, other.parentObjectID) &&
               equal(resourceObjectID, other.resourceObjectID) &&
               equal(additionalLabels, other.additionalLabels);
    }
}
