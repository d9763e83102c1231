package com.ibm.portal.state.accessors.url;

import com.ibm.portal.ModelException;
import com.ibm.portal.URL;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;

/**
 * This interface defines the methods used by the portal infrastructure to provide support for portal resources.
 * <p>
 * A portal resource is defined as any static object like files, icon or other portal components that have been developed with the scope to be reused at multiple point of your application.
 */
public interface ResourceURLAccessor extends Accessor {
	/**
	 * Returns the URL for the specified icon resource based on the specified variation.
	 * 
	 * @param name
	 *            - the name of the icon ressource
	 * @param variation
	 *            - specify which icon variant is to be returned
	 * @return
	 *         the resource URL for the specified icon
	 * @throws IconNotFoundException
	 */
	public URL getIconURL(String name, PortalResources.State variation) throws IconNotFoundException;

	/**
	 * Returns the URL for a resource of the specified type and name as defined by the specified {@link Theme} instance. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor internal
	 * state.
	 * 
	 * @param theme
	 *            Theme to evaluate
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 * @throws ModelException
	 */
	public URL getResourceURL(String name, Theme theme, PortalResources.Type type) throws ResourceNotFoundException, InvalidResourceTypeException, ModelException;

	/**
	 * Returns the URL for a resource of the specified type and name as defined by the specified {@link Decoration} instance. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor internal
	 * state.
	 * 
	 * @param decoration
	 *            Decoration to evaluate
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 * @throws ModelException
	 */
	public URL getResourceURL(String name, Decoration decoration, PortalResources.Type type) throws ResourceNotFoundException, InvalidResourceTypeException, ModelException;

	/**
	 * Returns the URL for a resource of the specified type and name as defined by the specified {@link Decoration} instance. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor internal
	 * state.
	 * 
	 * @param decoration
	 *            decoration to evaluate
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @param context
	 *            URL context of the URL to return
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 * @throws ModelException
	 */
	public URL getResourceURL(String name, Decoration decoration, PortalResources.Type type, URLContext context) throws ResourceNotFoundException, InvalidResourceTypeException, ModelException;

	/**
	 * Returns the URL for a resource of the specified type and name. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor internal state.
	 * 
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 */
	public URL getResourceURL(String name, PortalResources.Type type) throws ResourceNotFoundException, InvalidResourceTypeException;

	/**
	 * Returns the URL for a resource of the specified type, name and state. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor internal state.
	 * 
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @param state
	 *            state of the resource to return (if applicable)
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 */
	public URL getResourceURL(String name, PortalResources.Type type, PortalResources.State state) throws ResourceNotFoundException, InvalidResourceTypeException;

	/**
	 * Returns the URL for a resource of the specified type, name and state based on the specified {@link Theme} instance. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor
	 * internal state.
	 * 
	 * @param theme
	 *            Theme to use
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @param state
	 *            state of the resource to return (if applicable)
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 * @throws ModelException
	 */
	public URL getResourceURL(String name, Theme theme, PortalResources.Type type, PortalResources.State state) throws ResourceNotFoundException, InvalidResourceTypeException, ModelException;

	/**
	 * Returns the URL for a resource of the specified type, name and state based on the specified {@link Decoration} instance. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor
	 * internal state.
	 * 
	 * @param decoration
	 *            Decoration to evaluate
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @param state
	 *            state of the resource to return (if applicable)
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 * @throws ModelException
	 */
	public URL getResourceURL(String name, Decoration decoration, PortalResources.Type type, PortalResources.State state) throws ResourceNotFoundException, InvalidResourceTypeException, ModelException;

	/**
	 * Returns the URL for a resource of the specified type, name and state based on the specified {@link Decoration} instance. Further details (e.g. localized resource) will be taken from the ResourceURLAccessor
	 * internal state.
	 * 
	 * @param decoration
	 *            decoration to evaluate
	 * @param name
	 *            name of the resource to return
	 * @param type
	 *            type of resource then must be returned
	 * @param state
	 *            state of the resource to return (if applicable)
	 * @param context
	 *            URL context of the URL to return
	 * @return
	 *         the resource URL for the specified resource
	 * @throws ResourceNotFoundException
	 * @throws InvalidResourceTypeException
	 * @throws ModelException
	 */
	public URL getResourceURL(String name, Decoration decoration, PortalResources.Type type, PortalResources.State state, URLContext context) throws ResourceNotFoundException, InvalidResourceTypeException, ModelException;
}
