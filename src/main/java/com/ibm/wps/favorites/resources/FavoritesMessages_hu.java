/*
 * Provides the Hungarian texts of the favorites messages as a static table that Java's
 * ResourceBundle lookup reads by key. ResourceBundle.getBundle chooses this class for a Hungarian
 * locale, and a key it lacks is taken from the parent bundle of the same base name. Each text
 * begins with the same message identifier and colon as in the other languages, and {0} and {1}
 * mark arguments in java.text.MessageFormat style. Hungarian word order can put an argument
 * mid-sentence, as in MISSING_CMD_PARAM_1, so callers must not assume it comes last.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * getBundle locates this class by the base name with the _hu suffix in this package, so its name
 * and package must stay as they are.
 */
public class FavoritesMessages_hu extends ListResourceBundle
{
    /**
     *  Return the resources
     */
    public Object[][] getContents()
    {
        return resources;
    }

   /**
    *
    *  Array of name/value pairs.  First value is the name, second is the value for that name.
    */
    private static final Object[][] resources =
    {
        { "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
        { "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" },
        { "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
        { "NO_FAVORITES_PARENT_1", "EJPTN0004E: A kedvencekhez tartoz\u00F3 \"{0}\" sz\u00FCl\u0151 csom\u00F3pont nem tal\u00E1lhat\u00F3." },
        { "PARENT_NOT_CONTENT_1", "EJPTN0005E: A kedvencekhez tartoz\u00F3 \"{0}\" sz\u00FCl\u0151 csom\u00F3pont nem tartalomcsom\u00F3pont." },
        { "NODE_NOT_FOUND_1", "EJPTN0006E: A(z) \"{0}\" csom\u00F3pont nem tal\u00E1lhat\u00F3." },
        { "UNAME_NOT_FOUND_1", "EJPTN0007E: A(z) \"{0}\" egyedi n\u00E9v nem tal\u00E1lhat\u00F3." },
        { "NODE_NOT_FAVORITE_1", "EJPTN0008E: A(z) \"{0}\" objektum nem t\u00E1rolt kedvenc." },
        { "KEY_IS_NULL_0", "EJPTN0010E: A kulcs null \u00E9rt\u00E9k\u0171." },
        { "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: Az \u00E1llapot m\u00E1r el van t\u00E1rolva." },
        { "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: A kedvenc m\u00E1r r\u00F6gz\u00EDtve van." },
        { "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: A p\u00E9ld\u00E1nyk\u00E9pz\u00E9s nem siker\u00FClt.\n{0}" },
        { "TSH_FAILED_TO_STORE_0", "EJPTN0014E: Az \u00E1llapotot nem siker\u00FClt elt\u00E1rolni." },
        { "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: Az \u00E1llapotot nem siker\u00FClt leh\u00EDvni." },
        { "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: A p\u00E9ld\u00E1nyos\u00EDt\u00E1s visszavon\u00E1sa nem siker\u00FClt." },
        { "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: Az \u00E1tmeneti \u00E1llapot m\u00E1r nem \u00E9rhet\u0151 el." },
        { "TSH_BAD_TIME_0", "EJPTN0018E: A TransientStateManager nem haszn\u00E1lhat\u00F3." },
        { "TSH_BAD_HANDLE_1", "EJPTN0019E: A megadott \"{0}\" kezel\u0151 \u00E9rv\u00E9nytelen." },
        { "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Nem siker\u00FClt \u00E9rtes\u00EDt\u00E9st k\u00FCldeni ISC tartalom t\u00E1rol\u00E1sa el\u0151tt." },
        { "LSH_FAILED_TO_STORE_0", "EJPTN0021E: Az ISC k\u00F6rnyezetet nem siker\u00FClt t\u00E1rolni." },
        { "LSH_FAILED_TO_STORE_1", "EJPTN0022E: Az ISC k\u00F6rnyezetet nem siker\u00FClt t\u00E1rolni.\n{0}" },
        { "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: Az ISC k\u00F6rnyezetet nem siker\u00FClt vissza\u00E1ll\u00EDtani." },
        { "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: Az ISC k\u00F6rnyezetet nem siker\u00FClt vissza\u00E1ll\u00EDtani.\n{0}" },
        { "NO_CMD_PARAMS_0", "EJPTN0032E: A parancs param\u00E9terei hi\u00E1nyoznak." },
        { "MISSING_CMD_PARAM_1", "EJPTN0033E: A parancs \"{0}\" param\u00E9tere hi\u00E1nyzik." },
        { "CMD_LAUNCH_FAILED_0", "EJPTN0034E: A kedvenc ind\u00EDt\u00E1sa nem siker\u00FClt." }, 
        { "CMD_SELECT_FAILED_0", "EJPTN0035E: A kedvenc nem v\u00E1laszthat\u00F3 ki." },
        { "CMD_RESTORE_FAILED_0", "EJPTN0036E: Nem siker\u00FClt vissza\u00E1ll\u00EDtani a megjelen\u00EDt\u00E9si \u00E1llapotot." }, 
        { "CMD_SAVE_FAILED_0", "EJPTN0030E: A kedvenc l\u00E9trehoz\u00E1sa nem siker\u00FClt." },
        { "CMD_WHAT_PAGE_0", "EJPTN0031E: Az aktu\u00E1lis oldalt nem siker\u00FClt meghat\u00E1rozni." },
        { "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Nem siker\u00FClt v\u00E9grehajtani a(z) \"{0}\" t\u00F6rl\u00E9st." },
        { "BCAST_ONLY_ONE_2", "EJPTN9903E: A(z) {0} \u00FCzenetsz\u00F3r\u00E1s megakad\u00E1lyozza a k\u00F6vetkez\u0151t: {1}." },
        { "BCAST_ARG_IS_NULL_1", "EJPTN9902E: A k\u00F6telez\u0151 \"{0}\" argumentum \u00E9rt\u00E9ke null." },
        { "BCAST_NO_DETAILS_0", "EJPTN9900W: Az \u00FCzenetsz\u00F3r\u00E1s r\u00E9szletei nem \u00E9rhet\u0151k el." },
        { "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: A m\u0171veletk\u00E9r\u00E9s objektum nem ford\u00EDt\u00F3." },
   };
}
