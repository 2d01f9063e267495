package fme;

/**
 * One column of a CBTabela: its tag, header label, whether the user may edit it, whether the JTable
 * shows it, and the CFLib check its values must pass (null for none).
 */
class CHTabColModel {
	String col_tag;
	String label;
	boolean editable;
	boolean visible;
	String vld;
	boolean is_check = false;

	CHTabColModel(String col_tag, String label, int n, boolean editable, boolean visible, String vld) {
		this.col_tag = col_tag;
		this.label = label;
		this.editable = editable;
		this.visible = visible;
		this.vld = vld;
	}
}
