/* Stand-in for the maker's linguistic character normalizer (com.ibm.ilel.analysis.newton.filter.CharacterNormalizerFilter),
 * a Lucene token filter: each token's characters are brought to their Unicode compatibility composed
 * form (NFKC) by java.text.Normalizer. */
package com.ibm.ilel.analysis.newton.filter;

import java.io.IOException;
import java.text.Normalizer;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;

public class CharacterNormalizerFilter extends TokenFilter {

    public CharacterNormalizerFilter(TokenStream in) {
        super(in);
    }

    public final Token next(Token reusableToken) throws IOException {
        Token token = input.next(reusableToken);
        if (token != null) {
            String normalized = Normalizer.normalize(new String(token.termBuffer(), 0, token.termLength()), Normalizer.Form.NFKC);
            token.setTermBuffer(normalized.toCharArray(), 0, normalized.length());
        }
        return token;
    }
}
