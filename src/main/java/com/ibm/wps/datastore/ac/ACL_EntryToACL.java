/*
 * Resource for one ACL entry, linking an ACL ID and a principal ID to an int actions value, each
 * with a getter and setter.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public interface ACL_EntryToACL extends Resource {

    public ObjectID getACLID();

    public void setACLID(ObjectID id);

    public ObjectID getPrincipalID();

    public void setPrincipalID(ObjectID id);

    public int getActions();

    public void setActions(int actions);
}
