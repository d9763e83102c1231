package com.ibm.wps.engine.dpr;

/**
 * The constants of the engine's fragment rendering (dpr): the fragment feed handler and the Atom
 * fragment render phase take them in by implementing this interface. Those in the build read
 * none of their own yet.
 */
public interface Constants {
}
