package nu.calratec.mllib.filters;

import java.util.List;

import nu.calratec.mllib.data.Data.DataEntry;

/**
 * A filter that finds the noise in a data set.
 */
public interface IFilter {
	/**
	 * Returns the entries of the data that this filter judges to be noise,
	 * leaving the data as it is.
	 */
	List<DataEntry> findNoise(List<DataEntry> data);
}
