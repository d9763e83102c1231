/*
 * Unchecked error carrying the rejected resource type as its message.
 */
package com.zalnenex.blox.infoapp;

class UnknownTypeException extends RuntimeException
{

    public UnknownTypeException(String msg)
    {
        super(msg);
    }
}
