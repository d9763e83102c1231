package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.websphere.personalization.workmanager.RunnableWrapper;

/*
 * A wrapper around a Runnable that allows for access to a task ID based on the Runnable object's hash code
 */
public class AsyncPoolTask extends RunnableWrapper
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    String id;

    public AsyncPoolTask(Runnable r)
    {
        super(r);
        // The id is the wrapped Runnable's hash code as text, so two runnables with equal hash
        // codes share one id.
        id = Integer.toString(r.hashCode());
    }

    public String getId()
    {
        return id;
    }
}
