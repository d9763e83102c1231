package com.ibm.wps.state.utils.synchronization;

/**
 * This interface describes the write-operation to a protected resource.
 * Use this generator interface to implement your own specialization of the write operation
 * to a protected resource.
 */
public interface Writer {

  /* ------------------------------------------------------------------------
      Method: write

      Function:
        Write to a resource.

      Parameters:
        entity - the data to write

      Exceptions:
        com.ibm.wps.state.utils.synchronization.exceptions.WriteException if an error occurs
        while writing

  ------------------------------------------------------------------------ */

	public void write (Object entity)
		throws com.ibm.wps.state.utils.synchronization.exceptions.WriteException;

}
