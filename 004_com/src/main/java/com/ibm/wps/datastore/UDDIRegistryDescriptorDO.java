/*
 * Holds the stored state of one UDDI registry descriptor: its two URLs, its credential slot ID,
 * its default flag, and three dependant maps. The maps hold portlet service keys, TModel keys, and
 * a title and description for each locale. UDDIRegistryDescriptor wraps an instance and edits
 * these public fields directly, while the persister's mappings copy the same fields to and from
 * database rows.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;

public class UDDIRegistryDescriptorDO extends DataObject 
    implements DataObject.LocaleDO {
    
    public String publishURL;
    public String inquiryURL;
    public String credentialSlotID;
    public boolean isDefault = false;
    public DependantMap publishedPortlets = new DependantMap();
    public DependantMap tModelKeys = new DependantMap();
    /**
     * Sized by LOD_N_ENTRIES, so each locale carries two settings, the title at index 0 and the
     * description at index 1.
     */
    public LocaleDataMap localeData = new LocaleDataMap(UDDIRegistryDescriptor
                                                        .LOD_N_ENTRIES);
    /**
     * Exposes localeData through the LocaleDO interface, typed as its DependantMap supertype.
     */
    public DependantMap getLocaleData() {
        return localeData;
    }

    public void toStringBuffer(StringBuffer buffer)
    {
	super.toStringBuffer(buffer);
	buffer.append("\tpublishURL: ").append(publishURL);
	newLine(buffer);
	
	buffer.append("\tinquiryURL: ").append(inquiryURL);
	newLine(buffer);
	
	buffer.append("\tcredentialSlotID: ").append(credentialSlotID);
	newLine(buffer);
	
	buffer.append("\tisDefault: ").append(isDefault);
	newLine(buffer);
	
	buffer.append("\tpublishedPortlets: ").append(publishedPortlets);
	newLine(buffer);
	
	buffer.append("\ttModelKeys: ").append(tModelKeys);
	newLine(buffer);
	
	buffer.append("\tlocaleData: ");
	localeData.printLocaleData(buffer);
	newLine(buffer);
	
    }

    public boolean equals(Object obj)
    {
	if (!(obj instanceof UDDIRegistryDescriptorDO)) return false;
	UDDIRegistryDescriptorDO other = (UDDIRegistryDescriptorDO)obj;
	
	// Two objects are equal only if the base class fields match and every field below matches too,
	// including all three maps.
	return (super.equals(obj) &&
		equal(publishURL,         other.publishURL) &&
		equal(inquiryURL,         other.inquiryURL) &&
		equal(credentialSlotID,   other.credentialSlotID) &&
		isDefault == other.isDefault &&
		equal(publishedPortlets,  other.publishedPortlets) &&
		equal(tModelKeys,         other.tModelKeys) &&
		equal(localeData,         other.localeData));
    }


    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final long serialVersionUID = 27302736402873l;
}
