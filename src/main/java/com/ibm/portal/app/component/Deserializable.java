package com.ibm.portal.app.component;

import java.util.Map;

/**
 * The <code>Deserializable</code> interface should be implemented by Composite Applications
 * to support restoring business component instance data.
 * 
 * <P>The <code>Deserializable</code> interface contains the following methods:
 * <UL>
 * <LI>{@link com.ibm.portal.app.component.Deserializable#deserializeApplicationInstance(String, Map)}: deserialize an application instance.</LI>
 * </UL>
 *
 */
public interface Deserializable
{
    /**
     * Called when an application instance is to be deserialized. 
     * 
     * @param instanceID The ID of the component instance within the Composite Application.
     * @param parameters A Map containing application related parameters such as 
     *            Portal context.
     */
    public void deserializeApplicationInstance(String instanceID, Map parameters);
}
