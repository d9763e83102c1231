/*
 * Holds the Romanian message texts for the WSRP producer's provider layer.
 * ResourceBundle.getBundle chooses this class for the ro locale and reads its key-to-text pairs
 * through getContents. It defines the same set of keys as the Brazilian Portuguese bundle, each
 * mapped to a Romanian text that starts with the same message code and uses the same indexed
 * placeholders. Any key missing from this table is resolved from the parent bundle, if there is
 * one.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle
 * 
 */
public class ProviderMessages_ro extends ListResourceBundle {

	/**
	 * Called by ListResourceBundle the first time the bundle needs its data. The result is copied
	 * into a lookup map, so a later change to this method only takes effect in bundles loaded
	 * after the change. A null key or null value in any row causes a NullPointerException when the
	 * table is built. If a key is repeated, the last row with that key wins.
	 */
	public Object[][] getContents() {
		// Hands back the single static table every time. There is nothing per instance, so every
		// instance of this locale's bundle sees the same rows.
		return resources;
	}

	private static final Object[][] resources = {
			{
					"CREATE_URL_FAILED_1",
					"EJPWF0017E: Nu s-a putut crea URL-ul pentru portlet {0}." },
			{ "UNSUPPORTED_REGISTRATION_ID_1",
					"EJPWF0019E: ID de \u00EEnregistrare nesuportat {0} specificat pentru WSPProducer." },

			{
					"UNSUPPORTED_MARKUP_TYPE_1",
					"EJPWF0018W: A fost primit un tip de marcaj nesuportat {0} de la defini\u0163ia portletului. Tipul de marcaj a fost ignorat." },

			{ "PORTLET_DESC_NOT_FOUND_1",
					"EJPWF0020E: Descriptorul de portlet cu ID-ul {0} nu a putut fi g\u0103sit \u00EEn registrul de portleturi." },

			{
					"MALFORMED_UPLOAD_CONTEXT_1",
					"EJPWF0021E: Deschiderea fluxului de intrare pentru datele servletului a e\u015fuat, datorit\u0103 unor date eronate de context de upload \u00EEn index={0}. \u00CEnregistrarea este ignorat\u0103." },
			{
					"INITIALIZATION_FAILED_1",
					"EJPWF0024E: Nu s-a putut ini\u0163ializa {0}." },

			{
					"EXCEPTION_NOT_CLONED_1",
					"EJPWF0031E: A ap\u0103rut o excep\u0163ie \u00EEn timp ce se \u00EEncerca clonarea dintr-un portlet cu ID-ul obiect {0}." },

			{
					"ACCESS_CONTROL_OPERATION_FAILURE_1",
					"EJPWF0025E: Opera\u0163ia de control acces a e\u015fuat pentru user={0}." },

			{
					"DATABASE_ACCESS_ERROR_1",
					"EJPWF0014E: Eroare de acces la baza de date. Nu se pot accesa datele pentru portletul {0}." },

			{
					"PRODUCER_DATABASE_ACCESS_ERROR_1",
					"EJPWF0007E: Produc\u0103torul nu a fost g\u0103sit \u00EEn depozitul de date sau depozitul de date nu este disponibil. {0}" },

			{
					"HANDLE_SERIALIZATION_ERROR_1",
					"EJPWF0009E: ObjectID nu a putut fi convertit la un handle de portlet WSRP. {0}" },

			{
					"HANDLE_DESERIALIZATION_ERROR_1",
					"EJPWF0010E: PortletHandle {0} nu a putut fi convertit la un ObjectID portal." },

			{
					"INFORMATIONPROVIDER_INIT_FAILED_1",
					"EJPWF0022E: Constructorul lui {0} a e\u015fuat. Nu se poate ini\u0163ializa corect. Pentru detalii suplimentare, v\u0103 rug\u0103m, consulta\u0163i fi\u015fierele istoric." },

			{
					"PORTLET_REGISTRY_PORTLET_DEFINITION_1",
					"EJPWF0011E: Nu s-a putut \u00EEnc\u0103rca PortletDefinition din PortletRegistry pentru PortleHandle {0}." },

			{
					"LOAD_PORTLET_DESCRIPTION_FAILED_1",
					"EJPWF0012E: Nu s-a putut crea PortletDescription din PortletDefinition pentru PortletHandle {0}." },

			{
					"MISSING_PARAMETER_EXCEPTION_2",
					"EJPWF0013E: Parametru lips\u0103 [{0}] \u00EEn apelul de func\u0163ie [{1}]." },

			{
					"SERVLET_PARAMETER_MISSING_1",
					"EJPWF0015E: Parametrul servlet {0} nu a fost g\u0103sit \u00EEn cerere." },

			{ "UNSUPPORTED_WSRP_REQUEST_TYPE_1",
					"EJPWF0016E: Cererea {0} nu este suportat\u0103." },

			{
					"MISSING_DEFAULT_LOCALE_1",
					"EJPWF0004E: Portletul cu ID={0} nu furnizeaz\u0103 un Locale implicit." },

			{
					"MISSING_DEFAULT_LANGUAGE_1",
					"EJPWF0005E: Portletul cu ID={0} nu furnizeaz\u0103 o limb\u0103 implicit\u0103." },

			{
					"MISSING_PORTLET_DEFINITION_1",
					"EJPWF0006E: Nu s-a putut g\u0103si defini\u0163ia de portlet pentru porletul cu ID={0}." },

			{
					"LOAD_SERVICEDESCRIPTION_FAILED_0",
					"EJPWF0003E: Nu s-a putut \u00EEnc\u0103rca ServiceDescription din spa\u0163iul de stocare persistent." },

			{
					"SERVICEDESCRIPTION_NOT_AVAILABLE_1",
					"EJPWF0008E: Nu este disponibil\u0103 nici o ServiceDescription pentru acest Provider. {0}" },

			{
					"SYNTAX_ERROR_IN_TEMPLATE_1",
					"EJPWF0001E: Eroare de sintax\u0103 \u00EEn \u015fablonul {0} \u00EEn timpul proces\u0103rii \u015fablonului." },

			{
					"UNKNOWN_TOKEN_IN_TEMPLATE_2",
					"EJPWF0002E: Token necunoscut {0} \u00EEn \u015fablonul {1} g\u0103sit \u00EEn timpul proces\u0103rii \u015fablonului." },

			{
					"LOAD_PORTLETDESCRIPTION_FAILED_2",
					"EJPWF0023E: Nu s-a putut ob\u0163ine descrierea portletului pentru portlet={0} pentru {1}." },

			{
					"INFO_PROVIDER_FACTORY_INIT_FAILED_1",
					"EJPWF0051E: Nu s-a putut ini\u0163ializa fabrica de furnizor de informa\u0163ii pentru containerul de portlet {0}." },

			{
					"EXCEPTION_APPLICATION_NOT_FOUND_2",
					"EJPWF0033E: Nu s-a putut clona/distruge portletul {0}: Portletul se refer\u0103 la aplica\u0163ia portlet {1} care nu poate fi g\u0103sit\u0103 \u00EEn cache-ul aplica\u0163ie." },

			{
					"EXCEPTION_BACKEND_0",
					"EJPWF0035E: A ap\u0103rut o excep\u0163ie \u00EEn backend-ul de date." },

			{
					"EXCEPTION_NOT_DELETED_1",
					"EJPWF0030E: A ap\u0103rut o excep\u0163ie \u00EEn timp ce se \u00EEncerca eliminarea portlet(urilor) cu ID(urile) obiect [ {0} ]." },

			{
					"CONTAINER_INIT_FAILED_1",
					"EJPWF0050E: Nu s-a putut ini\u0163ializa containerul de portlet {0}." },

			{
					"EXCEPTION_NOT_INITIALIZED_0",
					"EJPWF0032E: Nu s-a putut ini\u0163ializa cache-ul de pool portlet. Excep\u0163ia imbricat\u0103 con\u0163ine detalii." },

			{
					"EXCEPTION_PORTLET_NOT_FOUND_1",
					"EJPWF0034E: Nu se poate g\u0103si un portlet cu ID-ul obiect {0}." },

			{
					"INSUFFICIENT_ACL_RIGHTS_2",
					"EJPWF0054E: Nu sunt suficiente drepturi de acces pentru portletul la distan\u0163\u0103 cu handle: {0}, cheie instan\u0163\u0103: {1}." },

			{
					"PORTLET_WINDOW_FAILURE_2",
					"EJPWF0053E: Nu a putut fi creat\u0103 o fereastr\u0103 portlet pentru portletul de la distan\u0163\u0103 cu handle: {0}, cheie instan\u0163\u0103: {1}." },

			{
					"CONTAINER_INVOCATION_EXCEPTION_1",
					"EJPWF0052E: A ap\u0103rut o excep\u0163ie \u00EEn containerul de portlet {0} \u00EEn timpul invoc\u0103rii portletului." },

			{
					"MAP_SERIALIZATION_EXCEPTION_1",
					"EJPWF0070E: Nu s-a putut serializa {0}." },

			{
					"MAP_DESERIALIZATION_EXCEPTION_1",
					"EJPWF0071E: Nu s-a putut deserializa {0}." },

			{
					"DATABASE_EXCEPTION_APP_INST_1",
					"EJPWF0060E: Instan\u0163a aplica\u0163ie pentru instan\u0163a portlet {0} nu a putut fi g\u0103sit\u0103 datorit\u0103 unei excep\u0163ii de baz\u0103 de date." },

			{
					"DATABASE_EXCEPTION_PORTLET_INST_1",
					"EJPWF0061E: Instan\u0163a portlet {0} nu a putut fi g\u0103sit\u0103 datorit\u0103 unei excep\u0163ii de baz\u0103 de date." } };

}
