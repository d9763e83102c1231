/*
 * Returns the underlying object that this wrapper decorates.
 */
package com.ibm.wps.pdm.ui;

public interface Decorator
{
    public Object getDecoratedObject();
}
