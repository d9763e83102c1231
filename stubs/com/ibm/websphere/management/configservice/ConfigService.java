/* Stand-in for the application server's configuration repository service
 * (com.ibm.websphere.management.configservice.ConfigService): the calls callers make. */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

public interface ConfigService {
    Object getAttribute(Session session, ObjectName id, String attributeName) throws ConfigServiceException, ConnectorException;

    Object getAttribute(Session session, ObjectName id, String attributeName, boolean applyDefault)
            throws ConfigServiceException, ConnectorException;

    ObjectName createConfigData(Session session, ObjectName parent, String attributeName, String type, AttributeList attributes)
            throws ConfigServiceException, ConnectorException;

    AttributeList getAttributes(Session session, ObjectName id, String[] attributeNames, boolean includeAll)
            throws ConfigServiceException, ConnectorException;

    void setAttributes(Session session, ObjectName id, AttributeList attributes) throws ConfigServiceException, ConnectorException;

    ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
            throws ConfigServiceException, ConnectorException;

    ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException, ConnectorException;

    void addElement(Session session, ObjectName id, String attributeName, Object value, int index)
            throws ConfigServiceException, ConnectorException;

    void deleteConfigData(Session session, ObjectName id) throws ConfigServiceException, ConnectorException;

    void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException;

    void discard(Session session) throws ConfigServiceException, ConnectorException;
}
