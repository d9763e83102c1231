/*
 * Holds a single vault resource name, set through the checked constructor for new objects or
 * through the setter when the mapping fills an empty instance. toStringBuffer appends the name
 * after the common attributes, and equals compares only the name.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.VaultResource;

public class VaultResourceImpl extends ResourceImpl implements VaultResource
{
    private String resourceName;

    // called by mapping to create an uninitialized instance
    VaultResourceImpl (VaultResourcePersister persister)
    {
        super(persister);
    }

    VaultResourceImpl (VaultResourcePersister persister, String resourceName)
    {
        super(persister);
        // The setter does no such check.
        if (resourceName == null)
            throw new IllegalArgumentException("resource name must not be null");
        this.resourceName = resourceName;
    }

    public String getResourceName ()
    {
        return resourceName;
    }

    public void setResourceName (String resourceName)
    {
        this.resourceName = resourceName;
    }

    public void toStringBuffer (StringBuffer buffer)
    {
        // common attributes
        super.toStringBuffer(buffer);

        // VaultResource
        buffer.append("\tresourceName: ").append(resourceName);
        newLine(buffer);
    }

    public boolean equals (Object obj)
    {
        if (!(obj instanceof VaultResourceImpl))
            return false;

        VaultResourceImpl other = (VaultResourceImpl) obj;
        
        // Only the name decides equality; inherited state is not compared.
        return equal(resourceName, other.resourceName);
    }
}
