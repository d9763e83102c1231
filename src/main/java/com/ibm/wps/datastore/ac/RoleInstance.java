package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;

/**
 * A RoleInstance represents the definition of a role. The definition is dependent on the association. The association
 * points to both the ProtectedResource that the Role is defined on as well as the Action Set being referenced.
 */
public interface RoleInstance extends ACResource, RoleInstanceRO {

    public void setResourceType(ResourceType resourceType);

    public void setObjectType(ObjectType objectType);

    /**
     * No setters exist for these two OIDs here; they come from the arguments passed to
     * RoleInstanceHome.create.
     */
    @Override
    public ObjectID getProtectedResourceOID();

    @Override
    public ObjectID getActionSetOID();

    /**
     * The alias for the role that is used for specifying acActionSets in XML
     * 
     * @param alias
     *            The alias for the role
     */
    public void setAlias(String alias);

    /**
     * The alias for the role that is used for specifying acActionSets in XML
     * 
     * @return The alias for the role
     */
    @Override
    public String getAlias();

    @Override
    public ResourceType getResourceType();

    /**
     * Only this modifiable view offers the object type; RoleInstanceRO exposes just the resource
     * type.
     */
    public ObjectType getObjectType();

    public void setName(String name);

    @Override
    public String getName();

}
