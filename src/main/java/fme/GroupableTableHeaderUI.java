package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * A table header of several text rows whose cells may span columns and rows, such as a group
 * heading above the columns it groups. Cells are placed by view column and text row.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	static final int ALTURA_LINHA = 14;

	private record Celula(int col, int row, int colspan, int rowspan, String html) {
	}

	private int rows = 1;
	private Vector<Celula> celulas = new Vector<Celula>();

	void setH(int rows, JTable j) {
		this.rows = rows;
		j.getTableHeader().setReorderingAllowed(false);
	}

	void add_col(int col, int row, int colspan, int rowspan, String html) {
		celulas.add(new Celula(col, row, colspan, rowspan, html));
	}

	public void paint(Graphics g, JComponent c) {
		for (Celula cel : celulas) {
			Rectangle r = header.getHeaderRect(cel.col).union(header.getHeaderRect(cel.col + cel.colspan - 1));
			Component comp = header.getDefaultRenderer().getTableCellRendererComponent(header.getTable(), cel.html,
					false, false, -1, cel.col);
			rendererPane.paintComponent(g, comp, header, r.x, cel.row * ALTURA_LINHA, r.width,
					cel.rowspan * ALTURA_LINHA, true);
		}
	}

	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(header.getColumnModel().getTotalColumnWidth(), rows * ALTURA_LINHA);
	}
}
