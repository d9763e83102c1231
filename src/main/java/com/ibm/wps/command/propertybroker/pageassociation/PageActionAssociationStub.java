/*
 * Holds one page action association as a serializable bean. It carries the page, action and
 * portlet instance IDs, extra data, a version string, an object ID that is also exposed as the
 * guid, and a map from Locale to localized texts. A null localized entry is stored as a marker so
 * that the locale still counts as present. Both localized getters turn that marker back into null.
 */
package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedSettings;
import com.ibm.wps.command.propertybroker.LocalizedStub;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serializable bean holding the settings of a page action association.
 */
public class PageActionAssociationStub
implements Serializable, PageActionAssociationSettings {
    private String iVersion;
    private ObjectID iPageID;
    private ObjectID iActionID;
    private ObjectID iPortletInstanceID;
    private String iExtraData;
    /**
     * Keys are locales. Values are localized stubs or the NULLOBJ marker; the setter never stores
     * Java null.
     */
    private Map iLocalizedStubs = new HashMap();
    private ObjectID iObjectID;
    
    // marks a locale whose localized stub was explicitly set to null
    private static final Object NULLOBJ = new String("<null>"); 

    /**
     * Package-private; ObjectIDCollection uses it as its default element.
     */
    ObjectID getObjectID() {
        return iObjectID;
    }
    void setObjectID(ObjectID aObjectID) {
        iObjectID = aObjectID;
    }
    /**
     * The guid and the object ID share one field, so setGuid and setObjectID are interchangeable.
     */
    public void setGuid(ObjectID oid) {
        setObjectID(oid);
    }
    public ObjectID getGuid() {
        return getObjectID();
    }    

    
    public ObjectID getPageId() {
        return iPageID;
    }
    public void setPageId(ObjectID aPageID) {
        iPageID = aPageID;
    }
    public ObjectID getActionId() {
        return iActionID;
    }
    public void setActionId(ObjectID aActionID) {
        iActionID = aActionID;
    }
    public ObjectID getPortletInstanceId() {
        return iPortletInstanceID;
    }
    public void setPortletInstanceId(ObjectID aPortletInstanceID) {
        iPortletInstanceID = aPortletInstanceID;
    }
    /**
     * Returns the map's live key set, which includes locales whose entry was set to null.
     */
    public Set getAllLocales() {
        return iLocalizedStubs.keySet();
    }
    
    public LocalizedStub getLocalizedStub(Locale aLocale) {
        final Object o = iLocalizedStubs.get(aLocale);
        // NULLOBJ is compared by value, because a deserialized map holds its own String instance
        // of the marker.
        return NULLOBJ.equals(o) ? null : (LocalizedStub) o;           
    }
    /**
     * Example: setLocalizedStub(Locale.GERMAN, null) keeps GERMAN in getAllLocales. Afterwards
     * getLocalizedStub(Locale.GERMAN) returns null, the same result as for a locale that was never
     * set.
     */
    public void setLocalizedStub(Locale aLocale, LocalizedStub aStub) {
        if (aStub == null) {
            iLocalizedStubs.put(aLocale, NULLOBJ);
        } else {
            iLocalizedStubs.put(aLocale, aStub);
        }
    }    
    /**
     * Same lookup and marker handling as getLocalizedStub, typed as LocalizedSettings to satisfy
     * the interface.
     */
    public LocalizedSettings getLocalizedSettings(Locale aLocale) {
        final Object o = iLocalizedStubs.get(aLocale);
        return NULLOBJ.equals(o) ? null : ((LocalizedSettings) o);                
    }
       
    public String getExtraData() {
        return iExtraData;
    }
    public void setExtraData(String aExtraData) {
        iExtraData = aExtraData;
    }
    public String getVersion() {
        return iVersion;
    }
    public void setVersion(String aVersion) {
        iVersion = aVersion;
    }

}
