package com.ibm.wps.engine;

import javax.servlet.ServletException;

/**
 * No constructor is declared, so only the implicit no-argument one exists. A message or cause
 * cannot be passed in.
 */
public class ValidationException extends ServletException
{
   
   private final static String COPYRIGHT =
   "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
   "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted " +
   "by GSA ADP Schedule Contract with Examplesoft Corp.";
   
}
