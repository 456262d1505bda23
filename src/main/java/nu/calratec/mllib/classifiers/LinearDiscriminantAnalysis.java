package nu.calratec.mllib.classifiers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.stat.descriptive.MultivariateSummaryStatistics;

import nu.calratec.mllib.data.Data.DataEntry;
import nu.calratec.mllib.utils.Statistics;

/**
 * Linear discriminant analysis: the classes share one covariance matrix, the
 * pooled within-class covariance, and each class has its own mean.
 */
public class LinearDiscriminantAnalysis implements IClassifier {
	private Map<Object, RealVector> weights;
	private Map<Object, Double> constants;

	/**
	 * Creates the classifier and trains it on the data.
	 */
	public LinearDiscriminantAnalysis(List<DataEntry> data) {
		train(data);
	}

	/**
	 * Computes each class's S⁻¹μ and -½μᵀS⁻¹μ + ln(prior), where S is the
	 * pooled within-class covariance matrix.
	 */
	public void train(List<DataEntry> data) {
		Map<Object, MultivariateSummaryStatistics> classes = Statistics.byClass(data);
		// Assumes non-empty data whose feature arrays all have this length; empty data throws
		// here.
		int dimension = data.get(0).getX().length;
		RealMatrix scatter = new Array2DRowRealMatrix(dimension, dimension);
		for (MultivariateSummaryStatistics statistics : classes.values()) {
			// getCovariance divides by n - 1, so multiplying by n - 1 gives back each class's
			// scatter sum before pooling.
			scatter = scatter.add(statistics.getCovariance().scalarMultiply(statistics.getN() - 1));
		}
		// Dividing by entries minus classes makes the pooled covariance: 9 entries in 3 classes
		// divide by 6. The solver throws when that matrix is singular, for example when a feature
		// is constant within every class.
		DecompositionSolver solver = new LUDecomposition(
				scatter.scalarMultiply(1.0 / (data.size() - classes.size()))).getSolver();
		// New maps are made on each call, so retraining drops earlier classes. They keep byClass's
		// order of first appearance.
		weights = new LinkedHashMap<Object, RealVector>();
		constants = new LinkedHashMap<Object, Double>();
		for (Map.Entry<Object, MultivariateSummaryStatistics> c : classes.entrySet()) {
			RealVector mean = new ArrayRealVector(c.getValue().getMean());
			RealVector weight = solver.solve(mean);
			weights.put(c.getKey(), weight);
			constants.put(c.getKey(),
					-0.5 * mean.dotProduct(weight) + Math.log((double) c.getValue().getN() / data.size()));
		}
	}

	/**
	 * The exp of each class's discriminant xᵀS⁻¹μ - ½μᵀS⁻¹μ + ln(prior), less
	 * the largest, normalised.
	 */
	public Map<Object, Double> calculateProbabilityForClassifications(double[] x) {
		RealVector features = new ArrayRealVector(x);
		Map<Object, Double> discriminants = new LinkedHashMap<Object, Double>();
		for (Object c : weights.keySet()) {
			discriminants.put(c, features.dotProduct(weights.get(c)) + constants.get(c));
		}
		// Subtracting the largest keeps the exponents at most 0. The best class gets exp(0) = 1,
		// so the sum can't overflow or become 0.
		double largest = Collections.max(discriminants.values());
		for (Map.Entry<Object, Double> discriminant : discriminants.entrySet()) {
			discriminant.setValue(Math.exp(discriminant.getValue() - largest));
		}
		return Statistics.normalise(discriminants);
	}

	/**
	 * Returns the name of the classifier.
	 */
	public String toString() {
		return "Linear discriminant analysis";
	}
}
