/*
 * Wraps a RuntimeContentModel like its superclass and remembers which thread constructed it. Each
 * overridden navigation or lookup method first calls checkThread and then delegates unchanged to
 * the superclass. A call from any other thread is only logged, never refused, so results match
 * those of the plain wrapper.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

/**
 * This wrapper wraps a RuntimeContentModel. It logs each call on the
 * underlying model that comes from a thread other than the one that
 * created the wrapper.
 *
 */
public class ThreadawareContentModelWrapper extends ContentModelWrapper
{

    public ThreadawareContentModelWrapper(RuntimeContext aCtx, RuntimeContentModel aModel)
    {
        super(aCtx, aModel);
    }
    
    
    private void checkThread()
    {
        // Compares by equality with the thread captured when this wrapper was built; a call on
        // that thread logs nothing.
        if (!me.equals(Thread.currentThread()))
        {
            LOGGER.text
                (102, "checkThread",
                 "model method was called out of thread context");
            // The stack trace shows where the foreign call came from, and it is built only when
            // level 110 is enabled.
            if (LOGGER.isLogging(110))
                LOGGER.stackTrace(110,
                                   "checkThread",
                                   "out of context invocation from...");
        }
    }


    /**
     * The check runs before delegating, so the log entry is written even when the superclass call
     * throws.
     */
    public Iterator getChildren(Object aParentNode)
        throws ModelException, ObjectNotFoundException
    {
        checkThread();
        return super.getChildren(aParentNode);
    }


    public LayoutModel getLayoutModel(ContentPage aPage)
    {
        checkThread();
        return super.getLayoutModel(aPage);
    }


    public Locator getLocator()
    {
        checkThread();
        return super.getLocator();
    }


    public Object getParent(Object aNode)
        throws ModelException, ObjectNotFoundException
    {
        checkThread();
        return super.getParent(aNode);
    }


    public Object getRoot() throws ModelException, ObjectNotFoundException
    {
        checkThread();
        return super.getRoot();
    }

    public boolean hasChildren(Object aParentNode)
        throws ModelException, ObjectNotFoundException
    {
        checkThread();
        return super.hasChildren(aParentNode);
    }

   
    /**
     * Set by the field initializer, which runs on the thread executing the constructor, so it
     * holds the creating thread.
     */
    final private Thread me = Thread.currentThread();


    final private static Logger LOGGER = LogManager.getLogManager().getLogger(ThreadawareContentModelWrapper.class);

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "+
        "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with IBM Corp.";
}
