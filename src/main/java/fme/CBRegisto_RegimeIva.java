package fme;

/**
 * The VAT regime of the operation (regime: Isento, Normal or Pro-rata) and its pro-rata (%). A
 * change of either recomputes the budget's eligible values.
 */
class CBRegisto_RegimeIva extends CBRegisto {
	boolean isStdIva() {
		return getByName("regime").v.equals("Normal");
	}

	boolean isRata() {
		return getByName("regime").v.equals("Pro-rata");
	}

	@Override
	void on_change(String tag) {
		CBData.plano_accao.updateIvas();
	}
}
