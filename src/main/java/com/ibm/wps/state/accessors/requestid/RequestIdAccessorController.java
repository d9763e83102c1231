package com.ibm.wps.state.accessors.requestid;

/**
 * A RequestIdAccessor that can also modify the Request Id.
 */
public interface RequestIdAccessorController extends RequestIdAccessor {

    /**
     * Sets or Unsets the RequestId
     * @param nodeValue the new request id, or <code>null</code> to unset it
     */
    public void setRequestId(String nodeValue);
   
}
