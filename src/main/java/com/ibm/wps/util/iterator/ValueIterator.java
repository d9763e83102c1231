/*
 * Turns an iterator of Map.Entry objects into an iterator of their values by giving
 * AbstractTransformedIterator a transform that reads getValue().
 */
package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.Map;

public class ValueIterator<V, E extends Map.Entry<?, ? extends V>> extends AbstractTransformedIterator<E, V> {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Co. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( ValueIterator.class );

    /**
     * The constructor is protected, so this static factory is the public way in, and the compiler
     * infers V and E from the iterator's type.
     */
    public static final <V, E extends Map.Entry<?, V>> ValueIterator<V, E> createInstance( Iterator<E> iterator ) {
        return new ValueIterator<V, E>( iterator );
    }

    protected ValueIterator(Iterator<? extends E> iterator) {
        super( iterator );
    }

    /**
     * A null entry throws NullPointerException here, while null values are returned as they are.
     */
    protected V transform( E obj ) {
        return obj.getValue();
    }

}
