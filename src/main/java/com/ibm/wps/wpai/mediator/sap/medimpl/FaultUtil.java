/*
 * Builds MediatorExceptions whose fault object is the root of a fault data graph, created from
 * either a JCo exception or a list of BAPI return messages. Each createMediatorException overload
 * builds the graph with the matching createFaultDataGraph overload, attaches its root object and
 * logs to standard error. If building the graph throws InvalidMetaDataException, that exception
 * itself is returned in place of a new one. The JCo fault records error group, key, message and
 * printed stack trace; the BAPI fault copies the messages into a list property.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.sap.mw.jco.JCO;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

public class FaultUtil {

  /**
   * The JCo exception is attached as the original exception on both the normal and the fallback
   * path, so callers can reach the JCo error either way.
   */
  public static MediatorException createMediatorException(SchemaMaker schemaMaker,                                                                                                     JCO.Exception e) {
    
    MediatorException me = null;
    DataGraph dg = null;
      try {
        dg = createFaultDataGraph(schemaMaker,  e);
        me = new MediatorException("SAP exception.");
        me.setOriginalException(e);

        me.setFaultObject(DataGraphUtil.INSTANCE.getRootDataObject(dg));
        System.err.println("JCO.Exception errorKey: " + e.getKey() + " message: " + e.getMessage());
      } catch ( InvalidMetaDataException mde ) {
        // The metadata exception is returned as the MediatorException itself, with no fault object
        // attached.
        me = mde;
        me.setOriginalException(e);
      }
    return me;
  }
  
  
  /**
   * Unlike the JCo overload, no original exception is attached; the messages go into the fault
   * object and into one log line each.
   */
  public static MediatorException createMediatorException(SchemaMaker schemaMaker,
                                                         List bapiErrorMessages) {
    MediatorException me = null;
    DataGraph dg = null;
    try {
        dg = createFaultDataGraph(schemaMaker,  bapiErrorMessages);
        me = new MediatorException("SAP exception.");
        me.setFaultObject(DataGraphUtil.INSTANCE.getRootDataObject(dg));
        
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bapiErrorMessages.size(); i++) {
            sb.append(bapiErrorMessages.get(i));
            sb.append("\n");
        }
        System.err.println("JCO.Exception bapiErrorMsgs: " + sb.toString());
      } catch ( InvalidMetaDataException mde ) {
        me = mde;
      }
    return me;
  }
  public static DataGraph createFaultDataGraph(SchemaMaker schemaMaker,                                                    JCO.Exception e)
  throws InvalidMetaDataException {
   
    DataGraph faultGraph = DataGraphUtil.INSTANCE.createFaultDataGraph(schemaMaker);
    DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(faultGraph);

    // The fault type from the schema maker must define errorGroup, errorKey, message and
    // stackTrace properties for these setters.
    rootDO.setInt("errorGroup", e.getGroup());
    String key = e.getKey();
    // Key and message are set only when non-null, so those properties otherwise stay unset.
    if ( key != null ) {
      rootDO.setString("errorKey", e.getKey());
    }
    String msg = e.getLocalizedMessage();
    if (msg == null) {
      e.getMessage();
    }
    if ( msg != null ) {
      rootDO.setString("message", e.getMessage());
    }
    String stackTraceStr = null;
    // Prints the stack trace into an in-memory buffer so it can be stored as a single string
    // property.
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintWriter pw = new PrintWriter(baos);
      e.printStackTrace(pw);
      pw.flush();
      baos.flush();
      stackTraceStr = baos.toString();
      pw.close();
      baos.close();
    } catch ( IOException ioe ) {
    }
    
    rootDO.setString("stackTrace", stackTraceStr);

    
    return faultGraph;
  }

  
  
  public static DataGraph createFaultDataGraph(SchemaMaker schemaMaker,
                                               List bapiErrorMessages)
  throws InvalidMetaDataException {
    DataGraph faultGraph = DataGraphUtil.INSTANCE.createFaultDataGraph(schemaMaker);
    DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(faultGraph);
    // Messages are appended to the root object's live list property in input order.
    List errMsgList = rootDO.getList("bapiErrorMessages");
    for ( int i = 0; i < bapiErrorMessages.size(); i++ ) {
      errMsgList.add(bapiErrorMessages.get(i));
    }
    
    
    return faultGraph;
  }


}
