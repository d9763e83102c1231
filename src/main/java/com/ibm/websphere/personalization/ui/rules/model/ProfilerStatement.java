/*
 * Models one profiler condition statement: a ProfilerName, a ProfilerOperation and a list of
 * ProfileName objects, read from and written to a profilerStatement DOM element. initializeFromDOM
 * rebuilds all three parts from recognised child tags. generateContentsToDOM writes them back as
 * name, then operation, then each profile name, but only when isValid holds. hasData is true when
 * any one part is present while isValid needs all three, so a statement can have data yet write
 * nothing.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ProfilerStatement extends RuleArtifact implements IConditionStatement {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  private static final Logger log = LogFactory.getLog(com.ibm.websphere.personalization.ui.rules.model.ProfilerStatement.class);
  
  private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n© Copyright Acme Corp.  2001, 2002";

  protected ProfilerName profilerName;
  
  protected ProfilerOperation profilerOperation;
  
  /**
   * Holds ProfileName objects; generateContentsToDOM casts each element to ProfileName.
   */
  protected Vector profileNames;

 
  
  /** 
   * Generate the XML. Nothing is written unless the statement is valid.
   * 
   */
  public void generateContentsToDOM(Element element) {
    if(log.isEntryExitEnabled())
      log.entering(ProfilerStatement.class.getName(), "generateContentsToDOM");
    // isValid ensures both parts are non-null with data and the list is non-empty, so the calls
    // below do not meet null and at least one profileName element is written.
    if(isValid()) {
		profilerName.generateToDOMParent( element );
		profilerOperation.generateToDOMParent( element );
		for (int i = 0; i < profileNames.size(); i++)
			((ProfileName) profileNames.get(i)).generateToDOMParent( element );
 	}
  }
  
  public String getDefaultTagName() {
   return "profilerStatement";
  }

  public String getContentName() {
   return null;
  }

  /**
   * Reads the profiler name, operation and profile names from the XML structure.
   * @param element org.w3c.dom.Element
   */
  public void initializeFromDOM(Element element) {
    if(log.isEntryExitEnabled())
      log.entering(ProfilerStatement.class.getName(), "initializeFromDOM");
    // All three parts are replaced with new objects first, so a missing child tag leaves an empty
    // name or operation and an empty list rather than values from an earlier read.
    profilerName = new ProfilerName();
    profilerOperation = new ProfilerOperation();
    profileNames = new Vector();
    for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
		if (!(node instanceof Element)) continue;
		Element eKid = (Element) node;
		// Child tags that are not recognised are ignored, and so are text and comment nodes. A repeated profilerName or
		// profilerOperation tag is read again into the same object.
		if (eKid.getTagName().equals("profilerName")){
			profilerName.initializeFromDOM( eKid );
		} else if (eKid.getTagName().equals("profilerOperation")){
			profilerOperation.initializeFromDOM( eKid );
		} else if (eKid.getTagName().equals("profileName")) {
			ProfileName profName = new ProfileName( );
			profName.initializeFromDOM( eKid );
			profileNames.add( profName );
		}	
      
    }
  } 
  
  /**
   * A single statement, not a group, so both this method and isConditionGroup return false.
   */
  public boolean hasMoreThanOneConditionStatement() {
   return false;
  }
  
  public boolean isConditionGroup() {
   return false;
  }
  
	public Vector getProfileNames() {
		return profileNames;
	}

	/**
	 * Replaces the whole profile-name list with the given Vector as passed; its elements must be
	 * ProfileName for generateContentsToDOM to work.
	 */
	public void setProfileName(Vector pns) {
		profileNames = pns;
	}

	public ProfilerName getProfilerName() {
		return profilerName;
	}

	public void setProfilerName(ProfilerName pn) {
		profilerName = pn;
	}

	public ProfilerOperation getProfilerOperation() {
		return profilerOperation;
	}

	public void setProfilerOperation(ProfilerOperation po) {
		profilerOperation = po;
	}

	/**
	 * Returns true if the profiler name or operation has data, or any profile name is present.
	 * @return boolean
	 */
	public boolean hasData() {
		if(log.isEntryExitEnabled())
			log.entering(ProfilerStatement.class.getName(), "hasData");

		// Any one part is enough. For example, a name with data, no operation and an empty list
		// gives true, although isValid would give false.
		boolean hasData = (profilerName != null && profilerName.hasData()) || (profilerOperation != null && profilerOperation.hasData()) || (profileNames != null && !profileNames.isEmpty());

		if(log.isEntryExitEnabled())
			log.exiting(ProfilerStatement.class.getName(), "hasData", new Boolean(hasData));
		return hasData;
	}

	
  public boolean isValid() {
    if (log.isEntryExitEnabled())
      log.entering(ProfilerStatement.class.getName(), "isValid");
    // All three parts are required: name and operation each non-null with data, and at least one
    // profile name.
    boolean bResult = (profilerName != null && profilerName.hasData()) && (profilerOperation != null && profilerOperation.hasData());
    bResult = bResult && (profileNames != null && !profileNames.isEmpty());
    if (log.isEntryExitEnabled())
      log.exiting(ProfilerStatement.class.getName(), "isValid", new Boolean(bResult));
    return bResult;
  }


}
