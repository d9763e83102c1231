/*
 * Supplies French message texts for access-control errors, warnings and notices through Java's
 * ListResourceBundle mechanism. The superclass calls getContents to receive one static table of
 * key/message pairs and turns it into its own key lookup. Callers then fetch a message by its key
 * string and get back a French text that starts with its EJPSB code. Many texts are MessageFormat
 * patterns whose {n} placeholders are filled with IDs, names or exception text at the point of
 * use. No state is kept besides the constant table, so lookups need no call order beyond what
 * ResourceBundle does itself.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

public class AccessControlMessages_fr extends ListResourceBundle
{
/**
* Permet d'acceder a la table de ressources.
*/
	public Object[][] getContents()
	{
		// Returns the static array itself, not a copy, so every instance of this bundle shares one
		// table, and any change made to it would be seen by all of them. ListResourceBundle reads
		// the pairs into a map the first time a key is looked up. A null key or value at that
		// point raises NullPointerException. If the same key appeared twice, the later pair would
		// replace the earlier one in the map. The order of the rows does not matter for lookup,
		// even though they are listed alphabetically by key.
		return resources;
	}

	/**
     * Objet tableau contenant les messages et ressources de contr\u00f4le d'acc\u00e8s.
	 */
	static final private Object[][] resources=
	{
	{"ACTIONSETS_LOAD_ERROR_0", "EJPSB0093E: Une exception s\'est produite pendant l\'extraction de tous les jeux d\'actions du magasin de donn\u00E9es."}
	,{"ACTIONSET_DETERMINATION_ERROR_1", "EJPSB0024E: Le jeu d''actions portant sur l''ID/nom {0} indiqu\u00E9 n''existe pas dans l''environnement."}
	,{"ACTIONSET_IDS_EXHAUSTED_ERROR_0", "EJPSB0065E: Tous les ID pour les jeux d\'actions personnalis\u00E9s sont \u00E9puis\u00E9s."}
	,{"ACTIONSET_LOAD_ERROR_1", "EJPSB0025E: Une exception s''est produite pendant le chargement du jeu d''actions {0}."}
	,{"ACTIONS_LOAD_ERROR_0", "EJPSB0063E: Une exception s\'est produite pendant l\'extraction de toutes les actions du magasin de donn\u00E9es."}
	,{"ACTION_DETERMINATION_ERROR_1", "EJPSB0080E: L''action portant l''ID/le nom {0} sp\u00E9cifi\u00E9 n''existe pas dans l''environnement."}
	,{"ACTION_IDS_EXHAUSTED_ERROR_0", "EJPSB0066E: Tous les ID pour les actions personnalis\u00E9es sont \u00E9puis\u00E9s."}
	,{"ACTION_NAME_ALREADY_EXISTS_1", "EJPSB0085E: Le nom de l''action {0} existe d\u00E9j\u00E0 dans le magasin de donn\u00E9es."}
	,{"ACTION_NOT_FOUND_ERROR_1", "EJPSB0082E: L''action {0} est introuvable dans le magasin de donn\u00E9es."}
	,{"ACUC_INVALIDATION_FAILED_1", "EJPSB0127W: Echec de l''invalidation de la m\u00E9moire cache pour le contexte utilisateur de contr\u00F4le d''acc\u00E8s en raison de\u00A0: {0}."}
	,{"ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1", "EJPSB0116E: WorkAreaPartitionManager non trouv\u00E9. Chemin JNDI : {0}."}
	,{"ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1", "EJPSB0117E: Les partition de la zone de travail {0} est introuvable. "}
	,{"ALL_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0041E: Une exception s''est produite pendant la suppression de tous les mappages de r\u00F4le pour le r\u00F4le avec l''ID jeu d''actions {0} sur la ressource avec l''ID objet {1}."}
	,{"ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1", "EJPSB0121E: Une exception s''est produite pendant la suppression de tous les mappages de r\u00F4les pour le principal {0}."}
	,{"AMBIGUOUS_COMMAND_PARAMETER_1", "EJPSB0062E: Le param\u00E8tre de commande {0} est ambigu."}
	,{"AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1", "EJPSB0111E: La demande pour l''ID objet de la ressource virtuelle {0} a \u00E9t\u00E9 \u00E9mise pour plusieurs domaines dans lesquels elle est d\u00E9finie."}
	,{"APPLICATION_LOADMEMBERS_ERROR_1", "EJPSB0130E: Une exception s''est produite pendant le chargement des membres contenus dans les applications avec les ID objet {0}."}
	,{"APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1", "EJPSB0095E: Un r\u00F4le d''application portant le nom {0} existe d\u00E9j\u00E0 dans le magasin de donn\u00E9es."}
	,{"APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0122E: Impossible de cr\u00E9er le r\u00F4le d''application {0} dans le domaine de personnalisation."}
	,{"APPLICATION_ROLE_CREATION_ERROR_1", "EJPSB0097E: Une exception s''est produite pendant la cr\u00E9ation du r\u00F4le d''application avec le nom {0}."}
	,{"APPLICATION_ROLE_DELETION_ERROR_1", "EJPSB0098E: Une exception s''est produite pendant la suppression du r\u00F4le d''application avec l''ID objet{0}."}
	,{"APPLICATION_ROLE_LOADPACROLES_ERROR_1", "EJPSB0100E: Une exception s''est produite pendant le chargement des r\u00F4les contenus dans le r\u00F4le d''application avec l''ID objet {0}."}
	,{"APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0", "EJPSB0151E: Une exception s\'est produite lors du chargement des r\u00F4les d\'application bas\u00E9s sur des noms de r\u00F4le."}
	,{"APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0", "EJPSB0149E: Une exception s\'est produite lors du chargement des r\u00F4les d\'application bas\u00E9s sur des instances de r\u00F4le."}
	,{"APPLICATION_ROLE_LOAD_ERROR_1", "EJPSB0099E: Une exception s''est produite pendant le chargement du r\u00F4le d''application {0}."}
	,{"APPLICATION_ROLE_MAPPING_CREATION_ERROR_2", "EJPSB0103E: Une exception s''est produite pendant la cr\u00E9ation du mappage de r\u00F4le d''application sur le r\u00F4le d''application avec l''ID objet {0} pour les principaux {1}."}
	,{"APPLICATION_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0104E: Une exception s''est produite pendant la suppression du mappage de r\u00F4le d''application sur le r\u00F4le d''application avec l''ID objet {0} pour les principaux {1}."}
	,{"APPLICATION_ROLE_MAPPING_LOAD_ERROR_0", "EJPSB0150E: Une exception s\'est produite lors du chargement des principaux mapp\u00E9s pour des r\u00F4les d\'application."}
	,{"APPLICATION_ROLE_MAPPING_LOAD_ERROR_1", "EJPSB0105E: Une exception s''est produite pendant le chargement des principaux mapp\u00E9s pour le r\u00F4le d''application avec l''ID objet {0}."}
	,{"APPLICATION_ROLE_MODIFICATION_ERROR_1", "EJPSB0102E: Une exception s''est produite pendant la modification du r\u00F4le d''application avec l''ID objet {0}."}
	,{"APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1", "EJPSB0129E: Le blocage de r\u00F4les d''application n''est pas possible pour le domaine {0} en raison d''un ancien sch\u00E9ma de base de donn\u00E9es."}
	,{"APPLICATION_ROLE_NOT_FOUND_ERROR_1", "EJPSB0096E: Le r\u00F4le d''application portant le nom {0} est introuvable dans le magasin de donn\u00E9es."}
	,{"APPLICATION_ROLE_UPDATE_ERROR_1", "EJPSB0101E: Une exception s''est produite pendant la mise \u00E0 jour du r\u00F4le d''application {0}."}
	,{"AUTHORIZATION_DATA_EXCEPTION_0", "EJPSB0057E: Une exception de donn\u00E9es d\'autorisation s\'est produite."}
	,{"AUTHORIZATION_MODEL_EXCEPTION_0", "EJPSB0058E: Impossible d\'ex\u00E9cuter la t\u00E2che."}
	,{"BLOCK_NOT_ALLOWED_ERROR_1", "EJPSB0045E: Impossible de modifier un bloc sur une ressource de type USER_GROUP (la racine du domaine est {0})."}
	,{"CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2", "EJPSB0162E: Le principal {0} ne peut pas \u00EAtre retir\u00E9 du r\u00F4le Gestionnaire dans {1} car il s''agit \u00E9galement de l''auteur de cette ressource. "}
	,{"CREATE_RESOURCE_UNDER_GROUP_ERROR_1", "EJPSB0046E: Impossible de cr\u00E9er une ressource avec un groupe utilisateur parent (la ressource est {0})."}
	,{"CREATE_ROLE_MAPPING_ERROR_2", "EJPSB0037E: Une exception s''est produite pendant la cr\u00E9ation du mappage de r\u00F4le pour {0}, ID objet {1}."}
	,{"CREATE_SHARED_RESOURCE_ERROR_2", "EJPSB0090E: Impossible de cr\u00E9er une ressource partag\u00E9e (avec l''ID objet {0}) sous une ressource priv\u00E9e (avec l''ID objet {1})."}
	,{"CREATE_USER_ERROR_0", "EJPSB0047E: Impossible d\'enregistrer un objet utilisateur dans le PAC."}
	,{"DEFAULT_PARENT_NOT_VALID_ERROR_2", "EJPSB0084E: Le parent par d\u00E9faut {0} du type de ressource {1} ne figure pas dans les parents virtuels valides."}
	,{"DELETE_ALL_ROLES_ERROR_1", "EJPSB0055E: Une erreur s''est produite pendant la suppression de tous les r\u00F4les sur la ressource {0}."}
	,{"DELETE_OBSOLETE_USERS_ERROR_1", "EJPSB0131E: La liste des utilisateurs \u00E0 supprimer comporte un utilisateur non obsol\u00E8te : {0}."}
	,{"DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0", "EJPSB0145E: Les ressources d\u00E9pendantes ne prennent pas en charge les blocs de r\u00F4les."}
	,{"DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0", "EJPSB0144E: Les ressources d\u00E9pendantes ne peuvent pas \u00EAtre enregistr\u00E9es en tant que ressources priv\u00E9es."}
	,{"DOMAIN_ADMINISTRATOR_NOT_DEFINED_1", "EJPSB0108E: Une exception s''est produite pendant la lecture de la configuration du domaine pour le contr\u00F4le d''acc\u00E8s au portail pour le domaine {0}."}
	,{"DOMAIN_ADMINISTRATOR_NOT_FOUND_1", "EJPSB0107E: Une exception s''est produite pendant l''extraction de l''identit\u00E9 de l''utilisateur administrateur/groupe administrateur de domaine {0}."}
	,{"DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1", "EJPSB0128E: Le mappage de r\u00F4le pour l''utilisateur administrateur du domaine ou pour le groupe concernant le domaine {0} ne peut pas \u00EAtre supprim\u00E9."}
	,{"DOMAIN_CONFIG_NOT_DEFINED_0", "EJPSB0109E: Aucune configuration de domaine n\'a \u00E9t\u00E9 trouv\u00E9e dans les param\u00E8tres init du service"}
	,{"DOMAIN_NOT_DEFINED_ERROR_1", "EJPSB0112E: Le domaine de base de donn\u00E9es r\u00E9f\u00E9renc\u00E9 {0} n''est pas d\u00E9fini dans le syst\u00E8me."}
	,{"DOMAIN_NOT_IN_CONTEXT_ERROR_2", "EJPSB0110E: Une op\u00E9ration pour le domaine {1} a \u00E9t\u00E9 demand\u00E9e dans un contexte contenant uniquement des domaines {0}."}
	,{"DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSB0114E: Le nom de base de donn\u00E9es pour l''ID objet {0} n''a pas pu \u00EAtre extrait en raison d''une erreur de base de donn\u00E9es."}
	,{"DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0", "EJPSB0133E: Aucun DomainObjectMembershipHandler disponible pour le CommunityService."}
	,{"DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0143E: Impossible de cr\u00E9er le r\u00F4le de domaine {0} dans le domaine de personnalisation."}
	,{"DOMAIN_ROLE_CREATION_ERROR_1", "EJPSB0141E: Une exception s''est produite pendant la cr\u00E9ation du r\u00F4le de domaine avec le nom {0}."}
	,{"DOMAIN_ROLE_DELETION_ERROR_1", "EJPSB0142E: Une exception s''est produite pendant la suppression du r\u00F4le de domaine avec l''ID objet {0}."}
	,{"DOMAIN_ROLE_LOAD_ERROR_1", "EJPSB0136E: Une exception s''est produite pendant le chargement du r\u00F4le de domaine {0}."}
	,{"DOMAIN_ROLE_MAPPING_CREATION_ERROR_2", "EJPSB0138E: Une exception s''est produite pendant la cr\u00E9ation du mappage de r\u00F4le de domaine sur le r\u00F4le de domaine avec l''ID objet {0} pour le r\u00F4le d''application {1}."}
	,{"DOMAIN_ROLE_MAPPING_DELETION_ERROR_2", "EJPSB0139E: Une exception s''est produite pendant la suppression du mappage de r\u00F4le de domaine sur le r\u00F4le de domaine avec l''ID objet {0} pour le r\u00F4le d''application {1}."}
	,{"DOMAIN_ROLE_MAPPING_LOAD_ERROR_1", "EJPSB0137E: Une exception s''est produite pendant le chargement des r\u00F4les d''application mapp\u00E9s pour le r\u00F4le de domaine avec l''ID objet {0}."}
	,{"DOMAIN_ROLE_MODIFICATION_ERROR_1", "EJPSB0140E: Une exception s''est produite pendant la modification du r\u00F4le de domaine avec l''ID objet {0}."}
	,{"DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3", "EJPSB0134W: Le r\u00F4le \'\'{1}\'\' n''a pas pu \u00EAtre cr\u00E9\u00E9 pour l''objet de domaine avec l''ID objet {0} car la valeur du param\u00E8tre \'\'{2}\'\' est manquante."}
	,{"DOMAIN_ROLE_NOT_FOUND_ERROR_1", "EJPSB0135E: Le r\u00F4le de domaine avec l''ID objet {0} est introuvable dans le magasin de donn\u00E9es."}
	,{"DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2", "EJPSB0113E: La ressource racine virtuelle {1} pour le domaine {0} n''est pas d\u00E9finie dans le syst\u00E8me."}
	,{"DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1", "EJPSB0157I: La ressource dont l''ID objet est {0} est signal\u00E9e comme ayant \u00E9t\u00E9 supprim\u00E9e dans le processus de publication de projet alors qu''aucune page de portail publi\u00E9e correspondante n''existe. Le marqueur de suppression de la port\u00E9e du projet sera ignor\u00E9 lors de la publication du projet."}
	,{"EXTERNALIZATION_DEACTIVATED_ERROR_0", "EJPSB0032E: Le gestionnaire d\'acc\u00E8s externe n\'est pas d\u00E9fini."}
	,{"EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1", "EJPSB0124E: Les ressources du domaine {0} ne peuvent pas \u00EAtre externalis\u00E9es."}
	,{"EXTERNALIZE_PRIVATE_ERROR_1", "EJPSB0035E: Impossible d''externaliser une ressource priv\u00E9e (avec l''ID objet {0})."}
	,{"ILLEGAL_DEPENDENT_CHILD_RESOURCE_0", "EJPSB0152E: Des ressources d\u00E9pendantes ne peuvent pas \u00EAtre cr\u00E9\u00E9es sous des ressources ind\u00E9pendantes."}
	,{"INCOMPATIBLE_AGGREGATION_MODES_2", "EJPSB0126W: Les types de ressource {0} et {1} d\u00E9finissent diff\u00E9rents modes d''agr\u00E9gation bien qu''ils appartiennent au m\u00EAme supertype."}
	,{"INTERNALIZE_EACL_RESOURCE_ERROR_0", "EJPSB0043E: L\'internalisation du contr\u00F4le d\'acc\u00E8s externe de la ressource virtuelle n\'est pas prise en charge."}
	,{"INTERNAL_ERROR_0", "EJPSB0060E: Une erreur interne s\'est produite."}
	,{"INVALID_AGGREGATION_TYPE_1", "EJPSB0068E: Le type d''agr\u00E9gation d\u00E9fini pour le type de ressource {0} n''est pas d\u00E9fini."}
	,{"LOAD_ACTIONSETS_ERROR_0", "EJPSB0015E: Une exception s\'est produite pendant le chargement de tous les jeux d\'actions du magasin de donn\u00E9es."}
	,{"LOAD_ALL_RESOURCES_ERROR_0", "EJPSB0048E: Une erreur s\'est produite pendant le chargement de toutes les ressources enregistr\u00E9es dans le PAC."}
	,{"LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1", "EJPSB0106E: Une exception s''est produite pendant le chargement des r\u00F4les d''application affect\u00E9s au principal {0}."}
	,{"LOAD_ASSIGNED_ROLES_ERROR_1", "EJPSB0039E: Une erreur s''est produite pendant le chargement de tous les r\u00F4les affect\u00E9s au principal avec l''ID {0}."}
	,{"LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1", "EJPSB0072E: Une erreur s''est produite lors du chargement de tous les types de ressources et d\u00E9pend du type de ressource {0}."}
	,{"LOAD_INHERITING_RESOURCE_TYPES_ERROR_1", "EJPSB0071E: Une erreur s''est produite lors du chargement de tous les types de ressources h\u00E9ritant du type de ressource {0}."}
	,{"LOAD_PARENT_RESOURCE_ERROR_1", "EJPSB0077E: La ressource parent virtuelle avec ID {0} est introuvable."}
	,{"LOAD_RESOURCE_TYPES_ERROR_0", "EJPSB0070E: Une erreur s\'est produite lors du chargement de tous les types de ressources."}
	,{"LOAD_RESOURCE_TYPE_ERROR_1", "EJPSB0076E: Une erreur s''est produite lors du chargement du type de ressource {0}."}
	,{"LOAD_VIRTUAL_PARENTS_ERROR_1", "EJPSB0069E: Une erreur s''est produite lors du chargement de tous les parents virtuels applicables pour le type de ressource {0}."}
	,{"MISSING_PARAMETER_EXCEPTION_1", "EJPSB0056E: Param\u00E8tre manquant : {0}."}
	,{"MODIFY_STATE_ERROR_1", "EJPSB0053E: Une erreur s''est produite pendant la modification de l''\u00E9tat de la ressource {0}."}
	,{"MOVE_CHANGED_EXTERNAL_STATE_ERROR_2", "EJPSB0042E: La modification de l''\u00E9tat d''externalisation d''une ressource (ID objet : {0}) via le d\u00E9placement d''une ressource sous un nouveau parent (ID objet : {1}) n''est pas prise en charge."}
	,{"MOVE_RESOURCE_ERROR_2", "EJPSB0089E: Une exception s''est produite pendant le d\u00E9placement de la ressource avec l''ID objet {0} vers le parent avec l''ID objet {1}."}
	,{"MOVE_SHARED_RESOURCE_ERROR_2", "EJPSB0031E: Impossible de d\u00E9placer une ressource partag\u00E9e (avec l''ID objet {0}) vers la ressource parent priv\u00E9e (avec l''ID objet externe {1})."}
	,{"MULTIPLE_DOMAINS_ERROR_1", "EJPSB0115E: L''op\u00E9ration {0} ne peut \u00EAtre ex\u00E9cut\u00E9e qu''au sein d''un domaine."}
	,{"NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1", "EJPSB0153E: La ressource avec l''ID objet {0} n''a pas \u00E9t\u00E9 trouv\u00E9e car elle est enregistr\u00E9e en tant que ressource d\u00E9pendante ou n''est pas enregistr\u00E9e du tout."}
	,{"NOT_ALLOWED_ERROR_4", "EJPSB0091E: Le principal avec le nom {0} et l''ID objet {1} ne peut pas ex\u00E9cuter l''op\u00E9ration {2} car il n''a pas les autorisations suivantes : {3}."}
	,{"NOT_ALLOWED_EXCEPTION_0", "EJPSB0059E: L\'utilisateur n\'est pas autoris\u00E9 \u00E0 ex\u00E9cuter cette t\u00E2che."}
	,{"NOT_FOUND_EXCEPTION_0", "EJPSB0061E: Une erreur de ressource introuvable s\'est produite."}
	,{"NO_ACTIONSET_FOUND_ERROR_1", "EJPSB0028E: Jeu d''actions {0} : introuvable."}
	,{"NO_PRINCIPAL_FOUND_ERROR_1", "EJPSB0027E: Principal avec ID {0} : introuvable."}
	,{"NO_PRINCIPAL_FOUND_ERROR_2", "EJPSB0026E: Impossible de trouver le principal avec le nom {0} et le type de ressource {1}."}
	,{"NO_SUPERTYPE_ASSOCIATED_ERROR_1", "EJPSB0073E: Pour ce type de ressource {0} aucun supertype n''est associ\u00E9."}
	,{"OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2", "EJPSB0120W: Ressource racine d''optimisation {0} introuvable dans le domaine {1}."}
	,{"OWNER_NULL_ERROR_1", "EJPSB0030E: Le propri\u00E9taire d''une ressource priv\u00E9e (avec l''ID objet {0}) doit \u00EAtre d\u00E9fini."}
	,{"PARENTID_EQUALS_RESOURCEID_1", "EJPSB0079E: R\u00E9f\u00E9rence de ressource d''offres sp\u00E9ciales pendant la cr\u00E9ation de la ressource virtuelle avec ID {0}."}
	,{"PARENT_DETERMINATION_ERROR_1", "EJPSB0004E: Aucun parent par d\u00E9faut virtuel d\u00E9fini pour la ressource avec l''ID objet {0}."}
	,{"PARENT_RESOURCE_NOT_VIRTUAL_0", "EJPSB0078E: La ressource parent n\'est pas de type VIRTUEL."}
	,{"PRINCIPAL_CREATION_ERROR_1", "EJPSB0006E: Une exception s''est produite pendant la cr\u00E9ation du principal avec l''ID objet {0}."}
	,{"PRINCIPAL_CREATION_ERROR_2", "EJPSB0005E: Une exception s''est produite pendant la cr\u00E9ation du principal appel\u00E9 {0} et de type {1}."}
	,{"PRINCIPAL_DELETION_ERROR_1", "EJPSB0022E: Une exception s''est produite pendant la suppression du principal avec l''ID objet {0}."}
	,{"PRINCIPAL_DELETION_ERROR_2", "EJPSB0023E: Une exception s''est produite pendant la suppression du principal avec le nom {0} et le type de ressource {1}."}
	,{"PRINCIPAL_LOAD_ERROR_1", "EJPSB0020E: Une exception s''est produite pendant le chargement du principal avec l''ID objet {0}."}
	,{"PRINCIPAL_LOAD_ERROR_2", "EJPSB0021E: Une exception s''est produite pendant le chargement du principal avec le nom {0} et le type de ressource {1}."}
	,{"PRINCIPAL_NOT_FOUND_EXCEPTION_0", "EJPSB0092E: Erreur : Principal introuvable."}
	,{"PRINCIPAL_RETRIEVE_MAPPED_ROLES_1", "EJPSB0014E: Une exception s''est produite pendant le chargement des r\u00F4les mapp\u00E9s pour un principal avec l''ID objet {0}."}
	,{"PRIVATE_ABOVE_SHARED_ERROR_1", "EJPSB0051E: Impossible de transformer la ressource partag\u00E9e {0} en ressource priv\u00E9e si elle a des enfants partag\u00E9s."}
	,{"PRIVATE_RESOURCES_DELETION_ERROR_1", "EJPSB0029E: Une exception s''est produite pendant la suppression des ressources du principal avec l''ID objet {0}."}
	,{"PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1", "EJPSB0160E: La ressource prot\u00E9g\u00E9e de contr\u00F4le d''acc\u00E8s au portail dont l''ID objet est {0} ne peut pas \u00EAtre publi\u00E9e. Il existe une ressource publi\u00E9e dont l''ID objet ne concorde pas."}
	,{"PUMA_SERVICE_NOT_AVAILABLE_0", "EJPSB0132E: Le service de gestion des utilisateurs (PUMA) n\'est pas disponible. Impossible de d\u00E9marrer le service de contr\u00F4le d\'acc\u00E8s."}
	,{"RESOURCES_LOAD_BY_OWNER_ERROR_1", "EJPSB0040E: Une exception s''est produite pendant le chargement des ressources du principal avec l''ID objet {0}."}
	,{"RESOURCES_LOAD_BY_OWNER_ERROR_2", "EJPSB0019E: Une exception s''est produite pendant le chargement des ressources de type {0} appartenant au principal avec l''ID objet {1}."}
	,{"RESOURCES_LOAD_BY_PARENTS_ERROR_1", "EJPSB0034E: Une exception s''est produite pendant le chargement de toutes les ressources par ID objet parent {0}."}
	,{"RESOURCETYPE_DETERMINATION_ERROR_1", "EJPSB0081E: Le type de ressource portant l''ID/le nom {0} sp\u00E9cifi\u00E9 n''existe pas dans l''environnement."}
	,{"RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1", "EJPSB0086E: Un type de ressource avec ID unique {0} existe d\u00E9j\u00E0 dans le magasin de donn\u00E9es."}
	,{"RESOURCE_ALREADY_EXISTS_ERROR_1", "EJPSB0088E: Une ressource portant le nom {0} existe d\u00E9j\u00E0 dans le magasin de donn\u00E9es."}
	,{"RESOURCE_CREATION_ERROR_1", "EJPSB0001E: Une exception s''est produite pendant la cr\u00E9ation de la ressource avec l''ID objet {0}."}
	,{"RESOURCE_DELETION_ERROR_1", "EJPSB0003E: Une exception s''est produite pendant la suppression de la ressource avec l''ID objet {0}."}
	,{"RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2", "EJPSB0161W: La ressource dont l''ID objet est {0} a \u00E9t\u00E9 publi\u00E9e. Le nettoyage des ressources de brouillon correspondantes a \u00E9chou\u00E9 avec le message d''exception suivant : {1}"}
	,{"RESOURCE_IS_DEPENDENT_1", "EJPSB0147E: La ressource avec l''ID objet {0} est enregistr\u00E9e en tant que ressource d\u00E9pendante et ne peut pas \u00EAtre charg\u00E9e en tant que ressource prot\u00E9g\u00E9e."}
	,{"RESOURCE_IS_NON_DEPENDENT_1", "EJPSB0148E: La ressource avec l''ID objet {0} est enregistr\u00E9e en tant que ressource non d\u00E9pendante et ne peut pas \u00EAtre charg\u00E9e en tant que ressource prot\u00E9g\u00E9e d\u00E9pendante."}
	,{"RESOURCE_LOAD_BY_INTERNALOID_ERROR_1", "EJPSB0017E: Une exception s''est produite pendant le chargement de la ressource avec l''ID objet interne {0}."}
	,{"RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2", "EJPSB0118E: Une exception s''est produite pendant le chargement des ressources enfants avec l''ID objet {0} de type {1}."}
	,{"RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1", "EJPSB0049E: Une exception s''est produite pendant le chargement de la ressource de type {0}."}
	,{"RESOURCE_LOAD_ERROR_1", "EJPSB0002E: Une exception s''est produite pendant le chargement de la ressource avec l''ID objet {0}."}
	,{"RESOURCE_MODIFICTION_ERROR_1", "EJPSB0018E: Une exception s''est produite pendant la mise \u00E0 jour de la ressource avec l''ID objet externe {0}."}
	,{"RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1", "EJPSB0155E: La ressource dont l''ID objet est {0} ne peut pas \u00EAtre modifi\u00E9e dans un projet."}
	,{"RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1", "EJPSB0156E: La ressource dont l''ID objet est {0} n''a pas \u00E9t\u00E9 trouv\u00E9e pour la page de portail correspondante lors de la publication du projet."}
	,{"RESOURCE_NOT_IN_DOMAIN_2", "EJPSB0154E: La ressource dot\u00E9e de l''ID objet {0} n''a pas \u00E9t\u00E9 trouv\u00E9e car elle n''appartient pas au domaine {1}."}
	,{"RESOURCE_NOT_REGISTERED_1", "EJPSB0146E: La ressource dot\u00E9e de l''ID objet {0} n''est pas enregistr\u00E9e aupr\u00E8s du contr\u00F4le d''acc\u00E8s du portail."}
	,{"RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2", "EJPSB0159E: La ressource prot\u00E9g\u00E9e de contr\u00F4le d''acc\u00E8s au portail dont l''ID objet est {0} ne peut pas \u00EAtre publi\u00E9e. Son parent dont l''ID objet est {1} est introuvable en tant que ressource publi\u00E9e."}
	,{"RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2", "EJPSB0163E: La page dont l''ID objet est {0} ne peut pas \u00EAtre publi\u00E9e dans le projet {1}. La ressource de page de brouillon manque et la ressource prot\u00E9g\u00E9e pour cette page est introuvable."}
	,{"RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2", "EJPSB0158E: La ressource prot\u00E9g\u00E9e de contr\u00F4le d''acc\u00E8s au portail dont l''ID objet est {0} ne peut pas \u00EAtre publi\u00E9e. Message d''exception d\u00E9taill\u00E9 : {1}"}
	,{"RESOURCE_TO_BE_DELETED_NOT_FOUND_1", "EJPSB0123W: La ressource avec l''ID objet {0} ne peut pas \u00EAtre supprim\u00E9e du fait qu''elle est introuvable."}
	,{"RESOURCE_TYPE_CREATION_ERROR_1", "EJPSB0074E: Une exception s''est produite pendant la cr\u00E9ation du type de ressource {0}."}
	,{"RESOURCE_TYPE_MODIFICATION_ERROR_1", "EJPSB0075E: Une exception s''est produite pendant la modification du type de ressource {0}."}
	,{"RESOURCE_TYPE_NOT_FOUND_ERROR_1", "EJPSB0083E: Le type de ressource {0} est introuvable dans le magasin de donn\u00E9es."}
	,{"ROLE_CREATED_ON_PRIVATE_RESOURCE_2", "EJPSB0119E: Le domaine de la ressource avec l''ID objet {0} ne doit pas \u00EAtre le domaine {1}."}
	,{"ROLE_DOMAIN_LOAD_ERROR_2", "EJPSB0010E: Une exception s''est produite pendant le chargement du domaine de r\u00F4le avec l''ID jeu d''actions {0} sur la ressource avec l''ID objet {1}."}
	,{"ROLE_INSTANCE_CREATION_ERROR_2", "EJPSB0007E: Une exception s''est produite pendant la cr\u00E9ation de l''instance de r\u00F4le avec l''ID jeu d''actions {0} sur la ressource avec l''ID objet {1}."}
	,{"ROLE_INSTANCE_DELETION_ERROR_2", "EJPSB0008E: Une exception s''est produite pendant la suppression de l''instance de r\u00F4le avec l''ID jeu d''actions {0} sur la ressource avec l''ID objet {1}."}
	,{"ROLE_INSTANCE_LOAD_ALL_ERROR_1", "EJPSB0036E: Une exception s''est produite pendant le chargement des instances de r\u00F4le pour les ressources internes avec les ID objet {0}."}
	,{"ROLE_INSTANCE_LOAD_ERROR_1", "EJPSB0033E: Une exception s''est produite pendant le chargement de toutes les instances de r\u00F4le sur la ressource avec l''ID objet {0}."}
	,{"ROLE_INSTANCE_LOAD_ERROR_2", "EJPSB0009E: Une exception s''est produite pendant le chargement de l''instance de r\u00F4le avec l''ID jeu d''actions {0} sur la ressource avec l''ID objet {1}."}
	,{"ROLE_INSTANCE_MODIFICATION_ERROR_2", "EJPSB0050E: Une exception s''est produite pendant la modification du r\u00F4le {1}@{0}."}
	,{"ROLE_MAPPING_CREATION_ERROR_3", "EJPSB0011E: Une exception s''est produite pendant la cr\u00E9ation du mappage de r\u00F4le avec l''ID jeu d''actions {0} sur la ressource avec l''ID objet {1} pour les principaux {2}."}
	,{"ROLE_MAPPING_DELETION_ERROR_3", "EJPSB0012E: Une exception s''est produite pendant la suppression du mappage de r\u00F4le avec l''ID jeu d''actions {0} sur la ressource avec l''ID objet {1} pour les principaux {2}."}
	,{"ROLE_ON_USER_ERROR_1", "EJPSB0044E: Impossible de cr\u00E9er un r\u00F4le sur une ressource de type USER (la racine du domaine est {0})."}
	,{"ROLE_RETRIEVE_MAPPED_PRINCIPALS_2", "EJPSB0013E: Une exception s''est produite pendant le chargement des principaux mapp\u00E9s pour l''instance de r\u00F4le avec l''ID jeu d''actions {0} et le nom {1}."}
	,{"ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2", "EJPSB0125E: L''affectation des r\u00F4les de type {0} pour les ressources de type {1} \u00E0 l''utilisateur anonyme n''est pas autoris\u00E9e."}
	,{"SHARED_UNDER_PRIVATE_ERROR_1", "EJPSB0052E: Impossible de transformer la ressource priv\u00E9e {0} en ressource partag\u00E9e si son parent est priv\u00E9."}
	,{"STATE_EXTERNALIZE_ERROR_1", "EJPSB0054E: Impossible de transformer l''\u00E9tat d''une ressource externalis\u00E9e (ID objet : {0})."}
	,{"SYSTEM_ACTIONSET_MODIFICATION_ERROR_1", "EJPSB0087E: La modification du jeu d''actions {0} du syst\u00E8me n''est pas autoris\u00E9e."}
	,{"SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1", "EJPSB0094E: Le jeu d''actions du syst\u00E8me {0} est introuvable dans le magasin de donn\u00E9es."}
	,{"SYSTEM_ACTION_NOT_FOUND_ERROR_1", "EJPSB0064E: L''action du syst\u00E8me {0} est introuvable dans le magasin de donn\u00E9es."}
	,{"SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1", "EJPSB0067E: Le type de ressource du syst\u00E8me {0} est introuvable dans le magasin de donn\u00E9es."}
	,{"WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2", "EJPSB0165W: Plusieurs propri\u00E9taires sont d\u00E9finis pour la ressource d''objet de contenu dont l''ID est {0} : {1}. Les propri\u00E9taires suppl\u00E9mentaires sont ignor\u00E9s."}
	,{"WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1", "EJPSB0164E: L''\u00E9criture d''informations de contr\u00F4le d''acc\u00E8s a \u00E9t\u00E9 tent\u00E9e pour la ressource transitoire {0}."}
	,{"WRONG_TYPEOF_PRINCIPAL_ERROR_2", "EJPSB0016E: Le type {0} pour le principal avec l''ID objet {1} est inconnu."}
	};
}
