package nu.calratec.mllib.classifiers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.stat.descriptive.MultivariateSummaryStatistics;

import nu.calratec.mllib.data.Data.DataEntry;
import nu.calratec.mllib.utils.Statistics;

/**
 * Gaussian naive Bayes: each feature of a class is taken to be normally
 * distributed, independently of the others.
 */
public class NaiveBayes implements IClassifier {
	private Map<Object, MultivariateSummaryStatistics> classes;
	/**
	 * The total number of entries, so a class's prior is its count divided by this.
	 */
	private int size;

	/**
	 * Creates the classifier and trains it on the data.
	 */
	public NaiveBayes(List<DataEntry> data) {
		train(data);
	}

	/**
	 * Computes the mean and variance of each feature of each class, and the
	 * class counts for the priors.
	 */
	public void train(List<DataEntry> data) {
		classes = Statistics.byClass(data);
		size = data.size();
	}

	/**
	 * Each class's prior times the product of the normal densities of x's
	 * features, normalised. The product is summed as logarithms and taken less
	 * the largest, so that it does not underflow to 0.
	 */
	public Map<Object, Double> calculateProbabilityForClassifications(double[] x) {
		Map<Object, Double> scores = new LinkedHashMap<Object, Double>();
		for (Map.Entry<Object, MultivariateSummaryStatistics> c : classes.entrySet()) {
			double[] mean = c.getValue().getMean();
			// Sample standard deviations. A deviation of 0 makes z infinite, or NaN when x equals
			// the mean.
			double[] deviation = c.getValue().getStandardDeviation();
			double score = Math.log((double) c.getValue().getN() / size);
			// x must not be longer than the training features, or indexing mean throws.
			for (int i = 0; i < x.length; i++) {
				double z = (x[i] - mean[i]) / deviation[i];
				// The log of the normal density: -z²/2 - ln(σ√(2π)).
				score += -0.5 * z * z - Math.log(deviation[i] * Math.sqrt(2 * Math.PI));
			}
			scores.put(c.getKey(), score);
		}
		// Shifting by the largest gives the best class exp(0) = 1. Even when every density
		// underflows, the sum stays above 0.
		double largest = Collections.max(scores.values());
		for (Map.Entry<Object, Double> score : scores.entrySet()) {
			score.setValue(Math.exp(score.getValue() - largest));
		}
		return Statistics.normalise(scores);
	}

	/**
	 * Returns the name of the classifier.
	 */
	public String toString() {
		return "Naive Bayes";
	}
}
