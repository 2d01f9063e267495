package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The JTable of a page; tab is the CBTabela shown in it.
 */
class CHJTable extends JTable {
	CBTabela tab;

	CHJTable() {
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setRowHeight(20);
	}

	/** Puts this table, in a scroll pane under its title, on the page at height y. */
	JScrollPane quadro(JPanel page, String titulo, int y, int h) {
		JLabel l = new JLabel(titulo);
		l.setBounds(10, y, 960, 20);
		JScrollPane sp = new JScrollPane(this);
		sp.setBounds(10, y + 22, 960, h);
		page.add(l);
		page.add(sp);
		return sp;
	}
}
