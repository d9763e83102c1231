package com.ibm.portal.serverinfomodel;

import com.ibm.portal.Identifiable;

/**
 * Interface providing methods to access debug-related information for
 * a Jetspeed server element.
 */
public interface ServerInfo extends Identifiable
{
}
