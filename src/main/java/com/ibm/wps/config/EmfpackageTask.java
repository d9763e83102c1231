/*
 * Reads a text file line by line and collects the name attribute of each line that, once trimmed,
 * starts with an emf-package element. The names are joined with commas into the project property
 * emfpackageslist. readFile must run before the scan because it fills the lines field that execute
 * iterates. A missing file is not an error: the property is then set to an empty string.
 */
package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class EmfpackageTask extends Task {

//	Define copyright attribute
  private static final String COPYRIGHT =
  "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, and "
+ "5655-M44, (C) Copyright Northwind Systems 2001, 2006 "
+ "- All Rights reserved. US Government Users Restricted Rights - Use, "
+ "duplication or disclosure restricted by GSA ADP Schedule Contract "
+ "with Northwind Systems.";

	private String FILENAME = "";
	private final static String EMFPACKAGESTRING = "<emf-package name=\"";
    /**
     * Filled by readFile with one entry per line and without line terminators; it stays null until
     * the first read.
     */
    private ArrayList lines;

	public EmfpackageTask(){
	}

	public void setFileName(String fileName) {
		this.FILENAME = fileName;
	}

	public void execute() throws BuildException {
        String emfpackageslist = "";
		try {
			File configProperty = new File(FILENAME);
			if (configProperty.exists()) {
			    log("Getting EMF packages from " + FILENAME);
                readFile(FILENAME);
                String temp = "";
                int pos = 0;
                int eq1 = 0;
                log("Adding packages to properties file: ");

                for (int i = 0; i < lines.size(); i++) {
                  temp = (String) lines.get(i);
                  // The name must sit on the same line as the element and ends at the first "/>.
                  // So <emf-package name="a.b"/> appends ",a.b". A line without "/> makes indexOf
                  // return -1 and substring throw, which the catch reports as a BuildException.
                  if ((temp.trim()).startsWith(EMFPACKAGESTRING)) {
                    eq1 =  temp.indexOf(EMFPACKAGESTRING) + EMFPACKAGESTRING.length();
                    pos = temp.indexOf("\"/>");
                    emfpackageslist += "," + temp.substring(eq1, pos);
                  }
                }
                if (emfpackageslist.length() > 0) {
                    // Drops the comma added before the first name, so two packages give "a,b".
                    emfpackageslist = emfpackageslist.substring(1, emfpackageslist.length());
                }
                System.out.println("Final propertyValue: " + emfpackageslist);
			}
		}
		catch (Exception e) {
			throw new BuildException("Problem getting emf-package(s): " + e.getMessage());
		}
        // Runs after the try, so a missing file still sets the property, to the empty string.
        this.getProject().setProperty("emfpackageslist",emfpackageslist);
	}

    private void readFile(String filename) throws BuildException {
      try {
          File file = new File(filename);
          lines = new ArrayList();
          String line = null;

          BufferedReader reader = new BufferedReader(new FileReader(file));

          line = reader.readLine();

          while (line != null) {
              lines.add(line);
              line = reader.readLine();
          }
          // The reader is closed only when reading finishes without an IOException.
          reader.close();
      } catch (IOException ioe) {
              throw new BuildException(ioe);
      }
  }
}
