package com.ibm.wps.pe.om.common;

/**
 * One init parameter of the portal's object model: the container's parameter, with its name,
 * value and descriptions.
 */
public interface Parameter extends org.apache.pluto.om.common.Parameter
{
}
