package fme;

import java.util.Vector;

/**
 * The quadro "Áreas Temáticas e Requisitos Legais", on a page of its own. The staff tables read
 * its cols by index: areatematica_d, tema_d, areatematica, tema.
 */
class CBTabela_swot extends CBTabela {
	@Override
	public String getPagina() {
		return "Swot";
	}

	Frame_Swot PAG = null;

	CBTabela_swot() {
		tag = "swot";

		PAG = (Frame_Swot) fmeFrame.Paginas.getPage("Swot");
		if (PAG == null)
			return;

		started = true;
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("areatematica_d", "\u00c1rea Tem\u00e1tica", 3, true, true, null);
		cols[1] = new CHTabColModel("tema_d", "Requisitos legais", 3, true, true, null);
		cols[2] = new CHTabColModel("areatematica", "", 3, false, false, null);
		cols[3] = new CHTabColModel("tema", "", 3, false, false, null);

		init_dados(10);

		init_handler(PAG.getJTable_Swot());
		PAG.getJTable_Swot().addKeyListener(new TableKeyListener(this));
		PAG.getJTable_Swot().tab = this;

		handler.width = PAG.getJScrollPane_Swot().getWidth() - 2;
		handler.set_col_comboS(0, 0.35, null, CTabelas.areatematica, 1, 300);
		handler.set_col_comboS(1, 0.63, null, CTabelas.tema, 2, 550);
	}

	@Override
	void on_update(String tag, int row, String v) {
		if (tag.equals("areatematica_d")) {
			setColValue("areatematica", row, CTabelas.areatematica.lookup(1, v, 0));
		}
		if (tag.equals("tema_d")) {
			setColValue("tema", row, CTabelas.tema.lookup(2, v, 0));
		}
	}

	Vector<String> getAreasTematicas() {
		return distintos("areatematica");
	}

	Vector<String> getRequisitosLegais() {
		return distintos("tema");
	}

	/** A new Vector of the distinct non-empty values of column tag. */
	private Vector<String> distintos(String tag) {
		Vector<String> v = new Vector<String>();
		for (int i = 0; i < dados.size(); i++)
			if (!getColValue(tag, i).isEmpty() && !v.contains(getColValue(tag, i)))
				v.add(getColValue(tag, i));
		return v;
	}
}
