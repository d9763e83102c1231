package com.ibm.workplace.wcm.api;

/*
 * Provides useful constants for internal operation result type definition
 */
public interface ResultTypes {
	// general content automation result types
	public static final ResultType OPERATION_SUCCESS
		= (ResultType) Registry.get(ResultType.class, "OPERATION_SUCCESS");
	/**
	 * Resolved by exact string key. It is null if nothing was registered under that key before
	 * this interface was initialized.
	 */
	public static final ResultType OPERATION_PARTIAL_SUCCESS
		= (ResultType) Registry.get(ResultType.class, "OPERATION_PARTIAL_SUCCESS");
	// library lock specific result types
	public static final ResultType LIBRARYLOCK_RETRIEVAL_FAILURE
		= (ResultType) Registry.get(ResultType.class, 
									"LIBRARYLOCK_RETRIEVAL_FAILURE");
}
