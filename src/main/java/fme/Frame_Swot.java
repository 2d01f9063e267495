/*
 * Lays out one titled table on a null layout; CBTabela_swot fetches the table and its scroll pane
 * through the getters and sizes its columns from the pane's width.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Page of the quadro "Áreas Temáticas e Requisitos Legais" (CBData.swot).
 */
class Frame_Swot extends JPanel {
	private CHJTable jTable_Swot = new CHJTable();
	private JScrollPane jScrollPane_Swot;

	Frame_Swot() {
		super(null);
		setName("\u00c1reas Tem\u00e1ticas");
		jScrollPane_Swot = jTable_Swot.quadro(this, "\u00c1reas Tem\u00e1ticas e Requisitos Legais", 10, 300);
	}

	CHJTable getJTable_Swot() {
		return jTable_Swot;
	}

	JScrollPane getJScrollPane_Swot() {
		return jScrollPane_Swot;
	}
}
