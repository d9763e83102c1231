package com.ibm.wps.engine;

/**
 * A validation failure that ends the request quietly: the engine servlet returns without an
 * error when a wrapped validation exception is of this kind.
 */
public class IgnoreException extends ValidationException
{
}
