/*
 * Copies PeopleSoft session messages, or values the caller supplies, into the code, text, source
 * and explainText properties of an SDO DataObject. Every populateFaultObject overload ends in the
 * five-argument form, which does the writes. The session form uses the first message as the main
 * fault, joins the text of the remaining messages into the explain text and then clears the
 * session's messages. getInstance hands out one shared helper, and loading the class rebinds the
 * fault package's factory.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.fault.impl;

import com.ibm.wps.mediator.impl.MapDataObjectImpl;
import com.ibm.wps.wpai.jca.psft.proxy.IPSMessageCollection;
import com.ibm.wps.wpai.jca.psft.proxy.ISession;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultPackage;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class FaultHelperImpl implements FaultHelper {

	static {
      // Loading this class replaces the fault package's factory instance with one whose
      // basicCreate returns a MapDataObjectImpl for the requested EClass.
      FaultPackage.eINSTANCE.setEFactoryInstance(new EFactoryImpl() { public EObject basicCreate(EClass eClass) { return new MapDataObjectImpl(eClass); } });
   }
	
   private static FaultHelper instance = null;
   
   private	FaultHelperImpl() {
	}
	
   /**
    * Creates the helper on the first call and returns that same object on every later call.
    */
   public static FaultHelper getInstance() {
      if (instance == null) {
         instance = new FaultHelperImpl();
      }
      return instance;
   }

   public void populateFaultObject(DataObject destObj, ISession session, long defaultMessageCode, String defaultMessageText) {
	      IPSMessageCollection messages = session.getPSMessages();
	      // With no session messages, the caller's default code and text are used, and source and
	      // explain text are set to null.
	      if (messages.getCount() == 0) {
	         populateFaultObject(destObj, defaultMessageCode, defaultMessageText, null, null);
	         return;
	      }
	      
	      StringBuffer messageExplainText = new StringBuffer();
	      long messageCode = messages.item(0).getCode();
	      String messageText =  messages.item(0).getText();
	      String messageSource = messages.item(0).getSource();
	      System.err.println("PeopleSoft message," + "  text: " + messages.item(0).getText() + "\n" + 
	    		                                     "code: " + messages.item(0).getCode() + "\n" +      
	                                                 "source: " + messages.item(0).getSource());
	      // The first message fills code/text/source; the remaining ones form the explain text
	      for (int i = 1; i < (int) messages.getCount(); i++) {
	         System.err.println("PeopleSoft message," + "  text: " + messages.item(i).getText() + "\n" + 
                     "code: " + messages.item(i).getCode() + "\n" +      
                     "source: " + messages.item(i).getSource());
	    	  // Each later message's text is followed by the platform line separator, so two extra
	    	  // messages A and B give "A", separator, "B", separator. With only one message the
	    	  // explain text is "", not null.
	    	  messageExplainText.append(messages.item(i).getText());
	         messageExplainText.append(System.getProperty("line.separator"));
	      }

	      // The first message's values were copied into locals beforehand, so clearing the
	      // collection here does not affect the final call.
	      messages.deleteAll();
	      populateFaultObject(destObj, messageCode, messageText, messageSource, messageExplainText.toString());
	   }

	   public void populateFaultObject(DataObject destObj, long messageCode, String messageText) {
	      populateFaultObject(destObj, messageCode, messageText, null, null);
	   }
   
	   public void populateFaultObject(DataObject destObj, long messageCode, String messageText, String messageSource) {
	      populateFaultObject(destObj, messageCode, messageText, messageSource, null);
	   }
	   
	   /**
	    * Writes the four properties by name, and null arguments are stored as null; these names
	    * must match the destination object's property names.
	    */
	   public void populateFaultObject(DataObject destObj, long messageCode, String messageText, String messageSource, String messageExplainText) {
	      destObj.setLong("code",messageCode);
	      destObj.setString("text", messageText);
	      destObj.setString("source", messageSource);
	      destObj.setString("explainText", messageExplainText);
	   }

	   public EClass getFaultClass() {
		   return FaultPackage.eINSTANCE.getFault();
	   }	   
	
}
