/*
 * Static lookup tables whose rows are {code, text, ...}: the form's combos list one column, and
 * lookup translates between text and code. set_col_comboS sets dCol on the shared static instance,
 * so that column holds for every later user of the table. The F1 pair wrap the same row arrays as
 * areatematica and tema but keep their own data_table, so set_filter or clear_combo on them leaves
 * the unfiltered lists intact.
 */
package fme;

/**
 * The form's lookup tables.
 */
class CTabelas {
	/** {código, descrição} */
	private static final String[][] AREAS = {
			{ "01", "Ambiente" },
			{ "02", "Seguran\u00e7a e Sa\u00fade no Trabalho" },
			{ "03", "Seguran\u00e7a Alimentar" } };

	/** {código, área temática, descrição} */
	private static final String[][] TEMAS = {
			{ "0101", "01", "Gest\u00e3o de res\u00edduos" },
			{ "0102", "01", "Gest\u00e3o da \u00e1gua e efluentes" },
			{ "0201", "02", "Avalia\u00e7\u00e3o de riscos profissionais" },
			{ "0202", "02", "Equipamentos de protec\u00e7\u00e3o individual" },
			{ "0301", "03", "Higiene e seguran\u00e7a dos g\u00e9neros aliment\u00edcios" },
			{ "0302", "03", "Rastreabilidade dos produtos" } };

	/**
	 * CBTabela_swot shows column 1 and reads code column 0 back with lookup(1, v, 0), e.g.
	 * "Ambiente" gives "01".
	 */
	static CTabela areatematica = new CTabela(AREAS);
	/**
	 * Column 1 holds the area code, so set_filter(1, "01") keeps only rows 0101 and 0102.
	 */
	static CTabela tema = new CTabela(TEMAS);
	/**
	 * set_col_comboF tells these apart from areatematica and tema by identity, not by content.
	 */
	static CTabela areatematicaF1 = new CTabela(AREAS);
	static CTabela temaF1 = new CTabela(TEMAS);

	/** Níveis de habilitações {código, descrição} */
	static CTabela Tipo2 = new CTabela(
			new String[] { "1", "Ensino b\u00e1sico" },
			new String[] { "2", "Ensino secund\u00e1rio" },
			new String[] { "3", "Bacharelato" },
			new String[] { "4", "Licenciatura" },
			new String[] { "5", "Mestrado" },
			new String[] { "6", "Doutoramento" });

	/**
	 * A description maps to its code by lookup(1, v, 0), e.g. "Coordenador" gives "2".
	 */
	static CTabela funcao = new CTabela(
			new String[] { "1", "Executor" },
			new String[] { "2", "Coordenador" },
			new String[] { "3", "Apoio" },
			new String[] { "4", "T\u00e9cnico" });

	/**
	 * Classificação de despesas: 01 to 06 recursos materiais, 07 outros, 08, 13 and 16 aquisição
	 * de serviços, 09 to 12, 14 and 15 recursos humanos.
	 */
	static CTabela classdespesas = new CTabela(
			new String[] { "01", "Equipamento inform\u00e1tico" },
			new String[] { "02", "Equipamento administrativo" },
			new String[] { "03", "Material did\u00e1ctico" },
			new String[] { "04", "Software" },
			new String[] { "05", "Obras de adapta\u00e7\u00e3o" },
			new String[] { "06", "Viaturas" },
			new String[] { "07", "Outras despesas" },
			new String[] { "08", "Servi\u00e7os de consultoria" },
			new String[] { "09", "Remunera\u00e7\u00f5es do pessoal t\u00e9cnico" },
			new String[] { "10", "Encargos sociais" },
			new String[] { "11", "Desloca\u00e7\u00f5es e estadas" },
			new String[] { "12", "Forma\u00e7\u00e3o do pessoal" },
			new String[] { "13", "Servi\u00e7os de auditoria" },
			new String[] { "14", "Ajudas de custo" },
			new String[] { "15", "Seguros do pessoal" },
			new String[] { "16", "Servi\u00e7os de divulga\u00e7\u00e3o" });

	/** {código, taxa}: the taxa is a whole number. */
	static CTabela Iva = new CTabela(
			new String[] { "1", "6" },
			new String[] { "2", "13" },
			new String[] { "3", "23" });

	/** {código, nome, concelho} */
	static CTabela FreguesiasF1 = new CTabela(
			new String[] { "010101", "Agad\u00e3o", "0101" },
			new String[] { "010102", "Aguada de Baixo", "0101" },
			new String[] { "010201", "Albergaria-a-Velha", "0102" });
}
