package fme;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Base of the form's tables and the TableModel of their JTable. Each row of dados holds one value
 * per entry of cols; the JTable shows only the visible cols, in their order.
 */
class CBTabela extends AbstractTableModel {
	String tag;
	boolean started = false;
	CHTabColModel[] cols;
	Vector<String[]> dados = new Vector<String[]>();
	GroupableTableHeaderUI ui;
	CHTabHandler handler;

	public String getPagina() {
		return "";
	}

	void on_update(String tag, int row, String v) {
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return err_list;
	}

	void _populate_areatematica(SteppedComboBox cboFiltered, int row) {
	}

	void _populate_reqs(SteppedComboBox cboFiltered, int row) {
	}

	void init_dados(int n) {
		dados = new Vector<String[]>();
		for (int i = 0; i < n; i++)
			dados.add(linha_vazia());
		fireTableDataChanged();
	}

	String[] linha_vazia() {
		String[] linha = new String[cols.length];
		java.util.Arrays.fill(linha, "");
		return linha;
	}

	void init_handler(JTable j) {
		j.setModel(this);
		handler = new CHTabHandler(this, j);
	}

	int getColIndex(String tag) {
		for (int i = 0; i < cols.length; i++)
			if (cols[i].col_tag.equals(tag))
				return i;
		return -1;
	}

	String getColValue(String tag, int row) {
		int c = getColIndex(tag);
		return c < 0 ? "" : getColValue(c, row);
	}

	String getColValue(int col, int row) {
		return dados.elementAt(row)[col];
	}

	void setColValue(String tag, int row, String v) {
		int c = getColIndex(tag);
		if (c >= 0)
			setColValue(c, row, v);
	}

	void setColValue(int col, int row, String v) {
		dados.elementAt(row)[col] = v;
	}

	boolean isRowEmpty(int row) {
		for (int c = 0; c < cols.length; c++)
			if (cols[c].editable && !getColValue(c, row).isEmpty())
				return false;
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i))
				return false;
		return true;
	}

	/**
	 * One TabError for each column whose mask char is 'R' and whose value is empty; null for an
	 * empty row or when there is none.
	 */
	TabError[] isIncompletAll(int row, String mask) {
		if (isRowEmpty(row))
			return null;
		Vector<TabError> e = new Vector<TabError>();
		for (int c = 0; c < mask.length() && c < cols.length; c++)
			if (mask.charAt(c) == 'R' && getColValue(c, row).isEmpty())
				e.add(new TabError(row, c, this));
		return e.isEmpty() ? null : e.toArray(new TabError[0]);
	}

	void numerar(int col) {
		int n = 1;
		for (int i = 0; i < dados.size(); i++)
			setColValue(col, i, isRowEmpty(i) ? "" : "" + n++);
	}

	/** cols index of the JTable column view (model index) */
	int col_of(int view) {
		for (int c = 0; c < cols.length; c++)
			if (cols[c].visible && view-- == 0)
				return c;
		return -1;
	}

	/** JTable column (model index) of the cols index col */
	int view_of(int col) {
		int n = 0;
		for (int c = 0; c < col; c++)
			if (cols[c].visible)
				n++;
		return n;
	}

	public int getRowCount() {
		return dados.size();
	}

	public int getColumnCount() {
		return view_of(cols.length);
	}

	public String getColumnName(int view) {
		return cols[col_of(view)].label;
	}

	public Class<?> getColumnClass(int view) {
		return cols[col_of(view)].is_check ? Boolean.class : String.class;
	}

	public boolean isCellEditable(int row, int view) {
		return cols[col_of(view)].editable;
	}

	public Object getValueAt(int row, int view) {
		int c = col_of(view);
		String v = getColValue(c, row);
		return cols[c].is_check ? (Object) v.equals("S") : v;
	}

	/**
	 * A user edit: a value that fails the column's check is refused and the cell keeps its old
	 * value. A check box stores "S" when ticked and "" when not.
	 */
	public void setValueAt(Object value, int row, int view) {
		int c = col_of(view);
		String v = value instanceof Boolean ? ((Boolean) value ? "S" : "") : value == null ? "" : value.toString().trim();
		if (!CFLib.valida(cols[c].vld, v))
			return;
		setColValue(c, row, v);
		on_update(cols[c].col_tag, row, v);
		fireTableRowsUpdated(0, dados.size() - 1);
	}
}
