/*
 * Defines a class with no members beyond the default constructor the compiler supplies.
 */
package com.ibm.wps.wsrp.consumer.legacy.impl;

public class URLGeneratorImpl {}
