package com.ibm.wps.services.time;

import com.ibm.wps.services.Service;

 /**
  * <p>This service provides a means to access timing information.
  */
public abstract class TimeService extends Service {

	 /**
	  * Return the current time.
	  * @return The current time.
	  */
	  public abstract long getCurrentTime();

}
