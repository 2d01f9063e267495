package fme;

/**
 * A field of a CBRegisto; v is its current value.
 */
class CHCampo {
	String v = "";

	boolean isEmpty() {
		return v.isEmpty();
	}

	String getStringValue() {
		return v;
	}
}
