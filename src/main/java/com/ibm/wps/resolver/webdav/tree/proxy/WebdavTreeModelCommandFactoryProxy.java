/*
 * Supplies a content operations registry factory whose createObject hook builds a
 * WebdavTreeModelCommandFactory from the given dependencies.
 */
package com.ibm.wps.resolver.webdav.tree.proxy;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;
import com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory;

import org.eclipse.core.runtime.CoreException;

public class WebdavTreeModelCommandFactoryProxy extends DefaultContentOperationsRegistryFactory {

  //$JL-EXC$ - IGNORE
  protected Object createObject(
      Class aType, ContentOperationsRegistryDependencies aDependencies) throws CoreException {
    // aType is not consulted, so every call returns a fresh command factory bound to the supplied
    // dependencies.
    return new WebdavTreeModelCommandFactory(aDependencies);
  }
}
