package com.ibm.utilities.streams.util;

/**
 * The writer that drops every character, of the state streams, under this package's name;
 * {@link #SINGLETON} is the shared instance.
 */
public class NullWriter extends com.ibm.wps.state.streams.NullWriter {
}
