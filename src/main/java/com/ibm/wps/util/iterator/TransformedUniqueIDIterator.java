package com.ibm.wps.util.iterator;

import com.ibm.portal.Identifiable;

import java.util.Iterator;

/**
 * This is a convenient class that is a composition of the classes
 * {@link TransformedIteratorUnaryOperator TransformedIteratorUnaryOperator}
 * and {@link UniqueIDIterator UniqueIDIterator}.
 * Each object is transformed first; null results and results with an
 * already seen ID are skipped.
 *
 */
public class TransformedUniqueIDIterator<K, V extends Identifiable> extends UniqueIDIterator<V> {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Co. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

    protected TransformedUniqueIDIterator( Iterator<? extends K> iterator, com.ibm.wps.stl.Functional.UnaryOperator<? super K, ? extends V> operator ) {
        // Transformation happens before the ID filter. The operator runs on every source element,
        // including those whose result is then dropped as null or as a repeated ID.
        super( new TransformedIteratorUnaryOperator<K,V>( iterator, operator ) );
    }

}
