package rbnf.cache;

import com.ibm.icu.impl.u_2;
import com.ibm.icu.text.h_2;
import com.ibm.icu.text.i_2;
import com.ibm.icu.text.t0_2;
import com.ibm.icu.text.u0_2;
import com.ibm.icu.text.y0_2;
import com.ibm.icu.util.k0_2;

import java.util.HashMap;
import java.util.Map;

public class NumberFormatCache implements u0_2 {

	public static final boolean DEBUG = u_2.a("rbnf");
	public Map ruleSetCache = new HashMap();

	@Override
	public t0_2 a(k0_2 locale, String ruleSet) {

		// Key joins the locale text and rule set, e.g. "en_US/abc"; a null rule set gives the
		// suffix "null".
		String myKey = locale.toString() + "/" + ruleSet;

		t0_2 nf;
		synchronized (ruleSetCache) {
			// The lock is held only for the lookup, so concurrent misses for one key may each
			// build a matcher, and the last put stays cached.
			if ((nf = (t0_2) ruleSetCache.get(myKey)) != null) {
				return nf;
			}
		}
		nf = createRuleBasedNumberFormat(locale, ruleSet);
		synchronized (ruleSetCache) {
			ruleSetCache.put(myKey, nf);
		}
		return nf;
	}

	public t0_2 createRuleBasedNumberFormat(k0_2 locale, String ruleSet) {
		y0_2 basicRules = null;
		try {
			basicRules = (y0_2) i_2.c(locale.S());
			if (ruleSet != null) {
				// Caller rules are appended after the locale's base rules text.
				String newRules = basicRules.B() + ruleSet;
				basicRules = new y0_2(newRules);
			}
			basicRules.m(17);
		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
				System.out.println("++++");
			}
			basicRules = null;
		}
		return new PrefixMatcher(basicRules);
	}

	public static class PrefixMatcher implements t0_2 {
		public final y0_2 rules;

		@Override
		public int[] a(String langname, String prefix, int startingAt) {

			int foundAt;
			int matchLength = 0;
			// Tries each start offset from startingAt and returns the first {offset, length} with
			// a non-zero match, else {-1, 0}.
			for (foundAt = startingAt; (foundAt < langname.length()) && matchLength == 0; ++foundAt) {
				matchLength = c(langname.substring(foundAt), prefix);
				if (matchLength != 0) {
					int[] pair = { foundAt, matchLength };
					return pair;
				}

			}
			int[] pair = { -1, 0 };
			return pair;
		}

		@Override
		public boolean b(String prefix) {
			int i = 0;
			h_2 iter = rules.v(prefix);
			// True only when every element of prefix has a k value of 0, which includes an empty
			// prefix.
			for (; (i = iter.i()) != -1
					&& h_2.k(i) == 0;) {
				;
			}
			return i == -1;
		}

		// Returns the offset in longerText reached after matching every significant element of matchRule, or 0.
		@Override
		public int c(String longerText, String matchRule) {

			h_2 tcbi = rules.v(longerText);

			h_2 tcbi2 = rules.v(matchRule);

			int curChar = tcbi.i();
			int curOtherChar = tcbi2.i();

			// Elements whose k value is 0 are skipped on both sides before comparing.
			while (curOtherChar != -1) {
				while (h_2.k(curChar) == 0
						&& curChar != -1) {
					curChar = tcbi.i();
				}

				while (h_2.k(curOtherChar) == 0
						&& curOtherChar != -1) {
					curOtherChar = tcbi2.i();
				}
				if (curOtherChar != -1) {
					if (curChar == -1
							|| (h_2.k(curChar) != h_2.k(curOtherChar))) {
						return 0;
					}

					curChar = tcbi.i();
					curOtherChar = tcbi2.i();
				}
			}
			// If curChar is not -1, one element past the match was read, so the offset steps back
			// by one.
			int itemLength = tcbi.g();
			if (curChar != -1) {
				itemLength = itemLength - 1;
			}

			return itemLength;
		}

		public PrefixMatcher(y0_2 rules) {
			this.rules = rules;
		}
	}
}
