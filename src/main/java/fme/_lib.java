package fme;

import java.math.BigDecimal;

class _lib {
	/** 0 for "" or a text that is not a number */
	static double to_double(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** without exponent or trailing zeros */
	static String to_string(double d) {
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	/** to cents */
	static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}
}
