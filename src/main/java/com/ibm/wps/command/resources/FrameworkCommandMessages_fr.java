/*
 * Supplies the French text of command error messages as a ListResourceBundle, mapping short keys
 * to message patterns. Java's ResourceBundle lookup picks this class by its _fr suffix when a
 * French locale is requested, reads the key/value table once, and then answers getString lookups
 * from it. Each value starts with a message code such as EJPEC0301E, followed by text with
 * numbered MessageFormat placeholders that the caller fills in. In every entry, the number after
 * the last underscore of the key equals the count of distinct placeholders in its text; for
 * example, NO_PERMISSION_4 uses {0} through {3}.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle for a French locale such as fr or fr_FR. A key missing here is
 * looked up further along ResourceBundle's parent chain, and a key found nowhere ends in
 * MissingResourceException. Keys must stay unique and match the ones callers pass, because lookup
 * is by exact string.
 */
public class FrameworkCommandMessages_fr extends ListResourceBundle {
    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle calls this when the
     * bundle is first queried and copies the pairs into its own lookup map, so later edits to the
     * array are not seen by a bundle that is already loaded. A null key or value in the table
     * makes that load throw NullPointerException.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a two-element array: the key first, then the pattern. Placeholders may appear in
     * any order. INVALID_INPUT_PARAMETER_3 puts {2} before {1}, so arguments ("cmd", "p", "x")
     * give "Impossible d'exécuter la commande cmd: La valeur x du paramètre d'entrée p n'est pas
     * valide." MessageFormat reads a single quote as the start of quoted text, which is why
     * entries with placeholders write apostrophes as two quotes; for instance, l''ID prints as
     * l'ID. Entries whose key ends in _0, such as NOT_ALLOWED1_0, keep single apostrophes. Filling
     * MISSING_PARAMETER_EXCEPTION_1 with "nom" yields "EJPEC0901E: Paramètre manquant : nom."
     */
    private static final Object[][] resources = {
            { "ABSCPRP_2", "EJPEC0301E: {0}: Impossible de préparer la composition demandée avec la clé {1}." },
            {
                    "ADMCROI_2",
                    "EJPEC0363E: {0}: Les modifications de marquage sont autorisées uniquement pour la composition racine. La composition avec l''ID {1} n''est pas la racine!" },
            { "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0",
                    "EJPEC0905E: Le service AdminUniqueNamesMappingService n'est pas disponible." },
            { "BACKEND_1", "EJPEC0203E: {0}: Une exception s''est produite dans le système dorsal de données." },
            {
                    "BACKEND_THEME_3",
                    "EJPEC0209E: {0}: Une exception s''est produite dans le système dorsal de données. L''encadrement {1} n''est pas affecté avec le thème {2}." },
            { "CANNOT_DELETE_ROOT_0", "EJPEC0615E: Le contexte racine ne peut pas être supprimé." },
            {
                    "CANNOT_REMOVE_LAST_LABEL_0",
                    "EJPEC0614E: Le libellé ne peut pas être supprimé. Le contexte doit avoir au moins un libellé." },
            {
                    "CCMNOURL_1",
                    "EJPEC0326E: {0}: Les URL peuvent uniquement être définis sur des compositions de type EXTERNAL_URL ou INTERNAL_URL" },
            {
                    "CPFULL_1",
                    "EJPEC0309E: {0}: Impossible d''ajouter un nouvel enfant au parent. Le parent est saturé." },
            { "CPNOADD_2",
                    "EJPEC0312E: {0}: Echec de l''ajout : Impossible d''ajouter un enfant au parent avec la clé : Annulation de {1}." },
            {
                    "CPNOMX_2",
                    "EJPEC0318E: {0}: Le mélange des contrôles et des conteneurs n''est pas autorisé sur le parent avec la clé {1}." },
            { "CPSNOCTL_3", "EJPEC0330E: {0}: Aucun contrôle trouvé sur la composition {1} pour le portlet {2}." },
            { "CPSNORT_2", "EJPEC0329E: {0}: Aucune racine d''agrégation trouvée pour la composition {1}." },
            { "CPSNPA_1", "EJPEC0332E: {0}: Aucun objet Instance d''application." },
            { "CPSNPI_1", "EJPEC0331E: {0}: Aucun objet PortletInstance." },
            { "CREMK6_1", "EJPEC0515E: {0}: Un marquage portant ce nom existe déjà!" },
            { "CXNOAC_1",
                    "EJPEC0323E: {0}: Impossible d''ajouter un portlet au composant. Le portlet n''est pas autorisé dans cette composition." },
            {
                    "CXNOPRY_2",
                    "EJPEC0322E: {0}: Aucune entrée trouvée dans le registre de portlet pour le portlet {1}." },
            { "CXSHAPP_2",
                    "EJPEC0324E: {0}: Le portlet {1} partage une instance d''application avec un autre portlet et se trouve déjà dans cette composition. Les portlets qui partagent des instances d''application ne sont admis qu''une seule fois dans une composition." },
            {
                    "CYCLIC_2",
                    "EJPEC0377E: Impossible de déplacer la composition avec la clé {0} sous la composition avec la clé {1} : La nouvelle composition parent est un enfant de la composition déplacée." },
            { "DB_PROBLEM1_0", "EJPEC0610E: Impossible d'accéder au contexte. Incident de base de données." },
            { "DB_PROBLEM2_0", "EJPEC0611E: Incident de base de données." },
            {
                    "DCANA_2",
                    "EJPEC0333E: {0}: La composition avec l''ID {1} n''est pas la composition racine! (La suppression et la définition des attributs sont uniquement admises sur la composition racine)." },
            { "INRNCPD_2",
                    "EJPEC0338E: {0}: Impossible de trouver un descripteur de composant pour la classe de composant {1}." },
            { "INVALID_INPUT_KEY_1", "EJPEC0618E: Clé d''entrée incorrecte : [{0}]" },
            {
                    "INVALID_INPUT_PARAMETER_3",
                    "EJPEC0380E: Impossible d''exécuter la commande {0}: La valeur {2} du paramètre d''entrée {1} n''est pas valide." },
            {
                    "INVALID_INPUT_PARAMETER_TYPE_3",
                    "EJPEC0381E: Impossible d''exécuter la commande {0} : Le paramètre d''entrée {1} n''est pas du type attendu {2}." },
            { "INVALID_LABEL_0", "EJPEC0613E: Le libellé contient des caractères incorrects." },
            { "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Paramètre incorrect à supprimer. [{0}]" },
            {
                    "JSR_LEGACY_NOT_COMPLIANT_0",
                    "EJPEC0814E: Impossible de créer des connexions entre un portlet standard et un portlet existant." },
            { "LABEL_LIST_EMPTY_0", "EJPEC0616E: La liste de libellés ne doit pas être vide." },
            {
                    "MISSING_INPUT_PARAMETER_2",
                    "EJPEC0379E: Impossible d''exécuter la commande {0} car un paramètre d''entrée requis n''a pas été spécifié. Au moins un des paramètres d''entrée suivants doit etre spécifié : {1}." },
            { "MISSING_PARAMETER_0", "EJPEC0612E: Paramètre manquant." },
            { "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Paramètre manquant : {0}." },
            {
                    "NOCOMP_3",
                    "EJPEC0339E: {0}: Impossible de localiser un composant avec l''ID objet {1} dans la composition {2}." },
            {
                    "NOLCE_1",
                    "EJPEC0307E: {0}: Les valeurs LayeredContainer ne sont pas autorisées dans les compositions non système." },
            { "NOTMOD_1", "EJPEC0304E: {0}: Impossible d''extraire le modèle d''arborescence de la classe." },
            { "NOT_ALLOWED1_0", "EJPEC0603E: L'utilisateur n'est pas autorisé à modifier le libellé." },
            { "NOT_ALLOWED2_0", "EJPEC0604E: L'utilisateur n'est pas autorisé à ajouter le libellé." },
            { "NOT_ALLOWED3_0",
                    "EJPEC0605E: L'utilisateur n'est pas autorisé à supprimer le libellé. : AUCUN." },
            { "NOT_ALLOWED4_0", "EJPEC0606E: L'utilisateur n'est pas autorisé à affecter l'URL du portail." },
            { "NOT_ALLOWED5_0",
                    "EJPEC0607E: L'utilisateur n'est pas autorisé à désaffecter l'URL du portail." },
            { "NOT_ALLOWED6_0",
                    "EJPEC0608E: L'utilisateur n'est pas autorisé à réaffecter l'URL du portail." },
            { "NOT_ALLOWED7_0", "EJPEC0609E: L'utilisateur n'est pas autorisé à créer le contexte." },
            { "NOT_ALLOWED8_0", "EJPEC0619E: L'utilisateur n'est pas autorisé à détruire le contexte." },
            {
                    "NO_PERMISSION_4",
                    "EJPEC0378E: Impossible d''exécuter la commande {0}: L''utilisateur ne possède pas les autorisations suffisantes pour tous les objets affectés par la commande. Détails : l''ID utilisateur est : {1}. L''objet défectueux est : {2}. Attributs d''objet spéciaux : {3}" },
            {
                    "NO_SHARED_FLAG_ON_PARENT_2",
                    "EJPEC0360E: {0}: Impossible de créer une dérivation explicite à partir d''une composition ne pouvant être partagée avec l''ID = {1}" },
            { "NO_UNIQUE_NAME_SET_0",
                    "EJPEC0906E: Aucun nom unique n'est défini pour le portlet de connexion dans le service AdminUniqueNamesMappingService." },
            {
                    "OBJECT_NOT_FOUND_3",
                    "EJPEC0382E: Impossible d''exécuter la commande {0} : L''objet avec l''ID {1} est introuvable. Deux des raisons possibles : l''objet a été supprimé ou les droits sur cet objet ont été révoqués. Type d''objet : {2}" },
            {
                    "PP_ACTION_NOT_FOUND_2",
                    "EJPEC0804E: {0}: Impossible de trouver l''action de portlet avec l''ID {1}." },
            {
                    "PP_INVALID_ACCESS_2",
                    "EJPEC0809E: {0}: L''utilisateur {1} n''est pas autorisé à exécuter la commande." },
            {
                    "PP_MISSING_ACTION_PERMISSIONS_3",
                    "EJPEC0811E: {0}: L''utilisateur {1} ne possède pas de droits de personnalisation sur l''ensemble des actions {2}." },
            { "PP_MISSING_PAA_PERMISSIONS_4",
                    "EJPEC0815E: {0} : L''utilisateur n''est pas autorisé à administrer l''association d''action de page indiquée. L''utilisateur {1} ne dispose pas des autorisations suffisantes dans les pages utilisées {2} ou dans la définition de portlet {3}." },
            {
                    "PP_MISSING_PORTLET_PERMISSIONS_3",
                    "EJPEC0810E: {0}: L''utilisateur {1} ne possède pas de droits de personnalisation sur l''ensemble des propriétés de portlet {2}." },
            {
                    "PP_MISSING_WIRES_PERMISSIONS_3",
                    "EJPEC0812E: {0}: L''utilisateur {1} ne possède pas de droits de personnalisation sur la connexion {2}." },
            {
                    "PP_NO_ACTION_IDS_FOUND_2",
                    "EJPEC0803E: {0}: Impossible de trouver des ID action pour l''action {1}." },
            {
                    "PP_NO_NAMED_PORTLET_PROPERTIES_3",
                    "EJPEC0807E: {0}: Impossible de trouver des propriétés de portlet pour la propriété de portlet {1} appelée {2}." },
            {
                    "PP_NO_PORTLET_PARMS_2",
                    "EJPEC0805E: {0}: Paramètres de portlet introuvables pour l''action {1}." },
            {
                    "PP_NO_PORTLET_PROPERTIES_2",
                    "EJPEC0806E: {0}: Impossible de trouver des propriétés de portlet pour la propriété de portlet {1}." },
            {
                    "PP_NO_WIRE_ID_FOUND_2",
                    "EJPEC0813E: {0}: Impossible de trouver une connexion correspondant à l''ID composition {1} spécifié." },
            { "QDLCNRL_1", "EJPEC0700E: {0}: Impossible d''extraire le descripteur de langage." },
            { "RCCNORM_1",
                    "EJPEC0341E: {0}: La suppression des noeuds de navigation impliqués n''est pas autorisée!" },
            {
                    "SWCNOSH_3",
                    "EJPEC0347E: {0}: Les composants avec les clés {1} et {2} ne partagent pas le même conteneur parent (ou n''ont pas de parent). La permutation est possible uniquement dans le même conteneur." },
            { "SWCSWPF_4",
                    "EJPEC0351E: {0}: Echec de la permutation sur le parent {1} pour les composants avec la clé ={2} ou {3}." },
            { "SWPINPAR_3",
                    "EJPEC0352E: {0}: Les deux compositions avec ID1={1} et ID2={2} n''ont pas le même parent dans la hiérarchie de contenu." },
            {
                    "SWPNONN_3",
                    "EJPEC0353E: {0}: Impossible de trouver le noeud de navigation impliqué pour la composition avec l''ID {1}, ou l''utilisateur {2} ne possède aucune autorisation." },
            { "TCCNOTX_1", "EJPEC0354E: {0}: Impossible de transférer la racine de la composition vers un autre emplacement." },
            { "TRANSACTION_ROLLEDBACK_2",
                    "EJPEC0002E: La transaction est définie sur le statut d''annulation. L''ID d''unité d''exécution courante est {1}, contexte de transaction = {0}." },
            { "TXXNADD_1",
                    "EJPEC0359E: {0}: Impossible d''ajouter le composant à partir de l''ancien parent. Exécution arrêtée." },
            { "TXXNOLN_3",
                    "EJPEC0357E: {0}: Impossible de lier le composant avec la clé {1} à l''un de ses enfants. Clé enfant = {2}." },
            { "TXXNREM_1",
                    "EJPEC0358E: {0}: Impossible de supprimer le composant de l''ancien parent. Exécution arrêtée." },
            { "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Echec d'extraction de la colonne des identificateurs d'objet VP." },
            { "VP_REDIRECTION_COMPUTATION_FAILED_0",
                    "EJPEC0903E: Echec de calcul de l'adresse URL de réacheminement de la connexion VP." },
            { "VP_REDIRECTION_STATE_EXCEPTION_1",
                    "EJPEC0904E: Une erreur d''état {0} est apparue pendant la mise en oeuvre de l''URL de réacheminement." } };
}
