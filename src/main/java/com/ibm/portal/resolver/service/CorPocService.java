package com.ibm.portal.resolver.service;

/**
 * Interface defining a marker line towards its position in the service chain.
 * 
 * 
 */
public interface CorPocService extends PocService {
}
