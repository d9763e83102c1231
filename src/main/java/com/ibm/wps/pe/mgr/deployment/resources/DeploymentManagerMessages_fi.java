/*
 * Supplies the Finnish texts for the deployment manager's error, warning and information messages
 * as a table of symbolic keys and display strings, which the standard Java resource bundle
 * mechanism reads. One static array of key and text pairs is built when the class is initialised
 * and is shared by every instance. getContents hands that array to ListResourceBundle, which turns
 * it into the lookup behind getString and getObject. A caller fetches a text by key and then fills
 * its numbered placeholders such as {0} in MessageFormat style. No call order is needed beyond
 * loading the bundle.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when it is asked for the Finnish locale under the base
 * name without the _fi suffix. Any key missing here is then looked up in the parent bundle for
 * that base name, if one exists. Because the class extends ListResourceBundle, getContents is the
 * only method it has to supply; the superclass builds and caches the key lookup from what that
 * method returns.
 */
public class DeploymentManagerMessages_fi extends ListResourceBundle
{
	private final static Object[][] resources	= new Object[][] {
	/* EJPPF0002E */
	{ "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
				"EJPPF0002E: Portaalisovelluksen {0} portlet.xml-tiedostossa on virhe.  XML-elementissä portlet {1} on jo määrite id={2}." },
	/* EJPPF0003E */
	{ "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
				"EJPPF0003E: Portaalisovelluksen {0} portlet.xml-tiedostossa on virhe.  XML-elementissä concrete-portlet {1} on jo määrite href={2}." },
	/* EJPPF0004E */
	{ "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
				"EJPPF0004E: Portaalisovelluksen {0} portlet.xml-tiedostossa on virhe.  XML-elementissä concrete-portlet {1} oleva määrite href={2} ei viittaa kelvolliseen abstraktin portaalisovelman tunnukseen." },
	/* EJPPF0005E */
	{ "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
				"EJPPF0005E: Luokan {0} lataus JAR-tiedostosta ei onnistunut." },
	/* EJPPF0006E */
	{ "DPM_CLASS_NOT_FOUND_ERROR_1",
				"EJPPF0006E: Luokkaa {0} ei löytynyt." },
	/* EJPPF0008E */
	{ "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
				"EJPPF0008E: On ilmennyt virhe.  XML-elementissä concrete-portlet-app {0} on sama yksityinen yleistunniste uid={1} kuin XML-elementissä portlet-app {2}." },
	/* EJPPF0009E */
	{ "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
				"EJPPF0009E: Lajin {0} Deployment Manager -ohjelma ei ole käytettävissä." },
	/* EJPPF0011E */
	{ "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
				"EJPPF0011E: Luokan {0} määritystä ei löydy." },
	/* EJPPF0012E */
	{ "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
				"EJPPF0012E: On ilmennyt virhe.  Poikkeus paikanvarausosoittimessa.  Lisätietoja on seuraavissa sanomissa." },
	/* EJPPF0013E */
	{ "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
				"EJPPF0013E: Kuvaustiedostossa on ilmennyt virhe. Seuraavien portaalisovelmien täsmäys vastaaviin palvelinsovelmiin ei onnistunut." },
	/* EJPPF0014E */
	{ "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
				"EJPPF0014E: Myönnettäessä käyttäjälle {1} valtuudet portaalisovellukseen {0} on ilmennyt virhe." },
	/* EJPPF0015E */
	{ "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
				"EJPPF0015E: Portaalisovellusta {0} luettaessa on ilmennyt virhe.  Luokan {1} lataus ei onnistunut." },
	/* EJPPF0016E */
	{ "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
				"EJPPF0016E: Portaalisovelluksen {0} kloonaus ei onnistunut.  Käyttäjälle {1} ei ole myönnetty portaalisovelluksen käyttöoikeuksia." },
	/* EJPPF0017E */
	{ "DPM_PORTLET_APP_CLONE_ERROR_1",
				"EJPPF0017E: Portaalisovelluksen {0} kloonaus ei onnistunut." },
	/* EJPPF0018E */
	{ "DPM_PORTLET_APP_DELETE_ERROR_1",
				"EJPPF0018E: Portaalisovelluksen {0} poisto ei onnistunut." },
	/* EJPPF0020E */
	{ "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
				"EJPPF0020E: Käyttäjälle {2} käyttöoikeuksia portaalisovelluksen {0} portaalisovelmaan {1} myönnettäessä on ilmennyt virhe." },
	/* EJPPF0021E */
	{ "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
				"EJPPF0021E: Portaalisovellusta {0} luettaessa on ilmennyt virhe.  XML-elementissä portlet {1} määritteessä href={2} kohteen web.xml polun nimi ei ole kelvollinen." },
	/* EJPPF0022E */
	{ "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
				"EJPPF0022E: Portaalisovellusta {0} luettaessa on ilmennyt virhe. Portaalisovelman XML-elementissä {1} määrite href={2} ei viittaa kelvolliseen palvelinsovelman tunnukseen." },
	/* EJPPF0023E */
	{ "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
				"EJPPF0023E: Käyttäjän {2} käyttöoikeuksia portaalisovelluksen {0} portaalisovelmasta {1} poistettaessa on ilmennyt virhe." },
	/* EJPPF0024E */
	{ "DPM_PORTLET_APP_READ_ERROR_1",
				"EJPPF0024E: Portaalisovellusta {0} luettaessa on ilmennyt virhe." },
	/* EJPPF0025E */
	{ "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
				"EJPPF0025E: Käyttäjän {1} käyttöoikeuksia portaalisovelluksessa {0} poistettaessa on ilmennyt virhe." },
	/* EJPPF0026E */
	{ "DPM_PORTLET_DELETE_ERROR_1",
				"EJPPF0026E: Portaalisovelman {0} poisto ei onnistunut." },
	/* EJPPF0027E */
	{ "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
				"EJPPF0027E: Portaalisovelman {0} poisto ei onnistunut.  Käyttäjän {1} valtuuksien poisto portaalisovelmasta ei onnistunut." },
	/* EJPPF0028E */
	{ "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
				"EJPPF0028E: Ennen tiedoston portlet.xml jäsennystä on ilmennyt virhe.  Ulkoista DTD-objektia (julkinen tunnus {0} ja järjestelmän tunnus {1}) ei löytynyt." },
	/* EJPPF0029E */
	{ "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
				"EJPPF0029E: Ennen tiedoston portlet.xml jäsennystä on ilmennyt virhe.  Ulkoinen DTD-objekti (julkinen tunnus {0} ja järjestelmän tunnus {1}) ei ole sallittu." },
	/* EJPPF0030E */
	{ "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
				"EJPPF0030E: Tiedostossa portlet.xml on ilmennyt virhe.  DTD-tiedostoa {0} ei löydy (julkinen tunnus {1})." },
	/* EJPPF0031E */
	{ "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
				"EJPPF0031E: Ennen tiedoston portlet.xml jäsennystä on ilmennyt virhe.  Ulkoista DTD-resurssia {0} ei löydy (julkinen tunnus {1})." },
	/* EJPPF0032E */
	{ "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
				"EJPPF0032E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementti {0}={1} on jo käytössä." },
	/* EJPPF0033E */
	{ "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
				"EJPPF0033E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementti {0}={1} ei ole kelvollinen." },
	/* EJPPF0034E */
	{ "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
				"EJPPF0034E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementin {1} arvo {0} ei ole kelvollinen." },
	/* EJPPF0035E */
	{ "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
				"EJPPF0035E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementti {0}={1} ei ole muotoiltu oikein. Elementistä puuttuu merkki #." },
	/* EJPPF0036E */
	{ "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
				"EJPPF0036E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementtiä {0} ei ole." },
	/* EJPPF0037E */
	{ "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
				"EJPPF0037E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementin {1} määritettä {0} ei ole tai se on virheellinen." },
	/* EJPPF0038E */
	{ "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
				"EJPPF0038E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementtiä {0} ei ole tai se on virheellinen." },
	/* EJPPF0039E */
	{ "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
				"EJPPF0039E: Tiedostossa portlet.xml on ilmennyt virhe.  Elementtiin {0} määritettyä arvoa ei ole tai se on virheellinen." },
	/* EJPPF0040E */
	{ "DPM_PORTLET_XML_PARSE_ERROR_0",
				"EJPPF0040E: Tiedostossa portlet.xml on ilmennyt virhe.  Jäsennys ei onnistunut." },
	/* EJPPF0041E */
	{ "DPM_PORTLET_XML_PARSING_ERROR_0",
				"EJPPF0041E: Ennen tiedoston portlet.xml jäsennystä on ilmennyt virhe." },
	/* EJPPF0042E */
	{ "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
				"EJPPF0042E: Resurssi {0} ei ole hakemisto." },
	/* EJPPF0044E */
	{ "DPM_WAR_DIR_READ_ERROR_1",
				"EJPPF0044E: WAR-tiedostoa hakemistosta {0} luettaessa on ilmennyt virhe." },
	/* EJPPF0047E */
	{ "DPM_WAR_FILES_MISSING_ERROR_0",
				"EJPPF0047E: Valittua WAR-tiedostoa luettaessa on ilmennyt virhe.  Tiedosto ei ole kelvollinen portaalisovelluksen arkisto. Tiedostoa portlet.xml, web.xml, *.class tai *.jar ei ole. Lisätietoja on aiemmissa lokisanomissa." },
	/* EJPPF0053E */
	{ "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
				"EJPPF0053E: Portlet.xml-tiedostoa WAR-tiedostosta {0} luettaessa ja tulostusvirtaan kirjoitettaessa on ilmennyt virhe." },
	/* EJPPF0055E */
	{ "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
				"EJPPF0055E: WAR-tiedostoa luettaessa on ilmennyt virhe.  Resurssitiedostoa *.war tai *.jar ei ole." },
	/* EJPPF0056E */
	{ "DPM_WAR_XML_FILE_MISSING_ERROR_1",
				"EJPPF0056E: WAR-tiedostoa luettaessa on ilmennyt virhe.  XML-tiedosto {0} puuttuu." },
	/* EJPPF0057E */
	{ "DPM_WAR_ZIP_CLOSE_ERROR_1",
				"EJPPF0057E: WAR-tiedostoa {0} luettaessa on ilmennyt virhe.  Tiedostoa ei ole suljettu." },
	/* EJPPF0058E */
	{ "DPM_WAR_ZIP_OPEN_ERROR_1",
				"EJPPF0058E: WAR-tiedostoa {0} luettaessa on ilmennyt virhe.  Tiedostoa ei ole avattu." },
	/* EJPPF0059E */
	{ "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
				"EJPPF0059E: WAR-tiedostoa {0} luettaessa on ilmennyt virhe.  Merkintää {1} ei löydy." },
	/* EJPPF0060E */
	{ "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
				"EJPPF0060E: Portlet.xml-tiedostoa WAR-tiedostosta {0} luettaessa on ilmennyt virhe." },
	/* EJPPF0062E */
	{ "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
				"EJPPF0062E: Käyttäjälle {1} käyttöoikeuksia WWW-moduuliin {0} myönnettäessä on ilmennyt virhe." },
	/* EJPPF0063E */
	{ "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
				"EJPPF0063E: Portaalisovelluksen {1} luonti WWW-moduulia {0} varten ei onnistunut.  Käyttäjälle {2} ei ole myönnetty portaalisovelluksen käyttöoikeuksia." },
	/* EJPPF0064E */
	{ "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
				"EJPPF0064E: Portaalisovelluksen luonti WWW-moduulia {0} varten ei onnistunut." },
	/* EJPPF0065E */
	{ "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
				"EJPPF0065E: WWW-moduulin {0} asennuksen poisto ei onnistunut.  WWW-moduuli sisältää yhä portaalisovelmia." },
	/* EJPPF0066E */
	{ "DPM_WEB_MODULE_DELETE_ERROR_1",
				"EJPPF0066E: WWW-moduulin {0} asennuksen poisto ei onnistunut." },
	/* EJPPF0067E */
	{ "DPM_WEB_MODULE_INSTALL_ERROR_1",
				"EJPPF0067E: WWW-moduulin asennus WAR-tiedostosta {0} ei onnistunut." },
	/* EJPPF0070E */
	{ "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
				"EJPPF0070E: Käyttäjän {1} WWW-moduulin {0} käyttöoikeuksia poistettaessa on ilmennyt virhe." },
	/* EJPPF0071E */
	{ "DPM_WEB_MODULE_UPDATE_ERROR_2",
				"EJPPF0071E: WWW-moduulin {0} päivitys WAR-tiedostosta {1} ei onnistunut." },
	/* EJPPF0072E */
	{ "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
				"EJPPF0072E: WWW-moduulin {0} päivitys WAR-tiedostosta {1} ei onnistunut.  Kaikkia portaalisovelluksia ei löydy." },
	/* EJPPF0073E */
	{ "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
				"EJPPF0073E: WWW-moduulin {0} päivitys WAR-tiedostosta {1} ei onnistunut.  Portaalisovelluksen käyttäjätunnus {3} ei vastaa WWW-moduulin käyttäjätunnusta {2}." },
	/* EJPPF0074E */
	{ "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
				"EJPPF0074E: WWW-moduulin {0} päivitys WAR-tiedostosta {1} ei onnistunut.  Konkreettista portaalisovellusta {2} ei tallennettu." },
	/* EJPPF0075E */
	{ "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
				"EJPPF0075E: WWW-moduulin {0} päivitys WAR-tiedostosta {1} ei onnistunut.  Konkreettisia portaalisovelmia ei luotu tai päivitetty." },
	/* EJPPF0076E */
	{ "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
				"EJPPF0076E: WWW-moduulin {0} päivitys WAR-tiedostosta {1} ei onnistunut.  Portaalisovelmia ei ole luotu tai päivitetty." },
	/* EJPPF0077E */
	{ "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
				"EJPPF0077E: Ennen web.xml-tiedoston jäsennystä on ilmennyt virhe.  Ulkoista DTD-objektia (julkinen tunnus {0} ja järjestelmän tunnus {1}) ei löytynyt." },
	/* EJPPF0078E */
	{ "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
				"EJPPF0078E: Ennen web.xml-tiedoston jäsennystä on ilmennyt virhe.  Ulkoinen DTD-objekti (julkinen tunnus {0} ja järjestelmän tunnus {1}) ei ole sallittu." },
	/* EJPPF0079E */
	{ "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
				"EJPPF0079E: Tiedostossa web.xml on ilmennyt virhe.  DTD-tiedostoa {0} ei löydy (julkinen tunnus {1})." },
	/* EJPPF0080E */
	{ "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
				"EJPPF0080E: Ennen web.xml-tiedoston jäsennystä on ilmennyt virhe.  Ulkoista DTD-resurssia {0} ei löydy (julkinen tunnus {1})." },
	/* EJPPF0081E */
	{ "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
				"EJPPF0081E: Tiedostossa web.xml on ilmennyt virhe.  Elementti {0}={1} on jo käytössä." },
	/* EJPPF0082E */
	{ "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
				"EJPPF0082E: Tiedostossa web.xml on ilmennyt virhe.  Elementin {1} määritettä {0} ei ole tai se on virheellinen." },
	/* EJPPF0083E */
	{ "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
				"EJPPF0083E: Tiedostossa web.xml on ilmennyt virhe.  Elementtiä {0} ei ole tai se on virheellinen." },
	/* EJPPF0084E */
	{ "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
				"EJPPF0084E: Tiedostossa web.xml on ilmennyt virhe.  Elementin {0} arvoa ei ole tai se on virheellinen." },
	/* EJPPF0085E */
	{ "DPM_WEB_XML_PARSE_ERROR_0",
				"EJPPF0085E: Tiedostossa web.xml on ilmennyt virhe.  Jäsennys ei onnistunut." },
	/* EJPPF0086E */
	{ "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
				"EJPPF0086E: Tiedostossa web.xml on ilmennyt virhe.  Palvelinsovelmaa {0} ei löydy vastaavuusmääritykselle {1}." },
	/* EJPPF0094E */
	{ "DPM_XML_PARSE_XERCES_ERROR_0",
				"EJPPF0094E: Sisäinen virhe.  Jäsentäjässä on väärä Xerces-laitos." },
	/* EJPPF0095E */
	{ "DPM_XML_READ_ENCODING_ERROR_0",
				"EJPPF0095E: XML-koodausta luettaessa on ilmennyt virhe." },
	/* EJPPF0098E */
	{ "DPM_SERVLET_DELETE_ERROR_1",
				"EJPPF0098E: Palvelinsovelman {0} poisto ei onnistunut." },
	/* EJPPF0100E */
	{ "DPM_INSTANTIATION_ERROR_0",
				"EJPPF0100E: Ilmentymävirhe. Lisätietoja on seuraavissa sanomissa." },
	/* EJPPF0101E */
	{ "DPM_MANIFEST_PARSING_ERROR_0",
				"EJPPF0101E: Manifest-tiedostoa jäsennettäessä on ilmennyt virhe." },
	/* EJPPF0102W */
	{ "DPM_MANIFEST_FILE_MISSING_WARNING_1",
				"EJPPF0102W: Sijaintiin {0} puretussa WAR-tiedostossa ei ole MANIFEST.MF-tiedostoa. Kelvollisen WAR-tiedoston on sisällettävä META-INF/MANIFEST.MF-tiedosto." },
	/* EJPPF0150I */
	{ "DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
				"EJPPF0150I: Portaalisovelmien tunnukset: {0}." },
	/* EJPPF0151I */
	{ "DPM_PA_INFO_STATUS_INFO_1",
				"EJPPF0151I: Kuvaustiedosto - tila kohteessa {0}:" },
	/* EJPPF0152I */
	{ "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
				"EJPPF0152I: Portlet.xml - tila elementissä {0}:" },
	/* EJPPF0153I */
	{ "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
				"EJPPF0153I: Portlet.xml: {0}: {1}" },
	/* EJPPF0154I */
	{ "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
				"EJPPF0154I: Web.xml - tila elementissä {0}:" },
	/* EJPPF0155I */
	{ "DPM_WEB_XML_SERVLET_IDS_INFO_2",
				"EJPPF0155I: Web.xml: {0}: {1}" },
	/* EJPPF0156W */
	{ "DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
				"EJPPF0156W: PortletApplicationDescriptor-määrityksiä on enemmän kuin yksi." },
	/* EJPPF0157E */
	{ "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
				"EJPPF0157E: Alisovellusta {0} päivitettäessä on ilmennyt virhe." },
	/* EJPPF0158E */
	{ "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
				"EJPPF0158E: War-tiedostoa {0} käsiteltäessä on ilmennyt virhe." },
	/* EJPPF0159E */
	{ "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
				"EJPPF0159E: WebXmlDocument-osa on tyhjä." },
	/* EJPPF0160E */
	{ "DPM_STD_TARGET_WAR_INVALID_1",
				"EJPPF0160E: WAR-kohdetiedosto {0} ei ole kelvollinen." },
	/* EJPPF0161E */
	{ "DPM_STD_SAX_EXCEPTION_0",
				"EJPPF0161E: Sax-jäsennystoiminto on palauttanut poikkeuksen." },
	/* EJPPF0162W */
	{ "DPM_STD_SAX_WARNING_0",
				"EJPPF0162W: Sax-jäsennystoiminto on lähettänyt varoituksen." },
	/* EJPPF0163I */
	{ "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
				"EJPPF0163I: Resurssijoukkoon ei ole määritetty valinnaista asetusta {0} (portaalisovelma {1})." },
	/* EJPPF0164E */
	{ "DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
				"EJPPF0164E: Resurssijoukkoon ei ole määritetty pakollista asetusta {0} (portaalisovelma {1})." },
	/* EJPPF0165E */
	{ "DPM_STD_ZIP_ERROR_1",
				"EJPPF0165E: Tiedostoa {0} pakattaessa on ilmennyt virhe." },
	/* EJPPF0166E */
	{ "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
				"EJPPF0166E: On ilmennyt virhe.  XML-elementissä concrete-portlet-app {0} on sama yksityinen yleistunniste uid={1} kuin concrete-portlet-app-XML-elementissä portlet-app {2}." },
	/* EJPPF0167E */
	{ "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
				"EJPPF0167E: On ilmennyt virhe.  XML-elementissä concrete-portlet-app {0} määrite uid={1} on jo olemassa tallennetussa konkreettisessa portaalisovelluksessa {2}." },
	/* EJPPF0168E */
	{ "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
				"EJPPF0168E: On ilmennyt virhe.  XML-elementissä concrete-portlet-app {0} määrite uid={1} on jo olemassa tallennetussa abstraktissa portaalisovelluksessa {2}." },
	/* EJPPF0169E */
	{ "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
				"EJPPF0169E: On ilmennyt virhe.  XML-elementissä portlet-app {0} määrite uid={1} on jo olemassa tallennetussa konkreettisessa portaalisovelluksessa {2}." },
	/* EJPPF0170E */
	{ "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
				"EJPPF0170E: On ilmennyt virhe.  XML-elementissä portlet-app {0} määrite uid={1} on jo olemassa tallennetussa abstraktissa portaalisovelluksessa {2}." },
	/* EJPPF0171I */
	{ "DPM_DELETE_TEMP_FILE_INFO_1",
				"EJPPF0171I: Tilapäistiedoston {0} poisto ei onnistu." },
	/* EJPPF0172E */
	{ "DPM_WAR_EXTRACT_STREAM_ERROR_2",
				"EJPPF0172E: WAR-tiedoston {0} purku tilapäiseen hakemistoon {1} ei onnistu." },
	/* EJPPF0173E */
	{ "DPM_PB_MALFORMED_URL_ERROR_1",
				"EJPPF0173E: Ominaisuuksien välitys -portaalisovelman portlet.xml-tiedostoon määritetty WSDL-tiedoston sijainti {0} ei kelpaa." },
	/* EJPPF0174E */
	{ "DPM_PB_WSDL_REGISTRATION_ERROR_0",
				"EJPPF0174E: WSDL-jäsennys ja -rekisteröinti Ominaisuuksien välitys -portaalisovelmassa ei onnistunut." },
	/* EJPPF0175E */
	{ "DPM_PB_GENERAL_IO_ERROR_0",
				"EJPPF0175E: Ominaisuuksien välitys -portaalisovelman rekisteröinnissä on ilmennyt poikkeus." },
	/* EJPPF0176E */
	{ "DPM_PB_GENERAL_DB_ERROR_0",
				"EJPPF0176E: Ominaisuuksien välitys -portaalisovelman rekisteröinniss\u00e4 on ilmennyt poikkeus." },
	/* EJPPF0177E */
	{ "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
				"EJPPF0177E: WSDL-rekisteröinnin poisto Ominaisuuksien välitys -portaalisovelmassa ei onnistunut." },
	/* EJPPF0178E */
	{ "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
				"EJPPF0178E: Resurssijoukon {0} lataus paikallistunnusta {1} varten ei onnistunut." },
	/* EJPPF0179E */
	{ "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
				"EJPPF0179E: Ominaisuuksien välitys -portaalisovelman yhteydessä on ilmennyt ongelma käsiteltäessä portaalisovelmaa, jonka objektitunnus on {0}." },
	/* EJPPF0180E */
	{ "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
				"EJPPF0180E: Käsiteltäessä WAR-tiedoston web.xml-tiedostoa on ilmennyt virhe." },
	/* EJPPF0501E */
	{ "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
				"EJPPF0501E: TransformationApplicationDescriptor-määrityksiä on enemmän kuin yksi." },
	/* EJPPF0502E */
	{ "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
				"EJPPF0502E: Alisovellusta {0} päivitettäessä on ilmennyt virhe." },
	/* EJPPF0506E */
	{ "DPM_XFORM_SAX_EXCEPTION_0",
				"EJPPF0506E: Sax-jäsennystoiminto on palauttanut poikkeuksen." },
	/* EJPPF0507W */
	{ "DPM_XFORM_SAX_WARNING_0",
				"EJPPF0507W: Sax-jäsennystoiminto on lähettänyt varoituksen." },
	/* EJPPF0508I */
	{ "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
				"EJPPF0508I: Valinnaista asetusta {0} (muunto {1}) ei ole määritetty resurssijoukkoon." },
	/* EJPPF0509E */
	{ "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
				"EJPPF0509E: Pakollista asetusta {0} (muunto {1}) ei ole määritetty resurssijoukkoon." },
	/* EJPPF0511E */
	{ "DPM_XFORM_APP_DELETE_ERROR_1",
				"EJPPF0511E: Muunnon {0} poisto ei onnistunut." },
	/* EJPPF0512E */
	{ "DPM_XFORM_DELETE_ERROR_1",
				"EJPPF0512E: Muunnon {0} poisto ei onnistunut." },
	/* EJPPF0513E */
	{ "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
				"EJPPF0513E: Myönnettäessä käyttäjälle {2} käyttöoikeuksia muuntosovelluksen {0} muuntoon {1} on ilmennyt virhe." },
	/* EJPPF0514E */
	{ "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
				"EJPPF0514E: Muunnon {0} poisto ei onnistunut. Käyttäjän {1} valtuuksien poisto muunnosta ei onnistunut." },
	/* EJPPF0516E */
	{ "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
				"EJPPF0516E: Transformation.xml-tiedostossa on virhe. Jäsennys ei onnistunut." },
	/* EJPPF0519E */
	{ "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
				"EJPPF0519E: Muuntosovellusta {0} luettaessa on ilmennyt virhe. Luokan {1} lataus ei onnistunut." },
	/* EJPPF0520E */
	{ "DPM_XFORM_APP_READ_ERROR_1",
				"EJPPF0520E: Muuntosovellusta {0} luettaessa on ilmennyt virhe." },
	/* EJPPF0521E */
	{ "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
				"EJPPF0521E: Transformation.xml-tiedostossa on virhe. Elementtiä {0} ei ole tai se on virheellinen." },
	/* EJPPF0500E */
	{ "DPM_XFORM_XML_PARSING_ERROR_0",
				"EJPPF0500E: Transformation.xml-tiedostoa jäsennettäessä on ilmennyt virhe." },
	/* EJPPF0215E */
	{ "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
				"EJPPF0215E: WWW-moduulin {0} päivitys WAR-tiedostosta {1} ei onnistunut. Muuntoja ei ole luotu tai päivitetty." }
	};


	/*
	* @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents() 
	{
		// Returns the shared static array itself rather than a copy. ListResourceBundle reads it
		// when it first builds its key lookup, so a row's position has no effect on lookup. That
		// is why entries such as EJPPF0500E and EJPPF0215E can sit at the end, after
		// higher-numbered codes. The short code at the start of each text, repeated in the comment
		// above its row, is part of the returned string, so callers receive it without adding it
		// themselves.
		return resources;
	}
}
