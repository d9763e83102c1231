/*
 * Declares a Resource joining a source end to a target end, each given by four ObjectIDs:
 * composition, portlet instance, portlet parameter and portlet property. Unlike
 * PBPageActionAssociation and PBPortletParameter, every id here has a setter. The wire also stores
 * a user descriptor id, an ordinal, two page-switch flags, version and extra data, and a title and
 * description per Locale. Like PBPortletAction, it keeps metadata and parameter constant maps of
 * Strings.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Enumeration;

/**
 * Represents a wire between two portlets on a composed page.
 */
public interface PBPortletWire extends Resource {
    /**
     * LOD_N_ENTRIES is 2, the count of the indexes before it, as in the other localized descriptor
     * types.
     */
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_N_ENTRIES = 2;
    
    ObjectID getUserDescriptorObjectID();
    void setUserDescriptorObjectID(ObjectID userDescriptorOID);

    int getOrdinal();
    void setOrdinal(int ordinal);

    /**
     * The four source getter and setter pairs mirror the four target pairs below, one for one.
     */
    ObjectID getSourceCompositionObjectID();
    void setSourceCompositionObjectID(ObjectID sourceCompositionObjectID);

    ObjectID getSourcePortletInstanceObjectID();
    void setSourcePortletInstanceObjectID(ObjectID sourcePortletInstanceObjectID);

    ObjectID getSourcePortletParameterObjectID();
    void setSourcePortletParameterObjectID(ObjectID sourcePortletParameterObjectID);

    ObjectID getSourcePortletPropertyObjectID();
    void setSourcePortletPropertyObjectID(ObjectID sourcePortletPropertyObjectID);

    ObjectID getTargetCompositionObjectID();
    void setTargetCompositionObjectID(ObjectID targetCompositionObjectID);

    ObjectID getTargetPortletInstanceObjectID();
    void setTargetPortletInstanceObjectID(ObjectID targetPortletInstanceObjectID);

    ObjectID getTargetPortletParameterObjectID();
    void setTargetPortletParameterObjectID(ObjectID targetPortletParameterObjectID);

    ObjectID getTargetPortletPropertyObjectID();
    void setTargetPortletPropertyObjectID(ObjectID targetPortletPropertyObjectID);

    String getVersion();
    void setVersion(String version);
    String getExtraData();
    void setExtraData(String extraData);
    String getTitle(java.util.Locale locale);
    void setTitle(java.util.Locale locale, String title);
    String getDescription(java.util.Locale locale);
    void setDescription(java.util.Locale locale, String description);

    boolean isSwitchToPage();
    void setSwitchToPage(boolean switchToPage);
    boolean isImmediateSwitch();
    void setImmediateSwitch(boolean immediateSwitch);

    void addLocale(java.util.Locale locale, String title, String description);
    void addLocale(java.util.Locale locale);
    Collection getLocales();
    void removeLocale(java.util.Locale locale);
    void removeLocales();

    Enumeration getMetaDataNames();
    String getMetaData(String key);
    void removeMetaData(String key);
    void removeMetaData();
    void setMetaData(String key, String value);

    Enumeration getParameterConstantNames();
    String getParameterConstantValue(String parameterName);
    void removeParameterConstant(String parameterName);
    void removeParameterConstants();
    void setParameterConstant(String parameterName, String value);
}
