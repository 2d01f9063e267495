package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sets the width, alignment and editor of a CBTabela's JTable columns. col is a cols index; a
 * column's width is frac * width.
 */
class CHTabHandler {
	CBTabela tab;
	JTable j;
	int width;

	CHTabHandler(CBTabela tab, JTable j) {
		this.tab = tab;
		this.j = j;
	}

	private TableColumn column(int col, double frac) {
		TableColumn tc = j.getColumnModel().getColumn(tab.view_of(col));
		tc.setPreferredWidth((int) (frac * width));
		return tc;
	}

	void set_col_text(int col, double frac, String align) {
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment("C".equals(align) ? SwingConstants.CENTER : SwingConstants.LEFT);
		column(col, frac).setCellRenderer(r);
	}

	void set_col_check(int col, double frac) {
		column(col, frac);
	}

	/** A combo with column dcol of t. */
	void set_col_comboS(int col, double frac, String align, CTabela t, int dcol, int popup_width) {
		SteppedComboBox cbo = new SteppedComboBox(popup_width);
		t.dCol = dcol;
		t._populateComboBox(cbo, "");
		column(col, frac).setCellEditor(new DefaultCellEditor(cbo));
	}

	/** A combo whose items come from the edited row's table each time the cell starts editing. */
	void set_col_comboF(int col, double frac, String align, CTabela t, int dcol, int popup_width) {
		SteppedComboBox cbo = new SteppedComboBox(popup_width);
		column(col, frac).setCellEditor(new DefaultCellEditor(cbo) {
			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
				if (t == CTabelas.areatematicaF1)
					((CHJTable) table).tab._populate_areatematica(cbo, row);
				else if (t == CTabelas.temaF1)
					((CHJTable) table).tab._populate_reqs(cbo, row);
				return super.getTableCellEditorComponent(table, value, isSelected, row, column);
			}
		});
	}
}
