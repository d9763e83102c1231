package com.ibm.wps.command.propertybroker.wire;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedStub;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * WireStub holds the data of a wire: its ids, the source and target compositions, portlet instances, cpids,
 * parameters and properties, the ordinal and extra data, plus one LocalizedStub per locale.
 */
public class WireStub
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private ObjectID iGuid = null;
    private String iVersion = null;
    private ObjectID iWireUserId = null;
    private ObjectID iSourceCompositionObjectId = null;
    private ObjectID iTargetCompositionObjectId = null;
    private ObjectID iSourcePortletInstanceObjectId = null;
    private ObjectID iTargetPortletInstanceObjectId = null;
    private ObjectID iSourceCpid = null;
    private ObjectID iTargetCpid = null;
    private ObjectID iSourceParameterId = null;
    private ObjectID iTargetParameterId = null;
    private String iSourceParameterName = null;
    private String iSourceActionName = null;
    private String iSourcePropertyName = null;
    private String iTargetParameterName = null;
    private String iTargetActionName = null;
    private String iTargetPropertyName = null;
    private ObjectID iSourcePropertyId = null;
    private ObjectID iTargetPropertyId = null;
    /**
     * Stays 0 unless setOrdinal() is called.
     */
    private int iOrdinal = 0;
    private String iExtraData = null;
    private Boolean iSwitchToPage = null;
    /** Whether the switch to the target page happens during the event handling itself. */
    private boolean iImmediatePageSwitch = false;
    private Map iConstantParameters = null;

    /**
     * Holds one LocalizedStub per Locale, keyed by the stub's own getLocale(). Adding a second
     * stub with an equal locale replaces the first.
     */
    private Map displayLocaleMap = new HashMap();

    /**
     * @return the Guid (ObjectID)
     */

    public ObjectID getGuid() {
        return iGuid;
    }

    /**
     * @return the Version
     */
    public String getVersion() {
        return iVersion;
    }

    /**
     * @return the WireUserId (ObjectID)
     */

    public ObjectID getWireUserId() {
        return iWireUserId;
    }

    /**
     * @return the SourceCompositionObjectId (ObjectID)
     */
    public ObjectID getSourceCompositionObjectId() {
        return iSourceCompositionObjectId;
    }

    /**
     * @return the TargetCompositionObjectId (ObjectID)
     */
    public ObjectID getTargetCompositionObjectId() {
        return iTargetCompositionObjectId;
    }

    /**
     * @return the SourcePortletInstanceObjectId (ObjectID)
     */
    public ObjectID getSourcePortletInstanceObjectId() {
        return iSourcePortletInstanceObjectId;
    }

    /**
     * @return the TargetPortletInstanceObjectId (ObjectID)
     */
    public ObjectID getTargetPortletInstanceObjectId() {
        return iTargetPortletInstanceObjectId;
    }

    /**
     * @return the SourceCpid (ObjectID)
     */
    public ObjectID getSourceCpid() {
        return iSourceCpid;
    }

    /**
     * @return the TargetCpid (ObjectID)
     */
    public ObjectID getTargetCpid() {
        return iTargetCpid;
    }

    /**
     * @return the source ActionName (String)
     */
    public String getSourceActionName() {
        return iSourceActionName;
    }

    public String getTargetActionName() {
        return iTargetActionName;
    }

    /**
     * @return the SourceParameterId (ObjectID)
     */
    public ObjectID getSourceParameterId() {
        return iSourceParameterId;
    }

    /**
     * @return the SourceParameterName (String)
     */

    public String getSourceParameterName() {
        return iSourceParameterName;
    }

    /**
     * @return the TargetParameterName (String)
     */

    public String getTargetParameterName() {
        return iTargetParameterName;
    }

    /**
     * @return the TargetParameterId (ObjectID)
     */
    public ObjectID getTargetParameterId() {
        return iTargetParameterId;
    }

    /**
     * @return the SourcePropertyId (ObjectID)
     */
    public ObjectID getSourcePropertyId() {
        return iSourcePropertyId;
    }

    /**
     * @return the TargetPropertyId (ObjectID)
     */
    public ObjectID getTargetPropertyId() {
        return iTargetPropertyId;
    }

    /**
     * @return the Locales (Set) that this Stub has been internationalized to
     */
    public Set getAllLocales() {
        // This is the HashMap's live key set, not a copy. Removing a locale from it also drops
        // that locale's stub from this wire.
        return displayLocaleMap.keySet();
    }

    /**
     * @param _locale
     * @return the LocalizedStub for the given locale
     */
    public LocalizedStub getLocalizedStub(Locale _locale) {
        // Returns null when no stub was added for exactly this locale. There is no fallback to a
        // language-only or default locale.
        return (LocalizedStub) displayLocaleMap.get(_locale);
    }

    /**
     * @return the Ordinal
     */
    public Map getConstantParameters() {
        return iConstantParameters;
    }

    public void setConstantParameters(Map _iConstantParameters) {
        iConstantParameters = _iConstantParameters;
    }

    public int getOrdinal() {
        return iOrdinal;
    }

    /**
     * @return the ExtraData
     */
    public String getExtraData() {
        return iExtraData;
    }

    /**
     * @param _iGuid ObjectID
     */
    public void setGuid(ObjectID _iGuid) {
        iGuid = _iGuid;
    }

    /**
     * @param _iVersion
     */
    public void setVersion(String _iVersion) {
        iVersion = _iVersion;
    }

    /**
     * @param _iUserId ObjectID
     */
    public void setWireUserId(ObjectID _iUserId) {
        iWireUserId = _iUserId;
    }

    /**
     * @param _iSourceCompositionObjectId ObjectID
     */
    public void setSourceCompositionObjectId(ObjectID _iSourceCompositionObjectId) {
        iSourceCompositionObjectId = _iSourceCompositionObjectId;
    }

    /**
     * @param _iTargetCompositionObjectId ObjectID
     */
    public void setTargetCompositionObjectId(ObjectID _iTargetCompositionObjectId) {
        iTargetCompositionObjectId = _iTargetCompositionObjectId;
    }

    /**
     * @param _iSourcePortletInstanceObjectId ObjectID
     */
    public void setSourcePortletInstanceObjectId(ObjectID _iSourcePortletInstanceObjectId) {
        iSourcePortletInstanceObjectId = _iSourcePortletInstanceObjectId;
    }

    /**
     * @param _iTargetPortletInstanceObjectId ObjectID
     */
    public void setTargetPortletInstanceObjectId(ObjectID _iTargetPortletInstanceObjectId) {
        iTargetPortletInstanceObjectId = _iTargetPortletInstanceObjectId;
    }

    /**
     * @param _iSourceCpid ObjectID
     */
    public void setSourceCpid(ObjectID _iSourceCpid) {
        iSourceCpid = _iSourceCpid;
    }

    /**
     * @param _iTargetCpid ObjectID
     */
    public void setTargetCpid(ObjectID _iTargetCpid) {
        iTargetCpid = _iTargetCpid;
    }

    /**
     * @param _iSourceParameterId ObjectID
     */
    public void setSourceParameterId(ObjectID _iSourceParameterId) {
        iSourceParameterId = _iSourceParameterId;
    }

    /**
     * @param _iTargetParameterId ObjectID
     */
    public void setTargetParameterId(ObjectID _iTargetParameterId) {
        iTargetParameterId = _iTargetParameterId;
    }

    /**
     * The action name and the parameter name are always set together. Passing null for one clears
     * it even if only the other is meant to change. There is no separate setter for the target
     * action name.
     */
    public void setTargetParameter(String anActionName, String aParameterName) {
        iTargetActionName = anActionName;
        iTargetParameterName = aParameterName;
    }

    /**
     * Same pairing as setTargetParameter. This is the only way iSourceActionName and
     * iSourceParameterName are assigned.
     */
    public void setSourceParameter(String anActionName, String aParameterName) {
        iSourceActionName = anActionName;
        iSourceParameterName = aParameterName;

    }

    /**
     * Reads the property name, not the id. The id is kept separately in iSourcePropertyId and is
     * set independently.
     */
    public String getSourceProperty() {
        return iSourcePropertyName;
    }

    public void setSourceProperty(String aPropertyName) {
        iSourcePropertyName = aPropertyName;
    }

    public void setTargetProperty(String aPropertyName) {
        iTargetPropertyName = aPropertyName;
    }

    public String getTargetProperty() {
        return iTargetPropertyName;
    }

    /**
     * Independent of setSourceProperty(String). The id and the name are never checked against each
     * other.
     */
    public void setSourcePropertyId(ObjectID _iSourcePropertyId) {
        iSourcePropertyId = _iSourcePropertyId;
    }

    /**
     * @param _iTargetPropertyId ObjectID
     */
    public void setTargetPropertyId(ObjectID _iTargetPropertyId) {
        iTargetPropertyId = _iTargetPropertyId;
    }

    /**
     * @param _localizedStub
     */
    public void addLocalizedStub(LocalizedStub _localizedStub) {
        // A null stub is silently ignored. A stub whose getLocale() returns null is stored under
        // HashMap's null key and can be read back with getLocalizedStub(null).
        if (_localizedStub != null) {
            displayLocaleMap.put(_localizedStub.getLocale(), _localizedStub);
        }
    }

    /**
     * @param _Ordinal
     */
    public void setOrdinal(int _Ordinal) {
        iOrdinal = _Ordinal;
    }

    /**
     * @param _iExtraData String
     */
    public void setExtraData(String _iExtraData) {
        iExtraData = _iExtraData;
    }

    /**
     * @param _iSwitchToPage whether the wire switches to the target page; null leaves it unchanged
     */
    public void setSwitchToPage(Boolean _iSwitchToPage) {
        iSwitchToPage = _iSwitchToPage;
    }

    /**
     * @return whether the wire switches to the target page, or null if not set
     */
    public Boolean getSwitchToPage() {
        return iSwitchToPage;
    }

    public void setImmediatePageSwitch(boolean _iImmediatePageSwitch) {
        iImmediatePageSwitch = _iImmediatePageSwitch;
    }

    public boolean isImmediatePageSwitch() {
        return iImmediatePageSwitch;
    }

    /**
     * @param array
     * @return a string dumping the contents of the elements of the array using dump()
     */
    static String dumpArray(WireStub[] array) {
        if (array == null) {
            return "(null)";
        }
        // Sizes the buffer at about 100 chars per wire, so 3 wires start at 300. An empty array
        // gives "", while a null array gives "(null)". Every element must be non-null, or dump()
        // is called on null.
        StringBuffer buffer = new StringBuffer( 100 * array.length );
        for (int n = 0; n < array.length; n++) {
            // Entries are appended with no separator between them. Each one is delimited only by
            // its own brackets.
            array[ n ].dump( buffer );
        }
        return buffer.toString();
    }
    /**
     * Appends to the caller's buffer without clearing it. Names, action names and localized stubs
     * are not written, only the ids, version, ordinal and extra data.
     */
    void dump( StringBuffer buffer ) {
        buffer.append("[iGuid="                          + iGuid                   );
        buffer.append(", iVersion="                        + iVersion                    );
        buffer.append(", iWireUserId="                       + iWireUserId                      );
        buffer.append(", iSourceCompositionObjectId="          + iSourceCompositionObjectId                         );
        buffer.append(", iTargetCompositionObjectId="          + iTargetCompositionObjectId                   );
        buffer.append(", iSourcePortletInstanceObjectId="      + iSourcePortletInstanceObjectId               );
        buffer.append(", iTargetPortletInstanceObjectId="      + iTargetPortletInstanceObjectId                  );
        buffer.append(", iSourceCpid="                     + iSourceCpid                       );
        buffer.append(", iTargetCpid="                     + iTargetCpid                       );
        buffer.append(", iSourceParameterId="                       + iSourceParameterId                 );
        buffer.append(", iTargetParameterId="                 + iTargetParameterId                 );
        buffer.append(", iSourcePropertyId="           + iSourcePropertyId    );
        buffer.append(", iTargetPropertyId="           + iTargetPropertyId    );
        buffer.append(", iOrdinal="           + iOrdinal );
        buffer.append(", iExtraData"          + iExtraData              + "]");
    }

}
