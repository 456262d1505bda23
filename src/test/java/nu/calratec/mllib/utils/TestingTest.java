/*
 * Checks the counts and text of ClassifierResults with a one-neighbour classifier on three close
 * a's and one distant b.
 */
package nu.calratec.mllib.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import nu.calratec.mllib.classifiers.NearestNeighbour;
import nu.calratec.mllib.data.Data.DataEntry;

/**
 * Tests testing on a test set and by cross validation.
 */
public class TestingTest {
	private final List<DataEntry> data = Arrays.asList(new DataEntry(new double[] { 0.0 }, "a"),
			new DataEntry(new double[] { 0.1 }, "a"), new DataEntry(new double[] { 0.2 }, "a"),
			new DataEntry(new double[] { 10.0 }, "b"));

	@Test
	public void testSetCountsTheEntriesClassifiedAsTheirClass() {
		List<DataEntry> testset = Arrays.asList(new DataEntry(new double[] { 0.05 }, "a"),
				new DataEntry(new double[] { 9.0 }, "b"), new DataEntry(new double[] { 9.5 }, "a"));
		// 9.5 is labelled a but its nearest entry is the b at 10.0, so one of three is wrong.
		assertEquals("2 of 3 correct (66.7%)",
				Testing.testSet(new NearestNeighbour(data, 1), testset).toString());
	}

	@Test
	public void crossValidationTrainsAnewOnTheOtherFolds() {
		NearestNeighbour nn = new NearestNeighbour(data, 1);
		// Runs before cross validation, which leaves nn trained on the last fold's three a's; here
		// each entry is its own nearest neighbour.
		assertEquals("4 of 4 correct (100.0%)", Testing.testSet(nn, data).toString());
		// the isolated b has only a's in the other folds
		assertEquals("3 of 4 correct (75.0%)", Testing.crossValidation(nn, data, 4).toString());
	}
}
