/*
 * Serializable singleton constant describing server-relative URLs: server-relative is its one true
 * flag, with absolute, redirect and relative all false.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class ServerRelativeUrlConstants implements UrlContextConstant, Serializable {
    
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(ServerRelativeUrlConstants.class);

    /**
     * Protected, so only this class or subclasses create instances; SINGLETON is the shared one.
     */
    protected ServerRelativeUrlConstants() {
        super();
    }

    // @see UrlContextConstant#isAbsolute()
    @Override
    public boolean isAbsolute() {
        return false;
    }

    // @see UrlContextConstant#isRedirect()
    @Override
    public boolean isRedirect() {
        return false;
    }

    // @see UrlContextConstant#isRelative()
    @Override
    public boolean isRelative() {
        return false;
    }

    // @see UrlContextConstant#isServerRelative()
    @Override
    public boolean isServerRelative() {
        return true;
    }
    
    public static final UrlContextConstant SINGLETON = new ServerRelativeUrlConstants();
    
    /**
     * Deserialization replaces any copy that is read with SINGLETON, so identity comparisons
     * against SINGLETON keep working after a round trip.
     */
    private Object readResolve() throws ObjectStreamException {
        return SINGLETON;
    }
    
    @Override
    public String toString() {
        return "SERVER_RELATIVE_URL";
    }

}
