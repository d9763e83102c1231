package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

/**
 *
 * During the installation of portlet and transformation applications,
 * there is information in the portlet.xml (refer to Portlet Specification)
 * that portlet deployment must convert to Portal resource IDs and names
 * using the Object ID Manager.  This class allows an ApplicationManager
 * to provide a method for the portlet deployment code to get resource IDs
 * from their plain text identifier.
 *
 */
public interface ApplicationInfoCallback {

    /** Get an ObjectID from its unique id.
     *
     * @param resourceType the resource type of the ObjectID
     * @param uniqueID a unique id string
     *
     * @return the ObjectID corresponding to the uniqueID
     *
     * @throws IllegalArgumentException
     *             indicates an error in the arguments
     *
     **/
    public ObjectID getObjectID(ResourceType resourceType,
                                String uniqueID)
                         throws IllegalArgumentException;

    /** Get an ObjectID from its unique id.
     *
     * @param resourceType the resource type of the ObjectID
     * @param defaultOrgID a default organizational id string
     * @param uniqueName a unique name string
     *
     * @return the ObjectID corresponding to the uniqueName
     *
     * @throws IllegalArgumentException
     *             indicates an error in the arguments
     *
     **/
    public ObjectID getObjectID(ResourceType resourceType,
                                String defaultOrgID,
                                String uniqueName)
                         throws IllegalArgumentException;

}
