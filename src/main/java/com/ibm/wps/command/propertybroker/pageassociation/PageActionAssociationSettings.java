package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedSettings;

import java.util.Locale;
import java.util.Set;

/**
 * The PageActionAssociationSettings interface is implemented by any bean
 * that describes the settings of a page action association.
 */
public interface PageActionAssociationSettings {

    /**
     * The association's own object id, separate from the page, action and portlet instance ids.
     */
    public ObjectID getGuid();

    public ObjectID getPageId();

    public ObjectID getActionId();

    public ObjectID getPortletInstanceId();

    /**
     * Locales for which getLocalizedSettings may be asked; in PageActionAssociationStub a listed
     * locale can still yield null.
     */
    public Set getAllLocales();
    
    public LocalizedSettings getLocalizedSettings(Locale aLocale);

    public String getExtraData();
    
    public String getVersion();
}
