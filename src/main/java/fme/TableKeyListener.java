package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * Insert adds an empty row below the selected one (at the end when none is selected); Delete
 * removes the selected row.
 */
class TableKeyListener extends KeyAdapter {
	CBTabela tab;

	TableKeyListener(CBTabela tab) {
		this.tab = tab;
	}

	public void keyPressed(KeyEvent e) {
		int row = ((JTable) e.getSource()).getSelectedRow();
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			tab.dados.add(row < 0 ? tab.dados.size() : row + 1, tab.linha_vazia());
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE && row >= 0) {
			tab.dados.remove(row);
		} else
			return;
		e.consume();
		tab.fireTableDataChanged();
	}
}
