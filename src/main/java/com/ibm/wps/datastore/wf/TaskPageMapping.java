package com.ibm.wps.datastore.wf;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Collection;

/**
 * <p>
 * Mapping between task panels and pages.
 * </p>
 *
 */
public interface TaskPageMapping extends Resource
{
    /**
     * <p>
     * Unique Name of the task page. Used as key.
     * </p>
     * 
     * @return the unique name
     */
    String getTaskPageUniqueName();

    /**
     * <p>
     * Object ID of the page.
     * </p>
     * 
     * @return object ID of the page
     */
    ObjectID getTaskPageOID();

    /**
     * <p>
     * Name of the application the task page is used in.
     * </p>
     * 
     * @return the name of the application
     */
    String getApplicationName();

    /**
     * <p>
     * Set the name of the application the task page is used in.
     * </p>
     * 
     * @param appName new name of the application
     */
    void setApplicationName(String appName);

    /**
     * <p>
     * Namespace of the task template in the application the task page is used in.
     * </p>
     * 
     * @return the namespace of the task template
     */
    String getNamespace();

    /**
     * <p>
     * Set the namespace of the task page.
     * </p>
     * 
     * @param namespace namespace of the task page
     */
    void setNamespace(String namespace);

    /**
     * <p>
     * Name of the task template in the application the task page is used for.
     * </p>
     * 
     * @return the name of the task template
     */
    String getTaskTemplateName();

    /**
     * <p>
     * Set the name of the task template in the application the task page is used for.
     * </p>
     * 
     * @param taskTemplateName new name of the task template
     */
    void setTaskTemplateName(String taskTemplateName);

    /**
     * <p>
     * Name of the client the task page is used in.
     * </p>
     * 
     * @return the name of the client
     */
    String getClient();

    /**
     * <p>
     * Set the name of the client the task page is used in.
     * </p>
     * 
     * @param client name of the client
     */
    void setClient(String client);

    /**
     * <p>
     * Is this mapping still active?
     * </p>
     * 
     * @return status
     */
    boolean isActive();

    /**
     * <p>
     * Set the status of the mapping (active/inactive).
     * </p>
     * 
     * @param active new status
     */
    void setActive(boolean active);

    /**
     * <p>
     * Set the page object ID.
     * </p>
     * 
     * @param taskPageOID object ID of the page
     */
    void setTaskPageOID(ObjectID taskPageOID);

    /**
     * <p>
     * Set the unique name of the page. This is the unique key for the mapping.
     * </p>
     * 
     * @param taskPageUniqueName page's unique name
     */
    void setTaskPageUniqueName(String taskPageUniqueName);

    /**
     * Sets the task template ID. TaskPageMappingHome.findByTaskTemplateID takes a String ID of the
     * same name.
     */
    void setTaskTemplateID(String taskTemplateID);

    String getTaskTemplateID();

    /**
     * The names are added as Strings through setParameter, but the raw Collection type does not
     * enforce an element type.
     */
    public Collection getParameterNames();

    public String getParameterValue(String parameterName);

    public void setParameter(String parameterName, String value);

    public void removeParameter(String parameterName);

    /**
     * Clears every parameter at once, where removeParameter drops a single name.
     */
    public void removeParameters();

    /**
     * Copyright notice.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
    		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
}
