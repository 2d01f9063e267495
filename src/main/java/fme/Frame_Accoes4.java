/*
 * Builds the budget page on a null layout and binds its inputs to registers. The period fields go
 * to CBData.accoes4, and the regime combo and pro-rata field go to CBData.RegimeIva, whose
 * on_change calls CBData.plano_accao.updateIvas after each edit.
 */
package fme;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Page "Accoes4": the operation period (CBData.accoes4), the VAT regime (CBData.RegimeIva) and
 * the budget table (CBData.plano_accao).
 */
class Frame_Accoes4 extends JPanel {
	JTextField jTextField_data_i = new JTextField();
	JTextField jTextField_data_f = new JTextField();
	/**
	 * The "" first item means no regime; "Normal" and "Pro-rata" must match exactly what isStdIva
	 * and isRata compare.
	 */
	JComboBox<String> jComboBox_regime = new JComboBox<String>(new String[] { "", "Isento", "Normal", "Pro-rata" });
	JTextField jTextField_pro_rata = new JTextField();
	private CHJTable jTable_Indicadores2 = new CHJTable();
	private JScrollPane jScrollPane_Indicadores2;

	Frame_Accoes4() {
		super(null);
		setName("Or\u00e7amento");
		campo("In\u00edcio da opera\u00e7\u00e3o (aaaa-mm)", jTextField_data_i, 10, 10);
		campo("Fim da opera\u00e7\u00e3o (aaaa-mm)", jTextField_data_f, 380, 10);
		campo("Regime de IVA", jComboBox_regime, 10, 40);
		campo("Pro-rata (%)", jTextField_pro_rata, 380, 40);
		jScrollPane_Indicadores2 = jTable_Indicadores2.quadro(this, "Or\u00e7amento da Opera\u00e7\u00e3o", 80, 350);

		// A text failing the check is stored as "", e.g. "2014-13".
		CBData.accoes4.add("data_i", jTextField_data_i, CFLib.VLD_ANO_MES);
		CBData.accoes4.add("data_f", jTextField_data_f, CFLib.VLD_ANO_MES);
		CBData.RegimeIva.add("regime", jComboBox_regime);
		CBData.RegimeIva.add("pro_rata", jTextField_pro_rata, CFLib.VLD_PERC);
	}

	/**
	 * The label is 230 wide at x and the component 100 wide at x + 230, so x 380 puts the
	 * component at 610.
	 */
	private void campo(String label, JComponent c, int x, int y) {
		JLabel l = new JLabel(label);
		l.setBounds(x, y, 230, 22);
		c.setBounds(x + 230, y, 100, 22);
		add(l);
		add(c);
	}

	CHJTable getJTable_Indicadores2() {
		return jTable_Indicadores2;
	}

	JScrollPane getJScrollPane_Indicadores2() {
		return jScrollPane_Indicadores2;
	}
}
