package com.ibm.wps.scripting.modelx;

/**
 * RepositoryNode extends this, so every repository node exposes a name.
 */
public interface Named
{
    /**
     * Returns the name.
     * 
     * @return   The name of the object.
     */
    public String getName();
}
