/*
 * Holds one travel request as plain properties: reason, destination, start date and an optional
 * flight reservation. The portlet keeps a single instance in the portlet session and fills it
 * across several form submissions before it is submitted.
 */
package com.ibm.wps.processintegration.sample.portlets;

import com.ibm.wps.wfi.sample.FlightReservation;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class TravelRequest
{

	  private String id;
	  
	  private String worker;
	  
	  private String reason;

	  private String startDate;
	  
	  private String destination;
	  
	  /**
	   * Holds at most one reservation; setting a new one replaces the previous one, and null means
	   * the request has no flight.
	   */
	  private FlightReservation flightReservation;
	  
	  
	  public void setID(String id)
	  {
	  	this.id=id;
	  }

	  public String getID()
	  {
	  	return this.id;
	  }

	  public void setReason(String reason)
	  {
	  	this.reason=reason;
	  }
	  
	  public String getReason()
	  {
	  	return this.reason;
	  }
	  
	  public void setStartDate(String startDate)
	  {
	  	this.startDate=startDate;
	  }
	  
	  public String getStartDate()
	  {
	  	return this.startDate;
	  }
	  
	  public void setDestination(String destination)
	  {
	  	this.destination=destination;
	  }
	  
	  public String getDestination()
	  {
	  	return this.destination;
	  }

	  public void setFlightReservation(FlightReservation flightReservation)
	  {
	  	this.flightReservation=flightReservation;
	  }
	  
	  public FlightReservation getFlightReservation()
	  {
	  	return this.flightReservation;
	  }	 

	  
	  /**
	   * Splits on underscores, skips the first token and parses the second as an integer, so
	   * "req_42_x" gives 42.
	   */
	  private int extractID(String encodedString)
	  {
		 // Stays -1 when the string has fewer than two tokens ("req") or the second is not numeric
		 // ("req_ab"); the stack trace is printed and the method does not throw.
		 int ID=-1;
		 StringTokenizer  tokenizer;
		 tokenizer= new StringTokenizer(encodedString,"_",false);
		 
		 try{
			 tokenizer.nextToken();
			 String s1 = tokenizer.nextToken();
			 ID=Integer.valueOf(s1).intValue();
		 }
		 catch (NoSuchElementException noSuchElementException)
		 {
			 noSuchElementException.printStackTrace(System.err);
		 }
		 catch (NumberFormatException numberFormatException)
		 {
			numberFormatException.printStackTrace(System.err);			 
		 }
		 return ID;
	  }
}
