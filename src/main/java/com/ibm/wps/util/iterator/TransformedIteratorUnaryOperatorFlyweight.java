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
 * {@link Functional.UnaryOperatorFlyweight}.
 * <p>
 * The constructor takes in a flyweight parameter and will associate it
 * with the transformation over each object.
 *
 */
public class TransformedIteratorUnaryOperatorFlyweight<K, V, P> extends AbstractTransformedIterator<K, V> {
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Co. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( TransformedIteratorUnaryOperatorFlyweight.class );

    private final Functional.UnaryOperatorFlyweight<? super K, ? extends V, ? super P> functional;

    /**
     * The same param reference is passed to every call and is never copied. Changes made to it
     * between next() calls affect later transformations.
     */
    private final P param;

    /**
     * Neither functional nor param is checked; a null param is passed through to the operator as
     * is.
     */
    protected TransformedIteratorUnaryOperatorFlyweight(Iterator<? extends K> iterator,
                                                        Functional.UnaryOperatorFlyweight<? super K, ? extends V, ? super P> functional,
                                                        P param) {
        super( iterator );
        this.functional = functional;
        this.param = param;
    }

    /**
     * A checked StlException is rethrown unchecked because Iterator.next() cannot declare it; the
     * caller receives NlsStlRuntimeException.
     */
    protected V transform( K obj ) {
        try {
            return this.functional.unFct( obj, this.param );
        }
        catch (StlException stlExc) {
            throw new NlsStlRuntimeException( stlExc );
        }
    }

}
