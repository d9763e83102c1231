package com.ibm.workplace.people.wmm.workspace;

import com.ibm.wps.services.puma.WMMAccessBean;

/**
 * Defines a WMM AccessBean that can be used by the PAPI (Generic WMM Transaction) delegates/beans.
 * 
 * @ibm-internal-api
 */
public interface WmmDelegate extends WMMAccessBean {

}
