package com.ibm.wps.model.wire;

/**
 * <p>
 * Extension of {@link CommunicationNameProvider} that also provides setter methods.
 * </p>
 */
public interface ModifiableCommunicationNameProvider extends CommunicationNameProvider {

    /**
     * <p>
     * Sets the local name of the instance which will be the target of the connection.
     * </p>
     * @param outbound the new target
     * @return the old target
     */
    public String setTargetName(String outbound);

    /**
     * <p>
     * Sets the local name of the instance which will be the source of the connection.
     * </p>
     * @param inbound the new source
     * @return the old source
     */
    public String setSourceName(String inbound);
}
