/*
 * Supplies one shared validator for use when dynamic assembly is disabled: getInstance creates it
 * lazily, makeValid always reports 0 without loading anything, and both invalidate methods only
 * write debug trace. The object keeps no per-instance state, so a single instance can be handed to
 * every caller.
 */
package com.ibm.wps.model.content.impl.dynamic;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class DynamicNodesValidatorForDisabledDynamicAssembly 
extends DynamicNodesValidator
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
    		"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    		"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
    		"US Government Users Restricted Rights - Use, duplication or disclosure " +
    		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    /**
     * Log stuff.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DynamicNodesValidatorForDisabledDynamicAssembly.class);
    
	/**
	 * Stays null until the first getInstance call and is reused afterwards; it is read and written
	 * only inside the synchronized getInstance.
	 */
	private static DynamicNodesValidator instance = null;
	
	private DynamicNodesValidatorForDisabledDynamicAssembly()
	{
		// nothing to do
	}
	
	/**
	 * Synchronized on the class, so two threads calling this first cannot each build an instance;
	 * later calls just return the stored one.
	 */
	public synchronized static DynamicNodesValidator getInstance()
	{
		if (instance == null)
		{
			instance = new DynamicNodesValidatorForDisabledDynamicAssembly();
		}
		
		return instance;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.model.impl.AbstractTreeModel.Validator#invalidate(com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
	 */
	public void invalidate(ObjectID objectID, InvalidationType invalidationType)
	{
		// Nothing is cached here, so there is nothing to drop; the call only leaves a trace when
		// level 112 logging is on.
		final boolean isLoggingDebug = LOGGER.isLogging(112);
		if (isLoggingDebug)
		{
			LOGGER.entry(112, "invalidate", new Object[]{objectID, invalidationType});
			LOGGER.text(112, "invalidate", "DynamicAssembly is disabled, no need to validate dynamic nodes");
			LOGGER.exit(112, "invalidate");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.model.impl.AbstractTreeModel.Validator#invalidate()
	 */
	public void invalidate()
	{
		// Same as the two-argument form: no state to reset, trace output only.
		final boolean isLoggingDebug = LOGGER.isLogging(112);
		if (isLoggingDebug)
		{
			LOGGER.entry(112, "invalidate");
			LOGGER.text(112, "invalidate", "DynamicAssembly is disabled, no need to validate dynamic nodes");
			LOGGER.exit(112, "invalidate");
		}            
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.model.impl.AbstractTreeModel.Validator#makeValid(com.ibm.portal.runtime.RuntimeContext)
	 */
	public int makeValid(RuntimeContext runtimeContext) throws ModelException
	{
		// always valid
		return 0;
	}
	
	public String toString()
	{
		return "DynamicNodesValidatorForDisabledDynamicAssembly: DynamicAssembly is disabled, validator is always valid";
	}
}
