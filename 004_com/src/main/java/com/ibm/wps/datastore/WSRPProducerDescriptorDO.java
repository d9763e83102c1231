/*
 * Holds the persistent values of a WSRP producer entry in public fields. WSRPProducerDescriptor
 * and the persister's mapping read and write these fields directly. Besides the scalar columns, it
 * carries three dependant maps: user attribute names, registration properties, and per-locale
 * title and description. The maps are exposed through LocaleDO and ParameterDO so the shared
 * datastore code can reach them without knowing this class. toStringBuffer and equals both cover
 * every field, including the maps.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;

import java.util.Arrays;

public class WSRPProducerDescriptorDO extends DataObject 
                                       implements DataObject.LocaleDO, 
                                                  DataObject.ParameterDO {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights "
		+ "reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Example Corp.";

    private static final long serialVersionUID = 2356938434532465762L;

    /**
     * Stored in the IS_AUTH_REQ column and false until set.
     */
    public boolean isRegistrationRequired = false;

    public String registrationHandle;

    public String wsdlURL;

    public String serviceDescriptionURL;

    public String markupURL;

    public String registrationURL;

    public String portletManagementURL;

    /**
     * Stored in the INIT_COOK_POLICY column and 0 until set.
     */
    public int initCookiePolicy = 0;

    /**
     * Null means no state. The persister then binds a typed SQL NULL instead of bytes.
     */
    public byte[] registrationState;

    /**
     * Stored in the IS_LOCAL column, the column findWSPProducer selects on.
     */
    public boolean isWSPProducer;

    /**
     * Keys are attribute names, and every value is Boolean.TRUE, both when set and when loaded.
     */
    public DependantMap userAttributes = new DependantMap();

    public ParameterMap registrationProperties = new ParameterMap();

    /**
     * Sized with LOD_N_ENTRIES (2), so each locale entry has title at index 0 and description at
     * index 1.
     */
    public LocaleDataMap localeData =
        new LocaleDataMap(WSRPProducerDescriptor.LOD_N_ENTRIES);

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.datastore.core.DataObject.LocaleDO#getLocaleData()
     */
    public DependantMap getLocaleData() {
        // Returns the live map, so the datastore code loads and saves the same instance the
        // descriptor edits.
        return localeData;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.datastore.core.DataObject.ParameterDO#getParameterData()
     */
    public DependantMap getParameterData() {
        // The registration properties are the parameter data the ParameterMapping of this type
        // works on.
        return registrationProperties;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.datastore.core.DataObject#toStringBuffer(StringBuffer)
     */
    public void toStringBuffer(StringBuffer buffer) {
        super.toStringBuffer(buffer);

        buffer.append("\tisRegistrationRequired: ").append(
            isRegistrationRequired);
        DataObject.newLine(buffer);

        buffer.append("\tregistrationHandle: ").append(registrationHandle);
        DataObject.newLine(buffer);

        buffer.append("\twsdlURL: ").append(wsdlURL);
        DataObject.newLine(buffer);

        buffer.append("\tserviceDescriptionURL: ").append(
            serviceDescriptionURL);
        DataObject.newLine(buffer);

        buffer.append("\tmarkupURL: ").append(markupURL);
        DataObject.newLine(buffer);

        buffer.append("\tregistrationURL: ").append(registrationURL);
        DataObject.newLine(buffer);

        buffer.append("\tportletManagementURL: ").append(portletManagementURL);
        DataObject.newLine(buffer);

        buffer.append("\tinitCookiePolicy: ").append(initCookiePolicy);
        DataObject.newLine(buffer);

        // StringBuffer.append(Object) on a byte array prints the array's type and hash code, not
        // its bytes.
        buffer.append("\tregistrationState: ").append(registrationState);
        DataObject.newLine(buffer);

        buffer.append("\tuserAttributes: ").append(userAttributes);
        DataObject.newLine(buffer);

        buffer.append("\tisWSPProducer: ").append(isWSPProducer);
        DataObject.newLine(buffer);

        buffer.append("\tlocaleData: ");
        // Locale data is printed through printLocaleData rather than append, so each locale's
        // entries are written out.
        localeData.printLocaleData(buffer);
        DataObject.newLine(buffer);

        buffer.append("\tregistrationProperties: ").append(
            registrationProperties);
        DataObject.newLine(buffer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(obj instanceof WSRPProducerDescriptorDO))
            return false;
        WSRPProducerDescriptorDO other = (WSRPProducerDescriptorDO) obj;

        // registrationState is compared by content with Arrays.equals, where two null arrays count
        // as equal. The other reference fields and the maps go through DataObject's equal helper.
        return super.equals(obj)
                && (isRegistrationRequired == other.isRegistrationRequired)
                && equal(registrationHandle, other.registrationHandle)
                && equal(wsdlURL, other.wsdlURL)
                && equal(serviceDescriptionURL, other.serviceDescriptionURL)
                && equal(markupURL, other.markupURL)
                && equal(registrationURL, other.registrationURL)
                && equal(portletManagementURL, other.portletManagementURL)
                && (initCookiePolicy == other.initCookiePolicy)
                && Arrays.equals(registrationState, other.registrationState)
                && equal(userAttributes, other.userAttributes)
                && equal(localeData, other.localeData)
                && (isWSPProducer == other.isWSPProducer)
                && equal(registrationProperties, other.registrationProperties);
    }
}
