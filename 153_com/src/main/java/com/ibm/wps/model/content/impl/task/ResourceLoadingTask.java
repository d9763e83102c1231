package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.content.impl.ResourceCacheKey;

/**
 * The ResourceLoadingTask class retrieves the Resource for a given ResourceCacheKey
 * by calling back the loadResource method of the model. A ModelException thrown
 * while loading is kept and rethrown by getResult.
 */
public final class ResourceLoadingTask extends ConcurrentTask
{
  /**
   * Copyright notice
   */
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 "+
    "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or "+
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The key for the resource to be loaded.
   */
  private final ResourceCacheKey iCacheKey;

  /**
   * The result.
   */
  private ContentNode result = null;

  /**
   * The ModelException. 
   */
  private ModelException iException = null;

  /**
   * The ContentModelImpl instance that will perform the callback.
   */
  private final ContentModelImpl iCallback;

  /**
   * The runtime context that may be used for loading resources.
   */
  private final RuntimeContext iRuntimeContext;

  /**
   * Constructs a new instance of the ResourceLoading task that works on the
   * given ResourceCacheKey and calls back the given callback for loading the 
   * resource.
   * 
   * @param pRuntimeContext the runtime context used for loading the resource
   * @param pCacheKey the ResourceCacheKey to create the resource node for
   * @param pCallbackLoader the callback to call
   */
  public ResourceLoadingTask(final RuntimeContext pRuntimeContext,
                             final ResourceCacheKey pCacheKey, 
                             final ContentModelImpl pCallbackLoader)
  {
    iCacheKey = pCacheKey;
    iCallback = pCallbackLoader;
    iRuntimeContext = pRuntimeContext;
  }

  /**
   * After a competing run the node is expected in the resource cache. On a miss, this task loads
   * the node itself.
   */
  public void anotherTaskDidIt() 
  {
    result = iCallback.getResourceCache().get(iCacheKey);
    if (result == null)
    {
      doItYourself();
    }
  }

  /**
   * doItYourself declares no exception, so a ModelException is kept and rethrown from getResult.
   */
  public void doItYourself() 
  {
    // forward the call to ContentModelImpl.loadResource
    try 
    {
      result = iCallback.loadResource(iRuntimeContext, iCacheKey);
    }
    catch (ModelException e)
    {
      // result stays null here, since this method is only reached without a result.
      iException = e;
    }
  }

  public Object getIdentifier()
  {
    return iCacheKey;
  }

  public ContentNode getResult() 
    throws ModelException  
  {
    // A stored exception takes precedence. Otherwise the result may still be null if loadResource
    // returned null.
    if (iException != null)
    {
      throw iException;
    }
    // just return the result here
    return result;
  }
}
