package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.xml.PooledTemplates;

/**
 * A {@link TransformationProcessor} which re-puts itself into a {@link ObjectPool pool} when its {@link #dispose() dispose method} is called.
 */
public abstract class PooledTransformationProcessor extends TransformationProcessor {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * The pool this processor is in.
     */
    private final ObjectPool pool;

    /**
     * Creates a new instance.
     * 
     * @param aTemplate the {@link PooledTemplates} used for transformation
     * @param aPool the {@link ObjectPool} this processor should be returned to
     */
    public PooledTransformationProcessor(final PooledTemplates aTemplate, final ObjectPool aPool) {
        // The pool is stored unchecked; a null pool makes dispose throw NullPointerException.
        super(aTemplate);
        this.pool = aPool;
    }

    /**
     * Puts this into its pool and then disposes it as a {@link TransformationProcessor}.
     * 
     * @see Processor#dispose()
     * @see com.ibm.wps.resolver.helper.xml.TransformationProcessor#dispose()
     */
    public void dispose() {
        // The instance is back in the pool before super.dispose runs. Any cleanup added there must
        // allow for the object already being handed out again, and callers must not use it after
        // dispose.
        pool.put(this);
        super.dispose();
    }

}
