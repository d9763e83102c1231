/*
 * Holds one COMP_INST row as public fields that ComponentInstancePersister reads and writes, plus
 * its markup and parameter dependants. Five OID fields each have a matching _dirty flag, and the
 * persister adds those columns to an UPDATE only when the flag is true. clean() resets all five
 * flags. Changing one of these fields without setting its flag leaves the stored column unchanged
 * on update.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.util.ObjectID;

/**
 * The "COMP_INST" Component Instance DataObject
 */
public class ComponentInstanceDO extends DataObject implements DataObject.ParameterDO, DataObject.MarkupDO
{
    private static final long serialVersionUID = 4182647116142813848L;
    
    public ObjectID componentDescriptorObjectID;
    public ObjectID portletInstanceObjectID;
    /**
     * Set this to true along with portletInstanceObjectID so the next update writes PORT_INST_OID;
     * it starts false.
     */
    public boolean portletInstanceObjectID_dirty = false;
    public ObjectID pageInstanceObjectID;
    public ObjectID compositionReference;
    public boolean compositionReference_dirty = false;
    public ObjectID parentObjectID;
    public boolean parentObjectID_dirty = false;
    public Character orientation;
    public Character expandState;
    /**
     * Defaults to true, as does isActive; both are primitives, while the other flags are Boolean
     * wrappers that may stay null.
     */
    public boolean allMarkupsAllowed = true;
    public Integer ordinal;
    public Integer maxSize;
    public ObjectID shadowObjectID;
    public boolean shadowObjectID_dirty = false;
    public Boolean isDeletable;
    public Boolean isModifiable;
    public Boolean isNestable;
    public Boolean isMovable;
    public boolean isActive = true;
    public String width;
    public String iconURL;
    public ObjectID skinDescriptorObjectID;
    public boolean skinDescriptorObjectID_dirty = false;
    /**
     * Both maps start empty and are assigned at construction; the getters return these same
     * instances.
     */
    public ParameterMap parameters = new ParameterMap();
    public DependantMap markupData = new DependantMap();
    
    /**
     * The third argument is stored as pageInstanceObjectID. No dirty flag is set, which fits
     * insertion because putValues writes every column regardless of flags.
     */
    public ComponentInstanceDO(ObjectID aOID, ObjectID aComponentDescriptorOID, ObjectID aPageDescriptorOID, ObjectID aPortletInstanceOID)
    {
        objectID = aOID;
        componentDescriptorObjectID = aComponentDescriptorOID;
        pageInstanceObjectID = aPageDescriptorOID;
        portletInstanceObjectID = aPortletInstanceOID;
    }
    
    public ComponentInstanceDO(ObjectID aOID)
    {
        objectID = aOID;
    }
    
    public ComponentInstanceDO()
    {
    }
    
    /**
     * Clears only the five dirty flags and leaves the field values unchanged.
     */
    public void clean()
    {
        portletInstanceObjectID_dirty = false;
        compositionReference_dirty = false;
        parentObjectID_dirty = false;
        shadowObjectID_dirty = false;
        skinDescriptorObjectID_dirty = false;
    }

    /**
     * Returns the field itself, so a caller that changes the map changes this object.
     */
    public DependantMap getParameterData() {
      return parameters;
    }

    public DependantMap getMarkupData() {
      return markupData;
    }

    /**
     * Appends after the base class output, one tab-indented line per field; the dirty flags are
     * not printed.
     */
    public void toStringBuffer(StringBuffer buffer)
    {
        super.toStringBuffer(buffer);
        buffer.append("\tcomponentDescriptorObjectID: "); printOID(componentDescriptorObjectID, buffer); newLine(buffer);
        buffer.append("\tportletInstanceObjectID: "); printOID(portletInstanceObjectID, buffer); newLine(buffer);
        buffer.append("\tpageInstanceObjectID: "); printOID(pageInstanceObjectID, buffer); newLine(buffer);
        buffer.append("\tcompositionReference: "); printOID(compositionReference, buffer); newLine(buffer);
        buffer.append("\tparentObjectID: "); printOID(parentObjectID, buffer); newLine(buffer);
        buffer.append("\torientation: ").append(orientation); newLine(buffer);
        buffer.append("\texpandState: ").append(expandState); newLine(buffer);
        buffer.append("\tordinal: ").append(ordinal); newLine(buffer);
        buffer.append("\tmaxSize: ").append(maxSize); newLine(buffer);
        buffer.append("\tshadowObjectID: "); printOID(shadowObjectID, buffer); newLine(buffer);
        buffer.append("\tisDeletable: ").append(isDeletable); newLine(buffer);
        buffer.append("\tisModifiable: ").append(isModifiable); newLine(buffer);
        buffer.append("\tisNestable: ").append(isNestable); newLine(buffer);
        buffer.append("\tisMovable: ").append(isMovable); newLine(buffer);
        buffer.append("\tisActive: ").append(isActive); newLine(buffer);
        buffer.append("\twidth: ").append(width); newLine(buffer);
        buffer.append("\ticonURL: ").append(iconURL); newLine(buffer);
        buffer.append("\tskinDescriptorObjectID: "); printOID(skinDescriptorObjectID, buffer); newLine(buffer);
        buffer.append("\tparameters: ").append(parameters); newLine(buffer);
        buffer.append("\tmarkupData: ").append(markupData); newLine(buffer);
    }

    /**
     * Compares the base-class state through super.equals and every data field, including both
     * maps, but not the dirty flags. Two objects that differ only in pending update state are
     * therefore equal. Nullable fields are compared with the inherited equal helper.
     */
    public boolean equals(Object obj)
    {
        if ( !(obj instanceof ComponentInstanceDO) )
        {
            return false;
        }
        ComponentInstanceDO other = (ComponentInstanceDO) obj;

        return
            (super.equals(obj))
            &&
            (equal(componentDescriptorObjectID, other.componentDescriptorObjectID))
            &&
            (equal(portletInstanceObjectID, other.portletInstanceObjectID))
            &&
            (equal(pageInstanceObjectID, other.pageInstanceObjectID))
            &&
            (equal(compositionReference, other.compositionReference))
            &&
            (equal(parentObjectID, other.parentObjectID))
            &&
            (equal(orientation, other.orientation))
            &&
            (equal(expandState, other.expandState))
            &&
            (equal(ordinal, other.ordinal))
            &&
            (equal(maxSize, other.maxSize))
            &&
            (equal(shadowObjectID, other.shadowObjectID))
            &&
            (equal(isDeletable, other.isDeletable))
            &&
            (equal(isModifiable, other.isModifiable))
            &&
            (equal(isNestable, other.isNestable))
            &&
            (equal(isMovable, other.isMovable))
            &&
            (isActive == other.isActive)
            &&
            (allMarkupsAllowed == other.allMarkupsAllowed)
            &&
            (equal(width, other.width))
            &&
            (equal(iconURL, other.iconURL))
            &&
            (equal(skinDescriptorObjectID, other.skinDescriptorObjectID))
            &&
            (equal(parameters, other.parameters))
            &&
            (equal(markupData, other.markupData));
    }
}
