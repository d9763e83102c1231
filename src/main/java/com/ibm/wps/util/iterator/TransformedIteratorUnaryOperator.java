package com.ibm.wps.util.iterator;

import com.ibm.wps.exceptions.nls.NlsStlRuntimeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.stl.Functional;
import com.ibm.wps.stl.StlException;

import java.util.Iterator;

/**
 * Wraps an {@link java.util.Iterator Iterator} so that objects returned by the
 * {@link java.util.Iterator#next Iterator.next()} method are transformed by a
 * {@link Functional.UnaryOperator}.
 * <p>
 * See {@link TransformedIteratorUnaryOperatorFlyweight} for a variant
 * that passes an additional parameter to the transformation.
 *
 */
public class TransformedIteratorUnaryOperator<K, V> extends AbstractTransformedIterator<K, V> {
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Co. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( TransformedIteratorUnaryOperator.class );

    private final Functional.UnaryOperator<? super K, ? extends V> functional;

    /**
     * The operator is not checked for null here; a null operator fails with a NullPointerException
     * on the first transformed element.
     */
    protected TransformedIteratorUnaryOperator(Iterator<? extends K> iterator, Functional.UnaryOperator<? super K, ? extends V> functional) {
        super( iterator );
        this.functional = functional;
    }

    /**
     * Iterator.next() cannot throw checked exceptions, so a StlException from the operator is
     * rethrown wrapped in the unchecked NlsStlRuntimeException.
     */
    protected V transform( K obj ) {
        try {
            return this.functional.unFct( obj );
        }
        catch (StlException stlExc) {
            throw new NlsStlRuntimeException( stlExc );
        }
    }

}
