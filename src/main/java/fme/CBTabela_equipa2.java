/*
 * Backs the "other staff" grid on the IdPromotor2 page, bound to the page's second organisation
 * JTable. The construction steps match the technical staff grid: column models, a grouped header
 * with the A/B/C link group, then editors. This grid adds a function column (funca_d) and a
 * functional category column (funcao_d). on_update maps descriptions to codes, copies the chosen
 * function into the functional category, keeps the link boxes exclusive and derives the final
 * annual cost. validar checks rows, repeated category and NIF pairs, and the rule that Executor or
 * Coordenador functions must match their category.
 */
package fme;

import java.util.Vector;

class CBTabela_equipa2 extends CBTabela {
	@Override
	public String getPagina() {
		return "IdPromotor2";
	}

	/**
	 * Page found by the constructor; it stays null when the page is missing, and the constructor
	 * then returns early.
	 */
	Frame_IdPromotor2 PAG = null;

	/**
	 * combo box para as áreas temáticas tendo em conta a tabela principal onde as mesmas aparecem
	 */
	void _populate_areatematica(SteppedComboBox cboFiltered, int row) {
		String selecionado = getColValue("areatematica_d", row);
		CTabela N_local = new CTabela();
		Vector<String> vistos = new Vector<String>();

		// Temporary table that receives only the swot rows to offer. Both its column indexes are
		// set to 3 here.
		N_local.dCol = 3;
		N_local.cCol = 3;

		if (!CBData.swot.dados.isEmpty()) {
			for (int i = 0; i < CBData.swot.dados.size(); i++) {
				// Keeps the first swot row for each distinct non-empty area description.
				if (!CBData.swot.getColValue("areatematica_d", i).equalsIgnoreCase("") && !vistos.contains(CBData.swot.getColValue("areatematica_d", i))) {
					N_local.data_table.add(CBData.swot.dados.elementAt(i));
					vistos.add(CBData.swot.getColValue("areatematica_d", i));
				}
			}
		} else
			N_local.data_table = new Vector<String[]>();

		N_local._populateComboBox(cboFiltered, selecionado);
	}

	CBTabela_equipa2() {
		tag = "equipa2";
	
		PAG = (Frame_IdPromotor2) fmeFrame.Paginas.getPage("IdPromotor2");
		// Without the page there is no grid to configure, so started is never set and cols stays
		// unbuilt.
		if (PAG == null)
			return;

		PAG.getJTable_Organizacao2().setName("Organizacao2_Tabela");
		PAG.getJScrollPane_Organizacao2().setName("Organizacao2_ScrollPane");	

		started = true;
		// Column indexes differ from the technical staff grid. Here nome is at 1, nif at 2, and
		// the link boxes are at 5 to 7; getMask and the set_col_* calls depend on this order.
		cols = new CHTabColModel[20];
		
		cols[0] = new CHTabColModel("categoria", "Categoria", 0, false, false, null);	
		cols[1] = new CHTabColModel("nome", "Nome", 3, true, true, null);
		cols[2] = new CHTabColModel("nif", "NIF", 3, true, true, CFLib.VLD_NIF);
		cols[3] = new CHTabColModel("hab_d", "N\u00edvel de Habilita\u00e7\u00f5es", 3, true, true, null);
		cols[4] = new CHTabColModel("h", "", 0, false, false, null);
		cols[5] = new CHTabColModel("a", "A", 3, true, true, null);
		cols[5].is_check = true;
		cols[6] = new CHTabColModel("b", "B", 3, true, true, null);
		cols[6].is_check = true;
		cols[7] = new CHTabColModel("c", "C", 3, true, true, null);
		cols[7].is_check = true;
		cols[8] = new CHTabColModel("funca_d", "Fun\u00e7\u00e3o", 3, true, true, null);
		cols[9] = new CHTabColModel("funcao_d", "Categoria Funcional", 3, true, true, null);
		cols[10] = new CHTabColModel("tema", "Tema", 0, false, false, null);
		cols[11] = new CHTabColModel("n_dias", "Tempo de<br>ocupa\u00e7\u00e3o", 3, true, true, CFLib.VLD_VALOR_0);
		cols[12] = new CHTabColModel("custo", "Custo <br>Total/Ano", 3, false, false, CFLib.VLD_VALOR_0);
		cols[13] = new CHTabColModel("taxa", "Taxa Imputa\u00e7\u00e3o", 0, false, false, CFLib.VLD_PERC);
		cols[14] = new CHTabColModel("custototal", "Custo Final Anual (Euros)", 0, false, false, CFLib.VLD_VALOR_0);
		cols[15] = new CHTabColModel("areatematica", "", 3, false, false, null);
		cols[16] = new CHTabColModel("hab", "", 3, false, false, null);
		cols[17] = new CHTabColModel("funcao", "Categoria Funcional", 3, false, false, null);
		cols[18] = new CHTabColModel("tema", "Requisitos legais", 3, true, false, null);
		cols[19] = new CHTabColModel("funca", "Fun\u00e7\u00e3o", 3, false, false, null);

		init_dados(6);

		ui = new GroupableTableHeaderUI();
		ui.setH(5, PAG.getJTable_Organizacao2());
		ui.add_col(0, 0, 1, 5, "<html>Nome</html>");
		ui.add_col(1, 0, 1, 5, "<html>NIF</html>");
		ui.add_col(2, 0, 1, 5, "<html>N\u00edvel de Habilita\u00e7\u00f5es</html>");
		// The link header group spans header positions 3 to 5, which sit over check columns 5 to
		// 7.
		ui.add_col(3, 0, 3, 2, "<html>V\u00ednculo (*)</html>");
		ui.add_col(3, 2, 1, 3, "<html>V\u00ednculo A</html>");
		ui.add_col(4, 2, 1, 3, "<html>V\u00ednculo B</html>");
		ui.add_col(5, 2, 1, 3, "<html>V\u00ednculo C</html>");
		ui.add_col(6, 0, 1, 5, "<html>Fun\u00e7\u00e3o</html>");
		ui.add_col(7, 0, 1, 5, "<html>Categoria<br>Funcional</html>");
		ui.add_col(8, 0, 1, 5, "<html>Tempo de<br>ocupa\u00e7\u00e3o</html>");
		PAG.getJTable_Organizacao2().getTableHeader().setUI(ui);

		init_handler(PAG.getJTable_Organizacao2());
		PAG.getJTable_Organizacao2().addKeyListener(new TableKeyListener(this));
		PAG.getJTable_Organizacao2().tab = this;

		handler.width = PAG.getJScrollPane_Organizacao2().getWidth() - 2;
		handler.set_col_text(1, 0.20, "L");
		handler.set_col_text(2, 0.10, "L");
		handler.set_col_comboS(3, 0.30, null, CTabelas.Tipo2, 1, 250);
		handler.set_col_check(5, 0.10);
		handler.set_col_check(6, 0.10);
		handler.set_col_check(7, 0.10);
		handler.set_col_text(9, 0.20, "L");
		// The function column is a combo over CTabelas.funcao, while the functional category at
		// column 9 is free text.
		handler.set_col_comboS(8, 0.20, null, CTabelas.funcao, 1, 150);
		handler.set_col_text(11, 0.15, "L");
	}

	/**
	 * Sums the raw custo column of every row, not the derived custototal.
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
		// Only swot rows whose area code equals this row's code are considered, keeping the first
		// per distinct non-empty requirement description.
		String areatematica = getColValue("areatematica", row);

		N_local.dCol = 4;
		N_local.cCol = 4;

		if (!CBData.swot.dados.isEmpty()) {
			for (int i = 0; i < CBData.swot.dados.size(); i++) {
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
		if (tag.equals("hab_d")) {
			setColValue("hab", row, CTabelas.Tipo2.lookup(1, v, 0));
		}
		// Stores the function code, then copies the function text into the functional category.
		// "Apoio" or an empty value clears the category instead. For example, choosing "Executor"
		// sets funcao_d to "Executor".
		if (tag.equals("funca_d")) {
			setColValue("funca", row, CTabelas.funcao.lookup(1, v, 0));
			if (v.equals("Apoio") || v.equals("")) {
				setColValue("funcao_d", row, "");
			}else{
				setColValue("funcao_d", row, v);
			}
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
	}
	
	/**
	 * Validação do Outro pessoal afecto à operação:
	 * dados preenchidos correctamente, completos e sem erros
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Outro pessoal afecto \u00e0 opera\u00e7\u00e3o");
		// Runs when either staff table has data, so an empty table passes here if the technical
		// table is filled.
		if(!isEmpty() || !CBData.equip_tecnica.isEmpty()){
	
			for (int i = 0; i < dados.size(); i++) {
				// A row with content must have one of A, B or C set.
				if (!isRowEmpty(i)) {
					if (getColValue("a", i).isEmpty() && getColValue("b", i).isEmpty() && getColValue("c", i).isEmpty()) {
						err_list.add_msg(new CHValid_Msg("vinc", "Linha " + (i + 1) + " incompleta: V\u00ednculo - %o"));
					}
				}
	
				String mask = getMask(i);
				TabError[] e = isIncompletAll(i, mask);
	
				for (int ii = 0; e != null && ii < e.length; ii++) {
					err_list.add_msg(new CHValid_Msg(e[ii]));
				}
				
				// Flags a later row j whose functional category and NIF both equal row i's and are
				// non-empty. The message names the later row.
				for (int j = i + 1; j < dados.size(); j++) {	// verifica categoria funcional e NIF repetidos
					if (!getColValue("funcao_d", j).equals("") && getColValue("funcao_d", j).equals(getColValue("funcao_d", i))) {
						if (!getColValue("nif", j).equals("") && getColValue("nif", j).equals(getColValue("nif", i))) {
							err_list.add_msg(new CHValid_Msg("nif", "Na Linha " + (j + 1) + " a Categoria Funcional e o NIF encontram-se repetidos"));
						}
					}
				}
				
				// Applies only when both function and category are filled. An Executor or
				// Coordenador function demands an identical category; other functions are not
				// checked.
				if(!(getColValue("funcao_d", i).equals("")) && !(getColValue("funca_d", i).equals(""))){
					if((getColValue("funca_d", i).equals("Executor") && !getColValue("funcao_d", i).equals("Executor")) || (getColValue("funca_d", i).equals("Coordenador") && !getColValue("funcao_d", i).equals("Coordenador"))){
						err_list.add_msg(new CHValid_Msg("funcao_d", "Na Linha " + (i + 1) + " a Categoria Funcional tem que ser igual \u00e0 Fun\u00e7\u00e3o"));
					}
				}
			}
		}
		return err_list;
	}

	/**
	 * Returns the same mask for every row. Its R marks are at positions 1, 2, 3, 8, 9 and 11,
	 * matching the columns nome, nif, hab_d, funca_d, funcao_d and n_dias.
	 */
	private String getMask(int nRow) {
		return "-RRR----RR-R-------";
	}
	
}
