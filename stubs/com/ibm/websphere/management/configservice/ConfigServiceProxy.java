/* Stand-in for the application server's remote configuration service proxy
 * (com.ibm.websphere.management.configservice.ConfigServiceProxy): each call is invoked on the
 * ConfigService MBean through the admin client. */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import java.util.Iterator;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class ConfigServiceProxy implements ConfigService {
    private final AdminClient client;
    private final ObjectName mbean;

    public ConfigServiceProxy(AdminClient client) throws ConnectorException {
        this.client = client;
        try {
            Iterator it = client.queryNames(new ObjectName("WebSphere:type=ConfigService,*"), null).iterator();
            if (!it.hasNext()) {
                throw new ConnectorException("No ConfigService MBean is reachable");
            }
            mbean = (ObjectName) it.next();
        } catch (javax.management.MalformedObjectNameException e) {
            throw new ConnectorException(e);
        }
    }

    private Object call(String operation, Object[] params, String[] signature) throws ConfigServiceException, ConnectorException {
        try {
            return client.invoke(mbean, operation, params, signature);
        } catch (ConnectorException e) {
            throw e;
        } catch (Exception e) {
            throw new ConfigServiceException(e, operation);
        }
    }

    private static final String S = Session.class.getName();
    private static final String O = ObjectName.class.getName();

    public Object getAttribute(Session session, ObjectName id, String attributeName) throws ConfigServiceException, ConnectorException {
        return call("getAttribute", new Object[] {session, id, attributeName}, new String[] {S, O, "java.lang.String"});
    }

    public Object getAttribute(Session session, ObjectName id, String attributeName, boolean applyDefault)
            throws ConfigServiceException, ConnectorException {
        return call("getAttribute", new Object[] {session, id, attributeName, applyDefault},
                new String[] {S, O, "java.lang.String", "boolean"});
    }

    public ObjectName createConfigData(Session session, ObjectName parent, String attributeName, String type, AttributeList attributes)
            throws ConfigServiceException, ConnectorException {
        return (ObjectName) call("createConfigData", new Object[] {session, parent, attributeName, type, attributes},
                new String[] {S, O, "java.lang.String", "java.lang.String", AttributeList.class.getName()});
    }

    public AttributeList getAttributes(Session session, ObjectName id, String[] attributeNames, boolean includeAll)
            throws ConfigServiceException, ConnectorException {
        return (AttributeList) call("getAttributes", new Object[] {session, id, attributeNames, includeAll},
                new String[] {S, O, "[Ljava.lang.String;", "boolean"});
    }

    public void setAttributes(Session session, ObjectName id, AttributeList attributes) throws ConfigServiceException, ConnectorException {
        call("setAttributes", new Object[] {session, id, attributes}, new String[] {S, O, AttributeList.class.getName()});
    }

    public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
            throws ConfigServiceException, ConnectorException {
        return (ObjectName[]) call("queryConfigObjects", new Object[] {session, scope, pattern, query},
                new String[] {S, O, O, QueryExp.class.getName()});
    }

    public ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException, ConnectorException {
        return (ObjectName[]) call("resolve", new Object[] {session, containmentPath}, new String[] {S, "java.lang.String"});
    }

    public void addElement(Session session, ObjectName id, String attributeName, Object value, int index)
            throws ConfigServiceException, ConnectorException {
        call("addElement", new Object[] {session, id, attributeName, value, index},
                new String[] {S, O, "java.lang.String", "java.lang.Object", "int"});
    }

    public void deleteConfigData(Session session, ObjectName id) throws ConfigServiceException, ConnectorException {
        call("deleteConfigData", new Object[] {session, id}, new String[] {S, O});
    }

    public void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException {
        call("save", new Object[] {session, overwriteOnConflict}, new String[] {S, "boolean"});
    }

    public void discard(Session session) throws ConfigServiceException, ConnectorException {
        call("discard", new Object[] {session}, new String[] {S});
    }
}
