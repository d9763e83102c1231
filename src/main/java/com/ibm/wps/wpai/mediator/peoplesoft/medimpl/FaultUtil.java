package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Builds MediatorExceptions and fault DataGraphs from the fault schema of a SchemaMaker.
 */
public class FaultUtil {

	/**
	 * This method creates a MediatorException carrying a DataObject that
	 * conforms to the Fault Schema.
	 * 
	 * @param smaker the SchemaMaker used to create the fault
	 */
	public static MediatorException createMediatorException(SchemaMaker smaker) {
		MediatorException toex = null;

		DataObject fault = null;
		try {
			fault = createFault(smaker);
			toex = new MediatorException("PeopleSoft exception.");
			toex.setFaultObject(fault);
		} catch (InvalidMetaDataException mdex) {
			// If the fault graph cannot be built, the InvalidMetaDataException itself is returned
			// in place of a new MediatorException, so callers always get an exception back.
			toex = (MediatorException) mdex;
		}
		return toex;

	}

	/**
	 * This method creates a DataObject that conforms to the Fault Schema and
	 * sets the original JOAException that caused the error as the caught
	 * exception on the given MediatorException.
	 * 
	 * @param e the JOAException to set as the cause of this MediatorException
	 */
	public static MediatorException createMediatorException(SchemaMaker smaker, JOAException e) {
		MediatorException toex = null;

		System.err.println("JOAException error: " + e.getMessage());
		DataObject fault = null;
		try {
			fault = createFault(smaker);
			
			// Construct string of e.printStackTrace() 
			String stack = null;
	        try {
	            ByteArrayOutputStream baos = new ByteArrayOutputStream();
	            PrintWriter writer = new PrintWriter(baos);
	            e.printStackTrace(writer);
	            // Flush the writer before reading the buffer, or buffered trace text may not yet
	            // have reached the byte array.
	            writer.flush();
                baos.flush();
	            stack = baos.toString();
	            writer.close();
                baos.close();
	        } catch (IOException ex) {
	        	System.out.println("Caught IOException!");
	        }
			// If the trace could not be captured, stack stays null and null is stored.
			fault.setString("stackTrace", stack);
			
			toex = new MediatorException("PeopleSoft exception.");
			toex.setOriginalException(e);
			toex.setFaultObject(fault);
		} catch (InvalidMetaDataException mdex) {
			toex = (MediatorException) mdex;
            // The fallback still records the JOAException as the original cause, though it carries
            // no fault object.
            toex.setOriginalException(e);
		}
		return toex;

	}

    /**
	 * Create a fault DataGraph based on a given exception.
	 * 
	 * @param e the exception to base the fault on (required not null)
	 * 
	 * @return the new created fault DataGraph
	 * 
	 */
	public static DataGraph createFaultDataGraph(SchemaMaker smaker, JOAException e)
	    throws InvalidMetaDataException {
        // The root object gets both the exception message and its full stack trace.
        DataGraph dg = DataGraphUtil.INSTANCE.createFaultDataGraph(smaker);
        DataObject rootDob = DataGraphUtil.INSTANCE.getRootDataObject(dg);
        // Assuming data object is only going to have one "message" element
        rootDob.setString("message", e.getMessage());
        // Construct string of e.printStackTrace() 
        String stack = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintWriter writer = new PrintWriter(baos);
            e.printStackTrace(writer);
            writer.flush();
            baos.flush();
            stack = baos.toString();
            writer.close();
            baos.close();
        } catch (IOException ex) {
            System.out.println("Caught IOException!");
        }
        rootDob.setString("stackTrace", stack);
        
        return dg;
    }

	private static DataObject createFault(SchemaMaker smaker) throws InvalidMetaDataException {
		DataGraph dg = DataGraphUtil.INSTANCE.createFaultDataGraph(smaker);
		return dg.getRootObject();
	}

}
