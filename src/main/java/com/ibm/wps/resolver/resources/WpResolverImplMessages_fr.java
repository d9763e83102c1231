/*
 * Provides the French resolver messages under the same keys and EJCBD numbers as the other locale
 * tables. It hands them to ListResourceBundle through getContents, and they are looked up by key
 * once ResourceBundle.getBundle resolves a French locale. Unlike the Spanish and Finnish tables,
 * accented letters such as è and î are written directly rather than as Unicode escapes. The
 * compiler must therefore read this source in an encoding that holds those characters for the
 * texts to come out intact.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Chosen by getBundle for French locales such as fr_FR or fr_CA when no more specific class
 * exists. Keys missing here fall through to the parent bundle in the lookup chain.
 */
public class WpResolverImplMessages_fr extends ListResourceBundle {

	/**
	 * The array has the same pair structure as the other tables: the String key that callers pass
	 * comes first, and the French text second. The deeper indentation of later pairs is layout
	 * only. Entries may be regrouped or reordered freely, because lookup goes through a map built
	 * from the pairs.
	 */
	public Object[][] getContents() {
		// Literals split with + are joined at compile time into one text per key. For
		// WP_RESOLVER_IMPL_CTNB_3 with arguments ("multipart/related", "boundary", "x"), the text
		// begins La chaîne du type de contenu [multipart/related] ne contient pas le paramètre
		// [boundary] requis and ends with [x]. This follows the marker order of the English entry.
		return resources;
	}

	/**
	* Message file for Resolver
	*/
	private static final Object[][] resources = {
			//General objects management related messages.
		{
			"WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}"
		}
		,
			{
				"WP_RESOLVER_IMPL_UNT_2", "EJCBD0003E: L''objet \"{1}\" n''est pas du type prévu \"{0}\"."
			}
			,
			{
				"WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: La liaison \"{0}\" n''est pas prise en charge."
			}
			,
			{
				"WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: Une erreur s'est produite lors de l'accès COR."
			}
			,

			//Contains constants used in URIParser
			{
				"WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: Le paramètre \"{0}\" n''est pas disponible."
			}
			,
				{
					"WP_RESOLVER_IMPL_USR_3", "EJCBD0004E: La chaîne \"{0}\" ne possède pas la syntaxe d''un identificateur URI. L''analyse syntaxique a échoué à la position \"{1}\" . Cause : {2}"
				}
				,

				//Messages used in URI based hash resolver
				{
					"WP_RESOLVER_IMPL_PP_0", "EJCBD0006E: Echec de la résolution d'un identificateur URI. Pour plus d'informations détaillées, consultez le journal SystemOut.log."
				}
				,
				{
					"WP_RESOLVER_IMPL_IR_3", "EJCBD0007E: La demande [{1}] et la réponse [{2}] ne contiennent pas d''informations suffisantes pour l''exécution de la résolution du contenu. Seules des informations partielles ont pu être décodées : {0}."
				}
				,

				//Messages for SlugResolver
				{
					"WP_RESOLVER_IMPL_FRIENDLY_E_0", "EJCBD0008E: Une erreur est survenue lors de la détermination du caractère unique du nom usuel de l'URL."
				}
				,
				{
					"WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: Le nom usuel que vous avez choisi est déjà en cours d'utilisation."
				}
				,

				//Messages for URIResolver
				{
					"WP_RESOLVER_IMPL_DSNF_E_2", "EJCBD0010E: Aucune source de données enregistrée en usine pour aucun des gestionnaires de service [{0}] n''a été trouvée pour l''URI [{1}] utilisant les interfaces de programme d''application COR."
				}
				,

				//Messages for EnumeratedContentResolver
				{
					"WP_RESOLVER_IMPL_CTP_1", "EJCBD0011E: La chaîne type de contenu [{0}] n''a pas pu être analysée d''après les normes RFC822 ou MIME."
				}
				,
				{
					"WP_RESOLVER_IMPL_CTI_2", "EJCBD0017E: La chaîne de type de contenu [{0}] ne correspond pas au type attendu [{1}]."
				}
				,
				{
					"WP_RESOLVER_IMPL_CPTI_2", "EJCBD0015E: La chaîne de type de contenu principal [{0}] ne correspond pas au type attendu [{1}]."
				}
				,
				{
					"WP_RESOLVER_IMPL_CSTI_2", "EJCBD0016E: La chaîne de type de sous-contenu principal [{0}] ne correspond pas au type attendu [{1}]."
				}
				,
				{
					"WP_RESOLVER_IMPL_CTNB_3", "EJCBD0013E: La chaîne du type de contenu" +
					" [{0}] ne contient pas le paramètre [{1}] requis."
					+ "  Un exemple correct doit ressembler à ceci  : [{2}]."
				}
				,
				{
					"WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: Le jeton frontière n'est pas défini dans la chaîne de type de contenu."
				}
				,

				//Messages for SUNSecureSocketFactory
				{
					"WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: Une erreur est survenue lors de la fermeture de la connexion SSL."
				}
				,
				{
					"WP_RESOLVER_IMPL_URI_3", "EJCBD0021E: Impossible de traiter l''URI [{0}] et les" +
					" paramètres [{1}] : [{2}]"
				}
				,
				{
					"WP_RESOLVER_IMPL_DS_3", "EJCBD0019E: Impossible de traiter la source de données" +
					" identifiées par l''URI [{0}] et les paramètres [{1}] : [{2}]"
				}
				,
				{
					"WP_RESOLVER_IMPL_DSC_4", "EJCBD0020E: Impossible de convertir la source de données" +
					" mise en oeuvre par [{0}] en interface [{1}]. URI [{2}] et paramètres [{3}]."
				}
				,

				{
					"WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: Le type de contenu est manquant dans la source de données."
				}
				,

				//URIResolver HttpResolver
				{
					"WP_RESOLVER_IMPL_HTTP_3", "EJCBD0022E: L''accès à l''URL [{0}] a entraîné un" +
					" code d''état [{1}] et le message [{2}]."
				}
				,

				{
					"WP_RESOLVER_IMPL_FUPRE_2", "EJCBD0023E: La source de données [{0}] adressée via" +
					" l''URI [{1}] ne doit pas être atteinte car le Portal est" +
					" configuré de sorte à imposer les préfixes d''URL conviviaux pour chaque" +
					" URL utilisée pour charger le marquage."
				}
				,
			};
}
