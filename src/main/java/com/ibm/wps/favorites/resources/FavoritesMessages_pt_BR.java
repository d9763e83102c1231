/*
 * Holds the Brazilian Portuguese texts of the favorites messages in a ListResourceBundle. For
 * locale pt_BR, ResourceBundle.getBundle tries this class first, then a pt bundle, then the base
 * bundle, and chains them as parents so lookups fall through. getContents supplies the single
 * static table from which the bundle builds its key map lazily, on the first getString or
 * getObject call.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * The class name is what binds it to the locale, so renaming it or dropping the public modifier
 * stops the lookup from finding it.
 */
public class FavoritesMessages_pt_BR extends ListResourceBundle
{
	/**
	 * Hands the framework the same static array on every call; the bundle copies its pairs into an
	 * internal map only once.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * Rows pair a key with its translated text. The digit at the end of each key equals the number
	 * of {0}-style placeholders in the text, for example NODE_NOT_FOUND_1 has one slot for the
	 * node name. Texts ending in "\n{0}" put the inserted detail on its own line. Keys here must
	 * match those in the other locale tables.
	 */
	private static final Object[][] resources =
	{
		{ "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: O objeto do pedido de ação não é um wrapper." },
		{ "BCAST_ARG_IS_NULL_1", "EJPTN9902E: O argumento requerido \"{0}\" é nulo." },
		{ "BCAST_NO_DETAILS_0", "EJPTN9900W: Detalhes da difusão não disponíveis." },
		{ "BCAST_ONLY_ONE_2", "EJPTN9903E: Difusão {0} impede {1}." },
		{ "CMD_LAUNCH_FAILED_0", "EJPTN0034E: O favorito não pôde ser ativado." },
		{ "CMD_RESTORE_FAILED_0", "EJPTN0036E: O estado de processamento não pôde ser restaurado." },
		{ "CMD_SAVE_FAILED_0", "EJPTN0030E: O favorito não pôde ser criado." },
		{ "CMD_SELECT_FAILED_0", "EJPTN0035E: O favorito não pôde ser selecionado." },
		{ "CMD_WHAT_PAGE_0", "EJPTN0031E: A página atual não pôde ser determinada." },
		{ "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
		{ "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
		{ "KEY_IS_NULL_0", "EJPTN0010E: A chave é nula." },
		{ "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Falha ao fazer a notificação antes de armazenar o contexto do ISC." },
		{ "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: O contexto do ISC não pôde ser restaurado." },
		{ "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: O contexto do ISC não pôde ser restaurado.\n{0}" },
		{ "LSH_FAILED_TO_STORE_0", "EJPTN0021E: O contexto do ISC não pôde ser armazenado." },
		{ "LSH_FAILED_TO_STORE_1", "EJPTN0022E: O contexto do ISC não pôde ser armazenado.\n{0}" },
		{ "MISSING_CMD_PARAM_1", "EJPTN0033E: Falta o parâmetro \"{0}\" do comando." },
		{ "NODE_NOT_FAVORITE_1", "EJPTN0008E: O objeto \"{0}\" não é um favorito armazenado." },
		{ "NODE_NOT_FOUND_1", "EJPTN0006E: O nó \"{0}\" não foi localizado." },
		{ "NO_CMD_PARAMS_0", "EJPTN0032E: Faltam os parâmetros do comando." },
		{ "NO_FAVORITES_PARENT_1", "EJPTN0004E: O nó-pai \"{0}\" para favoritos não foi localizado." },
		{ "PARENT_NOT_CONTENT_1", "EJPTN0005E: O nó-pai \"{0}\" para favoritos não é um nó de conteúdo." },
		{ "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Falha ao executar o limpador \"{0}\"." },
		{ "TSH_BAD_HANDLE_1", "EJPTN0019E: O identificador especificado \"{0}\" é inválido." },
		{ "TSH_BAD_TIME_0", "EJPTN0018E: TransientStateManager não pode ser utilizado." },
		{ "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: Falha de desserialização." },
		{ "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: O estado não pôde ser buscado." },
		{ "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: Falha de serialização.\n{0}" },
		{ "TSH_FAILED_TO_STORE_0", "EJPTN0014E: O estado não pôde ser armazenado." },
		{ "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: O favorito já está pendente." },
		{ "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: O estado já está armazenado." },
		{ "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: O estado transitório não está mais acessível." },
		{ "UNAME_NOT_FOUND_1", "EJPTN0007E: O nome exclusivo \"{0}\" não foi encontrado." },
		{ "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" }
	};
}
