/*
 * Backs the technical staff grid on the IdPromotor2 page. The constructor binds the page's first
 * organisation JTable, defines twenty column models and a grouped header, and registers editors
 * for the visible columns. Edits arrive in on_update, which keeps description and code columns
 * paired through CTabelas lookups, keeps the A/B/C link boxes exclusive and derives the final
 * annual cost. The area and requirement combos are filled from rows of the shared CBData.swot
 * table. validar checks each row, repeated entries and coverage of swot's areas and requirements,
 * while validar2 only requires that this table or CBData.equip_tecnica2 holds data.
 */
package fme;

import java.util.Vector;

class CBTabela_equipa extends CBTabela {
	@Override
	public String getPagina() {
		return "IdPromotor2";
	}

	/**
	 * Page found by the constructor; it stays null when the page is missing, and the constructor
	 * then returns before any columns exist.
	 */
	Frame_IdPromotor2 PAG = null;

	/**
	 * combo box para as áreas temáticas tendo em conta a tabela principal onde as mesmas aparecem
	 */
	void _populate_areatematica(SteppedComboBox cboFiltered, int row) {
		String selecionado = getColValue("areatematica_d", row);
		// Temporary table that receives only the swot rows to offer; its dCol and cCol are set
		// before it fills the combo.
		CTabela N_local = new CTabela();
		Vector<String> vistos = new Vector<String>();

		N_local.dCol = 0;
		N_local.cCol = 2;

		if (!CBData.swot.dados.isEmpty()) {
			for (int i = 0; i < CBData.swot.dados.size(); i++) {
				// Keeps the first swot row for each distinct non-empty area description. For
				// example, swot descriptions "X", "", "X", "Y" give rows 0 and 3.
				if (!CBData.swot.getColValue("areatematica_d", i).equalsIgnoreCase("") && !vistos.contains(CBData.swot.getColValue("areatematica_d", i))) {
					N_local.data_table.add(CBData.swot.dados.elementAt(i));
					vistos.add(CBData.swot.getColValue("areatematica_d", i));
				}
			}
		} else
			N_local.data_table = new Vector<String[]>();

		// The row's current description is passed so the combo can show it as selected.
		N_local._populateComboBox(cboFiltered, selecionado);
	}

	CBTabela_equipa() {
		tag = "equipa";
	
		PAG = (Frame_IdPromotor2) fmeFrame.Paginas.getPage("IdPromotor2");
		// Without the page no grid exists to configure, so started is never set and cols stays
		// unbuilt.
		if (PAG == null)
			return;

		PAG.getJTable_Organizacao1().setName("Organizacao1_Tabela");
		PAG.getJScrollPane_Organizacao1().setName("Organizacao1_ScrollPane");

		started = true;
		// Column order fixes the index used by every getColValue tag and by the validation mask in
		// getMask; the set_col_* calls below refer to these indexes.
		cols = new CHTabColModel[20];
		
		cols[0] = new CHTabColModel("areatematica_d", "\u00c1rea Tem\u00e1tica", 3, true, true, null);
		cols[1] = new CHTabColModel("tema_d", "Requisitos legais", 3, true, true, null);
		cols[2] = new CHTabColModel("categoria", "Categoria", 0, false, false, null);
		cols[3] = new CHTabColModel("nome", "Nome do<br>T\u00e9cnico", 3, true, true, null);
		cols[4] = new CHTabColModel("nif", "NIF", 3, true, true, CFLib.VLD_NIF);
		cols[5] = new CHTabColModel("hab_d", "N\u00edvel de Habilita\u00e7\u00f5es", 3, true, true, null);
		cols[6] = new CHTabColModel("h", "", 0, false, false, null);
		cols[7] = new CHTabColModel("a", "A", 3, true, true, null);
		cols[7].is_check = true;
		cols[8] = new CHTabColModel("b", "B", 3, true, true, null);
		cols[8].is_check = true;
		cols[9] = new CHTabColModel("c", "C", 3, true, true, null);
		cols[9].is_check = true;
		cols[10] = new CHTabColModel("funcao_d", "Fun\u00e7\u00e3o", 3, false, false, null);
		cols[11] = new CHTabColModel("tema", "Tema", 0, false, false, null);
		cols[12] = new CHTabColModel("n_dias", "Tempo de<br> ocupa\u00e7\u00e3o", 3, true, true, CFLib.VLD_VALOR_0);
		cols[13] = new CHTabColModel("custo", "Custo<br> Total/Ano", 3, false, false, CFLib.VLD_VALOR_0);
		cols[14] = new CHTabColModel("taxa", "Taxa Imputa\u00e7\u00e3o", 0, false, false, CFLib.VLD_PERC);
		cols[15] = new CHTabColModel("custototal", "Custo Final Anual (Euros)", 0, false, false, CFLib.VLD_VALOR_0);
		cols[16] = new CHTabColModel("areatematica", "", 3, false, false, null);
		cols[17] = new CHTabColModel("hab", "", 3, false, false, null);
		cols[18] = new CHTabColModel("funcao", "", 3, false, false, null);
		cols[19] = new CHTabColModel("tema", "Requisitos legais", 3, true, false, null);

		// Runs after cols is filled.
		init_dados(6);

		ui = new GroupableTableHeaderUI();
		ui.setH(5, PAG.getJTable_Organizacao1());
		// Header positions are not the cols indexes: header 2 carries the name label held in
		// cols[3], and the link group spans header positions 5 to 7 over check columns 7 to 9.
		ui.add_col(0, 0, 1, 5, "<html>\u00c1rea<br>Tem\u00e1tica</html>");
		ui.add_col(1, 0, 1, 5, "<html>Requisitos legais</html>");
		ui.add_col(2, 0, 1, 5, "<html>Nome do<br>T\u00e9cnico</html>");
		ui.add_col(3, 0, 1, 5, "<html>NIF</html>");
		ui.add_col(4, 0, 1, 5, "<html>N\u00edvel de Habilita\u00e7\u00f5es</html>");
		ui.add_col(5, 0, 3, 2, "<html>V\u00ednculo (*)</html>");
		ui.add_col(5, 2, 1, 3, "<html>V\u00ednculo A</html>");
		ui.add_col(6, 2, 1, 3, "<html>V\u00ednculo B</html>");
		ui.add_col(7, 2, 1, 3, "<html>V\u00ednculo C</html>");
		ui.add_col(8, 0, 1, 5, "<html>Tempo de<br> ocupa\u00e7\u00e3o</html>");
		PAG.getJTable_Organizacao1().getTableHeader().setUI(ui);

		init_handler(PAG.getJTable_Organizacao1());
		PAG.getJTable_Organizacao1().addKeyListener(new TableKeyListener(this));
		PAG.getJTable_Organizacao1().tab = this;

		// Editor widths are given as fractions of the scroll pane's width minus two.
		handler.width = PAG.getJScrollPane_Organizacao1().getWidth() - 2;
		handler.set_col_comboF(0, 0.26, "L", CTabelas.areatematicaF1, 1, 200);
		handler.set_col_comboF(1, 0.71, "L", CTabelas.temaF1, 2, 550);
		handler.set_col_text(3, 0.20, "L");
		handler.set_col_text(4, 0.10, "L");
		handler.set_col_comboS(5, 0.30, null, CTabelas.Tipo2, 1, 250);
		handler.set_col_check(7, 0.10);
		handler.set_col_check(8, 0.10);
		handler.set_col_check(9, 0.10);
		handler.set_col_text(12, 0.15, "L");

	}

	/**
	 * Adds up the raw custo column, not the derived custototal, across all rows including blank
	 * ones.
	 */
	public double getTotalAnual() {
		double t = 0;
		for (int i = 0; i < dados.size(); i++) {
			t += _lib.to_double(getColValue("custo", i));
		}
		return t;
	}

	/**
	 * combo box para os requisitos legais tendo em conta a tabela principal onde os mesmos aparecem
	 */
	void _populate_reqs(SteppedComboBox cboFiltered, int row) {
		String selecionado = getColValue("tema_d", row);
		CTabela N_local = new CTabela();
		Vector<String> vistos = new Vector<String>();
		// Area code of this row; only swot rows with the same code are offered.
		String areatematica = getColValue("areatematica", row);

		N_local.dCol = 1;
		N_local.cCol = 3;

		if (!CBData.swot.dados.isEmpty()) {
			for (int i = 0; i < CBData.swot.dados.size(); i++) {
				// Picks rows whose area code matches, then keeps the first row per distinct
				// non-empty requirement description.
				if (areatematica.equals(CBData.swot.getColValue("areatematica", i))) {
					if (!CBData.swot.getColValue("tema_d", i).equalsIgnoreCase("") && !vistos.contains(CBData.swot.getColValue("tema_d", i))) {
						N_local.data_table.add(CBData.swot.dados.elementAt(i));
						vistos.add(CBData.swot.getColValue("tema_d", i));
					}
				}
			}
		} else
			N_local.data_table = new Vector<String[]>();
		
		N_local._populateComboBox(cboFiltered, selecionado);
	}

	@Override
	void on_update(String tag, int row, String v) {
		/**
		 * Se for o valor descritivo da área temática actualiza o código e, se este mudar, limpa os requisitos legais
		 */
		if (tag.equals("areatematica_d")) {
			// Maps the chosen description (column 1) to its code (column 0). The requirement is
			// cleared only when the code actually changes, so choosing the same area again keeps
			// the chosen requirement.
			String areatematica = CTabelas.areatematica.lookup(1, v, 0);
			
			if(!areatematica.equals(getColValue("areatematica", row))){
				setColValue("areatematica", row, areatematica);
				setColValue("tema_d", row, "");
				setColValue("tema", row, "");
			}
		}

		/**
		 * Se for o código da área temática actualiza o valor descritivo
		 */
		if (tag.equals("areatematica")) {
			setColValue("areatematica_d", row, CTabelas.areatematica.lookup(0, v, 1));
		}

		if (tag.equals("tema_d")) {
			setColValue("tema", row, CTabelas.tema.lookup(2, v, 0));
		}
		if (tag.equals("tema")) {
			setColValue("tema_d", row, CTabelas.tema.lookup(0, v, 2));
		}
		if (tag.equals("hab_d")) {
			setColValue("hab", row, CTabelas.Tipo2.lookup(1, v, 0));
		}
		if (tag.equals("funcao_d")) {
			setColValue("funcao", row, CTabelas.funcao.lookup(1, v, 0));
		}
		/*
		 * Campos do vinculo
		 */
		if (tag.equalsIgnoreCase("a") && !CBData.reading_xml) {
			setColValue("b", row, "");
			setColValue("c", row, "");
		}
		if (tag.equalsIgnoreCase("b") && !CBData.reading_xml) {
			setColValue("a", row, "");
			setColValue("c", row, "");
		}
		if (tag.equalsIgnoreCase("c") && !CBData.reading_xml) {
			setColValue("a", row, "");
			setColValue("b", row, "");
		}
		/*
		 * Campos financeiros
		 */
		if (tag.equals("custo") || tag.equals("taxa")) {
			double custo = 0, taxa = 0, tot = 0;

			custo = _lib.to_double(getColValue("custo", row));
			taxa = _lib.to_double(getColValue("taxa", row)) / 100;
			tot = (custo * taxa);

			setColValue("custototal", row, tot > 0 ? _lib.to_string(tot) : "");
		}
		/**
		 * Se for o nif marca a função como "Técnico"; se não tiver nif limpa a função.
		 */
		if (tag.equals("nif")) {
			// Any non-empty NIF sets the function to "Técnico", and clearing the NIF clears the
			// function.
			setColValue("funcao_d", row, v.equals("") ? "" : "T\u00e9cnico");
		}
	}

	/**
	 * Validação de que pelo menos uma das duas tabelas de pessoal afecto à operação está preenchida
	 */
	CHValid_Grp validar2(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Pessoal T\u00e9cnico afecto \u00e0 opera\u00e7\u00e3o / Outro pessoal afecto \u00e0 opera\u00e7\u00e3o ");
		// Reports only when both staff tables are empty. A single filled table is enough to pass.
		if (isEmpty() && CBData.equip_tecnica2.isEmpty()) {
			err_list.add_msg(new CHValid_Msg("", "Tabelas vazias, preenchimento obrigat\u00f3rio de pelo menos uma das duas tabelas"));
		}
		return err_list;
	}

	/**
	 * Validação do Pessoal Técnico afecto à operação:
	 * dados preenchidos correctamente, completos e sem erros
	 */

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null){
			err_list = new CHValid_Grp(this, "Pessoal T\u00e9cnico afecto \u00e0 opera\u00e7\u00e3o");
		}

		// Skipped entirely when both staff tables are empty; validar2 reports that case.
		if (!isEmpty() || !CBData.equip_tecnica2.isEmpty()) {

			// Lists from swot. Each row removes its own area code and requirement code, so what
			// remains afterwards is what no row covers.
			Vector<String> v = CBData.swot.getAreasTematicas();
			Vector<String> v2 = CBData.swot.getRequisitosLegais();

			for (int i = 0; i < dados.size(); i++) {
				if (v.contains(getColValue("areatematica", i)))
					v.remove(getColValue("areatematica", i));

				if (v2.contains(getColValue("tema", i)))
					v2.remove(getColValue("tema", i));

				// A row with content must have at least one of A, B or C set.
				if (!isRowEmpty(i)){
					if (getColValue("a", i).isEmpty() && getColValue("b", i).isEmpty() && getColValue("c", i).isEmpty()) {
						err_list.add_msg(new CHValid_Msg("vinc", "Linha " + (i + 1) + " incompleta: V\u00ednculo - %o"));
					}
				}

				String mask = getMask(i);
				// The mask drives the required-field check for this row, and each error it returns
				// becomes a message.
				TabError[] e = isIncompletAll(i, mask);				

				for (int ii = 0; e != null && ii < e.length; ii++) {
					err_list.add_msg(new CHValid_Msg(e[ii]));
				}

				for (int j = i + 1; j < dados.size(); j++) {	// verifica requisitos legais e NIF repetidos
					if (!getColValue("tema_d", j).equals("") && getColValue("tema_d", j).equals(getColValue("tema_d", i))) {
						if (!getColValue("nif", j).equals("") && getColValue("nif", j).equals(getColValue("nif", i))) {
							err_list.add_msg(new CHValid_Msg("nif", "Na Linha " + (j + 1) + " os Requisitos legais e o NIF encontram-se repetidos"));
						}
					}
				}
			}

			// Coverage is enforced only when this table itself has rows, not when only the other
			// staff table is filled.
			if (!v.isEmpty() && !isEmpty()) {
				err_list.add_msg(new CHValid_Msg("areas", "T\u00eam de ser seleccionadas todas as \u00e0reas tem\u00e1ticas inseridas no quadro \u00c1reas Tem\u00e1ticas e Requisitos Legais"));
			}

			if (!v2.isEmpty() && !isEmpty()) {
				err_list.add_msg(new CHValid_Msg("areas", "T\u00eam de ser seleccionados todos os requisitos legais inseridos no quadro \u00c1reas Tem\u00e1ticas e Requisitos Legais"));
			}
		}

		return err_list;
	}

	/**
	 * Returns the same mask for every row. Its R marks are at positions 0, 1, 3, 4, 5 and 12,
	 * matching the columns areatematica_d, tema_d, nome, nif, hab_d and n_dias.
	 */
	private String getMask(int nRow) {
		return "RR-RRR------R------";
	}

}
