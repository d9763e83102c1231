/*
 * Converts a SiebelException into a MediatorException whose fault object is the root of a fault
 * data graph built from the given schema maker. createMediatorException calls
 * createFaultDataGraph, which copies the exception's major and minor numbers, message, detailed
 * message and printed stack trace onto that root. If building the graph throws
 * InvalidMetaDataException, that exception is returned instead, carrying the Siebel exception as
 * its original.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class FaultUtil {

    /**
     * Create a mediator exception carrying a fault data object.
     * 
     * @param schemaMaker SchemaMaker
     * @param siebelEx SiebelException
     * @return MediatorException which can be thrown to business process side.
     */
    public static MediatorException createMediatorException(
        SchemaMaker schemaMaker,
        SiebelException siebelEx) {

        MediatorException ex = null;

        try {

            //Get the fault data graph.
            DataGraph dataGraph = FaultUtil.createFaultDataGraph(schemaMaker, siebelEx);

            // The message is fixed text; the Siebel-specific details travel in the fault object
            // and the attached original exception.
            ex = new MediatorException("Siebel exception.");
            ex.setOriginalException(siebelEx);
            ex.setFaultObject(DataGraphUtil.INSTANCE.getRootDataObject(dataGraph));

            // Logging to standard error happens only when the fault graph was built.
            System.err.println(
                "SiebelException error: "
                    + siebelEx.getErrorMessage()
                    + " detail: "
                    + siebelEx.getDetailedMessage());

        } catch (InvalidMetaDataException meta) {

            // The assignment compiles because InvalidMetaDataException is a MediatorException
            // subtype, so callers always receive one exception type.
            ex = meta;
            ex.setOriginalException(siebelEx);
        }

        return ex;
    }

    /**
     * @param schemaMaker schemaMaker
     * @param siebelEx exception to create this
     * @return DataGraph
     * @throws InvalidMetaDataException
     */
    public static DataGraph createFaultDataGraph(
        SchemaMaker schemaMaker,
        SiebelException siebelEx)
        throws InvalidMetaDataException {

        //Get the fault data graph.
        DataGraph dataGraph =
            DataGraphUtil.INSTANCE.createFaultDataGraph(schemaMaker);

        DataObject rootObject =
            DataGraphUtil.INSTANCE.getRootDataObject(dataGraph);

        //Now set fields.
        rootObject.setInt("majorNumber", siebelEx.getMajorNumber());
        rootObject.setInt("minorNumber", siebelEx.getMinorNumber());
        rootObject.setString("message", siebelEx.getMessage());
        rootObject.setString(
            "detailedMessage",
            siebelEx.getDetailedMessage());

        String result = null;
        ByteArrayOutputStream baos = null;
        PrintWriter pw = null;
        try {
            baos = new ByteArrayOutputStream();
            // PrintWriter buffers its output, so it must be flushed before the byte buffer is
            // read, or the captured trace may be empty or cut short.
            pw = new PrintWriter(baos);
            siebelEx.printStackTrace(pw);
            pw.flush();
            baos.flush();
            result = baos.toString();

            pw.close();
            baos.close();

        } catch (IOException ioe) {
            //continue.
        }

        // If an IOException interrupts the capture before the text is read, result stays null and
        // the stackTrace field is set to null.
        rootObject.setString("stackTrace", result);

        return dataGraph;

    }

}
