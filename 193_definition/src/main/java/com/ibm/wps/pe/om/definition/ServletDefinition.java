/*
 * Declares an interface with no members, so it adds only a type.
 */
package com.ibm.wps.pe.om.definition;

/**
 * Interfaces are implicitly abstract, so the abstract modifier changes nothing.
 */
public abstract interface ServletDefinition
{
}
