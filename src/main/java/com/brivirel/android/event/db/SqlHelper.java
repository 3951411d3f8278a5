/*
 * Builds SQL string literals by wrapping text in single quotes and doubling any quote inside. join
 * does the same for each list element with the delimiter between them, so [a, it's] with COMMA
 * gives 'a', 'it''s'.
 */
package com.brivirel.android.event.db;

import java.util.List;

class SqlHelper {

    public static final String QUOTE = "'";

    public static final String COMMA = ", ";

    // Single quotes inside the value are doubled so it stays one SQL literal.
    public static String quote(Object value) {
        return QUOTE + String.valueOf(value).replace(QUOTE, QUOTE + QUOTE) + QUOTE;
    }

    /**
     * An empty list gives an empty string; a null element becomes the literal 'null', as quote
     * does for a null value.
     */
    public static String join(CharSequence delimiter,
                              List<String> elements) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String str : elements) {
            if (first) {
                first = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(QUOTE);
            sb.append(String.valueOf(str).replace(QUOTE, QUOTE + QUOTE));
            sb.append(QUOTE);
        }
        return sb.toString();
    }

}
