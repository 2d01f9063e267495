/*
 * Runs the form's data without showing the window: each test rebuilds pages and tables through
 * fmeFrame.iniciar and fills three swot rows, two for Ambiente and one for Segurança Alimentar.
 * The tests then drive the two staff tables through helpers from Utilizador. They check the codes
 * copied from lookups, the combo options narrowed to what swot holds, the cell checks, the cost
 * arithmetic, and the wording and order of the validation messages.
 */
package fme;

import static fme.Utilizador.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The quadro Áreas Temáticas and the two staff tables of page IdPromotor2, from the start. */
class EquipaTest {
	/**
	 * Passes the mod-11 check: digits 1 to 8 weighted 9 down to 2 sum to 156, 156 % 11 is 2, and
	 * 11 - 2 is 9, the last digit.
	 */
	static final String NIF = "123456789";
	CBTabela_equipa tec;
	CBTabela_equipa2 outro;

	@BeforeEach
	void iniciar() {
		fmeFrame.iniciar();
		tec = CBData.equip_tecnica;
		outro = CBData.equip_tecnica2;
		// Rows 0 to 2 get codes 01/0101, 01/0102 and 03/0302.
		swot(0, "Ambiente", "Gestão de resíduos");
		swot(1, "Ambiente", "Gestão da água e efluentes");
		swot(2, "Segurança Alimentar", "Rastreabilidade dos produtos");
	}

	void swot(int row, String area, String tema) {
		escolhe(CBData.swot, row, "areatematica_d", area);
		escolhe(CBData.swot, row, "tema_d", tema);
	}

	@Test
	void swotGuardaOsCodigosDistintos() {
		assertEquals("01", CBData.swot.getColValue("areatematica", 1));
		assertEquals("0102", CBData.swot.getColValue("tema", 1));
		// Area 01 appears twice but is listed once, in order of first appearance.
		assertEquals(List.of("01", "03"), CBData.swot.getAreasTematicas());
		assertEquals(List.of("0101", "0102", "0302"), CBData.swot.getRequisitosLegais());
	}

	@Test
	void tecnicoEscolheAreaERequisitoDoQuadroSwot() {
		// Only areas present in swot are offered, after the empty item; no requisitos are offered
		// until an area is chosen.
		assertEquals(List.of("", "Ambiente", "Segurança Alimentar"), opcoes(tec, 0, "areatematica_d"));
		assertEquals(List.of(""), opcoes(tec, 0, "tema_d"));
		escolhe(tec, 0, "areatematica_d", "Ambiente");
		assertEquals(List.of("", "Gestão de resíduos", "Gestão da água e efluentes"), opcoes(tec, 0, "tema_d"));
		escolhe(tec, 0, "tema_d", "Gestão da água e efluentes");
		assertEquals("0102", tec.getColValue("tema", 0));

		// Choosing the same area again keeps the requisito; choosing another area clears it.
		escolhe(tec, 0, "areatematica_d", "Ambiente");
		assertEquals("0102", tec.getColValue("tema", 0));
		escolhe(tec, 0, "areatematica_d", "Segurança Alimentar");
		assertEquals("03", tec.getColValue("areatematica", 0));
		assertEquals("", tec.getColValue("tema_d", 0));
		assertEquals("", tec.getColValue("tema", 0));
	}

	@Test
	void tecnicoHabilitacoesVinculoNifETempo() {
		escolhe(tec, 0, "hab_d", "Licenciatura");
		assertEquals("4", tec.getColValue("hab", 0));

		escreve(tec, 0, "a", true);
		// Ticking c clears the earlier a.
		escreve(tec, 0, "c", true);
		assertEquals("", tec.getColValue("a", 0));
		assertEquals("S", tec.getColValue("c", 0));
		assertEquals(true, tec.getValueAt(0, tec.view_of(9)));

		// The last digit should be 9, so the edit is refused and the cell keeps its old "" value.
		escreve(tec, 0, "nif", "123456788");
		assertEquals("", tec.getColValue("nif", 0));
		escreve(tec, 0, "nif", NIF);
		assertEquals("Técnico", tec.getColValue("funcao_d", 0));
		escreve(tec, 0, "nif", "");
		assertEquals("", tec.getColValue("funcao_d", 0));

		// The number check takes no sign and no words, so both edits are refused.
		escreve(tec, 0, "n_dias", "-1");
		escreve(tec, 0, "n_dias", "dez");
		assertEquals("", tec.getColValue("n_dias", 0));
		escreve(tec, 0, "n_dias", "10.5");
		assertEquals("10.5", tec.getColValue("n_dias", 0));
	}

	@Test
	void outroPessoalFuncaoPreencheCategoriaFuncional() {
		// Choosing a função copies its code and, for Coordenador, its text into funcao_d; Apoio
		// leaves funcao_d empty for free text.
		escolhe(outro, 0, "hab_d", "Mestrado");
		assertEquals("5", outro.getColValue("hab", 0));
		escolhe(outro, 0, "funca_d", "Coordenador");
		assertEquals("2", outro.getColValue("funca", 0));
		assertEquals("Coordenador", outro.getColValue("funcao_d", 0));
		escolhe(outro, 0, "funca_d", "Apoio");
		assertEquals("", outro.getColValue("funcao_d", 0));
		escreve(outro, 0, "funcao_d", "Administrativo");
		escolhe(outro, 0, "funca_d", "");
		assertEquals("", outro.getColValue("funcao_d", 0));
	}

	@Test
	void custoFinalAnualETotal() {
		for (CBTabela t : new CBTabela[] { tec, outro }) {
			// setColValue skips the checks and on_update, so on_update is called by hand: 20000 at
			// 25 gives custototal 5000, and taxa 0 gives "".
			t.setColValue("custo", 0, "20000");
			t.setColValue("taxa", 0, "25");
			t.on_update("taxa", 0, "25");
			assertEquals("5000", t.getColValue("custototal", 0));
			t.setColValue("taxa", 0, "0");
			t.on_update("taxa", 0, "0");
			assertEquals("", t.getColValue("custototal", 0));
			t.setColValue("custo", 1, "500");
		}
		// The annual total sums custo, not custototal: 20000 + 500.
		assertEquals(20500, tec.getTotalAnual());
		assertEquals(20500, outro.getTotalAnual());
	}

	/** A technical row that passes every check, for swot row 0. */
	void tecnicoCompleto(int row, String area, String tema, String nif) {
		escolhe(tec, row, "areatematica_d", area);
		escolhe(tec, row, "tema_d", tema);
		escreve(tec, row, "nome", "Ana");
		escreve(tec, row, "nif", nif);
		escolhe(tec, row, "hab_d", "Licenciatura");
		escreve(tec, row, "a", true);
		escreve(tec, row, "n_dias", "20");
	}

	@Test
	void validarTabelasVaziasELinhasIncompletas() {
		// Empty rows give no line messages; only validar2 complains, once, until either table has
		// a row.
		assertEquals(List.of("Tabelas vazias, preenchimento obrigatório de pelo menos uma das duas tabelas"),
				textos(tec.validar2(null)));
		assertEquals(List.of(), textos(tec.validar(null)));
		assertEquals(List.of(), textos(outro.validar(null)));

		escreve(outro, 1, "nome", "Rui");
		assertEquals(List.of(), textos(tec.validar2(null)));
		// Row 1 is reported as Linha 2, with one message per required empty column.
		assertEquals(List.of("Linha 2 incompleta: Vínculo - preenchimento obrigatório",
				"Linha 2 incompleta: NIF - preenchimento obrigatório",
				"Linha 2 incompleta: Nível de Habilitações - preenchimento obrigatório",
				"Linha 2 incompleta: Função - preenchimento obrigatório",
				"Linha 2 incompleta: Categoria Funcional - preenchimento obrigatório",
				"Linha 2 incompleta: Tempo de ocupação - preenchimento obrigatório"), textos(outro.validar(null)));

		escreve(tec, 0, "nome", "Ana");
		escreve(tec, 0, "b", true);
		// Ticking b fills the vínculo, so it is not reported; with no area or requisito chosen,
		// both coverage messages follow the line messages.
		assertEquals(List.of("Linha 1 incompleta: Área Temática - preenchimento obrigatório",
				"Linha 1 incompleta: Requisitos legais - preenchimento obrigatório",
				"Linha 1 incompleta: NIF - preenchimento obrigatório",
				"Linha 1 incompleta: Nível de Habilitações - preenchimento obrigatório",
				"Linha 1 incompleta: Tempo de ocupação - preenchimento obrigatório",
				"Têm de ser seleccionadas todas as àreas temáticas inseridas no quadro Áreas Temáticas e Requisitos Legais",
				"Têm de ser seleccionados todos os requisitos legais inseridos no quadro Áreas Temáticas e Requisitos Legais"),
				textos(tec.validar(null)));
	}

	@Test
	void validarTecnicoRepetidoECobertura() {
		tecnicoCompleto(0, "Ambiente", "Gestão de resíduos", NIF);
		tecnicoCompleto(1, "Ambiente", "Gestão da água e efluentes", NIF);
		tecnicoCompleto(2, "Segurança Alimentar", "Rastreabilidade dos produtos", NIF);
		// One NIF may repeat with different requisitos.
		assertEquals(List.of(), textos(tec.validar(null)));

		tecnicoCompleto(3, "Segurança Alimentar", "Rastreabilidade dos produtos", NIF);
		tecnicoCompleto(1, "Ambiente", "Gestão de resíduos", "987654322");
		// Row 3 repeats row 2's requisito and NIF, giving Linha 4; row 1 moved to 0101 leaves 0102
		// uncovered, while both areas stay covered.
		assertEquals(List.of("Na Linha 4 os Requisitos legais e o NIF encontram-se repetidos",
				"Têm de ser seleccionados todos os requisitos legais inseridos no quadro Áreas Temáticas e Requisitos Legais"),
				textos(tec.validar(null)));
	}

	@Test
	void validarOutroPessoalRepetidoEFuncao() {
		for (int row = 0; row < 3; row++) {
			escreve(outro, row, "nome", "Rui");
			escreve(outro, row, "nif", NIF);
			escolhe(outro, row, "hab_d", "Mestrado");
			escreve(outro, row, "c", true);
			escolhe(outro, row, "funca_d", "Apoio");
			escreve(outro, row, "funcao_d", "Secretariado " + row);
			escreve(outro, row, "n_dias", "5");
		}
		assertEquals(List.of(), textos(outro.validar(null)));

		escreve(outro, 2, "funcao_d", "Secretariado 0");
		escolhe(outro, 1, "funca_d", "Executor");
		escreve(outro, 1, "funcao_d", "Coordenador");
		// Row 2 now repeats row 0's category and NIF; row 1's category differs from its função
		// Executor.
		assertEquals(List.of("Na Linha 3 a Categoria Funcional e o NIF encontram-se repetidos",
				"Na Linha 2 a Categoria Funcional tem que ser igual à Função"), textos(outro.validar(null)));
	}
}
