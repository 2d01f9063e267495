package fme;

import java.util.Arrays;
import java.util.Vector;

/**
 * A lookup table: rows of values, dCol the column shown in a combo and cCol the code column.
 * data_table holds the rows in use; set_filter and clear_combo narrow it.
 */
class CTabela {
	int dCol = 1;
	int cCol = 0;
	Vector<String[]> data_table;
	private String[][] todas;

	CTabela(String[]... linhas) {
		todas = linhas;
		data_table = new Vector<String[]>(Arrays.asList(linhas));
	}

	/** An empty item, then each row's dCol value; selects selected. */
	void _populateComboBox(SteppedComboBox cbo, String selected) {
		cbo.removeAllItems();
		cbo.addItem("");
		for (String[] linha : data_table)
			cbo.addItem(linha[dCol]);
		cbo.setSelectedItem(selected);
	}

	/** Column to of the first row whose column from is v; "" when none. */
	String lookup(int from, String v, int to) {
		for (String[] linha : data_table)
			if (linha[from].equals(v))
				return linha[to];
		return "";
	}

	void set_filter(int col, String v) {
		data_table = new Vector<String[]>();
		for (String[] linha : todas)
			if (linha[col].equals(v))
				data_table.add(linha);
	}

	void clear_combo() {
		data_table = new Vector<String[]>();
	}
}
