/*
 * Reads and writes extended metadata flags and strings on EMF structural features, keeping all of
 * them as string details of one annotation per feature, found by a fixed source URI. A single
 * shared instance serves all callers and holds no per-feature state. Every accessor goes through
 * getEMDAnnotation, so even a read adds an empty annotation to a feature that lacks one. Booleans
 * are stored as "true" or "false" and read as false when absent, strings read as null when absent,
 * and fixed-choice value maps are packed into one string of key~value pairs joined by |.
 */
package com.ibm.wps.mediator.emd.impl;

import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;

public class EMDAnnotatorImpl implements ExtendedMetaDataAnnotator 
{
 /**
  * Marker stored as the fixed-choice spec to say that the choices come from a command.
  */
 private static String FC_CMD_SPEC = "cmd";

  // singleton instance
  private static EMDAnnotatorImpl instance = new EMDAnnotatorImpl();
  /**
   * Private, so getInstance is the only way to reach the shared instance.
   */
  private EMDAnnotatorImpl()
  {
  }

  public static ExtendedMetaDataAnnotator getInstance()
  {
    return instance;
  }
  
  public EAnnotation getEMDAnnotation(EStructuralFeature feature)
  {
    // Looks up by source URI; the same URI is written below and by EMDFactoryImpl, so all of them
    // must stay equal or stored details will no longer be found.
    EAnnotation ea = feature.getEAnnotation("http:///com/ibm/wps/wpai/mediator/ExtendedMetaData");
    if (ea == null)
    {
      ea = EcoreFactory.eINSTANCE.createEAnnotation();
      ea.setSource("http:///com/ibm/wps/wpai/mediator/ExtendedMetaData");
      // Attaching the new annotation to the feature is what lets later calls find it rather than
      // create a fresh, empty one each time.
      feature.getEAnnotations().add(ea);      
    }
    return ea;
  }
  
  public void setIsKey(EStructuralFeature feature, boolean isKey)
  {
    setBooleanAnnotation(feature, "key", isKey); 
  }

  public boolean getIsKey(EStructuralFeature feature)
  {
    return getBooleanAnnotation(feature, "key"); 	  
  }

  public void setIsPrimaryKey(EStructuralFeature feature, boolean isPrimaryKey)
  {
    setBooleanAnnotation(feature, "primaryKey", isPrimaryKey); 
  }

  public boolean getIsPrimaryKey(EStructuralFeature feature)
  {
    return getBooleanAnnotation(feature, "primaryKey"); 	  
  }
  
  public void setIsReadonly(EStructuralFeature feature, boolean isReadOnly)
  {
    setBooleanAnnotation(feature, "readOnly", isReadOnly); 	  
  }

  public boolean getIsReadonly(EStructuralFeature feature)
  {
    return getBooleanAnnotation(feature, "readOnly"); 	  
  }

  public void setIsCalculated(EStructuralFeature feature, boolean isCalculated)
  {
    // The setter and getter must share this exact key string; changing only one side would hide
    // values already stored under the other.
    setBooleanAnnotation(feature, "caculated", isCalculated); 
  }

  public boolean getIsCalculated(EStructuralFeature feature)
  {
    return getBooleanAnnotation(feature, "caculated"); 	  
  }

  /**
   * @see com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator#setIsFixedChoice(EStructuralFeature, boolean)
   */
  public void setIsFixedChoice(EStructuralFeature feature, boolean isFC)
  {
    setBooleanAnnotation(feature, "fixedChoice", isFC); 	  
  }

  public boolean getIsFixedChoice(EStructuralFeature feature)
  {
    return getBooleanAnnotation(feature, "fixedChoice"); 	  
  }
  
  /**
   * @see com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator#setIsFixedChoiceSpecifiedAsCommand(EStructuralFeature, boolean)
   */
  public void setIsFixedChoiceSpecifiedAsCommand(EStructuralFeature feature, boolean isFCC)
  {
    // Only true writes the marker; passing false leaves any existing spec as it is.
    if(isFCC)
      setStringAnnotation(feature, "fixedChoiceSpec", FC_CMD_SPEC);
  }
  public boolean getIsFixedChoiceSpecifiedAsCommand(EStructuralFeature feature)
  {
    String fcSpec = getStringAnnotation(feature, "fixedChoiceSpec"); 
    if(fcSpec == null)
      return false;

    // True only when the stored spec is exactly "cmd"; an absent spec or any other text gives
    // false.
    if(FC_CMD_SPEC.equals(fcSpec))
      return true;

    return false;
  }

  public void setFixedChoiceCommand(EStructuralFeature feature, String cmdName)
  {
    setStringAnnotation(feature, "fixedChoiceCommandName", cmdName); 	  
  }

  /**
   * Get the name of the command
   * @return name of the command
   */
  public String getFixedChoiceCommand(EStructuralFeature feature)
  {
    return getStringAnnotation(feature, "fixedChoiceCommandName"); 	  
  }

  public void setFixedChoiceCommandNamespace(EStructuralFeature feature, String cmdNamespace)
  {
    setStringAnnotation(feature, "fixedChoiceCommandNamespace", cmdNamespace); 	  
  }

  /**
   * Get the namespace of the command
   * @return namespace of the command
   */
  public String getFixedChoiceCommandNamespace(EStructuralFeature feature)
  {
    return getStringAnnotation(feature, "fixedChoiceCommandNamespace"); 	  
  }
  

  public void setFixedChoiceValues(EStructuralFeature feature, Properties values)
  {

    // Null or empty input writes nothing, so any earlier stored value survives.
    if (values == null || values.size() == 0)
      return;

    StringBuffer strBuffer = new StringBuffer();

    // Pairs come out in the Properties enumeration order, which is not insertion order.
    Enumeration enumeration = values.keys();

    while(enumeration.hasMoreElements())
    {
      String key = (String)enumeration.nextElement();
      String value = values.getProperty(key);

      strBuffer.append(key).append("~").append(value);
      
      // The separator goes only between pairs, so {a=1, b=2} becomes "a~1|b~2" or "b~2|a~1", with
      // no trailing bar.
      if(enumeration.hasMoreElements())
      {
        strBuffer.append("|");
      }
    }

    setStringAnnotation(feature, "fixedChoiceValues", strBuffer.toString());
    
  }
  
  public Properties getFixedChoiceValues(EStructuralFeature feature)
  {

    String strFCValues = getStringAnnotation(feature, "fixedChoiceValues"); 
    if(strFCValues == null)
    {
      // Null means the values were never set, which differs from an empty Properties.
      return null;
    }
    
    Properties fcValues = new Properties();
    // format: key~value|key~value
    StringTokenizer tokens = new StringTokenizer(strFCValues, "|");
    // StringTokenizer skips empty tokens, so "a~1||b~2" still yields two pairs.
    while(tokens.hasMoreTokens())
    {
      String pairs = tokens.nextToken();
      // Splits at the first "~" only, so "x~y~z" gives key "x" and value "y~z", and "a~" gives an
      // empty value.
      int keyIndex = pairs.indexOf("~");
      String key = pairs.substring(0,keyIndex);
      String value = pairs.substring(keyIndex + 1, pairs.length()); 
      fcValues.setProperty(key, value);
    }
    

    return fcValues;
  }

  /**
   * @see com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator#setSampleValueHint(EStructuralFeature, String)
   */
  public void setSampleValueHint(EStructuralFeature feature, String sampleValue)
  {
    setStringAnnotation(feature, "sampleValueHint", sampleValue); 
  }

  /**
   * @see com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator#getSampleValueHint(EStructuralFeature)
   */
  public String getSampleValueHint(EStructuralFeature feature)
  {
    return getStringAnnotation(feature, "sampleValueHint");
  }
  
  /**
   * @see com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator#setIsRequiredSearchKey(EStructuralFeature, boolean)
   */
  public void setIsRequiredSearchKey(EStructuralFeature feature, boolean isRequired)
  {
    setBooleanAnnotation(feature, "requiredSearchKey", isRequired); 	  
  }

  public boolean getIsRequiredSearchKey(EStructuralFeature feature)
  {
    return getBooleanAnnotation(feature, "requiredSearchKey"); 	  
  }

  private void setBooleanAnnotation(EStructuralFeature sf, String annotationName, boolean b)
  {
    EAnnotation ea = getEMDAnnotation(sf);
    EMap eAnnos = ea.getDetails();
    // String.valueOf turns the flag into "true" or "false".
    eAnnos.put(annotationName, String.valueOf(b));
  }

  private boolean getBooleanAnnotation(EStructuralFeature sf, String annotationName)
  {
    EAnnotation ea = getEMDAnnotation(sf);
    EMap eAnnos = ea.getDetails();
	  if(eAnnos.containsKey(annotationName))
	  {
      // Boolean.valueOf is true only for "true" in any letter case; any other stored text reads as
      // false.
      return Boolean.valueOf((String)eAnnos.get(annotationName)).booleanValue();
	  }
	  else
	  {
	    // An absent key reads as false, the same as an explicit false.
	    return false;
	  }
  }

  private void setStringAnnotation(EStructuralFeature feature, String annotationName, String values)
  {
    EAnnotation ea = getEMDAnnotation(feature);
    EMap eAnnos = ea.getDetails();
    eAnnos.put(annotationName, values);
  }
  
  private String getStringAnnotation(EStructuralFeature feature, String annotationName)
  {
    EAnnotation ea = getEMDAnnotation(feature);
    EMap eAnnos = ea.getDetails();
    // An absent key gives null, letting callers tell "never set" apart from a stored value.
    if(eAnnos.containsKey(annotationName))
    {
      return (String)eAnnos.get(annotationName);
    }
    else
    {
      return null;
    }
  }

  

}
