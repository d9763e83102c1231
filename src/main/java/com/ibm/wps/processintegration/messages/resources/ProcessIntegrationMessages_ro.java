/*
 * Supplies Romanian texts for the same error keys and EJPTI codes as the Brazilian Portuguese
 * bundle, chosen by ResourceBundle.getBundle for a requested locale of ro, and for ro_RO when no
 * more specific bundle is present. Control runs one way: the JDK asks getContents for the static
 * key/value table once, indexes it, and serves getString lookups from that index. The table is the
 * only state and is never written after class initialization. Texts containing {n} slots are
 * patterns in MessageFormat syntax, so their arguments must be filled in, in order, before
 * display.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Only the language suffix _ro appears in the name, so this one class serves every Romanian
 * country variant that has no bundle of its own. Because it extends ListResourceBundle, key
 * enumeration and the rejection of null lookup keys are inherited. This class adds nothing beyond
 * the table.
 */
public class ProcessIntegrationMessages_ro extends ListResourceBundle {

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the same table on every call. The superclass calls this method itself while
        // building its lookup map, and lookups normally go through getString, which searches that
        // map instead of this array. When a key has no row here, getString consults the parent
        // bundle in the locale chain. If no bundle has the key, it throws MissingResourceException
        // rather than returning null.
        return resources;
    }

    /**
     * The rows use the same keys and codes as the pt_BR table, so a new message needs a row with
     * the same key in each locale file, or lookups in this locale fall back to a parent bundle.
     * The placeholder count matches the key's numeric suffix. For
     * CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3, the arguments fill {0}, {1} and {2} in that order,
     * and an argument that is not supplied is printed by MessageFormat as the literal {n}. Doubled
     * single quotes around a placeholder come out as one quote on each side of the formatted
     * value.
     */
    private static final Object[][] resources =

    {
        {
            "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: A avut loc o excepţie de comunicaţie la conectarea " +
                    "la resursă."
        },
        {
            "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Crearea EJB-ului entitate a eşuat."
        },
        {
            "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: A avut loc o eroare la rezolvarea unui nume JNDI."
        },
        {
            "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Nu a putut fi ştearsă pagina transientă."
        },
        {
            "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Nu a putut fi setată selecţia de redirectare."
        },
        {
            "ERROR_IO_EXCEPTION_0", "EJPTI0006E: A avut loc o IOException."
        },
        {
            "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Au avut loc unele ModelException."
        },
        {
            "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Nu a putut fi accesat EJB-ul la distanţă {0}."
        },
        {
            "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Nu a putut fi accesat EJB-ul local {0}."
        },
        {
            "QUERY_FAILED_ERROR_2", "EJPTI0010E: Nu a putut fi procesată interogarea {0} asupra serviciului {1}."
        },
        {
            "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: API-ul {0} nu poate fi găsit la locaţia {1}"
        },
        {
            "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: Configuraţia motorului de procese numită {0} " +
                    "nu poate fi găsită."
        },
        {
            "INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Referinţa pagină task dată {0} nu este rezolvată " +
                    "la un  ObjectID portal sau la un nume unic."
        },
        {
            "TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Maparea de pagină task pentru pagina task {0}, " +
                    "nume aplicaţie  {1}, spaţiu de nume {2} şi nume şablon task {3} nu a putut fi creată."
        },
        {
            "TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Maparea pagină de task pentru pagina task {0} şi " +
                    "id-ul şablon task  {1} nu a putut fi creată."
        },
        {
            "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Maparea pagină task {0} nu a putut fi ştearsă."
        },
        {
            "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Maparea pagină task {0} nu a putut fi actualizată."
        },

        {
            "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Maparea pagină task identificată de numele aplicaţie " +
                    "{0}, spaţiu de nume {1} şi nume şablon task {2} nu a putut fi extrasă din baza de date."
        },

        {
            "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Maparea pagină task identificată de id-ul şablon task  " +
                    "{0} nu a putut fi extrasă din baza de date."
        },

        {
            "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Mapările pagină task pentru " +
                    "aplicaţia {0} nu au putut fi  extrase din baza de date."
        },
        {
            "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Mapările pagină task pentru pagina task {0} " +
                    "nu au putut fi  extrase din baza de date."
        },
        {
            "TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Maparea pagină task identificată de id-ul obiect {0}  " +
                    "nu a putut fi extras din baza de date."
        },
        {
            "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Maparea pagină task identificată de id-ul obiect {0} nu a " +
                    "putut fi  găsită în baza de date."
        },
        {
            "INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Eroare la citirea configuraţiei mapare pagină task  " +
                    "{0} din WP Config Service. Această intrare este ignorată."
        },

        {
            "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: API-ul {0} nu a fost găsit."
        },

        {
            "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: A fost returnată o eroare când ''{0}'' a fost apelat."
        },

        {
            "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: A avut loc o eroare când a fost rulată interogarea " +
                    "''{0}''."
        },

        {
            "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: Utilizatorul trebuie să fie autorizat pentru a " +
                    "porni o instanţă de proces pentru şablonul ''{0}''."
        },

        {
            "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Şablonul de proces " +
                    "''{0}'' cu o dată de trimitere  ''{1}'' nu a putut fi găsit."
        },

        {
            "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: Nicio reprezentare " +
                    "SVG nu este disponibilă pentru şablonul de proces ''{0}''."
        },

        {
            "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: Şablonul taskului ''{0}'' " +
                    "nu este un şablon de task ad hoc."
        },

        {
            "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: A avut loc o eroare la apelarea ''{0}''."
        },

        {
            "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: A avut loc o eroare când a fost rulată interogarea ''{0}''."
        },

        {
            "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: A avut loc o eroare de comunicaţie când a fost " +
                    "apelată funcţia ''{0}''."
        },

        {
            "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: Clasa ''{0}'' nu conţine un context."
        },

        {
            "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: Contextul clasei ''{0}'' nu se potriveşte " +
                    "cu tipul ''{1}''  aşteptat de clasa ''{2}''."
        },

        {
            "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: Implementarea comenzii " +
                    "aşteaptă maxim ''{0}''  elemente dar numărul real este ''{1}''."
        },

        {
            "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Nu a fost selectat nici un articol."
        },

        {
            "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Este necesară autorizaţie pentru acţiunea cerută."
        },

        {
            "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: Proprietatea ''{0}'' din obiectul de clasă " +
                    "''{1}'' nu este setată."
        },

        {
            "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: Obiectul pe care va opera comanda " +
                    "''{0}'' este de tip ''{1}'' dat este aşteptat tipul ''{2}''."
        }

    };

}
