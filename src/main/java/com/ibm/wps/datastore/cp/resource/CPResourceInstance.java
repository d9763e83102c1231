package com.ibm.wps.datastore.cp.resource;

/**
 * Common type of CP resources stored in the local portal datastore,
 * either portal resources or custom resources.
 */
public interface CPResourceInstance {
  
}
