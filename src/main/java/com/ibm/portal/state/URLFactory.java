package com.ibm.portal.state;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.ServerContextProvider;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;

/**
 * This interface defines methods for the factory used to create URLs pointing to Portal engine
 * endpoints. These methods take parameters that specify how the URLs we want to create
 * relate to the current request.
 * 
 * <ol>
 *   <li> The <code>referencedURLContext</code> specifies the state or URL context
 *        which the resulting URL should be based on.
 *   <li> The <code>requestDistance</code> ({@link Constants.Clone}) specifies how the referenced
 *        state is cloned for the resulting URL.
 * </ol>
 */
public interface URLFactory extends ServerContextProvider, Disposable {

  /**
   * Creates a URL for a resource within a theme.
   * 
   * @param resourceName theme resource identifier
   * @param refType the type of the resource
   * @return URL for resource
   * 
   * @throws ResourceNotFoundException in case the specified resource does not exist
   * @throws InvalidResourceTypeException in case the specified resource is of a wrong type
   * @throws ResourceUrlException in case the url for the resource cannot be created for some other reason
   */
  public DisposableURL newResourceURL( java.lang.String resourceName,
                                       PortalResources.Type refType ) 
    throws ResourceNotFoundException,
           InvalidResourceTypeException,
           ResourceUrlException;
  
  /**
   * Creates a URL for a resource within a theme.
   * 
   * @param resourceName theme resource identifier
   * @param refType the type of the resource
   * @param state state to be used in the URL to reference the resource
   * @return URL for resource
   * 
   * @throws ResourceNotFoundException in case the specified resource does not exist
   * @throws InvalidResourceTypeException in case the specified resource is of a wrong type
   * @throws ResourceUrlException in case the url for the resource cannot be created for some other reason
   */
  public DisposableURL newResourceURL( java.lang.String resourceName,
                                       PortalResources.Type refType,
                                       PortalResources.State state ) 
    throws ResourceNotFoundException,
           InvalidResourceTypeException,
           ResourceUrlException;

  /**
   * Creates a URL for a resource within the given theme.
   * 
   * @param resourceName theme resource identifier
   * @param theme theme to be used to resolve the resourcename
   * @param refType the type of the resource
   * @return URL for resource
   * 
   * @throws ResourceNotFoundException in case the specified resource does not exist
   * @throws InvalidResourceTypeException in case the specified resource is of a wrong type
   * @throws ResourceUrlException in case the url for the resource cannot be created for some other reason
   * @throws ModelException in case the theme cannot be accessed
   */
  public DisposableURL newResourceURL( java.lang.String resourceName,
                                       final Theme theme,
                                       PortalResources.Type refType ) 
	    throws ResourceNotFoundException,
	           InvalidResourceTypeException,
	           ResourceUrlException,
	           ModelException;
  
  /**
   * Creates a URL for a resource within the given theme.
   * 
   * @param resourceName theme resource identifier
   * @param theme theme to be used to resolve the resourcename
   * @param refType the type of the resource
   * @param state state to be used in the URL to reference the resource
   * @return URL for resource
   * 
   * @throws ResourceNotFoundException in case the specified resource does not exist
   * @throws InvalidResourceTypeException in case the specified resource is of a wrong type
   * @throws ResourceUrlException in case the url for the resource cannot be created for some other reason
   * @throws ModelException in case the theme cannot be accessed
   */
  public DisposableURL newResourceURL( java.lang.String resourceName,
                                       final Theme theme,
                                       PortalResources.Type refType,
                                       PortalResources.State state ) 
    throws ResourceNotFoundException,
           InvalidResourceTypeException,
           ResourceUrlException,
           ModelException;
  
  /**
   * Creates a URL.
   *
   * @param requestDistance defines how the state of the current request is cloned
   *                        (see <code>Constants</code>) 
   * @return URL for the current request
   * @exception CannotCloneDocumentModelException
   *              when the requestDistance could not be satisfied
   * @exception CannotCreateDocumentException
   *              when the creation of a new document fails
   * @exception InvalidConstantException
   *              when the requestDistance is not valid
   * @exception StateNotInRequestException
   *              when there is no state in the request
   */
  public EngineURL newURL( Constants.Clone requestDistance )
    throws CannotCloneDocumentModelException,
           CannotCreateDocumentException,
           InvalidConstantException,
           StateNotInRequestException;

  /**
   * Creates a URL.
   *
   * @param referencedURLContext state to reference
   * @param requestDistance defines how the referenced state is cloned
   *                        (see <code>Constants</code>)
   * @return URL
   * @exception CannotCloneDocumentModelException
   *              when the requestDistance could not be satisfied
   * @exception CannotCreateDocumentException
   *              when the creation of a new document fails
   * @exception InvalidConstantException
   *              when the requestDistance is not valid
   */
  public EngineURL newURL( StateHolder referencedURLContext,
                           Constants.Clone requestDistance )
    throws CannotCloneDocumentModelException,
           CannotCreateDocumentException,
           InvalidConstantException;

  /**
   * Creates a URL.
   *
   * @param referencedState state to reference
   * @param referencedURLContext URL context to reference
   * @param requestDistance defines how the referenced state is cloned
   *                        (see <code>Constants</code>)
   * @return URL
   * @exception CannotCloneDocumentModelException
   *              when the requestDistance could not be satisfied
   * @exception CannotCreateDocumentException
   *              when the creation of a new document fails
   * @exception InvalidConstantException
   *              when the requestDistance is not valid
   */
  public EngineURL newURL( StateHolder referencedState,
                           URLContext referencedURLContext,
                           Constants.Clone requestDistance )
    throws CannotCloneDocumentModelException,
           CannotCreateDocumentException,
           InvalidConstantException;
  
  /**
   * Creates a URL.
   *
   * @param referencedURLContext URL context to reference
   * @param requestDistance defines how the referenced state is cloned
   *                        (see <code>Constants</code>)
   * @return URL
   * @exception CannotCloneDocumentModelException
   *              when the requestDistance could not be satisfied
   * @exception CannotCreateDocumentException
   *              when the creation of a new document fails
   * @exception InvalidConstantException
   *              when the requestDistance is not valid
   * @exception StateNotInRequestException
   *              when there is no state in the request
   */
  public EngineURL newURL( URLContext referencedURLContext,
                           Constants.Clone requestDistance )
    throws CannotCloneDocumentModelException,
           CannotCreateDocumentException,
           InvalidConstantException,
           StateNotInRequestException;

  /**
   * @return ServerContext (needed for URL external resolution)
   */
  @Override
  public ServerContext getServerContext();
}
