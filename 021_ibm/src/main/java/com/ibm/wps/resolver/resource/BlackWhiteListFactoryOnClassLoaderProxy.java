/*
 * Lets the Eclipse extension registry create a BlackWhiteListFactoryOnClassLoader. create asks the
 * content operations registry for an implementation of the Dependencies interface and passes it to
 * the one-argument constructor.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.wps.resolver.impl.cor.CoreExceptionWrapper;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class BlackWhiteListFactoryOnClassLoaderProxy
  implements IExecutableExtensionFactory
{
  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IExecutableExtensionFactory#create()
   */
  public BlackWhiteListFactoryOnClassLoader create() throws CoreException
  {
    try
    {
      return new BlackWhiteListFactoryOnClassLoader( (BlackWhiteListFactoryOnClassLoader.Dependencies) corHome.getDependencies().createDependencies( BlackWhiteListFactoryOnClassLoader.Dependencies.class, null ) );
    }
    catch ( IOException ex )
    {
      // An IOException from loading the resources is wrapped so it leaves as the CoreException
      // that create declares.
      throw new CoreExceptionWrapper( ex ); 
    }
  }
  
  /**
   * Created once per proxy instance and shared by every create call.
   */
  private final ContentOperationsRegistryHome corHome = (ContentOperationsRegistryHome) LazyServiceProxy.createService( ContentOperationsRegistryHome.class, "portal:service/resolver/ContentOperationsRegistryService" );

}
