package nu.calratec.mllib.filters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.stat.descriptive.MultivariateSummaryStatistics;

import nu.calratec.mllib.data.Data.DataEntry;
import nu.calratec.mllib.utils.Statistics;

/**
 * Judges an entry to be noise when any of its features lies too many standard
 * deviations from the mean of its class.
 */
public class NormalDistributionFilter implements IFilter {
	/**
	 * Widened to double when it is multiplied below.
	 */
	private final float deviations;

	/**
	 * Creates a filter that marks features more than the given number of
	 * standard deviations from their class's mean.
	 */
	public NormalDistributionFilter(float deviations) {
		this.deviations = deviations;
	}

	/**
	 * Returns the entries with a feature more than the set number of standard
	 * deviations from their class's mean of that feature.
	 */
	public List<DataEntry> findNoise(List<DataEntry> data) {
		Map<Object, MultivariateSummaryStatistics> classes = Statistics.byClass(data);
		List<DataEntry> noise = new ArrayList<DataEntry>();
		for (DataEntry entry : data) {
			// The statistics include the entry itself, so an outlier widens its own class's
			// deviation.
			double[] mean = classes.get(entry.getY()).getMean();
			double[] deviation = classes.get(entry.getY()).getStandardDeviation();
			for (int i = 0; i < mean.length; i++) {
				// Strictly greater keeps an entry exactly at the limit. With a deviation of 0, any
				// feature off the mean is marked.
				if (Math.abs(entry.getX()[i] - mean[i]) > deviations * deviation[i]) {
					noise.add(entry);
					// Marks each entry at most once, however many of its features are off.
					break;
				}
			}
		}
		return noise;
	}
}
