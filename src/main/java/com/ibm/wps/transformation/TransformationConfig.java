package com.ibm.wps.transformation;

/**
 * The configuration handed to a transformation when it is initialised: the init parameters of
 * its descriptor.
 */
public interface TransformationConfig {

    /**
     * @return the value of the named init parameter, or <code>null</code> when it is not set
     */
    String getInitParameter(String name);
}
