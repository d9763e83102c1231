package com.ibm.workplace.delegate.workspace;

/**
 * The environment a workspace service is created for. The people factories create their stores
 * and views for one; a new ServiceEnvironment is the default, local environment.
 */
public class ServiceEnvironment {
}
