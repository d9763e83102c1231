/*
 * Local home that creates the process session bean's local interface, or throws CreateException.
 */
package com.ibm.wps.wfi;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface TravelRequestProcess1LocalHome extends EJBLocalHome {
		public TravelRequestProcess1Local create() throws CreateException;
}
