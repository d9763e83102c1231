package com.ibm.wps.datastore.cp.resource;

import com.ibm.wps.datastore.Resource;

/**
 * <p>
 * This interface represents a custom resource type instance. A custom resource instance is used to represent resources other than "portal resources" in their respective scheme.
 * An example is a web address: the scheme "http" represents the resource type "Web address". 
 * The part behind the scheme marks the address itself and is used to identify the custom resource instance persistently. 
 * Note that CollaborativeResourceInstances are categorized by "their scheme" rather than by type format. So CollaborativeResourceInstances
 * granted for one custom resource instances within the same scheme also appears by default for all other custom resource instances within the same scheme.
 * </p>
 * <p>
 * The naming convention for a valid type schema is lower case letters + '+', '-'', or '.'. In example "mailto" or "http" or "internal.idea", or "urn" are valid schema "Things".
 * </p>
 */
public interface CustomResourceInstance extends Resource
{

    /**
     * Gets the type schema format of this resource which is part of the {@link java.net.URI}.
     * This string represents the scheme of this type & exposes the type of this resource.
     * 
     * @return the type schema of the URI.
     */
    public String getTypeSchema();

    /**
     * Sets the type schema format of the custom resource instance.
     * 
     * @param typeFormat The type schema format. Must follow the naming convention described for this interface.
     * 
     * @see CustomResourceInstanceHome#findByTypeSchema(com.ibm.portal.cp.Constants.SearchPattern, String)
     */
    public void setTypeSchema(String typeFormat);

    /**
     * Gets the scheme specific part of the {@link java.net.URI} consists of a number of segments that uniquely identify
     * this resource.
     * 
     * @return the scheme specific part.
     */
    public String getSchemeSpecificPart();

    /**
     * Sets the scheme specific part of the custom resource instance.
     * The scheme specific part is defined by the scheme or rather the type format itself.
     * 
     * @param schemeSpecificPart The scheme specific part of the custom resource.
     * @see CustomResourceInstanceHome#findByURI(java.net.URI)
     */
    public void setSchemeSpecificPart(String schemeSpecificPart);
}
