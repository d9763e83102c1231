package com.ibm.workplace.people.wmm.workspace;

import com.ibm.wkplc.people.wmm.workspace.WmmDelegateFactoryImpl;

/**
 * Factory for the WMM AccessBean delegates that the PAPI Bean can delegate to.
 * 
 * @ibm-internal-api
 */
public interface WmmDelegateFactory {

  public WmmDelegate createWmmDelegate();

  /**
   * Implicitly static and final; created once when the interface is initialized.
   */
  public static final WmmDelegateFactory INSTANCE = new WmmDelegateFactoryImpl();
}
