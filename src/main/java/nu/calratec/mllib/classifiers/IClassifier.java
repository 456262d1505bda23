package nu.calratec.mllib.classifiers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import nu.calratec.mllib.data.Data.DataEntry;

/**
 * A classifier that is trained on a data set and then tells which class new
 * features belong to.
 */
public interface IClassifier {
	/**
	 * Trains the classifier on the data, forgetting what it was trained on
	 * before.
	 */
	void train(List<DataEntry> data);

	/**
	 * Maps every class of the training data to the probability that x belongs
	 * to it; the probabilities sum to 1.
	 */
	Map<Object, Double> calculateProbabilityForClassifications(double[] x);

	/**
	 * Returns the class that x most probably belongs to.
	 */
	default Object classify(double[] x) {
		Map<Object, Double> probabilities = calculateProbabilityForClassifications(x);
		// Collections.max throws on an empty map. Of tied probabilities it keeps the first in the
		// map's iteration order.
		return Collections.max(probabilities.entrySet(), Map.Entry.comparingByValue()).getKey();
	}
}
