package com.ibm.wps.logging;

import java.util.logging.Level;

/**
 * This is a <code>Loggable</code> object.
 * <p>
 * This <code>Loggable</code> class provides an interface definition for an
 * object that can log itself at a given {@link Level}.
 */
public interface Loggable 
{
    /** Log this Loggable object at the passed Level. */
    void log(Level level);
}
