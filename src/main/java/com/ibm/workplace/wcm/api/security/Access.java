/*
 * Defines a fixed set of four named access levels.
 */
package com.ibm.workplace.wcm.api.security;

public enum Access {

	/**
	 * Declaration order sets ordinals, from USER as 0 to MANAGER as 3.
	 */
	USER,
	CONTRIBUTER,
	EDITOR,
	MANAGER;
}
