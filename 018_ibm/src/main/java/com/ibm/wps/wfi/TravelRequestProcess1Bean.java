package com.ibm.wps.wfi;

import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.StandardFaultException;
import com.ibm.bpe.framework.ProcessEntityBeanLocal;
import com.ibm.bpe.framework.ProcessFactory;
import com.ibm.bpe.framework.ProcessSessionBean;
import com.ibm.bpe.util.TraceLog;
import com.ibm.bpe.util.TraceLogger;

public class TravelRequestProcess1Bean extends ProcessSessionBean {

	static final long serialVersionUID = 1L;
	
    public void ejbCreate() throws javax.ejb.CreateException {
    
        // Refreshed before the first isTracing check, so that this call already uses the current
        // trace settings.
        TraceLog.refreshCachedSettings();
        if (TraceLog.isTracing)
        {
            TraceLog.entry();
        }
		try {
			this._processFactory = new ProcessFactory();
			// Any failure in the lookup or in getting the base instance becomes a CreateException.
			// Only the cause's message is carried over.
			_processEntityLocalHome = lookupEntityBeanLocalHomeInterface("com/ibm/wps/wfiTravelRequestProcess120030101T120000E");
			// wpc_invoke uses this base instance to reach the shared instance locator.
			_baseClass = _processEntityLocalHome.getGeneratedBaseInstance();
		}
		catch (Exception e)
		{
			if (TraceLog.isTracing)
			{
				TraceLog.trace(TraceLogger.TYPE_DEBUG, e);
			}
			throw new javax.ejb.CreateException(e.getMessage());
		}
		finally
		{
			if (TraceLog.isTracing)
			{
				TraceLog.exit();
			}
		}
	}
	/**
	 * Uses the correlation metainformation to find the entity bean 
	 * that handles this operation invocation and passes the invocation on to it.
	 * Correlation failures are reported as a "correlationViolation" standard fault.
	 * @param portType
	 * @param operationName
	 * @param input
	 * @return PIID
	 * @throws ProcessException
	 */
	public com.ibm.bpe.api.PIID wpc_invoke(javax.xml.namespace.QName portType, String operationName, org.apache.wsif.WSIFMessage input)
						throws ProcessException, com.ibm.bpe.api.FaultReplyException  {

		if (TraceLog.isTracing) {
			TraceLog.entry();
		}
		com.ibm.bpe.api.PIID piid = null;
		try {
			// The locator resolves the target instance from the incoming message and the
			// operation's metadata key.
			String correlationMetaInfo = getCorrelationMetaInfIdentifier(portType, operationName);

			com.ibm.wps.wfi.TravelRequestProcess120030101T120000ELocal entityLocal = 
					(com.ibm.wps.wfi.TravelRequestProcess120030101T120000ELocal )
					 _baseClass.getInstanceLocator(_processEntityLocalHome).findInstance (correlationMetaInfo, input);
			
			((com.ibm.bpe.framework.MacroflowServices)entityLocal).wpc_invoke(portType, operationName, input);
			piid = ((ProcessEntityBeanLocal)entityLocal).getPIID();
			if (TraceLog.isTracing) {
				TraceLog.exit(piid);
			}
			return piid;
		} catch (Exception e) {
			if (TraceLog.isTracing) {
				TraceLog.trace(TraceLogger.TYPE_DEBUG, e);
			}
			// Checked before the ProcessException rethrow, so these four locator failures always
			// become a "correlationViolation" fault.
			if (e instanceof com.ibm.websphere.ilm.bpel.InstanceLocationException ||
			    e instanceof com.ibm.websphere.ilm.bpel.InvalidMessageException ||
				e instanceof com.ibm.websphere.ilm.bpel.ServiceDefinitionException ||
	            e instanceof com.ibm.websphere.ilm.bpel.MultipleInstanceException ) {
							StandardFaultException bpelFault 
								= com.ibm.bpe.api.StandardFaultException.create ("correlationViolation", new Object [] {}, e);
								throw bpelFault;
			}
			// else
			if (e instanceof ProcessException) {
				throw (ProcessException)e;
			}
			throw new com.ibm.bpe.api.UnexpectedFailureException (new Object[0], e);
		}
	} // wpc_invoke
	/**
	 * Uses the correlation metainformation to find the entity bean 
	 * that handles this operation invocation and passes the invocation,
	 * together with its reply context, on to it.
	 * Correlation failures are reported as a "correlationViolation" standard fault.
	 * @param portType
	 * @param operationName
	 * @param input
	 * @param replyContext
	 * @param invocationCount
	 * @param requestId
	 * @return PIID
	 * @throws ProcessException
	 */
	public com.ibm.bpe.api.PIID wpc_invoke (javax.xml.namespace.QName portType, String operationName, 
							org.apache.wsif.WSIFMessage input, 
							com.ibm.bpe.api.ReplyContextWrapper replyContext, 
							int invocationCount, String requestId) throws ProcessException
	{
		if (TraceLog.isTracing) {
			TraceLog.entry();
		}
		com.ibm.bpe.api.PIID piid = null;
		try {
			// Same lookup and fault mapping as the three-argument form. The reply context,
			// invocation count and request id are passed through to the instance.
			String correlationMetaInfo = getCorrelationMetaInfIdentifier(portType, operationName);

			com.ibm.wps.wfi.TravelRequestProcess120030101T120000ELocal entityLocal = 
					(com.ibm.wps.wfi.TravelRequestProcess120030101T120000ELocal )
					 _baseClass.getInstanceLocator(_processEntityLocalHome).findInstance (correlationMetaInfo, input);
			
			((com.ibm.bpe.framework.MacroflowServices)entityLocal).wpc_invoke(portType, operationName, 
					input, replyContext, invocationCount, requestId);
			piid = ((ProcessEntityBeanLocal)entityLocal).getPIID();
			if (TraceLog.isTracing) {
				TraceLog.exit(piid);
			}
			return piid;
		} catch (Exception e) {
			if (TraceLog.isTracing) {
				TraceLog.trace(TraceLogger.TYPE_DEBUG, e);
			}
			// Locator failures are mapped first, so they become "correlationViolation" even when
			// another branch would match.
			if (e instanceof com.ibm.websphere.ilm.bpel.InstanceLocationException ||
			    e instanceof com.ibm.websphere.ilm.bpel.InvalidMessageException ||
				e instanceof com.ibm.websphere.ilm.bpel.ServiceDefinitionException ||
	            e instanceof com.ibm.websphere.ilm.bpel.MultipleInstanceException ) {
							StandardFaultException bpelFault 
								= com.ibm.bpe.api.StandardFaultException.create ("correlationViolation", new Object [] {}, e);
								throw bpelFault;
			}
			// else
			if (e instanceof ProcessException) {
				throw (ProcessException)e;
			}
			throw new com.ibm.bpe.api.UnexpectedFailureException (new Object[0], e);
		}
	
	}
	/**
	 * Returns the name of the process template this code belongs to.
	 * @return the template name
	 */
	public String wpc_getTemplateName()	{
		// Fixed name that identifies this process template.
		return "TravelRequestProcess1";
	}
}
