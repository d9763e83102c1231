package com.ibm.wps.datastore.wf;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Collection;

/**
 * Persistent mapping from a task template, identified by application, namespace and template name
 * or by template ID, to a task page.
 */
public interface TaskPageMapping extends Resource {
    String getTaskPageUniqueName();

    ObjectID getTaskPageOID();

    String getApplicationName();

    void setApplicationName(String applicationName);

    String getNamespace();

    void setNamespace(String namespace);

    String getTaskTemplateName();

    void setTaskTemplateName(String name);

    String getClient();

    void setClient(String client);

    boolean isActive();

    void setActive(boolean active);

    void setTaskPageOID(ObjectID oid);

    void setTaskPageUniqueName(String uniqueName);

    void setTaskTemplateID(String taskTemplateID);

    String getTaskTemplateID();

    Collection<String> getParameterNames();

    /**
     * Returns the value of the parameter with the given name.
     *
     * @param name name of the parameter
     * @return the value of the parameter
     */
    String getParameterValue(String name);

    /**
     * Sets one named string parameter; getParameterNames lists the names currently set.
     */
    void setParameter(String name, String value);

    /**
     * Removes the parameter with the given name.
     *
     * @param name name of the parameter
     */
    void removeParameter(String name);

    /**
     * Drops all parameters at once, unlike removeParameter, which removes a single name.
     */
    void removeParameters();
}
