package com.ibm.wps.services.cache;

import com.ibm.portal.cache.DependencyCache;

//
// Base class for DependencyCache implementations.
//
abstract class AbstractDependencyCache extends AbstractCache implements DependencyCache
{
}
