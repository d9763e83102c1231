/*
 * Routes engine callbacks for one process to its generated logic. Numeric snippet names go to the
 * snippet methods and link names go to the transition condition methods, after the engine callback
 * is stored so that logic can reach the engine. Messages and removals go to the entity bean whose
 * primary key is built from the message's process instance id. One instance locator per class is
 * built lazily from a correlation definition reader that registers the travel request operation as
 * implicit-create metadata. Timeout evaluation asserts, because no alarms exist here.
 * Correlation-set initialisation only checks that the activity id is numeric.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.api.BpelException;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessError;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.StandardFaultException;
import com.ibm.bpe.database.PIIDimpl;
import com.ibm.bpe.engine.BpelEngine;
import com.ibm.bpe.engine.BpelEngineMessage;
import com.ibm.bpe.framework.CorrelationDefinitionReaderImpl;
import com.ibm.bpe.framework.EngineCallbackB;
import com.ibm.bpe.framework.ProcessEntityBeanLocal;
import com.ibm.bpe.framework.ProcessEntityBeanLocalHome;
import com.ibm.bpe.framework.ProcessEntityPrimaryKey;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLog;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.websphere.ilm.bpel.InstanceLocator;
import com.ibm.websphere.ilm.bpel.InstanceLocatorFactory;
import com.ibm.websphere.ilm.bpel.deploy.CorrelationDefinitionReader;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

import org.apache.wsif.WSIFMessage;

public class TravelRequestProcess120030101T120000EntityBase extends TravelRequestProcess120030101T120000EntityAbstractBase implements Serializable {

static final long serialVersionUID = 1L;
	
	//Instance Locator Management 
	private static volatile InstanceLocator _ilmInstance = null;
	/**
	 * Lock for the lazy creation below; _ilmInstance is volatile so a thread passing the unlocked
	 * null check sees a fully built locator.
	 */
	private static Boolean _ilmInstanceSemaphore = new Boolean(false);
	
	 public InstanceLocator getInstanceLocator(ProcessEntityBeanLocalHome processEntityLocalHome)
	 { 
		// The outer check avoids locking once the locator exists; the inner check stops a thread
		// that waited on the lock from building a second one.
		if (_ilmInstance == null) {
			synchronized (TravelRequestProcess120030101T120000EntityBase._ilmInstanceSemaphore) {
                 if (_ilmInstance == null) {
	                 // The locator is built from the home passed by the first caller, and the home
	                 // arguments of later calls are ignored.
	                 CorrelationDefinitionReader cdr = getCorrelationDefinitionReader(processEntityLocalHome);
	                 _ilmInstance = InstanceLocatorFactory.createInstanceLocator(cdr);
                 }
            }
        }
		return _ilmInstance; 
	} 
	
	public void invokeSnippet(String snippetName, EngineCallbackB callback) throws ProcessException {
		
		try {
			if (TraceLog.isTracing) {
				TraceLog.entry();
			}
			if (TraceLog.isTracing) {
				TraceLog.trace(TraceLogger.TYPE_DEBUG, "Dispatching snippet "+snippetName);
			}
			// The callback must be stored before dispatch, because the snippet methods reach the
			// engine through this instance's state.
			this.setEngineCallback(callback);
			// Snippet names are decimal strings, e.g. "5" runs executeSnippet_5. A non-numeric
			// name throws NumberFormatException before any snippet runs, and any number other than
			// 5 or 3 reaches the assertion.
			switch(new Integer(snippetName).intValue())
			{
			 case 5:
				executeSnippet_5();
				break;
			 case 3:
				executeSnippet_3();
				break;
			 default:
				Assert.assertion(false, "Invalid Snippet name "+snippetName);
			}
		} finally {
			if (TraceLog.isTracing) {
				TraceLog.exit();
			}
		}
	} // invoke snippet
	
	public boolean evaluateCondition(String conditionName, EngineCallbackB callback) throws ProcessException {
	
		if (TraceLog.isTracing) {
			TraceLog.trace(TraceLogger.TYPE_DEBUG, "Dispatching condition "+conditionName);
		}
		this.setEngineCallback(callback);
        // Names are link identifiers matched exactly: "3_4" and "3_6" are the only accepted
        // values, and anything else, including a differently formatted "3-4", throws
        // IllegalArgumentException.
        if (conditionName.equals("3_4")) {
            return evaluateTransitionConditionForLink_3_4();
        }
        else if (conditionName.equals("3_6")) {
            return evaluateTransitionConditionForLink_3_6();
        }
        else {
        	throw new IllegalArgumentException(conditionName);
		}
	}
	
	/**
	 * Dispatches the message to the entity bean that holds the process instance.
	 */
	public void onMessage(ProcessEntityBeanLocalHome eL_home, BpelEngineMessage message)
	{
		TravelRequestProcess120030101T120000ELocal entityLocal;
		try
		{
			if (TraceLog.isTracing)
			{
				TraceLog.entry();
			}
			// The cast requires the home of this process's entity bean; any other home type throws
			// ClassCastException.
			TravelRequestProcess120030101T120000ELocalHome eLt_home = (TravelRequestProcess120030101T120000ELocalHome)eL_home;
			
			PIID piid = message.getPiid();

			// The instance id must be a PIIDimpl to build the primary key. A missing entity
			// surfaces as FinderException, which becomes an unchecked ProcessError.
			entityLocal = eLt_home.findByPrimaryKey(new ProcessEntityPrimaryKey((PIIDimpl)piid));
			((ProcessEntityBeanLocal) entityLocal).onMessage(message);
		}
		catch (FinderException e)
		{
			if (TraceLog.isTracing)
			{
				TraceLog.trace(TraceLogger.TYPE_DEBUG, e);
			}
			throw new ProcessError(e);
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
	 * Dispatches the message to the entity bean that holds the process instance,
	 * using the given engine.
	 */
	public void onMessage(ProcessEntityBeanLocalHome eL_home, BpelEngineMessage message, BpelEngine engine) {
		TravelRequestProcess120030101T120000ELocal entityLocal;
		try
		{
			if (TraceLog.isTracing)
			{
				TraceLog.entry();
			}
			TravelRequestProcess120030101T120000ELocalHome eLt_home = (TravelRequestProcess120030101T120000ELocalHome) eL_home;
			
			PIID piid = message.getPiid();

			// The lookup matches the two-argument onMessage, but the message is handed on together
			// with the given engine.
			entityLocal = eLt_home.findByPrimaryKey(new ProcessEntityPrimaryKey((PIIDimpl)piid));
			((ProcessEntityBeanLocal) entityLocal).onMessage(message, engine);
		}
		catch (FinderException e)
		{
			if (TraceLog.isTracing)
			{
				TraceLog.trace(TraceLogger.TYPE_DEBUG, e);
			}
			throw new ProcessError(e);
		}
		finally 
		{
			if (TraceLog.isTracing)
			{
				TraceLog.exit();
			}
		}
	} // onmessage
	
	/**
	 * Removes the entity bean that holds the process instance of the message.
	 */
	public void remove(ProcessEntityBeanLocalHome eL_home, BpelEngineMessage message) {
		
		if (TraceLog.isTracing)
		{
			TraceLog.entry();
		}
		try
		{
			TravelRequestProcess120030101T120000ELocalHome eLt_home = (TravelRequestProcess120030101T120000ELocalHome) eL_home;
			
			PIID piid = message.getPiid();
			// Any failure in the lookup or in local.remove() is caught below and rethrown as
			// ProcessError.
			TravelRequestProcess120030101T120000ELocal local = eLt_home.findByPrimaryKey(new ProcessEntityPrimaryKey((PIIDimpl)piid));
			local.remove();
		}
		catch (Exception e)
		{
			if (TraceLog.isTracing)
			{
				TraceLog.trace(TraceLogger.TYPE_DEBUG, e);
			}
			throw new ProcessError(e);
		}
		if (TraceLog.isTracing)
		{
			TraceLog.exit();
		}
	}
	
	/** 
	 * Evaluates the "for"-expression of the timeout with the given identifier.
	 * This process defines no such expression, so every identifier is invalid.
	 * @return int - the result of the "for"-expression evaluation.
	 */
	public int evaluateForTimeoutExpression(String onAlarmIdentifier, EngineCallbackB callback) throws StandardFaultException
	{
		try {
			if (TraceLog.isTracing)
			{
				TraceLog.entry();
			}
			this.setEngineCallback(callback);
			// There are no alarms, so every identifier is rejected; the 0 is returned only if the
			// assertion returns.
			Assert.assertion(false, "Invalid timout identifier "+onAlarmIdentifier);
			return 0;
		} finally {
			if (TraceLog.isTracing)
			{
				TraceLog.exit();
			}
		}
	}
	
	/** 
	 * Evaluates the "until"-expression of the timeout with the given identifier.
	 * This process defines no such expression, so every identifier is invalid.
	 * @return Calendar - the result of the "until"-expression evaluation.
	 */
	public Calendar evaluateUntilTimeoutExpression(String onAlarmIdentifier, EngineCallbackB callback) throws StandardFaultException
	{
		try {
			if (TraceLog.isTracing)
			{
				TraceLog.entry();
			}
			this.setEngineCallback(callback);
			Assert.assertion(false, "Invalid timout identifier "+onAlarmIdentifier);
			return null;
		} finally {
			if (TraceLog.isTracing)
			{
				TraceLog.exit();
			}
		}
	}
	
	public void initAndCheckCorrelationSet(EngineCallbackB engineCallback, String activityIdentifier, WSIFMessage message, int correlationMode) throws BpelException, StandardFaultException {
		
		if (TraceLog.isTracing) {
			TraceLog.entry(activityIdentifier);
		}
		// The callback is assigned straight to _ecb here, not through setEngineCallback as in the
		// dispatch methods.
		this._ecb = engineCallback;
		// parsed only to reject non-numeric identifiers
		(new Integer (activityIdentifier)).intValue();
		// No activity-specific correlation handling follows, so any numeric identifier ends at
		// this same trace.
		if (TraceLog.isTracing) {
			TraceLog.trace(TraceLogger.TYPE_DEBUG, "Activity identifier was ignored and dispatched to default");
		}
		
		if (TraceLog.isTracing) {
			TraceLog.exit();
		}
	}	
		
	public CorrelationDefinitionReader getCorrelationDefinitionReader(EJBLocalHome ejbLocalHome) {
	
		// Each call builds a fresh reader and replaces the field, but getInstanceLocator calls
		// this only once per class because of its lock.
		_correlationDefinitionReader = new CorrelationDefinitionReaderImpl (ejbLocalHome, CorrelationDefinitionReaderImpl.RuntimeVersionEnum.V511);
		// Registration has to happen before the reader is returned, because the locator factory
		// reads the metadata from it.
		initCorrelationMetaInfForInboundActivity_1();
		return this._correlationDefinitionReader;
	}
	// ---- Inbound Receive Activities ----
	private void initCorrelationMetaInfForInboundActivity_1() {
		
		if (TraceLog.isTracing) {
			TraceLog.entry();
		}
		// The key is the namespace-qualified port type, then "#", then the operation name, and it
		// must match what the session bean looks up for incoming invocations.
		this._correlationDefinitionReader.addImplicitCreateMetaInfo("{http://wfi.wps.ibm.com/TravelRequestProcess}TravelRequestProcess#travelRequestOperation", true);
		if (TraceLog.isTracing) {
			TraceLog.exit();
		}
	} // initCorrelationMetaInfForInboundActivity_1()
	
	public Map getInitialCorrelationSets(EngineCallbackB ecb){
		// The map is returned empty on every call, so no initial correlation sets are supplied.
		HashMap correlationSets = new HashMap();
		this._ecb = ecb;
        
		// The cast throws ClassCastException if the callback's entity bean is of another type.
		TravelRequestProcess120030101T120000EB entityBean = (TravelRequestProcess120030101T120000EB)(this._ecb.getProcessEntityBean());
		return correlationSets;
	}
	
} // entity bean base
