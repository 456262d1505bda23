/*
 * Checks each filter on small one-feature data sets, and the handler's vote threshold with two
 * stub filters marking overlapping entries.
 */
package nu.calratec.mllib.filters;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import nu.calratec.mllib.data.Data.DataEntry;

/**
 * Tests the noise filters and the handler that applies them.
 */
public class FiltersTest {
	private static List<DataEntry> entries(Object y, double... xs) {
		List<DataEntry> entries = new ArrayList<DataEntry>();
		for (double x : xs) {
			entries.add(new DataEntry(new double[] { x }, y));
		}
		return entries;
	}

	@Test
	public void normalDistributionFilterMarksAnOutlierOfItsClass() {
		// The outlier 5.0 pulls a's mean to 1.4 and deviation to about 1.27, yet lies 3.6 away,
		// beyond 2 × 1.27; b stays within 0.1 of 5.
		List<DataEntry> data = entries("a", 1.0, 1.1, 0.9, 1.05, 0.95, 1.0, 1.1, 0.9, 1.0, 5.0);
		data.addAll(entries("b", 5.0, 5.1, 4.9));
		assertEquals(Arrays.asList(data.get(9)), new NormalDistributionFilter(2.0F).findNoise(data));
	}

	@Test
	public void nearestNeighbourFilterMarksAnEntryWithTheWrongClass() {
		List<DataEntry> data = entries("a", 0, 1, 2, 3, 4, 5);
		data.addAll(entries("b", 100, 101, 102, 103, 104, 2.5));
		// Entry 11 (2.5 of b) falls in fold 2, whose training part holds a's 0, 1, 3, 4, so all
		// three neighbours are a.
		assertEquals(Arrays.asList(data.get(11)), new NearestNeighbourFilter(3, 3).findNoise(data));
	}

	@Test
	public void filterHandlerRemovesWhatMoreThanVotesFiltersMark() {
		List<DataEntry> given = entries("a", 0, 1, 2, 3);
		IFilter first = data -> new ArrayList<DataEntry>(data.subList(0, 2));
		IFilter second = data -> new ArrayList<DataEntry>(data.subList(1, 3));

		List<DataEntry> data = new LinkedList<DataEntry>(given);
		// The four entries get 1, 2, 1 and 0 marks, so votes 0 keeps only the last and votes 1
		// removes only the second.
		new FilterHandler(0, new IFilter[] { first, second }).applyFilters(data);
		assertEquals(Arrays.asList(given.get(3)), data);

		data = new LinkedList<DataEntry>(given);
		new FilterHandler(1, new IFilter[] { first, second }).applyFilters(data);
		assertEquals(Arrays.asList(given.get(0), given.get(2), given.get(3)), data);
	}
}
