/*
 * Starts and drives instances of the process template "TravelRequestProcess1" through the
 * inherited engine helpers. Either ejbPostCreate overload opens the connection and then creates
 * and starts an instance under the bean's PIID. Later requests arrive through
 * travelRequestOperation or the two wpc_invoke overloads; each of these calls ensureUniqueness
 * with a correlation identifier before handing the message to invokeEngine.
 * ejbHomeGetGeneratedBaseInstance caches one EntityBase in the inherited _baseClass field, and
 * every trace call is guarded by TraceLog.isTracing.
 */
package com.ibm.wps.wfi;

import java.io.Serializable;

public abstract class TravelRequestProcess120030101T120000EB extends com.ibm.bpe.framework.ProcessEntityBean {
  
  static final long serialVersionUID = 1L;
  
  protected void initCorrelationSets(java.util.Hashtable parameters) throws com.ibm.bpe.api.StandardFaultException {
  	if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.entry();
    }

    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.exit();
    }
  }

  public void travelRequestOperation(org.apache.wsif.WSIFMessage wpc_input) throws com.ibm.bpe.api.FaultReplyException, com.ibm.bpe.api.ProcessException {
    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.entry();
    }

    String wpc_correlationIdentifier = null;
    // The identifier joins the namespace in braces, the port type name and, after '#', the
    // operation name, which are the same values passed to invokeEngine below.
    wpc_correlationIdentifier = "{http://wfi.wps.ibm.com/TravelRequestProcess}TravelRequestProcess#travelRequestOperation";
    // Uniqueness is checked first, so a failing check throws before the message reaches the
    // engine.
    super.ensureUniqueness( wpc_correlationIdentifier, wpc_input );
    super.invokeEngine("TravelRequestProcess1", "http://wfi.wps.ibm.com/TravelRequestProcess", "TravelRequestProcess", "travelRequestOperation", wpc_input);

    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.exit();
    }

  }

  public void ejbPostCreate( Serializable wpc_input ) throws javax.ejb.CreateException {
    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.entry();
    }

    try {
      /* open tom connection before starting the process instance */
      ((com.ibm.bpe.framework.ProcessEJB)this).tomOpenConnection();
      // The instance is created under the PIID this bean already holds, with an engine context
      // built for the post-create step.
      super.getEngine().createAndStartProcessInstance("TravelRequestProcess1", super.getPIID(), wpc_input, super.createEjbPostCreateEngineContext());
    } 
    catch (Exception e) {
      if (com.ibm.bpe.util.TraceLog.isTracing)
      {
          com.ibm.bpe.util.TraceLog.trace(com.ibm.bpe.util.TraceLogger.TYPE_DEBUG,e);
      }

    	// Any exception, checked or runtime, becomes a CreateException carrying only its message,
    	// so the original stack trace is recorded only when tracing is on.
    	throw new javax.ejb.CreateException(e.getMessage());
    }

    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.exit();
    }

  }

  /**
   * Apart from tracing the parameters table on entry, this follows the same steps as the
   * one-argument overload.
   */
  public void ejbPostCreate( java.util.Hashtable parameters, Serializable wpc_input ) throws javax.ejb.CreateException {
    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.entry(parameters);
    }
 
    try {
    	/* open tom connection before starting the process instance */
    	((com.ibm.bpe.framework.ProcessEJB)this).tomOpenConnection();
    	super.getEngine().createAndStartProcessInstance("TravelRequestProcess1", super.getPIID(), wpc_input, super.createEjbPostCreateEngineContext());
    }
    catch (Exception e) {
      if (com.ibm.bpe.util.TraceLog.isTracing)
      {
          com.ibm.bpe.util.TraceLog.trace(com.ibm.bpe.util.TraceLogger.TYPE_DEBUG,e);
      }

    	throw new javax.ejb.CreateException(e.getMessage());
    }

    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.exit();
    }

  }

  public com.ibm.bpe.framework.ProcessBase ejbHomeGetGeneratedBaseInstance() {
    // The first call stores a new EntityBase in the inherited field, and later calls return that
    // same object.
    if (super._baseClass == null) {
      super._baseClass = new com.ibm.wps.wfi.TravelRequestProcess120030101T120000EntityBase();
    }
    return super._baseClass;
  }
  public com.ibm.bpe.api.PIID wpc_invoke(javax.xml.namespace.QName wpc_port, String wpc_operation, org.apache.wsif.WSIFMessage wpc_input) throws com.ibm.bpe.api.ProcessException {
    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.entry();
    }
    com.ibm.bpe.api.PIID wpc_newProcessInstanceId = null; 
    try {
      // The identifier is derived from the port QName and operation name rather than fixed as in
      // travelRequestOperation.
      String wpc_correlationIdentifier = com.ibm.bpe.generator.NamingConvention.getCorrelationMetaInfIdentifier(wpc_port, wpc_operation);
      super.ensureUniqueness(wpc_correlationIdentifier, wpc_input);
      //invoke engine
      super.invokeEngine("TravelRequestProcess1", wpc_port.getNamespaceURI(), wpc_port.getLocalPart(), wpc_operation, wpc_input); 
      // Reached only if both calls return normally; otherwise the method ends by throwing and
      // returns nothing.
      wpc_newProcessInstanceId = super.getPIID();
    }
    catch (com.ibm.bpe.api.ProcessException pie) {
      if (com.ibm.bpe.util.TraceLog.isTracing)
      {
          com.ibm.bpe.util.TraceLog.trace(com.ibm.bpe.util.TraceLogger.TYPE_DEBUG,pie);
      }

    	// Rethrown unchanged after optional tracing; the finally block traces exit on both the
    	// normal and the failing path.
    	throw pie;
    }
    finally {
      if (com.ibm.bpe.util.TraceLog.isTracing)
      {
          com.ibm.bpe.util.TraceLog.exit();
      }

    }
    return wpc_newProcessInstanceId;
  }
  public com.ibm.bpe.api.PIID wpc_invoke(javax.xml.namespace.QName wpc_port, String wpc_operation, org.apache.wsif.WSIFMessage wpc_input, com.ibm.bpe.api.ReplyContextWrapper wpc_replyToContext, int wpc_invokeCorrelationIdentifier, String wpc_gblReplyToContext) throws com.ibm.bpe.api.ProcessException {
    if (com.ibm.bpe.util.TraceLog.isTracing)
    {
        com.ibm.bpe.util.TraceLog.entry();
    }
    com.ibm.bpe.api.PIID wpc_newProcessInstanceId = null;
    try {
      // Unlike the other overload, the PIID is read before the uniqueness check and the engine
      // call, but it is still returned only if neither throws.
      wpc_newProcessInstanceId = super.getPIID();
      String wpc_correlationIdentifier = com.ibm.bpe.generator.NamingConvention.getCorrelationMetaInfIdentifier(wpc_port, wpc_operation);
      // The engine call that follows unwraps the reply context with getObject and forwards it with
      // the invoke correlation number and the global reply-to string.
      super.ensureUniqueness(wpc_correlationIdentifier, wpc_input);

      //invoke engine
      super.invokeEngine("TravelRequestProcess1", wpc_port.getNamespaceURI(), wpc_port.getLocalPart(), wpc_operation, wpc_input, wpc_replyToContext.getObject(), wpc_invokeCorrelationIdentifier, wpc_gblReplyToContext);
    }
    catch (com.ibm.bpe.api.ProcessException pie) {
      if (com.ibm.bpe.util.TraceLog.isTracing)
      {
          com.ibm.bpe.util.TraceLog.trace(com.ibm.bpe.util.TraceLogger.TYPE_DEBUG,pie);
      }

      throw pie;
    }
    finally {
      if (com.ibm.bpe.util.TraceLog.isTracing)
      {
          com.ibm.bpe.util.TraceLog.exit();
      }

    }
    return wpc_newProcessInstanceId;
  }
  /**
   * The same template name is used in every engine call in this class.
   */
  public String wpc_getTemplateName() {
  	return "TravelRequestProcess1";
  }
}
