/*
 * Holds the Swedish texts for the same transformation error keys and serves them through
 * ListResourceBundle: the superclass reads the table from getContents once and answers each
 * getString call from its map. ResourceBundle.getBundle chooses this class for Swedish locales
 * through the _sv suffix. A key that is found neither here nor in any parent bundle ends in a
 * MissingResourceException.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

public class TransformationMessages_sv extends ListResourceBundle {

  /**
   * The left column holds the shared constants that callers pass to getString, and these must stay
   * identical across locales; only the right column is translated. Each text keeps its EJPTQ code
   * unchanged, so a logged message can be matched to its versions in other languages. Row order
   * does not matter for lookup, so the codes need not be in sequence, and a null entry would stop
   * the table from loading at all.
   */
  private static final Object[][] resources = { 
             { "ERROR_COULD_NOT_ADD_PAGE", 
               "EJPTQ0000E: Det gick inte att lägga till tillfällig sida."},
             
             { "ERROR_COULD_NOT_ADD_PORTLET",
               "EJPTQ0001E: Det gick inte att lägga till portlet i den angivna tillfälliga sidan."},
             
             { "ERROR_COULD_NOT_CALL_EXISTS_PAGE", 
               "EJPTQ0002E: Det gick inte att avgöra om den angivna tillfälliga sidan finns."},
             
             { "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
               "EJPTQ0003E: Det gick inte att avgöra vilka sidor som startats för den angivna grundsidan."},
             
             { "ERROR_COULD_NOT_CALL_GET_PAGES",
               "EJPTQ0012E: Det gick inte att avgöra vilka tillfälliga sidor som finns under den angivna tilläggspunkten."},
               
               
             { "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", 
               "EJPTQ0006E: Det gick inte att avgöra titlar och beskrivningar."},
             
             { "ERROR_COULD_NOT_FIND_BASEPAGE",
               "EJPTQ0007E: Det gick inte att hitta grundsidan som anges av portlettens definitions-ID."},
             
             { "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",
               "EJPTQ0008E: Grundsidan som anges av siddefinitions-ID är inte av typen innehållssida."},
             
             { "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",
               "EJPTQ0005E: Det gick inte att utföra transformation."},
             
             { "ERROR_COULD_NOT_CREATE_CONTROL_NODE",
               "EJPTQ0010E: Det gick inte att skapa kontrollnod."},
             
             { "ERROR_COULD_NOT_TRANSFORM_NODE",
               "EJPTQ0009E: Det gick inte att transformera nod."},
               
             { "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",
               "EJPTQ0011E: Det är inte tillåtet att starta fler tillfälliga sidor."},
               
             { "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",
               "EJPTQ0013E: Det angivna värdet för maximal mängd startbara sidor kunde inte tolkas som ett heltal."},
               
             { "ERROR_DATABACKEND_EXCEPTION",
               "EJPTQ0014E: Ett fel av typen DataBackEndException inträffade."},
             { "ERROR_COULD_NOT_TRAVERSE_MODEL",
               "EJPTQ0004E: Det gick inte att gå igenom modellen."},
             { "ERROR_FACTORY_EXCEPTION",
               "EJPTQ0015E: Ett fel av typen FactoryException inträffade."},
             { "ERROR_TRANSFORMATION_EXCEPTION",
               "EJPTQ0016E: Ett fel av typen TransformationException inträffade."},
             { "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",
               "EJPTQ0017E: Metoden setName() i klassen TransientPreferenceImpl anropades i ett ogiltigt läge."},
             { "ERROR_MODEL_EXCEPTION",
               "EJPTQ0018E: Ett fel av typen ModelException inträffade."},
             { "ERROR_MODELFACTORY_EXCEPTION",
               "EJPTQ0019E: Ett fel av typen ModelFactoryException inträffade."},
             { "ERROR_EXCEPTION",
               "EJPTQ0020E: Ett fel inträffade."}
  };

  /**
   * Gives the superclass the static table without copying it. The rows are loaded into the lookup
   * map on first use, so this method runs once per loaded bundle rather than once for each message
   * lookup.
   */
  public Object[][] getContents() {
    return resources;
  }
}
