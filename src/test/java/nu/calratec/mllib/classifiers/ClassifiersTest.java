/*
 * Trains each classifier on nine two-feature entries, three per class, and checks that a point
 * inside the b cluster comes out as b, with all three classes given probabilities that sum to 1.
 */
package nu.calratec.mllib.classifiers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import nu.calratec.mllib.data.Data.DataEntry;

/**
 * Tests the classifiers on three classes apart from each other.
 */
public class ClassifiersTest {
	private final List<DataEntry> data = Arrays.asList(new DataEntry(new double[] { 0, 0 }, "a"),
			new DataEntry(new double[] { 1, 0 }, "a"), new DataEntry(new double[] { 0, 1 }, "a"),
			new DataEntry(new double[] { 10, 10 }, "b"), new DataEntry(new double[] { 11, 10 }, "b"),
			new DataEntry(new double[] { 10, 12 }, "b"), new DataEntry(new double[] { 0, 10 }, "c"),
			new DataEntry(new double[] { 2, 11 }, "c"), new DataEntry(new double[] { 1, 10 }, "c"));

	private void assertClassifies(IClassifier classifier) {
		double[] x = { 10.5, 10.5 };
		Map<Object, Double> probabilities = classifier.calculateProbabilityForClassifications(x);
		assertEquals("b", classifier.classify(x));
		assertEquals(probabilities.get("b"), Collections.max(probabilities.values()));
		// Three holds even for nearest neighbour with k of 3, whose neighbours are all b, since
		// every training class is kept with a zero share.
		assertEquals(3, probabilities.size());
		assertEquals(1.0, probabilities.values().stream().mapToDouble(Double::doubleValue).sum(), 1e-9);
	}

	@Test
	public void linearDiscriminantAnalysisClassifiesANearPoint() {
		assertClassifies(new LinearDiscriminantAnalysis(data));
	}

	@Test
	public void naiveBayesClassifiesANearPoint() {
		assertClassifies(new NaiveBayes(data));
	}

	@Test
	public void naiveBayesClassifiesAPointFarFromEveryMean() {
		// each class's product of densities underflows to 0 here
		Map<Object, Double> probabilities = new NaiveBayes(data)
				.calculateProbabilityForClassifications(new double[] { 10.5, 100 });
		// b's second feature has the widest spread (deviation about 1.15 against about 0.58 for a
		// and c), so its log score leads by thousands and the shifted exponentials leave b near 1.
		assertEquals(1.0, probabilities.get("b"), 1e-9);
	}

	@Test
	public void nearestNeighbourClassifiesANearPoint() {
		assertClassifies(new NearestNeighbour(data, 3));
	}

	@Test
	public void nearestNeighbourTieGoesToTheNearestEntry() {
		NearestNeighbour nn = new NearestNeighbour(data, 2);
		// nearest (0, 1) of a, then (0, 10) of c
		assertEquals("a", nn.classify(new double[] { 0.5, 5.2 }));
		// One neighbour of a and one of c give each a share of exactly 1/2.
		assertEquals(0.5, nn.calculateProbabilityForClassifications(new double[] { 0.5, 5.2 }).get("a"), 0);
		// nearest (0, 10) of c, then (0, 1) of a
		assertEquals("c", nn.classify(new double[] { -1, 5.6 }));
	}
}
