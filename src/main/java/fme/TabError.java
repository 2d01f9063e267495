package fme;

/**
 * A cell of a CBTabela that fails validation.
 */
class TabError {
	int row;
	int col;
	CBTabela tab;

	TabError(int row, int col, CBTabela tab) {
		this.row = row;
		this.col = col;
		this.tab = tab;
	}
}
