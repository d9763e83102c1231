/*
 * Wraps a ContentModelWrapper so that tree queries, layout lookups and the locator report when
 * they are called from a thread other than the one that built the wrapper. Each overridden method
 * first runs checkThread and then delegates to the superclass unchanged. A call from another
 * thread still completes and returns its normal result, because the check only writes log output
 * and never throws.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

/**
 * Threadaware wrapper for content model.
 * Intended to debug clients, checking the model methods that 
 * they wouldbe invoked out of thread context. 
 */
public class ThreadawareContentModelWrapper
    extends ContentModelWrapper
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, " +
        "5724-E76, 5655-R17, and 5655-M44, "  +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ThreadawareContentModelWrapper.class); 
	
	
	/**
	 * Thread that ran the constructor; checkThread compares the calling thread against it by
	 * identity, since Thread does not override equals.
	 */
	private final Thread me = Thread.currentThread();
	
    /**
     * std. ctor 
     */
	public ThreadawareContentModelWrapper(
            final RuntimeContext context,
            final RuntimeContentModel model,
	        final RuntimeGlobalEndpointModelProvider provider)
	{
	    super(context, model, provider);
	}

	private void checkThread()
	{
		// A mismatch writes a text message at log level 102. The stack trace, which shows the
		// calling code, is written only when level 110 is enabled, so the costlier trace is not
		// built otherwise.
		if (!me.equals(Thread.currentThread()))
		{
			LOGGER.text(102, "checkThread", "model method was called out of thread context");
			if (LOGGER.isLogging(110))
			    LOGGER.stackTrace(110, "checkThread", "out of context invocation from...");
		}
	}

	@Override
	public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException
	{
		// The check runs before delegation so the warning is logged even if the superclass call
		// then throws.
		checkThread();
		return super.getChildren(aNode);
	}

	@Override
	public LayoutModel getLayoutModel(ContentPage aContentPage)
	{
		checkThread();
		return super.getLayoutModel(aContentPage);
	}

	@Override
	public Locator getLocator()
	{
		checkThread();
		return super.getLocator();
	}

	@Override
	public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException
	{
        checkThread();
		return super.getParent(aNode);
	}

	@Override
	public Object getRoot() throws ModelException, ObjectNotFoundException
	{
		checkThread();
		return super.getRoot();
	}

	@Override
	public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException
	{
		checkThread();
		return super.hasChildren(aNode);
	}
 
}
