/*
 * Configures the server-relative URL context factory with a new default URL encoder factory and
 * the object pool factory taken from the supplied Context. Everything else is inherited.
 */
package com.ibm.wps.engine.state;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.state.accessors.url.DefaultUrlEncoderFactory;
import com.ibm.wps.state.accessors.url.ServerRelativeUrlContextFactory;

public class WPUrlContextFactory extends ServerRelativeUrlContextFactory 
{
    /**
     * Narrow view of the one service this factory needs, the pool factory, which is read once in
     * the constructor.
     */
    public static interface Context {
        public ObjectPoolFactory getPoolFactory();
    }
    
    private static final String COPYRIGHT
        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    public WPUrlContextFactory(final Context ctx){
        super(new DefaultUrlEncoderFactory(), ctx.getPoolFactory());
    }


}
