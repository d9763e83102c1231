package com.ibm.workplace.wcm.api;

/**
 * The prototype of an authoring template: the item that new items made from the template copy.
 */
public interface Prototype extends Document
{
}
