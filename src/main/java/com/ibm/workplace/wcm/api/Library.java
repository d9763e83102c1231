package com.ibm.workplace.wcm.api;

/**
 * Base interface for Libraries
 */
public interface Library
{

}
