package nu.calratec.mllib.filters;

import java.util.List;

import nu.calratec.mllib.classifiers.NearestNeighbour;
import nu.calratec.mllib.data.Data.DataEntry;
import nu.calratec.mllib.utils.Testing;

/**
 * Judges an entry to be noise when a nearest neighbour classifier, trained on
 * the other folds, classifies it wrongly.
 */
public class NearestNeighbourFilter implements IFilter {
	private final int folds;
	private final int k;

	/**
	 * Creates a filter that splits the data into folds and classifies with k
	 * neighbours.
	 */
	public NearestNeighbourFilter(int folds, int k) {
		this.folds = folds;
		this.k = k;
	}

	/**
	 * Returns the entries that a nearest neighbour classifier, trained on the
	 * other folds, gives the wrong class.
	 */
	public List<DataEntry> findNoise(List<DataEntry> data) {
		// Cross validation retrains this classifier in every fold, replacing its training on all
		// the data. Each fold's training part needs at least k entries, or nearest throws.
		return Testing.misclassifiedByCrossValidation(new NearestNeighbour(data, k), data, folds);
	}
}
