package com.ibm.websphere.personalization.resources.wps;

import com.ibm.websphere.personalization.resources.Resource;

/**
 * Group is a collection identification mechanism for grouping a set of Users together.
 */
public interface Group extends Resource {
}
