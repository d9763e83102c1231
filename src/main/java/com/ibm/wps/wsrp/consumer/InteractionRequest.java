package com.ibm.wps.wsrp.consumer;

import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.UploadContext;

/**
 * InteractionRequest corresponds to the parameters for WSRP
 * BlockingInteraction()
 */
public interface InteractionRequest extends WSRPBaseRequest
{

    public String getInteractionState();

    /**
     * Form fields as WSRP name/value pairs, sent on the blocking interaction.
     */
    public NamedString[] getFormParameters();

    public UploadContext[] getUploads();

}
