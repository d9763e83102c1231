/*
 * Supplies the Romanian texts for the framework command error messages, looked up by key through
 * the standard java.util.ResourceBundle mechanism. A caller asks ResourceBundle for the base name
 * ending in FrameworkCommandMessages with a Romanian locale, and the _ro suffix makes the lookup
 * pick this class. The lookup then calls getContents to fetch the key and text pairs. Each text
 * starts with an EJPEC code ending in E, and most texts carry numbered placeholders that the
 * caller fills in with its own arguments.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its key-to-text table from getContents the first time a key is asked
 * for. A key missing here is passed on to the parent bundle chain, and a MissingResourceException
 * is thrown only if no bundle in that chain has it. Keys must therefore match the keys that
 * callers and the other locale bundles use, character for character, or the Romanian text is
 * skipped.
 */
public class FrameworkCommandMessages_ro extends ListResourceBundle {


    /**
     * Each inner array is one {key, text} pair, and both must be non-null because
     * ListResourceBundle rejects a null key or value with a NullPointerException when it loads the
     * table. Every key ends in a number equal to the count of placeholders its text uses. For
     * example, NO_PERMISSION_4 uses {0} through {3}, while DB_PROBLEM2_0 uses none. Keep that
     * match when adding or editing an entry. Placeholders bind by index, not by where they sit in
     * the sentence. INVALID_INPUT_PARAMETER_3 places {2} before {1}, so its second argument still
     * fills {1}. The entries are sorted by key only to make them easy to read, because lookup goes
     * through a hash table and does not depend on order. If a key appeared twice, the later pair
     * would replace the earlier one in that table. Romanian letters are written as backslash-u
     * escapes, so the source stays plain ASCII and does not depend on the compiler's source
     * encoding.
     */
    private static final Object[][] resources = new Object[][]

    { {"ABSCPRP_2", "EJPEC0301E: {0}: Nu se poate preg\u0103ti compozi\u0163ia solicitat\u0103 cu cheia {1}."},
	    {"ADMCROI_2", "EJPEC0363E: {0}: Schimb\u0103rile de marcaj sunt permise numai pentru compozi\u0163ia r\u0103d\u0103cinii. Compozi\u0163ia cu id = {1} nu este r\u0103d\u0103cina!"},
	    {"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: Nu este disponibil AdminUniqueNamesMappingService."},
        {"BACKEND_1", "EJPEC0203E: {0}: A ap\u0103rut o excep\u0163ie \u00een datele back-end."},
	    {"BACKEND_THEME_3", "EJPEC0209E: {0}: A ap\u0103rut o excep\u0163ie \u00een datele back-end. Fa\u0163a {1} nu este alocat\u0103 cu tema {2}."},
        {"CANNOT_DELETE_ROOT_0", "EJPEC0615E: Contextul r\u0103d\u0103cin\u0103 nu poate fi \u015fters."},
	    {"CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Eticheta nu poate fi \u015ftears\u0103. Contextul trebuie s\u0103 aib\u0103 cel pu\u0163in o etichet\u0103."},
	    {"CCMNOURL_1", "EJPEC0326E: {0}:  URL-urile pot fi seta\u0163e numai pe  compozi\u0163ii de tip EXTERNAL_URL sau INTERNAL_URL"},
	    {"CPFULL_1", "EJPEC0309E: {0}:  Nu poate ad\u0103uga copil nou \u00een p\u0103rinte. P\u0103rintele este plin."},
	    {"CPNOADD_2", "EJPEC0312E: {0}: Ad\u0103ugarea a e\u015fuat: Nu a putut ad\u0103uga Copil la p\u0103rinte cu Cheia: {1} Rulat \u00eenapoi."},
	    {"CPNOMX_2", "EJPEC0318E: {0}: Nu este permis amestecul de controale \u015fi containere \u00een p\u0103rinte cu Cheia {1}."},
	    {"CPSNOCTL_3", "EJPEC0330E: {0}: Nu s-a g\u0103sit Control pe compozi\u0163ia {1} pentru portletul {2}."},
	    {"CPSNORT_2", "EJPEC0329E: {0}: Nu s-a g\u0103sit R\u0103d\u0103cin\u0103 de agregare pentru compozi\u0163ia {1}."},
	    {"CPSNPA_1", "EJPEC0332E: {0}: Nu exist\u0103 ApplicationInstance."},
	    {"CPSNPI_1", "EJPEC0331E: {0}: Nu exist\u0103 obiect PortletInstance."},
	    {"CREMK6_1", "EJPEC0515E: {0}: Exist\u0103 deja marcaj cu acest nume!"},
	    {"CXNOAC_1", "EJPEC0323E: {0}: Nu poate ad\u0103uga portlet la component\u0103. Portletul nu este permis \u00een aceast\u0103 compozi\u0163ie."},
	    {"CXNOPRY_2", "EJPEC0322E: {0}: Nu s-a g\u0103sit intrare \u00een regi\u015ftrii de portlet pentru portletul{1}."},
	    {"CXSHAPP_2", "EJPEC0324E: {0}: Portletul {1} \u00eemp\u0103rt\u0103\u015fe\u015fte o instan\u0163\u0103 a aplica\u0163iei cu alt portlet \u015fi este deja \u00een aceast\u0103 compozi\u0163ie. Portleturile care partajeaz\u0103 instan\u0163e de aplica\u0163ii sunt permise doar odat\u0103 \u00eentr-o compozi\u0163ie."},
	    {"CYCLIC_2", "EJPEC0377E: Nu poate s\u0103 mute compozi\u0163ia cu Cheia {0} sub compozi\u0163ia cu Cheia {1}: Noua compozi\u0163ie p\u0103rinte este un copil din compozi\u0163ia care se mut\u0103."},
	    {"DB_PROBLEM1_0", "EJPEC0610E: Nu se poate accesa contextul. Problem\u0103 DB."},
	    {"DB_PROBLEM2_0", "EJPEC0611E: Problem\u0103 DB."},
	    {"DCANA_2", "EJPEC0333E: {0}: Compozi\u0163ia cu ID-il {1} nu este \u00een r\u0103d\u0103cina compozi\u0163iei! (Setarea \u015fi \u015ftergerea atributelor este permis\u0103 doar pe compozi\u0163ia r\u0103d\u0103cin\u0103)."},
	    {"INRNCPD_2", "EJPEC0338E: {0}: Nu poate g\u0103si descriptorul componentei pentru clasa componentei {1}."},
	    {"INVALID_INPUT_KEY_1", "EJPEC0618E: Cheie de intrare invalid\u0103: [{0}]"},
	    {"INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Nu poate s\u0103 execute comanda {0}: Valoarea {2} parametrului de intrare  {1} nu este valid\u0103."},
	    {"INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Nu poate s\u0103 execute comanda  {0}: parametrul de intrare {1} nu are tipul a\u015fteptat {2}."},
	    {"INVALID_LABEL_0", "EJPEC0613E: Eticheta con\u0163ine caractere invalide."},
	    {"INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Setare invalid\u0103 pentru \u00eenl\u0103turare. [{0}]"},
	    {"JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Firele nu pot fi create \u00eentre un portlet Standard - \u015fi unul Mo\u015ftenit."},
	    {"LABEL_LIST_EMPTY_0", "EJPEC0616E: Lista de etichete nu poate fi goal\u0103."},
	    {"MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Nu se poate executa comanda {0}: Un parametru de intrare solicitat nu a fost specificat. Trebuie specificat cel pu\u0163in unul din urm\u0103torii parametri: {1}."},
	    {"MISSING_PARAMETER_0", "EJPEC0612E: Parametru Lips\u0103."},
        {"MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Lipse\u015fte parametrul: {0}."},
	    {"NOCOMP_3", "EJPEC0339E: {0}: Nu poate fi localizat\u0103 componenta ID obiect {1} \u00een Compozi\u0163ie {2}."},
	    {"NOLCE_1", "EJPEC0307E: {0}: LayeredContainer nu sunt permise \u00een compozi\u0163ii sistem."},
	    {"NOTMOD_1", "EJPEC0304E: {0}: Nu a putut extrage modelul arbore din fabric\u0103."},
	    {"NOT_ALLOWED1_0", "EJPEC0603E: Utilizatorul nu are voie s\u0103 schimbe eticheta."},
	    {"NOT_ALLOWED2_0", "EJPEC0604E: Utilizatorul nu are voie s\u0103 adauge eticheta."},
	    {"NOT_ALLOWED3_0", "EJPEC0605E: Utilizatorul nu are voie s\u0103 \u015ftearg\u0103 eticheta."},
	    {"NOT_ALLOWED4_0", "EJPEC0606E: Utilizatorul nu are voie s\u0103 aloce Portal URL."},
	    {"NOT_ALLOWED5_0", "EJPEC0607E: Utilizatorul nu are voie s\u0103 dezaloce Portal URL."},
	    {"NOT_ALLOWED6_0", "EJPEC0608E:  Utilizatorul nu are voie s\u0103 realoce Portal URL."},
	    {"NOT_ALLOWED7_0", "EJPEC0609E: Utilizatorul nu are voie s\u0103 aloce contextul."},
	    {"NOT_ALLOWED8_0", "EJPEC0619E: Utilizatorul nu are voie s\u0103 distrug\u0103 contextul."},
	    {"NO_PERMISSION_4", "EJPEC0378E: Nu poate s\u0103 execute comanda {0}: Utilizatorul nu are suficiente permisiuni pe toate obiectele care sunt afectate de comand\u0103. Detalii: ID Utilizator este: {1}. Obiectul care e\u015fueaz\u0103 este: {2}. Atribute speciale ale obiectului: {3}"},
	    {"NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Nu poate crea derivare specific\u0103 din compozi\u0163ie necotat\u0103 cu ID = {1}"},
	    {"NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Nu este setat un nume unic pentru Portletul de logare \u00een AdminUniqueNamesMappingService."},
	    {"OBJECT_NOT_FOUND_3", "EJPEC0382E: Nu poate s\u0103 execute comanda {0}: Obiectul cu ID {1} nu poate fi g\u0103sit. Dou\u0103 din cauzele posibile sunt: obiectul a fost \u00eenl\u0103turat sau permisiunile la acest obiect au fost revocate. Tip obiect: {2}"},
	    {"PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Ac\u0163iunea portletului cu ID {1} nu a putut fi g\u0103sit\u0103."},
	    {"PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: Utilizatorul {1} nu are permisiunea de execu\u0163ie a comenzii."},
	    {"PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: Utilizatorul {1} nu are drepturi de Personalization \u00een setul de ac\u0163iuni {2}."},
	    {"PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: Utilizatorului nu i se permite s\u0103 administreze asocierea ac\u0163iunii paginii specificate. Utilizatorul {1} nu are permisiuni suficiente pe pagina referit\u0103 {2} sau la defini\u0163ia portletului {3}."},
	    {"PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: Utilizatorul {1} nu are  drepturi de Personalization \u00een setul de ac\u0163iuni {2}."},
	    {"PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: Utilizator {1} nu are drepturi de Personalization \u00een setul de ac\u0163iuni {2}."},
	    {"PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Nu s-au g\u0103sit ID-uri de ac\u0163iuni pentru ac\u0163iune {1}."},
	    {"PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Nici un parametru de portlet nu a fost g\u0103sit pentru proprietatea de portlet {1} cu numele {2}."},
	    {"PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Nici un parametru de portlet nu a fost g\u0103sit pentru ac\u0163iunea {1}."},
	    {"PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Nici un parametru de portlet nu a fost g\u0103sit pentru proprietatea {1}."},
	    {"PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Nu s-a g\u0103sit nici un fir care s\u0103 se potriveasc\u0103 cu compozi\u0163ia specificat\u0103 ID {1}."},
	    {"QDLCNRL_1", "EJPEC0700E: {0}: Nu a putut extrage LanguageDescriptor."},
	    {"RCCNORM_1", "EJPEC0341E: {0}: Nu este permis\u0103 \u00eenl\u0103turarea nodurilor implicite de navigare!"},
	    {"SWCNOSH_3", "EJPEC0347E: {0}: Componenele cu Cheia {1} \u015fi Cheia {2} nu \u00eempart acela\u015fi p\u0103rinte container (sau nu au deloc p\u0103rinte). Swap este posibil doar \u00een interiorul aceluia\u015fi container."},
	    {"SWCSWPF_4", "EJPEC0351E: {0}: Swap a e\u015fuat pe p\u0103rintele {1} pentru componente cu Cheie ={2} sau Cheie {3}!"},
	    {"SWPINPAR_3", "EJPEC0352E: {0}: Cele dou\u0103 Compozi\u0163ii cu ID1={1} \u015fi ID2={2} nu au ace\u015fa\u0163i p\u0103rinte \u00een ierarhia con\u0163inutului."},
	    {"SWPNONN_3", "EJPEC0353E: {0}: Nu poate fi g\u0103sit nodul de naviga\u0163ie implicat pentru Compozi\u0163ie cu ID {1} sau utilizatorul {2} nu are permisiune."},
	    {"TCCNOTX_1", "EJPEC0354E: {0}: Nu poate s\u0103 transfere r\u0103d\u0103cina compozi\u0163iei \u00een alt\u0103 pozi\u0163ie."},
	    {"TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Tranzac\u0163ia a fost setat\u0103 \u00een starea de derulare \u00eenapoi. ID-ul fir de execu\u0163ie curent este {1}, context tranzac\u0163ie = {0}."},
	    {"TXXNADD_1", "EJPEC0359E: {0}: Nu poate s\u0103 adauge Componenta din p\u0103rinte b\u0103tr\u00e2n. Execu\u0163ia oprit\u0103."},
	    {"TXXNOLN_3", "EJPEC0357E: {0}: Nu se poate lega componenta cu Cheia {1} la unul dintre copiii ei. Cheie copil = {2}."},
	    {"TXXNREM_1", "EJPEC0358E: {0}: Nu poate s\u0103 \u00eenl\u0103ture Componenta din p\u0103rintele vechi. Execu\u0163ia oprit\u0103."},
        {"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: A e\u015fuat extragerea VP OID."},
	    {"VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: A e\u015fuat calcularea URL-ului de redirectare VP Login."},
	    {"VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: A ap\u0103rut o excep\u0163ie de stare {0} \u00een timpul calcul\u0103rii redirect\u0103rii URL."}

    };


    /**
     * Returns the pair table that ListResourceBundle turns into its lookup map. The same static
     * array comes back on every call, so all instances of this bundle share one table. The texts
     * cannot change at runtime except by editing this array.
     */
    public Object[][] getContents() {
	return resources;
    }

}
