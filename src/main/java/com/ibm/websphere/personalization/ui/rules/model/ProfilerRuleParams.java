/*
 * Holds a rule's profiler parameters: an ordered list of ProfilerParamsStatement objects plus an
 * optional OtherwiseProfilerParamsStatement, read from and written to a DOM element tagged
 * profilerParams. initializeFromDOM rebuilds both parts from child elements. generateContentsToDOM
 * writes the list in order and then the otherwise statement, so the otherwise part comes last in
 * the output. hasData reads the fields directly, while isValid, isProfileNameUnique and
 * getProfiles go through getProfilerParamsStatements, which inserts one blank statement when the
 * list is null or empty, so calling them can change the list that is later written out.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Element;

public class ProfilerRuleParams extends AbstractRuleParams {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * Every trace call is guarded by isEntryExitEnabled, so the Boolean wrappers and argument arrays
   * passed to the logger are built only when entry/exit tracing is on.
   */
  private static final Logger log = LogFactory.getLog(com.ibm.websphere.personalization.ui.rules.model.ProfilerRuleParams.class);
  
  private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n© Copyright Acme Corp.  2001, 2002";
  
  /** Fields */
  protected OtherwiseProfilerParamsStatement otherwiseProfilerParamsStatement;

  /**
   * Every reader casts the elements to ProfilerParamsStatement; the field may be null until it is
   * read from the DOM or set.
   */
  protected Vector profilerParamsStatements;
  
  /**
   * Bean constructor.
   */
  public ProfilerRuleParams() {
    super();
  }
  
  /** 
   * Returns true if the <code>OtherwiseProfilerParamsStatement</code> or any of the contained
   * <code>ProfilerParamsStatement</code> objects has data.
   */
  public boolean hasData() {
    
    if(log.isEntryExitEnabled())
      log.entering(ProfilerRuleParams.class.getName(), "hasData");

    boolean hasData = false;
    // The otherwise statement is checked first; if it already has data the loop over the list is
    // skipped.
    if(otherwiseProfilerParamsStatement!=null) {
      hasData = hasData || otherwiseProfilerParamsStatement.hasData();
    }
    // Reads the field, not the getter, so no blank statement is added here; null elements are
    // skipped. For example, a list of a blank and a filled statement returns true when the loop
    // reaches the second one.
    if (!hasData && profilerParamsStatements != null && !profilerParamsStatements.isEmpty()) {
      Iterator iterStmts = profilerParamsStatements.iterator();
      ProfilerParamsStatement stmt;
      while(iterStmts.hasNext()){
        stmt = (ProfilerParamsStatement)iterStmts.next();
        if (stmt!=null && stmt.hasData()) {
          hasData = true;
          break;
        }
      }
    }

    if(log.isEntryExitEnabled())
      log.exiting(ProfilerRuleParams.class.getName(), "hasData", new Boolean(hasData));
    
    return hasData;
  }

  /**
   * Writes out the enclosed <code>ProfileParamsStatement</code> and 
   * <code>OtherwiseProfilerParamsStatement</code> objects to the XML
   * structure.
   */
  public void generateContentsToDOM(Element parent) {

    	if(log.isEntryExitEnabled())
      log.entering(ProfilerRuleParams.class.getName(), "generateContentsToDOM");

		// A null list writes nothing; elements are written in list order, and all of them before
		// the otherwise statement.
		Vector c = profilerParamsStatements;
		if (c != null) {
			for (int i = 0; i < c.size(); i++) {
				((ProfilerParamsStatement)c.elementAt(i)).generateToDOMParent(parent);
			}
		}
		if(otherwiseProfilerParamsStatement != null){
			otherwiseProfilerParamsStatement.generateToDOMParent(parent);
		}
  }
  
  /**
   * Returns the XML tag name of this element.
   */
  public String getDefaultTagName() {
    return "profilerParams";
  }
  
  /**
   * Returns all the contained ProfileParamsStatements. If none exists a single
   * statemente is created.
   * 
   * @return a vector containing all the ProfileParamsStatements.
   */
  public Vector getProfilerParamsStatements() {
    // Creates the list on first use and seeds it with one empty statement, so callers always get
    // at least one statement; the returned Vector is the field itself, so changes made to it
    // change this object.
    if(profilerParamsStatements==null){
      profilerParamsStatements = new Vector();
    }
    if(profilerParamsStatements.size()==0){
      profilerParamsStatements.addElement(new ProfilerParamsStatement());
    }
    return profilerParamsStatements;
  }

  /**
   * Returns the OtherwiseProfileParamsStatement.
   * 
   * @return OtherwiseProfilerParamsStatement
   */
  public OtherwiseProfilerParamsStatement getOtherwiseProfilerParamsStatement() {
    return otherwiseProfilerParamsStatement;
  }

  /**
   * Reads data in from an XML structure and constuct aggregated model objects.
   * 
   * @param element the XML structure
   */
  public void initializeFromDOM(Element element) {
    
    if(log.isEntryExitEnabled())
      log.entering(ProfilerRuleParams.class.getName(), "initializeFromDOM");

    // A fresh list replaces any earlier one, so repeated calls do not pile up statements. Each
    // statement is added before its own initializeFromDOM runs, so if that call throws, the partly
    // read statement stays in the list.
    profilerParamsStatements = new Vector();
    Element pps;
    Enumeration ppses = getDOMChildElements(element, "profilerParamsStatement").elements();
    while(ppses.hasMoreElements()) {
      pps = (Element)ppses.nextElement();
      ProfilerParamsStatement profilerParamsStatement = new ProfilerParamsStatement();
      profilerParamsStatements.addElement(profilerParamsStatement);
      profilerParamsStatement.initializeFromDOM(pps);
    }

    // When this tag is absent the else branch drops any earlier otherwise statement, so the object
    // reflects only the element just read.
    Element causes = getDOMChildElement(element, "otherwiseProfilerParamsStatement");
    if(causes!=null) {
      otherwiseProfilerParamsStatement = new OtherwiseProfilerParamsStatement();
      otherwiseProfilerParamsStatement.initializeFromDOM(causes);
    } else {
      otherwiseProfilerParamsStatement = null;
    }
  }
  
  /**
   * Returns false as soon as any statement, or the otherwise statement if present, reports prof as
   * not unique; the loop stops at the first false. Using the getter means an empty list first
   * gains a blank statement.
   */
  public boolean isProfileNameUnique(String prof) {
    if (log.isEntryExitEnabled())
      log.entering(ProfilerRuleParams.class.getName(), "isProfileNameUnique", new Object[]{ prof });

    boolean uniq = true;
    Enumeration enumeration = this.getProfilerParamsStatements().elements();
    while (enumeration.hasMoreElements() && uniq) {
      ProfilerParamsStatement pps = (ProfilerParamsStatement)enumeration.nextElement();
      uniq = uniq && pps.isProfileNameUnique(prof);
    }
    OtherwiseProfilerParamsStatement opps = this.getOtherwiseProfilerParamsStatement();
    if (opps != null) {
      uniq = uniq && opps.isProfileNameUnique(prof);
    }
    if (log.isEntryExitEnabled())
      log.exiting(ProfilerRuleParams.class.getName(), "isProfileNameUnique", new Boolean(uniq));
    
    return uniq;
  }
  
  /**
   * Checks that this <code>ProfilerRuleParams</code> has atleast one <code>ProfilerParamsStatement</code>
   * and that all of them, and the <code>OtherwiseProfilerParamsStatement</code> if present, are valid.
   * 
   * @return boolean
   */
  public boolean isValid() {
    if (log.isEntryExitEnabled())
      log.entering(ProfilerRuleParams.class.getName(), "isValid");

    // valid starts true only if the enumeration has an element; because the getter always supplies
    // one, an empty rule is judged by its blank statement's isValid. The loop then requires every
    // statement to be valid, stopping at the first failure, and the otherwise statement, only if
    // present, must also be valid.
    boolean valid = false;
    Enumeration enumeration = this.getProfilerParamsStatements().elements();
    if (enumeration.hasMoreElements()) {
      valid = true;
    }
    while (enumeration.hasMoreElements() && valid) {
      ProfilerParamsStatement pps = (ProfilerParamsStatement)enumeration.nextElement();
      valid = valid && pps.isValid();
    }
    OtherwiseProfilerParamsStatement opps = this.getOtherwiseProfilerParamsStatement();
    if (opps != null) {
      valid = valid && opps.isValid();
    }
    if (log.isEntryExitEnabled())
      log.exiting(ProfilerRuleParams.class.getName(), "isValid", new Boolean(valid));
    
    return valid;
  }
  
  /**
   * Sets the OtherwiseProfilerParamsStatement statement.
   * 
   * @param newOtherwiseProfilerParamsStatement OtherwiseProfilerParamsStatement
   */
  public void setOtherwiseProfilerParamsStatement(OtherwiseProfilerParamsStatement newOtherwiseProfilerParamsStatement) {
    otherwiseProfilerParamsStatement = newOtherwiseProfilerParamsStatement;
  }
  
  /**
   * Replaces the contained profilerParamsStatements.
   * 
   * @param newProfilerParamsStatements Vector of ProfilerParamsStatement.
   */
  public void setProfilerParamsStatements(Vector newProfilerParamsStatements) {
    // Stores the given Vector as passed; a null list is later replaced by the getter with a list
    // holding one blank statement.
    profilerParamsStatements = newProfilerParamsStatements;
  }

  /**
   * Get all of the profiles referenced in this ProfilerRuleParams
   * 
   * @return array of profile names
   */
  public String[] getProfiles() {
    if (log.isEntryExitEnabled())
      log.entering(ProfilerRuleParams.class.getName(), "getProfiles");

    // The HashSet drops duplicates, and null or empty names are skipped. For example, statement
    // profiles "A", "A" and "" with otherwise profile "B" give {"A","B"}. The array follows the
    // set's iteration order, not statement order.
    Set profiles = new HashSet();
    Enumeration enumeration = this.getProfilerParamsStatements().elements();
    while (enumeration.hasMoreElements()) {
      ProfilerParamsStatement pps = (ProfilerParamsStatement) enumeration.nextElement();
      String prof = pps.getProfile();
      if (prof != null && prof.length() > 0) {
        profiles.add(prof);
      }
    }
    OtherwiseProfilerParamsStatement opps = this.getOtherwiseProfilerParamsStatement();
    if (opps != null) {
      String prof = opps.getProfile();
      if (prof != null && prof.length() > 0) {
        profiles.add(prof);
      }
    }
    if (log.isEntryExitEnabled())
      log.exiting(ProfilerRuleParams.class.getName(), "getProfiles", profiles);
    return (String[]) profiles.toArray(new String[0]);
  }
}
