/*
 * Builds PeopleSoft fault data from a SchemaMaker, either wrapped in a MediatorException or
 * returned as a bare fault DataGraph. Both paths that take a JOAException print its stack trace
 * through a PrintWriter into an in-memory byte stream. The resulting string goes into the fault's
 * "stackTrace" property, and createFaultDataGraph also stores the exception message. When building
 * the fault schema fails, the MediatorException variants return the InvalidMetaDataException
 * itself rather than throwing it.
 */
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

public class FaultUtil 
{
   public static MediatorException createMediatorException(SchemaMaker sm)
   {
      MediatorException mex = null;
      DataObject dobj = null;
      
      try
      {
         dobj = createFault(sm);
         mex = new MediatorException("PeopleSoft exception.");
         mex.setFaultObject(dobj);
      }
      catch (InvalidMetaDataException e)
      {
         // InvalidMetaDataException is a MediatorException, so the metadata failure becomes the
         // returned exception, with no fault object attached.
         mex = e;
      }
      
      return mex;
   }
   
   public static MediatorException createMediatorException(SchemaMaker sm, JOAException joae)
   {
      MediatorException mex = null;
      DataObject dobj = null;
      
      System.err.println("JOAException error: " + joae.getMessage());
      try
      {
         dobj = createFault(sm);
         
         PrintWriter pw = null;
         String stackStr = null;
         
			try
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				pw = new PrintWriter(baos);
				joae.printStackTrace(pw);
				// Flushing the PrintWriter before toString pushes its buffered characters into the
				// byte stream; without it the captured trace could be empty or cut short.
				pw.flush();
				baos.flush();
				stackStr = baos.toString();
				pw.close();
				baos.close();
			}
			catch (IOException e)
			{
				System.out.println("Caught IOException!");
			}
         
         dobj.setString("stackTrace", stackStr);
         mex = new MediatorException("PeopleSoft exception.");
         mex.setOriginalException(joae);
         mex.setFaultObject(dobj);
      }
      catch (InvalidMetaDataException e)
      {
         mex = e;
         // The JOAException is still attached as the cause, even though no fault object could be
         // built.
         mex.setOriginalException(joae);
      }
      
      return mex;
   }
   
   public static DataGraph createFaultDataGraph(SchemaMaker sm, JOAException joae)
   throws InvalidMetaDataException
   {
      DataGraph dg = DataGraphUtil.INSTANCE.createFaultDataGraph(sm);
      DataObject dobj = DataGraphUtil.INSTANCE.getRootDataObject(dg);
      
      dobj.setString("message", joae.getMessage());
      
      PrintWriter pw = null;
      ByteArrayOutputStream baos = null;
      String stackStr = null;
      
		try
		{
			baos = new ByteArrayOutputStream();
			pw = new PrintWriter(baos);
			joae.printStackTrace(pw);
			pw.flush();
			baos.flush();
			stackStr = baos.toString();
			pw.close();
			baos.close();
		}
		catch (IOException e)
		{
			System.out.println("Caught IOException!");
		}
      
      dobj.setString("stackTrace", stackStr);
      
      return dg;
   }
   
   /**
    * Returns the root object of a newly created fault graph; an InvalidMetaDataException from
    * graph creation propagates to the caller.
    */
   private static DataObject createFault(SchemaMaker sm)
      throws InvalidMetaDataException
   {
      DataObject dobj;
      
      DataGraph dg = DataGraphUtil.INSTANCE.createFaultDataGraph(sm);
      dobj = dg.getRootObject();
      return dobj;
   }
}
