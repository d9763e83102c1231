package com.ibm.wps.services.project;

import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.accessors.url.PocServerContext;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Extension to the {@link com.ibm.portal.services.project.ProjectIdentificationService} to allow association and 
 * disassociation of Project IDs with the currently running thread.
 * <p>
 * Applications set the current thread's project context, do their work, and then clear the current thread's
 * context by calling {@link #clearProjectID()}.
 * 
 * <code><pre>{@code
 * ProjectIdentificationService service = ...;
 * try {
 *   service.setProjectID(pID, true);
 *   // work...
 * } catch (ProjectValidatorException pve) {
 *   // handle
 * } finally {
 *   service.clearProjectID();
 * } 
 * }</pre></code>
 * <p/>
 * To serialize and deserialize Project IDs, use the methods provided by this service.
 */
public interface ProjectIdentificationService 
	extends com.ibm.portal.services.project.ProjectIdentificationService {

	/**
	 * Turns the string form of a project ID back into an ObjectID. The type comment directs
	 * project ID serialization and deserialization to this service. Throws SerializationException
	 * when the string cannot be turned into an ID, so callers must handle that case before using
	 * the result as a project scope.
	 */
	public ObjectID deserializeProjectID(String serializedProjectID)
			throws SerializationException;

	/**
	 * Produces the string form that deserializeProjectID reads back. Unlike
	 * serializeProjectIDtoUUID, which declares no checked exception, this method declares
	 * SerializationException, so callers must handle failure. Use it rather than the UUID form
	 * when the value has to be turned back into an ObjectID.
	 */
	public String serializeProjectID(ObjectID projectID)
			throws SerializationException;

	/**
	 * Returns a UUID for the given project ID that includes the project's context.
	 * @param projectID the project ID to identify.
	 * @return the UUID of the project ID including its project context.
	 */
	public String serializeProjectIDtoUUID(ObjectID projectID);

	/**
	 * Removes the project ID from being active on the current thread at the point of invocation.
	 */
	void clearProjectID();
	
	/**
	 * Associates the current thread with the project ID in the {@link com.ibm.portal.ObjectID}.
	 * @param p_pID the OID that must have a non-empty project value.
	 * @param p_bValidate perform validation on the project to verify its ID can be mapped.
	 * @throws ProjectValidatorException in case the project cannot be mapped in the backend by the repository.
	 */
	void setProjectID(ObjectID p_pID, boolean p_bValidate) throws ProjectValidatorException;

	/**
	 * Sets the project ID.
	 * @param p_pID
	 * @see #setProjectID(ObjectID, boolean)
	 * @throws ProjectValidatorException in case the project cannot be mapped in the backend by the repository.
	 */
	void setProjectID(ObjectID p_pID) throws ProjectValidatorException;

	/**
	 * Run the given privileged action in project scope for the given project ID
	 * 
	 * @param <T> return type of the privileged action
	 * @param action privileged action to be executed
	 * @param projectID project ID to run under
	 * 
	 * @return T returned by the privileged action
	 * @throws ProjectValidatorException if the project ID could not be set
	 */
	public <T> T runInProjectScope(PrivilegedAction<? extends T> action, ObjectID projectID) throws ProjectValidatorException;

	/**
	 * Run the given privileged action in project scope for the given project ID
	 * 
	 * @param <T> return type of the privileged action
	 * @param action privileged action to be executed
	 * @param projectID project ID to run under
	 * 
	 * @return T returned by the privileged action
	 * @throws ProjectValidatorException if the project ID could not be set
	 * @throws PrivilegedActionException if the action failed
	 */
	public <T> T runInProjectScope(PrivilegedExceptionAction<? extends T> action, ObjectID projectID) throws ProjectValidatorException, PrivilegedActionException;

	/**
	 * Returns a ServerContext based on the given input ServerContext that is bound to
	 * the associated project.
	 *  
	 * @param pServerContext the server context to base the result on.
	 * @return a server context object containing the same state and parameters as the input args
	 */
	public ServerContext createServerContext(final ServerContext pServerContext) throws SerializationException;
	
	/**
	 * Returns a PocServerContext based on the given input PocServerContext.
	 *  
	 * @param pContext the server context to base the result on.
	 * @return a poc server context object
	 */
	public PocServerContext createServerContext(final PocServerContext pContext) throws SerializationException;
}
