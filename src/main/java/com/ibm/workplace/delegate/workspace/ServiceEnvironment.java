package com.ibm.workplace.delegate.workspace;

import java.util.HashMap;

/**
 * The environment a workspace service is created for. The people factories create their stores
 * and views for one; a new ServiceEnvironment is the default, local environment. Its value
 * "serviceLocatorKey" names the service that makes the environment's people factory.
 */
public class ServiceEnvironment extends HashMap {
}
