/*
 * Supplies the Dutch text for the same message keys and EJPRC codes as the Korean bundle, and
 * ResourceBundle lookup finds it for the nl locale through the suffix on the class name.
 * getContents hands ListResourceBundle the static table of key and text pairs, which becomes the
 * bundle's lookup map on first use. A key missing here falls back to the parent bundles.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Only the pairs are supplied here; getString, getObject and the key set come from
 * ListResourceBundle.
 */
public class CommandLineMessages_nl extends ListResourceBundle
{
  /**
   * Hands back the shared static array rather than a copy. ListResourceBundle reads it once when
   * building its map, so the row order is for readers only.
   */
  public Object[][] getContents()
  {
    // Every key and value below must stay non-null, because ListResourceBundle throws
    // NullPointerException on a null entry while loading.
    return resources;
  }

  /**
   * Rows pair each key with its Dutch text, in the same key order as the Korean table. The
   * trailing number of a key gives how many placeholders its text uses: ERROR_CMDLN_MISSING_ARG_2
   * needs {0} and {1}, ERROR_CMDLN_CONFLICTING_ARGS_3 needs {0} to {2}, and _0 keys take no
   * arguments. A translation may move a placeholder within its sentence but has to keep each
   * index. The accented letters are written as Unicode escapes.
   */
  private static final Object[][] resources =
  {
      {
          "ERROR_CMDLN_AUTHN_FAILURE_0",
          "EJPRC0001E: Pushbewerking van toepassing is mislukt wegens verificatiefout."
      },
      {
          "ERROR_CMDLN_AUTHN_HANDLER_1",
          "EJPRC0017E: De opgegeven verificatiehandler {0} kan niet worden gemaakt."
      },
      {
          "ERROR_CMDLN_BAD_CONFIG_1",
          "EJPRC0005E: Opdracht is mislukt. Er zijn configuratiefouten opgetreden.  Zie het logboek voor meer informatie: ({0})."
      },
      {
          "ERROR_CMDLN_BODY_INVALID_JSON_0",
          "EJPRC0029E: Corpuscontent is geen geldige JSON."
      },
      {
          "ERROR_CMDLN_CLIENT_PROVIDER_0",
          "EJPRC0018E: De gekozen clientprovider kan niet worden gemaakt."
      },
      {
          "ERROR_CMDLN_CMD_FAILED_0",
          "EJPRC0006E: Opdracht is mislukt. Er is een uitzondering opgetreden."
      },
      {
          "ERROR_CMDLN_CMD_FAILED_1",
          "EJPRC0004E: Opdracht is mislukt. Er zijn fouten opgetreden.  Zie het logboek voor meer informatie: ({0})."
      },
      {
          "ERROR_CMDLN_CMD_FAILED_LOG_0",
          "EJPRC0007E: Opdracht is mislukt. Er is een uitzondering opgetreden.  Zie het bestand sp-cmdln.log voor een uitvoeriger beschrijving van de fout."
      },
      {
          "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
          "EJPRC0009E: Configuratiewaarde {0} moet een array tekenreeksen zijn."
      },
      {
          "ERROR_CMDLN_CONFIG_BOOLEAN_1",
          "EJPRC0010E: Configuratiewaarde {0} moet een booleaanse waarde zijn."
      },
      {
          "ERROR_CMDLN_CONFIG_EXISTS_0",
          "EJPRC0016E: Configuratiebestand is aanwezig en overschrijven is niet toegestaan."
      },
      {
          "ERROR_CMDLN_CONFIG_INTEGER_1",
          "EJPRC0011E: Configuratiewaarde {0} moet een geheel getal zijn."
      },
      {
          "ERROR_CMDLN_CONFIG_JSON_1",
          "EJPRC0012E: Configuratiewaarde {0} moet een JSON-object zijn."
      },
      {
          "ERROR_CMDLN_CONFIG_STRING_1",
          "EJPRC0013E: Configuratiewaarde {0} moet een tekenreeks zijn."
      },
      {
          "ERROR_CMDLN_CONFIG_URL_1",
          "EJPRC0014E: Configuratiewaarde {0} moet een URL zijn."
      },
      {
          "ERROR_CMDLN_CONFLICTING_ARGS_3",
          "EJPRC0036E: Van {0}, {1} en {2} mag er bij het pushen van content slechts \u00E9\u00E9n worden opgegeven."
      },
      {
          "ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
          "EJPRC0039E: Fout bij het laden van configuratiebestand {0}"
      },
      {
          "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
          "EJPRC0025E: Uitzondering bij logboekregistratie van archiefcontent.  Mogelijk is de lijst van ge\u00EBxtraheerde bestanden niet correct."
      },
      {
          "ERROR_CMDLN_LIST_FAILED_0",
          "EJPRC0021E: Lijst van objecten is mislukt. Er zijn fouten opgetreden."
      },
      {
          "ERROR_CMDLN_LIST_FAILED_BODY_0",
          "EJPRC0022E: Samenstellen van lijst van objecten is mislukt.  De verwachte corpuscontent is niet ontvangen."
      },
      {
          "ERROR_CMDLN_LIST_TYPE_2",
          "EJPRC0020E: Het type lijstobject moet {0} of {1} zijn."
      },
      {
          "ERROR_CMDLN_LOG_INIT_FAILED_0",
          "EJPRC0026E: Initialisatie van logbestand is mislukt.  Logboekregistratie wordt ingesteld op standaardfouten."
      },
      {
          "ERROR_CMDLN_MALFORMED_COMMAND_1",
          "EJPRC0002E: Onjuist genoteerde opdracht: {0}"
      },
      {
          "ERROR_CMDLN_MISSING_ARG_2",
          "EJPRC0037E: Bij het pushen van content moet {0} worden gebruikt in combinatie met {1}."
      },
      {
          "ERROR_CMDLN_MISSING_ARG_3",
          "EJPRC0035E: Bij het pushen van content moet {0}, {1} of {2} worden opgegeven."
      },
      {
          "ERROR_CMDLN_MISSING_HTML_1",
          "EJPRC0032E: Het opgegeven HTML-hoofdbestand is niet aanwezig in de hoofdmap (root): {0}"
      },
      {
          "ERROR_CMDLN_MISSING_ZIP_1",
          "EJPRC0033E: Het opgegeven vooraf gebouwde ZIP-bestand bestaat niet: {0}"
      },
      {
          "ERROR_CMDLN_NO_HTML_ZIP_1",
          "EJPRC0034E: Het opgegeven HTML-hoofdbestand, {0}, is niet aanwezig in het vooraf gebouwde ZIP-bestand"
      },
      {
          "ERROR_CMDLN_NO_VPS_0",
          "EJPRC0023E: Geen instances van virtuele portals gevonden."
      },
      {
          "ERROR_CMDLN_NO_WCM_PROJECTS_0",
          "EJPRC0024E: Geen WCM-projecten gevonden."
      },
      {
          "ERROR_CMDLN_PUSH_FAILED_0",
          "EJPRC0028E: Pushen van toepassing is mislukt. Er zijn fouten opgetreden."
      },
      {
          "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
          "EJPRC0030E: Pushbewerking van toepassing is mislukt. De verwachte corpuscontent is niet ontvangen."
      },
      {
          "ERROR_CMDLN_PUSH_REQUIRES_APP_0",
          "EJPRC0031E: Voor het pushen van content is een vooraf gebouwde ZIP of een geldige hoofdmap (root) vereist."
      },
      {
          "ERROR_CMDLN_RESPONSE_PARSE_0",
          "EJPRC0019E: Ontleden van responscorpus is mislukt."
      },
      {
          "ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
          "EJPRC0038E: Er is een probleem optreden bij het opschonen van het geheugen."
      },
      {
          "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
          "EJPRC0003E: Niet-herkende opdrachtregelopties: {0}"
      },
      {
          "WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
          "EJPRC0008W: De opgegeven hoofdmap (root) bestaan niet. Er wordt geprobeerd door te gaan."
      },
      {
          "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
          "EJPRC0015W: Niet-herkende opdrachtregeloptie wordt genegeerd: {0} {1}"
      },
      {
          "WARN_CMDLN_LOG_STDERR_0",
          "EJPRC0027W: Het logboek is weggeschreven naar standaardfouten."
      }
  };

}
