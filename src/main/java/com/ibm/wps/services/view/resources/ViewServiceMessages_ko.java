/*
 * Provides the ko versions of the five keyed messages. getContents returns them to
 * ListResourceBundle, which builds its lookup map from them on first use.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_ko extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Two entries are split with + across lines; both halves are constants, so the compiler joins
     * them into one string and the leading space of each second half stays in the text. The
     * escapes become characters at compile time. The code prefix and the {0} placeholder stay
     * plain ASCII, so formatting substitutes the argument at {0} as in the other locales.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: JSP \uae30\ubc18 \uc2a4\ud0a8\uc5d0 \ub300\ud55c \ubcf4\uae30 \ub4f1\ub85d \uc911\uc5d0 \ubb38\uc81c\uc810\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            { "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: \ubcf4\uae30 \uc81c\uacf5\uc790 {0}\uc774(\uac00) \ubcf4\uae30\ub97c"
                                                                          + " \ub4f1\ub85d\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: \ubcf4\uae30 \uc11c\ube44\uc2a4\uc5d0\uc11c ModelException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: \uad6c\uc131\uc694\uc18c\ub97c \ub80c\ub354\ub9c1\ud558\ub3c4\ub85d \uc120\ud0dd\ub41c \ub80c\ub354\ub7ec\uac00 \uc5c6\uc2b5\ub2c8\ub2e4." },
            { "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: \uad6c\uc131\uc694\uc18c \ubcf4\uae30 \uc81c\uacf5\uc790\uac00 \uc81c\uacf5\ud55c {0} \uacbd\ub85c\ub97c"
                                                                       + " \uad6c\ubb38 \ubd84\uc11d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, };

}
