/*
 * Marker type combining naming, ordering, cloning, translation and XML output.
 */
package com.ibm.wps.pdm.ui;

import java.io.Serializable;

public interface Category extends Comparable, DeepCloneable, Referenceable, Serializable, Translatable, XMLSerializable
{
}
