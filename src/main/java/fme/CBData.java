package fme;

/**
 * The form's data: its tables and field registers. The tables are created by fmeFrame.iniciar,
 * after the pages they look up; the registers are filled by the page Accoes4.
 */
class CBData {
	static boolean reading_xml = false;

	static CBTabela_swot swot;
	static CBTabela_equipa equip_tecnica;
	static CBTabela_equipa2 equip_tecnica2;
	static CBTabela_plano_accao plano_accao;

	/** Programação financeira: row 6 eligible totals, row 7 cost totals of each year */
	static CBTabela prog_financ = new CBTabela() {
		{
			cols = new CHTabColModel[] { new CHTabColModel("n2013", "2013", 0, false, true, null),
					new CHTabColModel("n2014", "2014", 0, false, true, null),
					new CHTabColModel("n2015", "2015", 0, false, true, null) };
			init_dados(8);
		}
	};

	static CBTabela Organizacao = new CBTabela();

	/** the operation period: data_i, data_f ("aaaa-mm") */
	static CBRegisto accoes4 = new CBRegisto();
	static CBRegisto_RegimeIva RegimeIva = new CBRegisto_RegimeIva();
}
