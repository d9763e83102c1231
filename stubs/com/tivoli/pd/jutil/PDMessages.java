/* Stand-in for the access manager's message list (com.tivoli.pd.jutil.PDMessages): the messages
 * a call reports, in order. */
package com.tivoli.pd.jutil;

import java.util.ArrayList;

public class PDMessages extends ArrayList {
}
