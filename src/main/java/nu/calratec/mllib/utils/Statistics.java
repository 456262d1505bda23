package nu.calratec.mllib.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.stat.descriptive.MultivariateSummaryStatistics;

import nu.calratec.mllib.data.Data.DataEntry;

/**
 * Statistics that the classifiers and filters share.
 */
public class Statistics {
	/**
	 * Maps each class of the data, in the order it first appears, to the
	 * statistics (count, mean, sample covariance) of its entries' features.
	 */
	public static Map<Object, MultivariateSummaryStatistics> byClass(List<DataEntry> data) {
		Map<Object, MultivariateSummaryStatistics> classes = new LinkedHashMap<Object, MultivariateSummaryStatistics>();
		for (DataEntry entry : data) {
			// Classes are keyed by equals on y. true makes the covariance divide by n - 1. A
			// feature array of another length in the same class throws.
			classes.computeIfAbsent(entry.getY(),
					y -> new MultivariateSummaryStatistics(entry.getX().length, true)).addValue(entry.getX());
		}
		return classes;
	}

	/**
	 * Divides each score by the sum of all of them, so that they sum to 1.
	 */
	public static Map<Object, Double> normalise(Map<Object, Double> scores) {
		// A sum of 0 makes every value 0 / 0 = NaN. The map is changed in place and returned.
		double sum = 0;
		for (double score : scores.values()) {
			sum += score;
		}
		for (Map.Entry<Object, Double> score : scores.entrySet()) {
			score.setValue(score.getValue() / sum);
		}
		return scores;
	}
}
