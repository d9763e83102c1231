package com.ibm.wps.app.internal.domain;

/**
 * A simple interface for Domain Object Handlers
 */
public interface DomainObjectHandler {

}
