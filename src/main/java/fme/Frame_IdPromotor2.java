/*
 * Lays out two titled staff tables on a null layout, the second 290 pixels below the first. The
 * tables and scroll panes are private and handed out through getters, so a table model can attach
 * with init_handler and size its columns from the pane's width, as CBTabela_swot does with its own
 * page.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Page "IdPromotor2": the technical staff (CBData.equip_tecnica) and the other staff
 * (CBData.equip_tecnica2) assigned to the operation.
 */
class Frame_IdPromotor2 extends JPanel {
	private CHJTable jTable_Organizacao1 = new CHJTable();
	private CHJTable jTable_Organizacao2 = new CHJTable();
	private JScrollPane jScrollPane_Organizacao1;
	private JScrollPane jScrollPane_Organizacao2;

	Frame_IdPromotor2() {
		super(null);
		setName("Pessoal afecto \u00e0 opera\u00e7\u00e3o");
		jScrollPane_Organizacao1 = jTable_Organizacao1.quadro(this, "Pessoal T\u00e9cnico afecto \u00e0 opera\u00e7\u00e3o", 10, 250);
		jScrollPane_Organizacao2 = jTable_Organizacao2.quadro(this, "Outro pessoal afecto \u00e0 opera\u00e7\u00e3o", 300, 250);
	}

	CHJTable getJTable_Organizacao1() {
		return jTable_Organizacao1;
	}

	JScrollPane getJScrollPane_Organizacao1() {
		return jScrollPane_Organizacao1;
	}

	CHJTable getJTable_Organizacao2() {
		return jTable_Organizacao2;
	}

	JScrollPane getJScrollPane_Organizacao2() {
		return jScrollPane_Organizacao2;
	}
}
