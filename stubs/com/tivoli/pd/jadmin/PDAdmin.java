/* Stand-in for the access manager's admin API entry (com.tivoli.pd.jadmin.PDAdmin): start and
 * stop of the API in this process, which hold nothing here. */
package com.tivoli.pd.jadmin;

import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

public class PDAdmin {
    public static void initialize(String programName, PDMessages messages) throws PDException {
    }

    public static void shutdown(PDMessages messages) throws PDException {
    }
}
