/*
 * Defines the property key prefix for name mapper settings: NameMapper's fully qualified class
 * name followed by a dot.
 */
package com.ibm.wps.state.namemapper;

import com.ibm.wps.state.xml.NameMapper;

public interface Constants {

	public static final String PROPERTY_KEY_SEPARATOR = "."; //$NON-NLS-1$

	public static final String NAME_MAPPER_PREFIX =
			NameMapper.class.getName() + PROPERTY_KEY_SEPARATOR;
}
