// Stand-in for the IDE's logging helper interface (com.ibm.etools.logging.util.IPluginHelper), which
// no registry serves: the type a plug-in takes on to own a message logger. Nothing calls through it.
package com.ibm.etools.logging.util;

public interface IPluginHelper {
}
