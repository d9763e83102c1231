/*
 * Wraps any throwable as a RenderException, so renderers can rethrow checked and unchecked
 * failures under one type.
 */
package com.ibm.wps.engine.extension.render.exceptions;

import com.ibm.portal.extensions.render.RenderException;

/**
 * Standard implementation of a RenderException
 * 
 * 
 */
public class DefaultRenderException extends RenderException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The cause is passed straight to the RenderException constructor.
     */
    public DefaultRenderException(final Throwable cause) {
        super(cause);
    }
}
