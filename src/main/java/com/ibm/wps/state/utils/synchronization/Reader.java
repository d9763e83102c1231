package com.ibm.wps.state.utils.synchronization;

/**
 * This interface describes the read-operation from a protected resource.
 * Use this generator interface to implement your own specialization of the read operation
 * from a protected resource.
 */
public interface Reader {

  /* ------------------------------------------------------------------------
      Method: read

      Function:
        Read from some protected resource.

      Parameters:
        entity - the data to read

      Exceptions:
        com.ibm.wps.state.utils.synchronization.exceptions.ReadException if an error occurs
        while reading

  ------------------------------------------------------------------------ */

	public void read(Object entity)
       throws com.ibm.wps.state.utils.synchronization.exceptions.ReadException;

}
