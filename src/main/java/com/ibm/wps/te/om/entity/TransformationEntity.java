package com.ibm.wps.te.om.entity;

import com.ibm.portal.Identifiable;

/**
 * The type of a transformation entity, the object that attaches a transformation to a dynamic
 * node; invalidation events name it as the type of the object they are about.
 */
public interface TransformationEntity extends Identifiable {
}
