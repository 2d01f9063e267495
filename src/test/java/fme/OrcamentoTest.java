/*
 * Tests drive page Accoes4 through its Swing fields and combo, and the budget table through its
 * JTable, then read the results back from the CBData models. Each test acts as a user would and
 * checks what the page and table stored or derived. The setup runs before each test and takes the
 * page and the shared table from program state. The linha helper fills a complete row, and most
 * tests build on it.
 */
package fme;

import static fme.Utilizador.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The budget table of page Accoes4, with the operation period and the VAT regime, from the start. */
class OrcamentoTest {
	Frame_Accoes4 pag;
	CBTabela_plano_accao orc;

	@BeforeEach
	void iniciar() {
		// The page and the table are looked up only after fmeFrame.iniciar, so each test works on
		// what that call sets up.
		fmeFrame.iniciar();
		pag = (Frame_Accoes4) fmeFrame.Paginas.getPage("Accoes4");
		orc = CBData.plano_accao;
	}

	/**
	 * Fills one row like a user: the class is picked before the VAT rate, the same order the
	 * options test uses, and the cost goes only into 2013.
	 */
	void linha(int row, String classe, String iva, String custo2013) {
		escolhe(orc, row, "class_d", classe);
		escreve(orc, row, "aquisicao", "2013-06");
		escreve(orc, row, "unids", "1");
		escreve(orc, row, "desc", "Portátil");
		escolhe(orc, row, "iva", iva);
		escreve(orc, row, "custo_n2013", custo2013);
	}

	@Test
	void periodoERegimeDaPagina() {
		pag.jTextField_data_i.setText("2013-05");
		// Month 13 is invalid, so data_f is expected to stay empty while data_i keeps its value.
		pag.jTextField_data_f.setText("2015-13");
		pag.jTextField_pro_rata.setText("50");
		pag.jComboBox_regime.setSelectedItem("Pro-rata");
		assertEquals("2013-05", CBData.accoes4.getByName("data_i").v);
		assertTrue(CBData.accoes4.getByName("data_f").isEmpty());
		assertEquals("50", CBData.RegimeIva.getByName("pro_rata").getStringValue());
		assertTrue(CBData.RegimeIva.isRata());
		assertFalse(CBData.RegimeIva.isStdIva());
		// A pro-rata above 100 is expected to clear the stored value.
		pag.jTextField_pro_rata.setText("150");
		assertEquals("", CBData.RegimeIva.getByName("pro_rata").v);
	}

	@Test
	void classificacaoIvaEAquisicao() {
		escolhe(orc, 0, "class_d", "Software");
		// Picking the description "Software" is expected to fill the hidden class code with "04".
		assertEquals("04", orc.getColValue("class", 0));
		assertEquals(List.of("", "6", "13", "23"), opcoes(orc, 0, "iva"));
		// Both a one-digit month and month 00 are rejected, so the cell stays empty until a valid
		// "2013-12" is typed.
		escreve(orc, 0, "aquisicao", "2013-5");
		escreve(orc, 0, "aquisicao", "2013-00");
		assertEquals("", orc.getColValue("aquisicao", 0));
		escreve(orc, 0, "aquisicao", "2013-12");
		assertEquals("2013-12", orc.getColValue("aquisicao", 0));
	}

	@Test
	void custoElegivelPorRegime() {
		linha(0, "Software", "23", "123");
		linha(1, "Software", "", "123");
		// Before any regime is picked, the eligible cost equals the full cost of 123.
		assertEquals("123", orc.getColValue("custo_total", 0));
		assertEquals("123", orc.getColValue("eleg_n2013", 0));

		pag.jComboBox_regime.setSelectedItem("Normal");
		// Under Normal the VAT is taken out: 123 / 1.23 = 100.0. Row 1 has no VAT rate, so it
		// keeps 123.
		assertEquals("100.0", orc.getColValue("eleg_n2013", 0));
		assertEquals("100", orc.getColValue("eleg_total", 0));
		assertEquals("123", orc.getColValue("eleg_n2013", 1));

		pag.jTextField_pro_rata.setText("50");
		pag.jComboBox_regime.setSelectedItem("Pro-rata");
		// Under Pro-rata at 50%, half the VAT is kept: 100 + 23 × 0.5 = 111.5.
		assertEquals("111.5", orc.getColValue("eleg_n2013", 0));

		escolhe(orc, 0, "iva", "6");
		// With VAT at 6%: 123 / 1.06 ≈ 116.04, plus half of its 6.96 VAT, gives ≈ 119.52.
		assertEquals("119.52", orc.getColValue("eleg_n2013", 0));
	}

	@Test
	void regimeRecalculaTodosOsAnos() {
		linha(0, "Software", "23", "123");
		escreve(orc, 0, "custo_n2015", "246");
		pag.jComboBox_regime.setSelectedItem("Normal");
		assertEquals("100.0", orc.getColValue("eleg_n2013", 0));
		// The regime applies to every year column: 246 / 1.23 = 200.0 in 2015.
		assertEquals("200.0", orc.getColValue("eleg_n2015", 0));

		// updateAnos is expected to clear the year costs, the eligible values and the totals, and
		// to zero the financial programme.
		orc.updateAnos();
		assertEquals("", orc.getColValue("custo_n2013", 0));
		assertEquals("", orc.getColValue("eleg_n2015", 0));
		assertEquals("", orc.getColValue("custo_total", 0));
		assertEquals("0", CBData.prog_financ.getColValue("n2015", 7));
	}

	@Test
	void programacaoFinanceiraENumeracao() {
		pag.jComboBox_regime.setSelectedItem("Normal");
		linha(0, "Software", "23", "");
		linha(2, "Viaturas", "23", "");
		escreve(orc, 0, "custo_n2014", "123");
		escreve(orc, 2, "custo_n2014", "246");
		// Row 7 sums the 2014 costs, 123 + 246 = 369, and row 6 sums their eligible values under
		// Normal, 100 + 200 = 300.
		assertEquals("369", CBData.prog_financ.getColValue("n2014", 7));
		assertEquals("300", CBData.prog_financ.getColValue("n2014", 6));
		// Only filled rows are numbered, so empty row 1 gets no number and row 2 gets "2".
		assertEquals(List.of("1", "", "2"), List.of(orc.getColValue("dossier", 0), orc.getColValue("dossier", 1),
				orc.getColValue("dossier", 2)));
	}

	@Test
	void validarOrcamento() {
		assertEquals(List.of("Tabela encontra-se vazia", "Tem que existir despesas nos 3 anos da Operação"),
				textos(orc.validar(null)));

		pag.jTextField_data_i.setText("2013-05");
		pag.jTextField_data_f.setText("2015-03");
		for (int row = 0; row < 3; row++) {
			linha(row, "Software", "23", "10");
			escreve(orc, row, "custo_n2014", "10");
			escreve(orc, row, "custo_n2015", "10");
		}
		assertEquals(List.of(), textos(orc.validar(null)));

		// The period runs from 2013-05 to 2015-03. 2013-04 and 2016-01 fall outside it, but
		// 2015-03 is accepted, so the end month counts as inside.
		escreve(orc, 0, "aquisicao", "2013-04");
		escreve(orc, 1, "aquisicao", "2016-01");
		escreve(orc, 2, "aquisicao", "2015-03");
		// The class is written to the model and its update hook is called directly, not picked
		// through the combo.
		orc.setColValue("class_d", 2, "Obras antigas");
		orc.on_update("class_d", 2, "Obras antigas");
		linha(3, "Viaturas", "23", "");
		escreve(orc, 3, "desc", "");
		// Clearing every 2014 cost makes the three-years rule fail again.
		for (int row = 0; row < 4; row++)
			escreve(orc, row, "custo_n2014", "");
		assertEquals(List.of("Linha 1: Aquisição fora do período indicado",
				"Linha 2: Aquisição fora do período indicado",
				"Linha 3: Classificação de despesas - preenchimento obrigatório, o valor selecionado não se aplica a esta Medida ",
				"Linha 4 - Preenchimento Obrigatório de pelo menos um ano de despesas",
				"Linha 4 incompleta: Descritivo - preenchimento obrigatório",
				"Tem que existir despesas nos 3 anos da Operação"), textos(orc.validar(null)));
	}

	/**
	 * Calls keyPressed on each key listener of the table directly, so the table's key handling
	 * runs without focus or a real keyboard.
	 */
	void tecla(int key) {
		JTable j = orc.handler.j;
		for (KeyListener l : j.getKeyListeners())
			l.keyPressed(new KeyEvent(j, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void insertEDeleteNaTabela() {
		escreve(orc, 1, "desc", "segunda");
		tecla(KeyEvent.VK_INSERT);
		// With no row selected, INSERT is expected to leave the row count at 11.
		assertEquals(11, orc.getRowCount());
		orc.handler.j.setRowSelectionInterval(0, 0);
		tecla(KeyEvent.VK_INSERT);
		// Inserting with row 0 selected moves "segunda" down from row 1 to row 2.
		assertEquals("segunda", orc.getColValue("desc", 2));
		orc.handler.j.setRowSelectionInterval(2, 2);
		tecla(KeyEvent.VK_DELETE);
		// Deleting row 2 keeps 11 rows, and the table is then empty.
		assertEquals(11, orc.getRowCount());
		assertTrue(orc.isEmpty());
	}

	@Test
	void validarDoProgramaAbreAPaginaDoPrimeiroGrupo() {
		List<CHValid_Grp> grupos = fmeFrame.validar();
		assertEquals(2, grupos.size());
		assertEquals("IdPromotor2", grupos.get(0).tab.getPagina());
		assertEquals("Orçamento da Operação", grupos.get(1).title);
	}
}
