package com.ibm.portal.app.component;

import com.ibm.portal.app.exceptions.ComponentException;
import com.ibm.portal.app.exceptions.TemporaryNotSupportedException;

import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

/**
 * The <code>Serializable</code> interface should be implemented by Composite Applications
 * to support persisting business component instance data.
 * 
 * <P>The <code>Serializable</code> interface contains the following methods:
 * <UL>
 * <LI>{@link com.ibm.portal.app.component.Serializable#supportsSerialization(String, String, Map)}: declare wether this instance is willing to participate in serialization.</LI>
 * <LI>{@link com.ibm.portal.app.component.Serializable#serializeInstance(String, String, String, Map)}: return a Source containing the serialized data.</LI>
 * <LI>{@link com.ibm.portal.app.component.Serializable#initDeserializeInstance(String, Map)}: return a result instance into which data can be deserialized.</LI>
 * <LI>{@link com.ibm.portal.app.component.Serializable#finishDeserializeInstance(Result)}: called by the deserialization processor to indicate successful completion.</LI>
 * <LI>{@link com.ibm.portal.app.component.Serializable#cancelDeserializeInstance(Result)}: called by the deserialization processor to indicate the deserialization process has been cancelled.</LI>
 * <LI>{@link com.ibm.portal.app.component.Serializable#undoDeserializeInstance(Result)}: called by the deserialization processor to indicate the deserialization process has been cancelled after deserialization has completed and has requested to undo the already deserialized.</LI>
 * </UL>
 *
 */
public interface Serializable
{
	
	/** the namespace for the types used for serialization */
	public static final String NAMESPACE_60 = "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0/ibm-portal-composite";
	
	/** the namespace used for storing information in the persistent store */
	public static final String NAMESPACE_601 = "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/ibm-portal-composite/application-instance";	
	
    /**
     * Called to declare whether this instance desires serialization.
     * 
     * An instance should return false if the configuration it has been asked to serialize
     * cannot be correctly restored by this instance.
     * 
     * This method can throw a <code>TemporaryNotSupportedException</code> to indicate to the serialization processor that although this instance might never be able to support serialization that particular instance was currently not in a state that allowed serialization.
     * 
     * The serialization process will wait until the problem has been resolved. It is the responsibility of the component to abort the serialization process should the issue not be resolved in a timely fashion.
     * 
     * 
     * @param instanceId The ID of the instance within the Composite Application.
     * @param conversationId The ID of the serialization conversation.
     * @param parameters A Map containing application related parameters such as 
     *            Portal context.
     * @return true to indicate the instance is willing to participate in serialization.
     */
    public boolean supportsSerialization(String instanceId, String conversationId, Map parameters) throws TemporaryNotSupportedException;

    /**
     * Called to get the data to be serialized. 
     * <p>
     * This method is only called if the implementier's "supportsSerialization" method
     * returned true when called with the same parameters.
     * The returned Source MUST supply a valid XML representation of this instance sufficient for Portal to be able to restore it while using only the version of the implementing code part of this call.
     * 
     * @param instanceId The ID of the component instance within the Composite Application.
     * @param conversationId The ID of the serialization conversation.
     * @param componentId The ID of the component.
     * @param parameters A Map containing application related parameters such as 
     *            Portal context.
     * @return A Source containing the serialized data.
     */
    public Source serializeInstance(String instanceId, String conversationId, String componentId, Map parameters) throws ComponentException;
    
    /**
     * Called to initialize an instance for deserialization.
     * 
     * @param instanceId The ID of the component instance within the Composite Application.
     * @param parameters A Map containing application related parameters such as 
     *            Portal context.
     * @return a Result into which data can be deserialized.
     */
    public Result initDeserializeInstance(String instanceId, Map parameters) throws ComponentException;
    
    
    /**
     * Called by the deserialization process to indicate a successful completion.
     * 
     * The portal implementier MUST be requested by this method to finish the construction of the component as if it where newly created.
     * 
     * @param result An Result that was passed to the container in a call to "initDeserializeInstance"
     */
    public void finishDeserializeInstance(Result result)  throws ComponentException;
    
    
    /**
     * Called by the deserialization process to indicate the deserialization process has been aborted.
     * 
     * The portal implementier MUST delete any resources they may have allocated and erase all knowledge of the partially deserialized instance.
     * 
     * Once this method has been called no other methods shall be called for the relevant instance.
     * @param result The Result this portal requested. 
     */    
    public void cancelDeserializeInstance(Result result)  throws ComponentException;    
    
    /**
     * Called by the deserialization process if the operation has to be aborted after deserialization has completed.
     * 
     * The method is called only if the instance has already completed catching a call to "finishDeserializeInstance".
     * The portal implementier MUST delete any resources they may have allocated and erase all knowledge of the partially deserialized instance.
     * On completion of this call no more methods of the relevant instance shall be called.
     * 
     * @param result The Result this portal requested. 
     */    
    public void undoDeserializeInstance(Result result)  throws ComponentException;  
    
}
