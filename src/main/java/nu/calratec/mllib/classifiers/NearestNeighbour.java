package nu.calratec.mllib.classifiers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.util.MathArrays;

import nu.calratec.mllib.data.Data.DataEntry;
import nu.calratec.mllib.utils.Statistics;

/**
 * k nearest neighbours: x belongs to the class that most of the k training
 * entries nearest to it have.
 */
public class NearestNeighbour implements IClassifier {
	private final int k;
	private List<DataEntry> data;

	/**
	 * Creates the classifier with k neighbours and trains it on the data.
	 */
	public NearestNeighbour(List<DataEntry> data, int k) {
		this.k = k;
		train(data);
	}

	/**
	 * Keeps the data to look for neighbours in.
	 */
	public void train(List<DataEntry> data) {
		// Copies the list, so later changes to the caller's list, such as FilterHandler's
		// removals, don't change the neighbours.
		this.data = new ArrayList<DataEntry>(data);
	}

	/**
	 * Each class's share of the k training entries nearest to x.
	 */
	public Map<Object, Double> calculateProbabilityForClassifications(double[] x) {
		return shares(nearest(x));
	}

	/**
	 * Returns the class with the largest share of the k nearest entries; of
	 * tied classes, the one of the nearest entry.
	 */
	public Object classify(double[] x) {
		List<DataEntry> neighbours = nearest(x);
		Map<Object, Double> shares = shares(neighbours);
		double largest = Collections.max(shares.values());
		for (DataEntry entry : neighbours) {
			// Classes with equal counts get exactly equal shares, because both are count / k.
			// Going through the neighbours nearest first makes the nearest tied class win.
			if (shares.get(entry.getY()) == largest) {
				return entry.getY();
			}
		}
		// Reached only when no neighbour's share equals the largest. With k = 0 every share is 0 /
		// 0 = NaN, so this returns null.
		return null;
	}

	/**
	 * Maps every class of the training data to its share of the neighbours.
	 */
	private Map<Object, Double> shares(List<DataEntry> neighbours) {
		Map<Object, Double> shares = new LinkedHashMap<Object, Double>();
		// Every training class gets a key even without neighbours, so the map holds all classes
		// like the other classifiers.
		for (DataEntry entry : data) {
			shares.put(entry.getY(), 0.0);
		}
		for (DataEntry entry : neighbours) {
			shares.put(entry.getY(), shares.get(entry.getY()) + 1);
		}
		return Statistics.normalise(shares);
	}

	/**
	 * Returns the k training entries nearest to x by Euclidean distance,
	 * nearest first.
	 */
	private List<DataEntry> nearest(double[] x) {
		List<DataEntry> sorted = new ArrayList<DataEntry>(data);
		// List.sort is stable, so equally distant entries keep their training order.
		sorted.sort(Comparator.comparingDouble(entry -> MathArrays.distance(entry.getX(), x)));
		// Throws when k exceeds the number of training entries.
		return sorted.subList(0, k);
	}

	/**
	 * Returns the name of the classifier.
	 */
	public String toString() {
		return "Nearest neighbour";
	}
}
