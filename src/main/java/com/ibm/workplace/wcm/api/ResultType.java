package com.ibm.workplace.wcm.api;

/**
 * The outcome of a library operation (the constants of ResultTypes).
 */
public interface ResultType {
}
