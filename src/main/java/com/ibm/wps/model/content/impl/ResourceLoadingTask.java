package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * Task to load a resource into our cache.
 */
final class ResourceLoadingTask extends ConcurrentTask
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

    private final ResourceCacheKey iCacheKey;
    private Object result = null;
    private ModelException iException = null;
    private final ContentModelImpl iCallback;
    private final RuntimeContext iRuntimeContext;

    public ResourceLoadingTask(RuntimeContext aRuntimeContext, ResourceCacheKey aCacheKey, ContentModelImpl aCallback)
    {
        iCacheKey = aCacheKey;
        iCallback = aCallback;
        iRuntimeContext = aRuntimeContext;
    }

    /**
     * {@inheritDoc}
     */
    public void anotherTaskDidIt()
    {
        // Another task with an equal cache key has already loaded the resource, so it is read from
        // the shared resource map instead of loaded again.
        result = iCallback.iResourceMap.get(iCacheKey);
    }

    /**
     * {@inheritDoc}
     */
    public void doItYourself()
    {
        try
        {
            result = iCallback.loadResource(iRuntimeContext, iCacheKey);
        } catch (ModelException e)
        {
            // The failure is kept and thrown again from getResult, so it reaches the caller asking
            // for the result.
            iException = e;
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object getIdentifier()
    {
        // Tasks whose keys are equal by ResourceCacheKey.equals count as the same task.
        return iCacheKey;
    }

    /**
     * Gets the result, can also throw an exception if the task failed by any reason.
     * @return My result
     * @throws ModelException Something went wrong during task run.
     */
    public Object getResult() throws ModelException
    {
        // A stored exception takes precedence over any result.
        if (iException != null)
        {
            throw iException;
        }
        return result;
    }
}
