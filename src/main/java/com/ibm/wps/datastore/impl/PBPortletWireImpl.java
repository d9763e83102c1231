/*
 * Holds one portlet wire as a data object: its owner, an ordinal, the source and target
 * composition and portlet instance, and on each end either a parameter or a property OID. It also
 * holds three dependant maps: localized title and description, parameter constants and meta data.
 * ResourceImpl reaches these maps through the LocaleDO, ParameterDO and MetaDataDO getters. The
 * OID setters check each value's resource type against the mapping of the matching persister, and
 * the locale getters and setters load stored locale data through the persister on first use.
 * PBPortletWirePersister.Mapping fills the fields when a row is read and reads them back through
 * the getters when a row is written.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.datastore.PBPortletWire;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Data transfer object which provides access to portlet wiring data.
 */
public class PBPortletWireImpl extends ResourceImpl implements PBPortletWire, ResourceImpl.ParameterDO,
        ResourceImpl.MetaDataDO, ResourceImpl.LocaleDO {

    /**
     * Revision number for serializable interface
     */
    private static final long serialVersionUID = -104985726938436345L;

    /**
     * OID of principal descriptor object
     */
    ObjectID userDescriptorObjectID;

    /**
     * Sequence number of portlet wire
     */
    int ordinal;

    /**
     * OID of source portlet composition object
     */
    ObjectID sourceCompositionObjectID;

    /**
     * OID of source portlet instance object
     */
    ObjectID sourcePortletInstanceObjectID;

    /**
     * OID of source portlet parameter object
     */
    ObjectID sourcePortletParameterObjectID;

    /**
     * OID of source portlet property object
     */
    ObjectID sourcePortletPropertyObjectID;

    /**
     * OID of target portlet composition object
     */
    ObjectID targetCompositionObjectID;

    /**
     * OID of target portlet instance object
     */
    ObjectID targetPortletInstanceObjectID;

    /**
     * OID of target portlet parameter object
     */
    ObjectID targetPortletParameterObjectID;

    /**
     * OID of target portlet property object
     */
    ObjectID targetPortletPropertyObjectID;

    /**
     * Version number for object
     */
    String version;

    /**
     * Extra data separate from parameter / meta data values.
     */
    String extraData;

    /**
     * Switch user the to page to which the target portlet belongs.
     */
    boolean switchToPage;

    /**
     * If set switch immediately, else only set to switch later.
     */
    boolean immediateSwitch;

    /**
     * Multi-locale data for title / description.
     */
    private LocaleDataMap localeData;

    /**
     * Pairs of source and target parameters or properties constant values.
     */
    private ParameterMap parameterConstants;

    /**
     * Pairs of meta data name / value.
     */
    private ParameterMap metaData;
    
    /**
     * @see com.ibm.wps.datastore.impl.ResourceImpl.LocaleDO#getLocaleData()
     */ 
    public DependantMap getLocaleData() {
		// Returns the field itself rather than a copy, so changes the caller makes through the
		// returned map change this wire's locale data.
		return this.localeData;
    }    
    
    /**
     * Constructor.
     */
    public PBPortletWireImpl(PBPortletWirePersister persister) {
        // Every field is set here explicitly. A new wire starts with no OIDs, ordinal 0, empty
        // maps, switchToPage false and immediateSwitch true.
        super(persister);
        this.userDescriptorObjectID = null;
        this.ordinal = 0;
        this.sourceCompositionObjectID = null;
        this.sourcePortletInstanceObjectID = null;
        this.sourcePortletParameterObjectID = null;
        this.sourcePortletPropertyObjectID = null;
        this.targetCompositionObjectID = null;
        this.targetPortletInstanceObjectID = null;
        this.targetPortletParameterObjectID = null;
        this.targetPortletPropertyObjectID = null;
        this.version = null;
        this.extraData = null;
        this.switchToPage = false;
        this.immediateSwitch = true;
        // The 2 matches the two per-locale slots used in this class: slot 0 holds the title and
        // slot 1 the description, in the same order as the array built in addLocale.
        this.localeData = new LocaleDataMap(2);
        this.parameterConstants = new ParameterMap();
        this.metaData = new ParameterMap();
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getUserDescriptorObjectID()
     */
    public ObjectID getUserDescriptorObjectID() {
        return userDescriptorObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setUserDescriptorObjectID(com.ibm.portal.ObjectID)
     */
    public void setUserDescriptorObjectID(ObjectID aUserDescriptorObjectID) {
        // The value goes straight to checkResourceType, while the parameter and property setters
        // below pass only non-null values to it.
        checkResourceType(aUserDescriptorObjectID, PrincipalDescriptorPersister.getPersister().theMapping
                .getResourceType());
        userDescriptorObjectID = aUserDescriptorObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getOrdinal()
     */
    public int getOrdinal() {
        return ordinal;
    }
    
    /**
     * @see com.ibm.wps.datastore.impl.ResourceImpl.MetaDataDO#getMetaData()
     */
    public DependantMap getMetaData() {
        return metaData;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getMetaDataNames()
     */
    public Enumeration getMetaDataNames() {
        // Names come from the same map that setMetaData writes and that ResourceImpl reaches
        // through getMetaData().
        return metaData.getParameterNames();
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getMetaData(java.lang.String)
     */
    public String getMetaData(String name) {
        // The cast assumes a String value; setMetaData only stores Strings, and an absent name
        // gives whatever getParameterValue returns for it.
        return (String)metaData.getParameterValue(name);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#removeMetaData(java.lang.String)
     */
    public void removeMetaData(String name) {
        metaData.removeParameter(name);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#removeMetaData()
     */
    public void removeMetaData() {
        metaData.removeParameters();
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setMetaData(java.lang.String, java.lang.String)
     */
    public void setMetaData(String name, String value) {
        // The value goes into the shared metaData map, so it is stored along with the other
        // dependants, not as a column of the wire row.
        metaData.setParameter(name, value);
    }

    /**
     * @see com.ibm.wps.datastore.impl.ResourceImpl.ParameterDO#getParameterData()
     */    
	public DependantMap getParameterData() {
		// Returns the live map, so ParameterDO callers and the ParameterConstant methods below
		// work on the same data.
		return parameterConstants;
	}

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getParameterConstantNames()
     */
    public Enumeration getParameterConstantNames() {
        return parameterConstants.getParameterNames();
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getParameterConstantValue(java.lang.String)
     */
    public String getParameterConstantValue(String name) {
        // Like getMetaData(String), this casts the stored value to String; setParameterConstant
        // only stores Strings.
        return (String)parameterConstants.getParameterValue(name);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#removeParameterConstant(java.lang.String)
     */
    public void removeParameterConstant(String name) {
        parameterConstants.removeParameter(name);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#removeParameterConstants()
     */
    public void removeParameterConstants() {
        parameterConstants.removeParameters();
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setParameterConstant(java.lang.String, java.lang.String)
     */
    public void setParameterConstant(String name, String value) {
        parameterConstants.setParameter(name, value);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setOrdinal(int)
     */
    public void setOrdinal(int aOrdinal) {
        ordinal = aOrdinal;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getSourceCompositionObjectID()
     */
    public ObjectID getSourceCompositionObjectID() {
        return sourceCompositionObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setSourceCompositionObjectID(com.ibm.portal.ObjectID)
     */
    public void setSourceCompositionObjectID(ObjectID aPageInstanceObjectID) {
        // The check uses the page instance mapping's resource type. The persister's getValues
        // assigns this field directly, as a CONTENT_NODE OID, without this check.
        checkResourceType(aPageInstanceObjectID, PageInstancePersister.getPersister().theMapping.getResourceType());
        sourceCompositionObjectID = aPageInstanceObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getSourcePortletInstanceObjectID()
     */
    public ObjectID getSourcePortletInstanceObjectID() {
        return sourcePortletInstanceObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setSourcePortletInstanceObjectID(com.ibm.portal.ObjectID)
     */
    public void setSourcePortletInstanceObjectID(ObjectID aPortletInstanceObjectID) {
        checkResourceType(aPortletInstanceObjectID, PortletInstancePersister.getPersister().theMapping
                .getResourceType());
        sourcePortletInstanceObjectID = aPortletInstanceObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getSourcePortletParameterObjectID()
     */
    public ObjectID getSourcePortletParameterObjectID() {
        return sourcePortletParameterObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setSourcePortletParameterObjectID(com.ibm.portal.ObjectID)
     */
    public void setSourcePortletParameterObjectID(ObjectID aPBPortletParameterObjectID) {
        // Null is allowed and skips the type check, so passing null clears the source parameter.
        if (aPBPortletParameterObjectID != null) {
            checkResourceType(aPBPortletParameterObjectID, PBPortletParameterPersister.getPersister().theMapping
                    .getResourceType());
        }
        sourcePortletParameterObjectID = aPBPortletParameterObjectID;
        // A source end refers to a parameter or a property, not both, so setting one clears the
        // other. For example, setSourcePortletPropertyObjectID(p) followed by
        // setSourcePortletParameterObjectID(null) leaves both fields null.
        sourcePortletPropertyObjectID = null;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getSourcePortletPropertyObjectID()
     */
    public ObjectID getSourcePortletPropertyObjectID() {
        return sourcePortletPropertyObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setSourcePortletPropertyObjectID(com.ibm.portal.ObjectID)
     */
    public void setSourcePortletPropertyObjectID(ObjectID aPBPortletPropertyObjectID) {
        if (aPBPortletPropertyObjectID != null) {
            checkResourceType(aPBPortletPropertyObjectID, PBPortletPropertyPersister.getPersister().theMapping
                    .getResourceType());
        }
        // Clears the paired parameter field first, the mirror of
        // setSourcePortletParameterObjectID, so at most one of the two source fields is set
        // through these setters.
        sourcePortletParameterObjectID = null;
        sourcePortletPropertyObjectID = aPBPortletPropertyObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getTargetCompositionObjectID()
     */
    public ObjectID getTargetCompositionObjectID() {
        return targetCompositionObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setTargetCompositionObjectID(com.ibm.portal.ObjectID)
     */
    public void setTargetCompositionObjectID(ObjectID aPageInstanceObjectID) {
        // Same type check as the source composition; the persister's
        // findAllByTargetCompositionOIDs searches on the column this field is stored in.
        checkResourceType(aPageInstanceObjectID, PageInstancePersister.getPersister().theMapping.getResourceType());
        targetCompositionObjectID = aPageInstanceObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getTargetPortletInstanceObjectID()
     */
    public ObjectID getTargetPortletInstanceObjectID() {
        return targetPortletInstanceObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setTargetPortletInstanceObjectID(com.ibm.portal.ObjectID)
     */
    public void setTargetPortletInstanceObjectID(ObjectID aPortletInstanceObjectID) {
        checkResourceType(aPortletInstanceObjectID, PortletInstancePersister.getPersister().theMapping
                .getResourceType());
        targetPortletInstanceObjectID = aPortletInstanceObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getTargetPortletParameterObjectID()
     */
    public ObjectID getTargetPortletParameterObjectID() {
        return targetPortletParameterObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setTargetPortletParameterObjectID(com.ibm.portal.ObjectID)
     */
    public void setTargetPortletParameterObjectID(ObjectID aPBPortletParameterObjectID) {
        // As on the source end, null skips the check and clears the target parameter.
        if (aPBPortletParameterObjectID != null) {
            checkResourceType(aPBPortletParameterObjectID, PBPortletParameterPersister.getPersister().theMapping
                    .getResourceType());
        }
        targetPortletParameterObjectID = aPBPortletParameterObjectID;
        // Setting a target parameter drops any target property, keeping the parameter and property
        // on the target end mutually exclusive.
        targetPortletPropertyObjectID = null;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getTargetPortletPropertyObjectID()
     */
    public ObjectID getTargetPortletPropertyObjectID() {
        return targetPortletPropertyObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setTargetPortletPropertyObjectID(com.ibm.portal.ObjectID)
     */
    public void setTargetPortletPropertyObjectID(ObjectID aPBPortletPropertyObjectID) {
        if (aPBPortletPropertyObjectID != null) {
            checkResourceType(aPBPortletPropertyObjectID, PBPortletPropertyPersister.getPersister().theMapping
                    .getResourceType());
        }
        // Clears the target parameter before storing the property, the mirror of
        // setTargetPortletParameterObjectID.
        targetPortletParameterObjectID = null;
        targetPortletPropertyObjectID = aPBPortletPropertyObjectID;
    }

    /**
     * Stored in the SWITCH_TO_PAGE column; false unless set, as the constructor shows.
     */
    public boolean isSwitchToPage() {
        return switchToPage;
    }

    public void setSwitchToPage( boolean switchToPage ) {
        this.switchToPage = switchToPage;
    }

    /**
     * Defaults to true in the constructor. It is stored in the IMMEDIATE_SWITCH column next to
     * switchToPage.
     */
    public boolean isImmediateSwitch() {
        return immediateSwitch;
    }

    public void setImmediateSwitch( boolean immediateSwitch ) {
        this.immediateSwitch = immediateSwitch;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getVersion()
     */
    public String getVersion() {
        return version;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setVersion(java.lang.String)
     */
    public void setVersion(String aVersion) {
        version = aVersion;
    }

    /**
     * Get extra data separate from parameter / meta data values.
     * @return extra data separate from parameter / meta data values.
     */
    public String getExtraData() {
        return extraData;
    }

    /**
     * Set extra data separate from parameter / meta data values.
     */
    public void setExtraData( String data ) {
        // No check is made here; the text is written as-is to the EXTRA_DATA column by the
        // persister.
        this.extraData = data;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getTitle(java.util.Locale)
     */
    public String getTitle(Locale aLocale) {
        // Locale data is loaded lazily. When the locale is supported but not yet loaded, the
        // persister reads dependant 0, the position of LocaleDataMapping in the persister's
        // dependant mapping array. A null result from that read makes this return null without
        // looking up the map.
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) // locale data from database did not
        // happen yet?
            if (((PBPortletWirePersister)persister).readLazyDependant(0, this, aLocale) == null) // load
                return null; // locale unsupported for this instance.
        // Slot 0 is the title, matching the first element of the array that addLocale stores.
        return localeData.getLocaleSetting(aLocale, 0);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setTitle(java.util.Locale, java.lang.String)
     */
    public void setTitle(Locale aLocale, String aTitle) {
        // Same lazy load as getTitle. If the load returns null, the title is dropped without an
        // error and the map is left unchanged.
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) // locale data from database did not
        // happen yet?
            if (((PBPortletWirePersister)persister).readLazyDependant(0, this, aLocale) == null) // load
                return; // locale unsupported for this instance.
        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getDescription(java.util.Locale)
     */
    public String getDescription(Locale aLocale) {
        // Same lazy load as getTitle; a null load result gives null here as well.
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) // locale data from database did not
        // happen yet?
            if (((PBPortletWirePersister)persister).readLazyDependant(0, this, aLocale) == null) // load
                return null; // locale unsupported for this instance.
        // Slot 1 is the description, the second element of the array that addLocale stores.
        return localeData.getLocaleSetting(aLocale, 1);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#setDescription(java.util.Locale, java.lang.String)
     */
    public void setDescription(Locale aLocale, String aDescription) {
        // If the lazy load returns null, the description is dropped without an error, as in
        // setTitle.
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) // locale data from database did not
        // happen yet?
            if (((PBPortletWirePersister)persister).readLazyDependant(0, this, aLocale) == null) // load
                return; // locale unsupported for this instance.
        localeData.setLocaleSetting(aLocale, 1, aDescription);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#addLocale(java.util.Locale, java.lang.String, java.lang.String)
     */
    public void addLocale(Locale aLocale, String title, String description) {
        // The array order must match the slot numbers used above: title at 0, description at 1.
        localeData.addLocaleSettings(aLocale, new String[]
        { title, description });
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#addLocale(java.util.Locale)
     */
    public void addLocale(Locale aLocale) {
        // Adds the locale with both title and description null; setTitle and setDescription can
        // fill them in afterwards.
        addLocale(aLocale, null, null);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#getLocales()
     */
    public CountableIterableListModel<Locale> getLocales() {
        // ListModelHelper wraps the supported locales of the locale map, and the result is cast to
        // the typed list model expected by the interface.
        return (CountableIterableListModel<Locale>) ListModelHelper.from(localeData.getSupportedLocales());
    }

    /** Wires are not kept in drafts of a project: each one is the published version. */
    public ObjectID getProjectID() {
        return null;
    }

    /**
     * Fits with getProjectID returning null: a wire has no draft state, so it always reports
     * itself as published.
     */
    public boolean isPublishedVersion() {
        return true;
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#removeLocale(java.util.Locale)
     */
    public void removeLocale(Locale aLocale) {
        // Removes only that locale's entry from localeData; parameter constants and meta data are
        // not affected.
        localeData.remove(aLocale);
    }

    /**
     * @see com.ibm.wps.datastore.PBPortletWire#removeLocales()
     */
    public void removeLocales() {
        // Empties all locale data for this wire; titles and descriptions are gone until addLocale
        // is called again.
        localeData.clear();
    }

    /**
     * @see com.ibm.wps.datastore.impl.ResourceImpl#toStringBuffer(java.lang.StringBuffer)
     */
    public void toStringBuffer(StringBuffer buffer) {
        // Appends the base class output first, then one tab-indented line per field. OIDs are
        // printed through printOID, the two parameter maps through their own string form, and
        // locale data through printLocaleData.
        super.toStringBuffer(buffer);
        buffer.append("\tuserDescriptorObjectID: ");
        printOID(userDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tordinal: ").append(ordinal);
        newLine(buffer);
        buffer.append("\tswitchToPage: ").append(switchToPage);
        newLine(buffer);
        buffer.append("\timmediateSwitch: ").append(immediateSwitch);
        newLine(buffer);
        // The label says sourcePortletCompositionOID although the field is
        // sourceCompositionObjectID; the target label differs from its field in the same way.
        buffer.append("\tsourcePortletCompositionOID: ");
        printOID(sourceCompositionObjectID, buffer);
        newLine(buffer);
        buffer.append("\tsourcePortletInstanceObjectID: ");
        printOID(sourcePortletInstanceObjectID, buffer);
        newLine(buffer);
        buffer.append("\tsourcePortletParameterObjectID: ");
        printOID(sourcePortletParameterObjectID, buffer);
        newLine(buffer);
        buffer.append("\tsourcePortletPropertyObjectID: ");
        printOID(sourcePortletPropertyObjectID, buffer);
        newLine(buffer);
        buffer.append("\ttargetPortletCompositionOID: ");
        printOID(targetCompositionObjectID, buffer);
        newLine(buffer);
        buffer.append("\ttargetPortletInstanceObjectID: ");
        printOID(targetPortletInstanceObjectID, buffer);
        newLine(buffer);
        buffer.append("\ttargetPortletParameterObjectID: ");
        printOID(targetPortletParameterObjectID, buffer);
        newLine(buffer);
        buffer.append("\ttargetPortletPropertyObjectID: ");
        printOID(targetPortletPropertyObjectID, buffer);
        newLine(buffer);
        buffer.append("\tparameterConstants: ").append(parameterConstants);
        newLine(buffer);
        buffer.append("\tmetaData: ").append(metaData);
        newLine(buffer);
        buffer.append("\tversion: ").append(version);
        newLine(buffer);
        buffer.append("\textraData: ").append(extraData);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }

    /**
     * Also rejects null, since instanceof is false for null. Beyond super.equals, every field of
     * this class is compared, including the three dependant maps, through the null-tolerant equal
     * helper.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PBPortletWireImpl))
            return false;

        PBPortletWireImpl other = (PBPortletWireImpl)obj;
        return (super.equals(obj) && equal(userDescriptorObjectID, other.userDescriptorObjectID)
                && ordinal == other.ordinal && switchToPage == other.switchToPage && immediateSwitch == other.immediateSwitch
                && equal(sourceCompositionObjectID, other.sourceCompositionObjectID)
                && equal(sourcePortletInstanceObjectID, other.sourcePortletInstanceObjectID)
                && equal(sourcePortletParameterObjectID, other.sourcePortletParameterObjectID)
                && equal(sourcePortletPropertyObjectID, other.sourcePortletPropertyObjectID)
                && equal(targetCompositionObjectID, other.targetCompositionObjectID)
                && equal(targetPortletInstanceObjectID, other.targetPortletInstanceObjectID)
                && equal(targetPortletParameterObjectID, other.targetPortletParameterObjectID)
                && equal(targetPortletPropertyObjectID, other.targetPortletPropertyObjectID)
                && equal(parameterConstants, other.parameterConstants) && equal(metaData, other.metaData)
                && equal(version, other.version) && equal(extraData, other.extraData) && 
                equal(localeData, other.localeData));
    }
}
