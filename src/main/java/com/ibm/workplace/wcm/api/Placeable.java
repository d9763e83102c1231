package com.ibm.workplace.wcm.api;

/**
 * An item that can be placed at a position among its parent's children.
 */
public interface Placeable
{
}
