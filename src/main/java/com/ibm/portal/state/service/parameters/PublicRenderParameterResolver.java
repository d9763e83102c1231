package com.ibm.portal.state.service.parameters;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Tells in which scope a public render parameter is kept.
 */
public interface PublicRenderParameterResolver
{
    /**
     * Returns the scope of the public render parameter of the given name.
     *
     * @param name the qualified name of the parameter
     * @return the scope
     */
    public String getScope(QName name);

    /**
     * Returns all scopes that this resolver gives.
     *
     * @return the scopes
     */
    public Set<String> getScopes();
}
