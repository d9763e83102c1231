package com.ibm.wps.wsrp.util;

/**
 * The default implementation for the handle generator factory.
 * The factory will return one instance of the HandleGeneratorImpl
 * class.
 */
public class HandleGeneratorFactoryImpl implements HandleGeneratorFactory
{

    /** Copyright message */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 " +
                                            "- All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** The stored instance of the handle generator*/
    private static HandleGeneratorImpl generator = null;

    /**
     * {@inheritDoc}
     */
    public HandleGenerator getHandleGenerator()
    {
        // The generator is static, so every factory instance hands out the same object, created on
        // the first call.
        if (generator == null)
        {
            generator = HandleGeneratorImpl.create();
        }
        return generator;
    }

}
