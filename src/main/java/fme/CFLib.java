package fme;

/**
 * Checks a column or field value must pass. An empty value passes every check.
 */
class CFLib {
	/** 9 digits, the last one the mod-11 check digit */
	static final String VLD_NIF = "NIF";
	/** a number >= 0 */
	static final String VLD_VALOR_0 = "VALOR_0";
	/** a number from 0 to 100 */
	static final String VLD_PERC = "PERC";
	/** "aaaa-mm", month 01 to 12 */
	static final String VLD_ANO_MES = "ANO_MES";

	static boolean valida(String vld, String v) {
		if (vld == null || v.isEmpty())
			return true;
		switch (vld) {
		case VLD_NIF:
			if (!v.matches("\\d{9}"))
				return false;
			int s = 0;
			for (int i = 0; i < 8; i++)
				s += (v.charAt(i) - '0') * (9 - i);
			int d = 11 - s % 11;
			return (d >= 10 ? 0 : d) == v.charAt(8) - '0';
		case VLD_VALOR_0:
			return numero(v) && Double.parseDouble(v) >= 0;
		case VLD_PERC:
			return numero(v) && Double.parseDouble(v) >= 0 && Double.parseDouble(v) <= 100;
		case VLD_ANO_MES:
			return v.matches("\\d{4}-(0[1-9]|1[0-2])");
		}
		return true;
	}

	private static boolean numero(String v) {
		return v.matches("\\d+(\\.\\d+)?");
	}
}
