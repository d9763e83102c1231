package com.ibm.wps.model.wire;

/**
 * <p>
 * Provides access to sourceName and targetName.
 * </p>
 */
public interface CommunicationNameProvider {


    /**
     * <p>
     * Gets the local name of the instance that is the target of the connection.
     * </p>
     *
     * @return the local name of the target
     */
    public String getTargetName();

    /**
     * <p>
     * Gets the local name of the instance that is the source of the connection.
     * </p>
     *
     * @return the local name of the source
     */
    public String getSourceName();

}
