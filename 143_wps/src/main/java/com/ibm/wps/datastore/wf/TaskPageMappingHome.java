/*
 * Declares the home for task page mappings. Mappings are created from a unique name or an object
 * ID. Finders locate one mapping by template application, namespace and name, or by template ID,
 * and return lists per application name or page OID.
 */
package com.ibm.wps.datastore.wf;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface TaskPageMappingHome extends ResourceHome<TaskPageMapping> {
    TaskPageMapping create(String uniqueName);

    TaskPageMapping create(ObjectID oid);

    TaskPageMapping findByTaskTemplateInfo(String applicationName, String namespace, String taskTemplateName) throws DataBackendException;

    TaskPageMapping findByTaskTemplateID(String taskTemplateID) throws DataBackendException;

    List<TaskPageMapping> findByApplicatioName(String applicationName) throws DataBackendException;

    List<TaskPageMapping> findByTaskPageOID(ObjectID oid) throws DataBackendException;
}
