// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: the index filter
// for action mappings (only the members the project calls).
package com.ibm.etools.struts.index.filter.impl;

public class ActionMappingTypeFilter {
}
