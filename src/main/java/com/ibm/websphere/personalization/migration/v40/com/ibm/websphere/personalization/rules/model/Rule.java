package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common.PznUtility;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.resources.CTARule;
import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.xml.PznDOMWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 *
 *  This class describes the abstract base class for all rule types.
 *
 *
 */
public abstract class Rule  extends RuleArtifact
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";




    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";
  

  protected String customImpl;

  protected AbstractRuleParams ruleParams;

  //  This is the rule resource object that provides the rule body,
  //  name, file location, etc.
  
  protected CTARule ruleResource;


  //  Cache contextID.
  
  protected String contextId;

  //  Context id property name.

  public final static String  ID_PROPERTY = "contextId";



/**
 * Rule constructor.
 */
public Rule(CTARule ruleResource) {
  super();
 	this.ruleResource = ruleResource;
}

  // Writes this rule into the rule body and returns ruleResource
  public CTARule getRuleResource() throws Exception {
  	// Rebuilds the rule body from the current params in a new document and replaces the stored
  	// body. An IOException is rethrown as a plain Exception that keeps only its message.
  	try {
	  	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	  	PznDOMWriter writer = new PznDOMWriter(outputStream, false);
		org.w3c.dom.Document doc = new DocumentImpl();
		this.generateToDocument(doc);
		ruleResource.setRuleBody(writer.nodeToString(doc));
  	} catch(IOException ioe) {
  		ioe.printStackTrace();
		String[] msgArgs = {ioe.getMessage()};
  		throw new Exception(ioe.getMessage());
  	}
	  return ruleResource;
  }

/** Generates the parameters for this rule to a DOM document. */
public void generateContentsToDOM(Element  element) {



  // Type, output type and description live on ruleResource. Each is written as an attribute only
  // when non-empty.
  if ((getRuleType() != null) && (getRuleType().length() > 0))

    element.setAttribute("type", getRuleType());



  if ((getContextId() != null) && (getContextId().length() > 0))

    element.setAttribute("contextId", getContextId());



  if ((getOutputType() != null) && (getOutputType().length() > 0))

    element.setAttribute("outputType", getOutputType());




  if ((customImpl != null) && (customImpl.length() > 0))

    element.setAttribute("customImpl", customImpl);



  // May parse the stored body first. The params element goes in as a child after the attributes.
  getRuleParams().generateToDOMParent(element);

}
/**
 * Initializes this Rule from a DOM document.
 */
public void initializeFromDocument(Document document) {
  if (document != null) {
    initializeFromDOM(document.getDocumentElement());
  }
}
/**
 * Initializes this Rule from a DOM element.
 */
public void initializeFromDOM(Element element) {

  setCustomImpl(element.getAttribute("customImpl"));


  // The params element must be the very first child node. Leading whitespace or a comment makes
  // this cast throw, and an element with no children causes a NullPointerException.
  Element childElement = (Element) element.getFirstChild();

  // These tag names must match getDefaultTagName of each params class. An unknown tag leaves
  // ruleParams null.
  if ("selectActionParams".equals(childElement.getTagName())) {

    ruleParams = new SelectActionParams();

    ruleParams.initializeFromDOM(childElement);

  } else if ("updateActionParams".equals(childElement.getTagName())) {

    ruleParams = new UpdateActionParams();

    ruleParams.initializeFromDOM(childElement);

  } else if ("recommendationActionParams".equals(childElement.getTagName())) {

    ruleParams = new RecommendationActionParams();

    ruleParams.initializeFromDOM(childElement);

  } else if ("emailParams".equals(childElement.getTagName())) {

    ruleParams = new EmailActionParams();

    ruleParams.initializeFromDOM(childElement);

  }else if ("bindingParams".equals(childElement.getTagName())) {
  
    ruleParams = new BindingRuleParams();

  	ruleParams.initializeFromDOM(childElement);

  }else if ("profilerParams".equals(childElement.getTagName())) {
  
    ruleParams = new ProfilerRuleParams();

    ruleParams.initializeFromDOM(childElement);

  } else {

    //  Unknown rule param type.

    ruleParams = null;

  }

}
/**
 * Generates this object into a DOM document.
 */
public void generateToDocument(Document document) {

    generateToDOMParent(document);

}

/**
 * Retrieve the Action or Statement parameters object associated with this Rule.
 */
public AbstractRuleParams getRuleParams() {


  //  If reference isn't cached here, generate from the rule body.

  if (ruleParams  == null) {
      // Any parse failure is printed and leaves ruleParams null. The caller gets null, and the
      // next call parses again.
      try {
	      InputStreamReader streamReader  = PznUtility.convertStringToInputStreamReader(ruleResource.getRuleBody());

	      DOMParser p = new DOMParser();
	      // Do not resolve external entities or DTDs from the rule body.
	      p.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      p.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	      p.parse(new InputSource(streamReader));
	      Document document = p.getDocument();
	      initializeFromDocument(document);
      
      } catch(Exception e) {
      	ruleParams = null;
      	e.printStackTrace();
      }
    }

  return ruleParams;

}
/**
 * Sets the Action or Statement parameters object associated with this Rule.
 */
public void setRuleParams(AbstractRuleParams ruleParams) {
  this.ruleParams = ruleParams;
}
/**
 * Sets the identifier for this rule.
 */
public void setContextId(String contextId) {
	// PATH is derived from the sanitized id, which keeps PATH and the context id in step.
	this.contextId = PznUtility.sanitizeRuleContextId(contextId);
  ruleResource.put("PATH", PznUtility.getRulePath(getContextId()));
}


/**
 * Gets the identifier for this rule.
 */
public String getContextId() {
  return contextId;
}

/**
 * Get the relative path of this rule.
 */
public String getRulePathString() {
  return (String)ruleResource.get("PATH");
}

/**
 * Gets the rule name for this rule.
 */
public String getSimpleName() {
  return getName();
}


/**
 * Gets the name for this rule.
 */
public String getName() {
  return PznUtility.trimPackage(getContextId());
}

// Sets the context id from the path + name
public void setName(String name) {
	// Prefixes the current PATH. setContextId then rewrites PATH from the new id.
	setContextId(PznUtility.sanitizeRuleContextId(getPath() + name));
}





public String getPath() {
	return (String)ruleResource.get("PATH");
}

/**
 * Sets the path for this rule and updates the context id with it.
 */
public void setPath(String path) {
  // setContextId overwrites PATH again with the path PznUtility derives from the new id, so the
  // stored value may differ from the argument. getName is read before the id changes.
  ruleResource.put("PATH", path);
  setContextId(PznUtility.sanitizeRuleContextId(path+getName()));
}


/**
 * Sets the custom implementation class of this rule.
 */
public void setCustomImpl(String customImpl) {
  this.customImpl = customImpl;
}


/**
 * Gets the custom implementation class of this rule.
 */
public String getCustomImpl() {
  return customImpl;
}

/**
 * Sets the description for this rule.
 */
public void setDescription(String description) {
  ruleResource.setRuleDescription(description);
}


/**
 * Gets the description for this rule.
 */
public String getDescription() {
  return ruleResource.getRuleDescription();
}



/**
 * Sets the content type that this rule acts upon.
 */
public void setOutputType(String outputType) {
  ruleResource.setContentType(outputType);
}


/**
 * Gets the content type that this rule acts upon.
 */
public String getOutputType() {
  return ruleResource.getContentType();
}


/**
 * Gets the content type that this rule acts upon for display,
 * without its package name.
 */
public String getOutputTypeDisplayName() {
  return PznUtility.trimPackage(getOutputType());
}


/**
 * Sets the rule type of this rule.
 */
public void setRuleType(String type) {
  ruleResource.setRuleType(type);
}


/**
 * returns the rule type
 */
public String getRuleType() {
  return ruleResource.getRuleType();
}


  // Returns whether or not this is a typed rule.
  public boolean isTyped() {

    String outputType = getOutputType();

    return ((outputType != null) && (outputType.length() > 0));


  }


  public String getDefaultTagName() {
    return "rule";
  }



/**
 * A plain rule references no other rules, so deleteReference and renameReference do nothing.
 */
public Vector getRuleReferenceNames() {
	// return an empty vector
	return new Vector();
}
public void deleteReference(String contextId) {}

public void renameReference(String oldContextId, String newContextId) {}

// return an integer based on alphabetical compare based on simple rule name
public int compareTo(Object o) {
	Rule compareTarget = (Rule)o;
	// Uses the JVM default locale, not this artifact's locale.
	Collator c = Collator.getInstance();
	return c.compare(this.getSimpleName(), compareTarget.getSimpleName());
}

}
