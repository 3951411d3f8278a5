/*
 * Supplies ICU RbnfLenientScanner objects that match text by collation primary order, not by exact
 * characters. get() caches one scanner per locale and rule-set key in a shared map and builds any
 * missing one with createRuleBasedNumberFormat(), which appends the rule set to the locale
 * collator's rules. PrefixMatcher.findText() tries prefixLength() at each start offset in turn and
 * returns the first match.
 */
package rbnf.cache;

import com.ibm.icu.impl.ICUDebug;
import com.ibm.icu.text.CollationElementIterator;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.RbnfLenientScanner;
import com.ibm.icu.text.RbnfLenientScannerProvider;
import com.ibm.icu.text.RuleBasedCollator;
import com.ibm.icu.util.ULocale;

import java.util.HashMap;
import java.util.Map;

public class NumberFormatCache implements RbnfLenientScannerProvider {

	public static final boolean DEBUG = ICUDebug.enabled("rbnf");
	public Map ruleSetCache = new HashMap();

	@Override
	public RbnfLenientScanner get(ULocale locale, String ruleSet) {

		// The key joins locale and rule set with a slash, so a null ruleSet gives a key such as
		// en_US/null.
		String myKey = locale.toString() + "/" + ruleSet;

		RbnfLenientScanner nf;
		synchronized (ruleSetCache) {
			if ((nf = (RbnfLenientScanner) ruleSetCache.get(myKey)) != null) {
				return nf;
			}
		}
		nf = createRuleBasedNumberFormat(locale, ruleSet);
		synchronized (ruleSetCache) {
			ruleSetCache.put(myKey, nf);
		}
		return nf;
	}

	public RbnfLenientScanner createRuleBasedNumberFormat(ULocale locale, String ruleSet) {
		RuleBasedCollator basicRules = null;
		try {
			// If Collator.getInstance returns something other than a RuleBasedCollator, the
			// ClassCastException is handled by the catch below.
			basicRules = (RuleBasedCollator) Collator.getInstance(locale.toLocale());
			if (ruleSet != null) {
				// In ICU tailoring syntax later rules take precedence, so the appended rule set
				// can add to or override the locale's base rules.
				String newRules = basicRules.getRules() + ruleSet;
				basicRules = new RuleBasedCollator(newRules);
			}
			basicRules.setDecomposition(17);
		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
				System.out.println("++++");
			}
			basicRules = null;
		}
		return new PrefixMatcher(basicRules);
	}

	public static class PrefixMatcher implements RbnfLenientScanner {
		public final RuleBasedCollator rules;

		@Override
		public int[] findText(String langname, String prefix, int startingAt) {

			int foundAt;
			int matchLength = 0;
			// Returns {foundAt, matchLength} at the first start offset where prefixLength() is
			// nonzero; when no start offset matches, the result is {-1, 0}.
			for (foundAt = startingAt; (foundAt < langname.length()) && matchLength == 0; ++foundAt) {
				matchLength = prefixLength(langname.substring(foundAt), prefix);
				if (matchLength != 0) {
					int[] pair = { foundAt, matchLength };
					return pair;
				}

			}
			int[] pair = { -1, 0 };
			return pair;
		}

		@Override
		public boolean allIgnorable(String prefix) {
			int i = 0;
			CollationElementIterator iter = rules.getCollationElementIterator(prefix);
			// True only when every element of prefix has a primary order of 0, which includes an empty
			// prefix.
			for (; (i = iter.next()) != -1
					&& CollationElementIterator.primaryOrder(i) == 0;) {
				;
			}
			return i == -1;
		}

		// Returns the offset in longerText reached after matching every significant element of matchRule, or 0.
		@Override
		public int prefixLength(String longerText, String matchRule) {

			CollationElementIterator tcbi = rules.getCollationElementIterator(longerText);

			CollationElementIterator tcbi2 = rules.getCollationElementIterator(matchRule);

			int curChar = tcbi.next();
			int curOtherChar = tcbi2.next();

			// Elements whose primary order is 0 are skipped on both sides before comparing.
			while (curOtherChar != -1) {
				while (CollationElementIterator.primaryOrder(curChar) == 0
						&& curChar != -1) {
					curChar = tcbi.next();
				}

				while (CollationElementIterator.primaryOrder(curOtherChar) == 0
						&& curOtherChar != -1) {
					curOtherChar = tcbi2.next();
				}
				if (curOtherChar != -1) {
					if (curChar == -1
							|| (CollationElementIterator.primaryOrder(curChar) != CollationElementIterator.primaryOrder(curOtherChar))) {
						// If the text runs out, or its primary order differs from the rule's,
						// there is no prefix match, and 0 signals that.
						return 0;
					}

					curChar = tcbi.next();
					curOtherChar = tcbi2.next();
				}
			}
			// When text remains, curChar holds one element read past the match, so one is
			// subtracted from the offset.
			int itemLength = tcbi.getOffset();
			if (curChar != -1) {
				itemLength = itemLength - 1;
			}

			return itemLength;
		}

		public PrefixMatcher(RuleBasedCollator rules) {
			this.rules = rules;
		}
	}
}
