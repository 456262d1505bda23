package nu.calratec.mllib.data;

/**
 * Holds the entries that data sets are made of.
 */
public class Data {
	/**
	 * One entry of a data set: the features x and the class y they belong to.
	 */
	public static class DataEntry {
		/**
		 * equals and hashCode are Object's, so entries with equal x and y are still separate map
		 * keys.
		 */
		private final double[] x;
		private final Object y;

		/**
		 * Creates an entry with the features x that belong to the class y.
		 */
		public DataEntry(double[] x, Object y) {
			// The array is kept, not copied; later writes to it change this entry.
			this.x = x;
			this.y = y;
		}

		/**
		 * Returns the features of this entry.
		 */
		public double[] getX() {
			return x;
		}

		/**
		 * Returns the class of this entry.
		 */
		public Object getY() {
			return y;
		}
	}
}
