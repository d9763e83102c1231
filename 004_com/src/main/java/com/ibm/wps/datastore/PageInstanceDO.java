/*
 * Holds the stored state of one page as public fields, which PageInstance reads and writes
 * directly and the persister's store and delete receive whole. A new object starts as an active,
 * explicit ('E') composition page with no parent, skin or theme. Four reference and creation
 * fields have companion dirty flags that the PageInstance setters raise and clean() lowers.
 * Titles, descriptions, parameters and markup URLs live in three dependant maps, exposed through
 * the LocaleDO, ParameterDO and MarkupDO accessors.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.util.ObjectID;

public class PageInstanceDO
    extends DataObject
    implements DataObject.LocaleDO, DataObject.ParameterDO, DataObject.MarkupDO {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    private static final long serialVersionUID = 1593749273756373441L;

    public boolean isActive = true;
    public boolean isSystem = false;
    public boolean isShared = false;
    public boolean allPortletsAllowed = true;
    public ObjectID parentObjectID = null;
    public ObjectID contentParentObjectID = null;
	/**
	 * PageInstance.setContentParent raises this flag for null as well, so clearing the content
	 * parent is flagged as a change just like setting one; the skin, theme and createType flags
	 * follow the same rule in their setters.
	 */
	public boolean contentParentObjectID_dirty = false;
    public ObjectID skinDescriptorObjectID = null;
	public boolean skinDescriptorObjectID_dirty = false;
    public ObjectID themeDescriptorObjectID = null;
	public boolean themeDescriptorObjectID_dirty = false;
    /**
     * isExplicit and isImplicit accept either case ('e'/'E', 'i'/'I'), while setExplicit and
     * setImplicit only ever write the upper-case letter.
     */
    public char createType = 'E';
	public boolean createType_dirty = false;
    public int type = PageInstance.TYPE_COMPOSITION;
    /**
     * Each locale holds LOD_N_ENTRIES = 2 strings: slot 0 (LOD_TITLE) is the title and slot 1
     * (LOD_DESCRIPTION) the description, matching the two-element array built in
     * PageInstance.addLocale.
     */
    public LocaleDataMap localeData = new LocaleDataMap(PageInstance.LOD_N_ENTRIES);
    public ParameterMap parameters = new ParameterMap();
    public DependantMap markupData = new DependantMap();

    /**
     * Constructor for use in find.
     * @param aOID
     */
    public PageInstanceDO(ObjectID aOID) {
        super();
        // objectID is inherited from DataObject and is what PageInstance.getObjectID compares
        // against in setContentParent.
        this.objectID = aOID;
    }

    /**
     * Constructor for use in store.
     */
    public PageInstanceDO() {
        super();
    }

    /**
     * Set all 'dirty' flags to false
     */
    public void clean() {
		// Only the four flags are reset here; the map contents and the other fields are left
		// unchanged.
		this.contentParentObjectID_dirty = false;
		this.skinDescriptorObjectID_dirty = false;
		this.themeDescriptorObjectID_dirty = false;
		this.createType_dirty = false;
    }
    
    /**
     * Returns the locale data.
     */
	public DependantMap getLocaleData() {
		// The locale and parameter maps are returned through their DependantMap supertype, so
		// callers of these accessors can treat all three maps alike.
		return this.localeData;
	}
    /**
     * Returns the parameter data.
     */
	public DependantMap getParameterData() {
		return this.parameters;
	}
    /**
     * Returns the markup data.
     */
	public DependantMap getMarkupData() {
		return this.markupData;
	}

    public void toStringBuffer(StringBuffer buffer) {
        super.toStringBuffer(buffer);

        buffer.append("\tisActive: ").append(isActive);
        newLine(buffer);
        buffer.append("\tisSystem: ").append(isSystem);
        newLine(buffer);
        buffer.append("\tisShared: ").append(isShared);
        newLine(buffer);
        buffer.append("\tparentObjectID: ");
        printOID(parentObjectID, buffer);
        newLine(buffer);
        buffer.append("\tcontentParentObjectID: ");
        printOID(contentParentObjectID, buffer);
        newLine(buffer);
        buffer.append("\tskinDescriptorObjectID: ");
        printOID(skinDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tthemeDescriptorObjectID: ");
        printOID(themeDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tcreateType: ").append(createType);
        newLine(buffer);
        buffer.append("\ttype: ").append(type);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        // Locale data is printed through printLocaleData, while parameters and markupData below
        // rely on the maps' own string form.
        localeData.printLocaleData(buffer);
        newLine(buffer);
        buffer.append("\tparameters: ").append(parameters);
        newLine(buffer);
        buffer.append("\tmarkupData: ").append(markupData);
        newLine(buffer);
    }

    /*
     * @see Object#equals(Object)
     */
    public boolean equals(Object that) {
        // A null or non-PageInstanceDO argument leaves this false.
        boolean result = false;

        if (that instanceof PageInstanceDO) {
            PageInstanceDO _that = (PageInstanceDO)that;

            // The dirty flags are not compared, so two objects with the same values but different
            // pending changes count as equal.
            result =
                super.equals(that)
					&& this.isActive == _that.isActive
					&& this.isSystem == _that.isSystem
					&& this.isShared == _that.isShared
					&& this.allPortletsAllowed == _that.allPortletsAllowed
					&& DataObject.equal(this.parentObjectID, _that.parentObjectID)
					&& DataObject.equal(this.contentParentObjectID,	_that.contentParentObjectID)
                    && DataObject.equal(this.skinDescriptorObjectID, _that.skinDescriptorObjectID)
                    && DataObject.equal(this.themeDescriptorObjectID, _that.themeDescriptorObjectID)
					&& this.createType == _that.createType
					&& this.type == _that.type
					&& DataObject.equal(this.localeData, _that.localeData)
					&& DataObject.equal(this.parameters, _that.parameters)
					&& DataObject.equal(this.markupData, _that.markupData);
        }

        return result;
    }
}
