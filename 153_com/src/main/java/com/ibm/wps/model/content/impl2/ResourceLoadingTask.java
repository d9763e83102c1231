/*
 * Loads one resource, keyed by an object ID, as a concurrent task: doItYourself asks the global
 * content model to load it, while anotherTaskDidIt only reads the value that model already holds
 * in its iResources map under the same key. Either call fills the result, and getResult returns it
 * or rethrows a stored load failure, so callers see errors only when they collect the result.
 */
package com.ibm.wps.model.content.impl2;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;

final class ResourceLoadingTask extends ConcurrentTask
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM "
	    + "Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
	    + "GSA ADP Schedule Contract with IBM Corp.";

	private final static Logger cLogger = LogManager.getLogManager().getLogger(ResourceLoadingTask.class);

	private final ObjectID iCacheKey;

	/**
	 * Written by doItYourself or anotherTaskDidIt and read by getResult; it stays null after a
	 * failed load.
	 */
	private Object result = null;
	private ModelException iException = null;

	private final GlobalContentModel callback;
	private final RuntimeContext iRuntimeContext;

	public ResourceLoadingTask(RuntimeContext iRuntimeContext, ObjectID iCacheKey, GlobalContentModel callback)
	{
		this.iCacheKey = iCacheKey;
		this.callback = callback;
		this.iRuntimeContext = iRuntimeContext;
	}

	public void anotherTaskDidIt()
	{
		result = callback.iResources.get(iCacheKey);
	}

	public void doItYourself()
	{
		try
		{
			result = callback.loadResource(iRuntimeContext, iCacheKey);
		}
		catch (ModelException e)
		{
			iException = e;
		}
	}

	public Object getIdentifier()
	{
		return iCacheKey;
	}

	public Object getResult() throws ModelException
	{
		if (iException != null)
		{
			throw iException;
		}

		return result;
	}
}
