package com.ibm.utilities.streams.util;

/**
 * The empty input stream of the state streams under this package's name; {@link #SINGLETON} is
 * the shared instance.
 */
public class NullInputStream extends com.ibm.wps.state.streams.NullInputStream {
}
