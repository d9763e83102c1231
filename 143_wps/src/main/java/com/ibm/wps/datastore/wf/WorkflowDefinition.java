/*
 * Declares a workflow definition resource with a deployed flag, ID, scope and tags. It also holds
 * the ObjectID of its separately stored data and a per-locale title and description. Locales can
 * be added with or without text, listed, and removed one at a time or all together.
 */
package com.ibm.wps.datastore.wf;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

public interface WorkflowDefinition extends Resource, CountableIterableLocalized {
    public final String KEY_WORKFLOW_DEFINITION = "KEY_WORKFLOW_DEFINITION";
    public final String KEY_WORKFLOW_FORM = "KEY_WORKFLOW_FORM";

    boolean isDeployed();

    void setDeployed(boolean deployed);

    String getID();

    void setID(String id);

    String getScope();

    void setScope(String scope);

    String getTags();

    void setTags(String tags);

    /**
     * Links the definition to its content by ObjectID.
     */
    ObjectID getDataID();

    void setDataID(ObjectID oid);

    String getTitle(Locale locale);

    void setTitle(Locale locale, String title);

    String getDescription(Locale locale);

    void setDescription(Locale locale, String description);

    void addLocale(Locale locale, String title, String description);

    void addLocale(Locale locale);

    CountableIterableListModel<Locale> getLocales();

    void removeLocale(Locale locale);

    void removeLocales();
}
