package com.ibm.wps.resolver.utils;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

/**
 * Tests no restriction at all
 */
public class EmptyBlackWhiteList 
implements Functional.UnaryOperator<String,Boolean> {

    /** singleton */
    public static final EmptyBlackWhiteList SINGLETON =
        new EmptyBlackWhiteList();
    
    /**
     *  singleton
     */
    private EmptyBlackWhiteList() {}
    
    /** {@inheritDoc} */
    @Override
    public Boolean unFct(final String aPath) throws StlException {
        // Returns true for every path, as nothing is restricted.
        return Boolean.TRUE;
    }

}
