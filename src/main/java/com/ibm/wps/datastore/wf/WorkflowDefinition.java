package com.ibm.wps.datastore.wf;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Collection;
import java.util.Locale;

/**
 * <p>
 * Persistable definition of a workflow with metadata specifying the content and scope information.
 * </p>
 * 
 */
public interface WorkflowDefinition extends Resource
{
    /**
     * <p>
     * Constant for defining an entity that stores a definition.
     * </p>
     */
    final public static String KEY_WORKFLOW_DEFINITION = "KEY_WORKFLOW_DEFINITION";

    /**
     * <p>
     * Constant for defining an entity that stores BLOB data of a form.
     * </p>
     */
    final public static String KEY_WORKFLOW_FORM = "KEY_WORKFLOW_FORM";

    /**
     * <p>
     * Get the deployment flag.
     * </p>
     *
     * @return flag indicating whether the definition is deployed.
     */
    public boolean isDeployed();

    /**
     * <p>
     * Set the deployment flag.
     * </p>
     *
     * @param deployed the deployment flag
     */
    public void setDeployed(boolean deployed);

    /**
     * <p>
     * Get the human task unique name.
     * </p>
     * 
     * @return String
     */
    String getID();

    /**
     * <p>
     * Set the human task unique name.
     * </p>
     * 
     * @param ID the unique name
     */
    void setID(String ID);

    /**
     * <p>
     * Get the human task scope.
     * </p>
     * 
     * @return String
     */
    String getScope();

    /**
     * <p>
     * Set the human task scope.
     * </p>
     * 
     * @param scope the scope
     */
    void setScope(String scope);

    /**
     * <p>
     * Get the tags stored for the task.
     * </p>
     * 
     * @return String
     */
    String getTags();

    /**
     * <p>
     * Set the tags assigned to the task.
     * </p>
     * 
     * @param tags the tags
     */
    void setTags(String tags);

    /**
     * <p>
     * Get the object id of the Human Task definition data.
     * </p>
     * 
     * @return ObjectID
     */
    ObjectID getDataID();

    /**
     * <p>
     * Set the object id of the task definition data.
     * </p>
     * 
     * @param dataID ObjectID
     */
    void setDataID(ObjectID dataID);

    /**
     * <p>
     * Copyright notice.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
    		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

    /**
     * Returns the title for a specific locale.
     *
     * @param locale the locale
     * @return the title
     */
    public String getTitle(Locale locale);

    /**
     * Sets the title for a specific locale.
     *
     * @param locale the locale
     * @param title the title for the specific locale to set
     */
    public void setTitle(Locale locale, String title);

    /**
     * Returns the description for a specific locale.
     *
     * @param locale the locale
     * @return the description
     */
    public String getDescription(Locale locale);

    /**
     * Sets the description for a specific locale.
     *
     * @param locale the locale
     * @param description the description for the specific locale to set
     */
    public void setDescription(Locale locale, String description);

    /**
     * Adds the locale specific text for the title and description.
     *
     * @param locale the locale to add
     * @param title the title
     * @param description the description
     */
    public void addLocale(Locale locale, String title, String description);
    
    /**
     * Adds a locale that is used to identify titles and descriptions.
     * 
     * @param locale the locale to add
     */
    public void addLocale(Locale locale);

    /**
     * Returns a collection of locales where texts for the title and description are specified.
     * 
     * @return a collection of locales
     */
    public Collection<Locale> getLocales();

    /**
     * Removes a locale from the collection of locales.
     * 
     * @param locale the locale to remove
     */
    public void removeLocale(Locale locale);
    
    /**
     * Removes all locales from the collection of locales.
     * 
     */
    public void removeLocales();    
}
