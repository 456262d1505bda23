package nu.calratec.mllib.filters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nu.calratec.mllib.data.Data.DataEntry;

/**
 * Applies several filters to a data set and removes the entries that enough of
 * them mark as noise.
 */
public class FilterHandler {
	private final int votes;
	private final IFilter[] filters;

	/**
	 * Creates a handler that removes the entries that more than votes of the
	 * filters mark as noise.
	 */
	public FilterHandler(int votes, IFilter[] filters) {
		this.votes = votes;
		this.filters = filters;
	}

	/**
	 * Asks every filter for its noise in the data as it is given, then
	 * removes from the data each entry that more than votes filters marked.
	 */
	public void applyFilters(List<DataEntry> data) {
		Map<DataEntry, Integer> marks = new HashMap<DataEntry, Integer>();
		for (IFilter filter : filters) {
			// Every filter sees the same unchanged data, so the filters' order doesn't change the
			// marks.
			for (DataEntry entry : filter.findNoise(data)) {
				marks.merge(entry, 1, Integer::sum);
			}
		}
		// Strictly more: with votes 0 one mark removes an entry, with votes 1 it takes two.
		data.removeIf(entry -> marks.getOrDefault(entry, 0) > votes);
	}
}
