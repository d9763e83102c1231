package com.ibm.wps.wfi;

/** 
 * This is the companion local interface for the class TravelRequestProcess120030101T120000EB,
 * which implements the EntityBean for the process TravelRequestProcess
 * 
 */
public interface TravelRequestProcess120030101T120000ELocal extends com.ibm.bpe.framework.MacroflowServices, com.ibm.bpe.framework.ProcessEntityBeanLocal
{
  /**
   * Local counterpart of the bean method. The call runs the uniqueness check before the engine
   * sees the message.
   */
  public void travelRequestOperation(org.apache.wsif.WSIFMessage wpc_input) throws com.ibm.bpe.api.FaultReplyException, com.ibm.bpe.api.ProcessException;
}
